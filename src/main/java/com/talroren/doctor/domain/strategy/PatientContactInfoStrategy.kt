/*
 * Checks a patient's phone number and, when it is valid, returns it in a User result. Each save
 * call brackets its work with Loading and Finished events on the shared state. The call joins the
 * base class's country code with the entered digits, parses the result and checks it with
 * phoneUtil. Setup clears any inherited number and messenger.
 */
package com.talroren.doctor.domain.strategy

import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.usecase.UserUseCase
import avatar.LoadingEvent
import contract.OperationResult

class PatientContactInfoStrategy(userUseCase: UserUseCase) : ContactInfoStrategy(userUseCase) {
    override fun onSetupComplete() {
        this.nationalNumber = null
        this.messenger = null
    }

    override suspend fun saveData(phone: String, messenger: Messenger?): OperationResult {
        state.emit(LoadingEvent.Loading)
        return try {
            // With phoneCode "44" and phone "7911123456" this builds "+447911123456". A null
            // country puts the text "+null" in front.
            val fullPhoneNumber = String.format("+%s%s", country?.phoneCode, phone)
            if (phoneUtil.isValidNumber(parsePhone(fullPhoneNumber))) {
                val phoneNumber = parsePhone(fullPhoneNumber)
                // The stored phone is the country code followed by the national number, with no
                // "+", so the example above becomes "447911123456".
                OperationResult.Success(
                    User(
                        phone = String.format("%d%d", phoneNumber.countryCode, phoneNumber.nationalNumber),
                        messenger = messenger
                    )
                )
            } else OperationResult.OperationError(exception = NumberFormatException())
        } catch (e: Exception) {
            // Parse failures are returned as errors and never thrown to the caller.
            OperationResult.OperationError(exception = e)
        } finally {
            // Runs on success, invalid number and exception alike, so every Loading emitted above
            // is followed by Finished.
            state.emit(LoadingEvent.Finished)
        }
    }

    /**
     * Works the same way as saveData but builds the User without a messenger.
     */
    override suspend fun savePhone(phone: String): OperationResult {
        state.emit(LoadingEvent.Loading)
        return try {
            val fullPhoneNumber = String.format("+%s%s", country?.phoneCode, phone)
            if (phoneUtil.isValidNumber(parsePhone(fullPhoneNumber))) {
                val phoneNumber = parsePhone(fullPhoneNumber)
                OperationResult.Success(
                    User(
                        phone = String.format("%d%d", phoneNumber.countryCode, phoneNumber.nationalNumber)
                    )
                )
            } else OperationResult.OperationError(exception = NumberFormatException())
        } catch (e: Exception) {
            OperationResult.OperationError(exception = e)
        } finally {
            state.emit(LoadingEvent.Finished)
        }
    }
}
