/*
 * Checks a phone number typed without its country prefix against the selected country, stores it
 * as digits only through the user use case and returns an OperationResult. Each save path emits
 * Loading, then Finished from a finally block, so Finished follows success, a validation failure
 * or an exception alike. saveData also stores the messenger; savePhone hands off to
 * parsePhoneAndSave, which updates only the phone.
 */
package com.talroren.doctor.domain.strategy

import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.usecase.UserUseCase
import avatar.LoadingEvent
import contract.OperationResult
import logging.Logger

class DoctorContactInfoStrategy(
    userUseCase: UserUseCase
): ContactInfoStrategy(userUseCase) {

    override fun onSetupComplete() {
        Logger.log("Country and phone is ready success")
    }

    override suspend fun saveData(
        phone: String,
        messenger: Messenger?
    ): OperationResult {
        state.emit(LoadingEvent.Loading)
        return try {
            // The country's dialling code is prefixed with "+" so the number parses as
            // international, e.g. code 44 and input 7911123456 give +447911123456.
            val validPhone = String.format("+%s%s", country?.phoneCode, phone)
            if (!phoneUtil.isValidNumber(parsePhone(validPhone)))
                // An invalid number becomes an error result instead of a thrown exception, so
                // callers handle one return type.
                OperationResult.OperationError(exception = NumberFormatException())
            else {
                // If parsed as country code 44 and national number 7911123456, the stored value is
                // 447911123456.
                val phoneNumber = parsePhone(validPhone)
                // country code followed by the national number, digits only
                val formatPhone = String.format(
                    "%d%d",
                    phoneNumber.countryCode,
                    phoneNumber.nationalNumber
                )
                Logger.debug("Save phone: $formatPhone")
                userUseCase.updatePhoneNumber(formatPhone)
                // The phone is saved first, so if this update throws, the new phone stays and the
                // catch returns an error.
                userUseCase.updateMessenger(messenger)
                OperationResult.Success(
                    userUseCase.fetchUserWithDoctorInfo()
                )
            }
        } catch (e: Exception) {
            OperationResult.OperationError(exception = e)
        } finally {
            state.emit(LoadingEvent.Finished)
        }
    }

    override suspend fun savePhone(phone: String): OperationResult {
        state.emit(LoadingEvent.Loading)
        // parsePhoneAndSave emits the Finished event
        return parsePhoneAndSave(phone)
    }

    /**
     * Emits Finished but never Loading, so a direct caller must emit Loading first to keep the
     * events paired.
     */
    suspend fun parsePhoneAndSave(phone: String): OperationResult {
        return try {
            val validPhone = String.format("+%s%s", country?.phoneCode, phone)
            if (!isValidPhone(validPhone))
                OperationResult.OperationError(exception = NumberFormatException())
            else {
                val phoneNumber = parsePhone(validPhone)
                // country code followed by the national number, digits only
                val formatPhone = String.format(
                    "%d%d",
                    phoneNumber.countryCode,
                    phoneNumber.nationalNumber
                )
                Logger.debug("Save phone: $formatPhone")
                userUseCase.updatePhoneNumber(formatPhone)
                OperationResult.Success(
                    userUseCase.fetchUserWithDoctorInfo()
                )
            }
        } catch (e: Exception) {
            OperationResult.OperationError(exception = e)
        } finally {
            state.emit(LoadingEvent.Finished)
        }
    }

}
