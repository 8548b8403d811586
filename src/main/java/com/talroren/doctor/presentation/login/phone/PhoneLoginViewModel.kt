/*
 * Drives the phone login screen: it loads a default country, keeps the phone validator and the
 * chosen country in step, and sends the one-time code request. Text edits go through validatePhone
 * and clearPhoneError, a country pick through chooseCountry, and the send button through sendOtp,
 * which hands off to requestOtp on an IO coroutine. Results leave through three event streams:
 * loading state, navigation to code entry, and error messages.
 */
package com.talroren.doctor.presentation.login.phone

import androidx.lifecycle.viewModelScope
import com.talroren.doctor.R
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.validate.PhoneValidator
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import app.message.Message.ErrorMessage
import app.message.NavEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import network.NetworkManager
import avatar.LoadingEvent
import com.raldavo.core.api.HttpException
import contract.OperationResult
import storage.CountriesRepository
import preferences.UserPreferences

class PhoneLoginViewModel(
    private val countryStorage: CountriesRepository,
    private val accountUseCase: AccountUseCase,
    private val networkManager: NetworkManager,
    private val prefs: UserPreferences
) : CoreViewModel<PhoneLoginViewState>() {
    /**
     * Null until setupCountry finishes; while it is null, sendOtp does nothing and the watcher
     * keeps the button off.
     */
    var selectedCountry: Country? = null
    val phoneValidator = PhoneValidator()

    fun validatePhone(phone: CharSequence): OperationResult {
        return phoneValidator.validate(phone)
    }

    init {
        setupCountry()
    }

    private fun setupCountry() {
        // Runs on IO and uses postValue, since the view state is set from a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val defaultCountry = countryStorage.getDefaultCountry()
            phoneValidator.country = defaultCountry
            selectedCountry = defaultCountry
            viewState.postValue(PhoneLoginViewState(country = defaultCountry))
        }
    }

    fun chooseCountry(country: Country) {
        viewState.update {
            // The validator, the country the code is sent for and the view state all get the new
            // country.
            phoneValidator.country = country
            selectedCountry = country
            this.country = country
            if (isShowPhoneError) {
                isShowPhoneError = false
            }
        }
    }

    fun clearPhoneError() {
        viewState.update {
            isShowPhoneError = false
        }
    }

    fun sendOtp(userPhone: String) {
        // Nothing is sent and no error is shown while no country is set; an invalid number only
        // turns the phone error on.
        val country = selectedCountry ?: return
        if (validatePhone(userPhone) is OperationResult.OperationError) {
            viewState.update {
                isShowPhoneError = true
            }
            return
        }
        // Off the main thread: sendOtp looks up the advertising id, which refuses the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            requestOtp(userPhone, country)
        }
    }

    /**
     *
     * @param userPhone phone number of user
     * @param country selected country
     */
    private suspend fun requestOtp(userPhone: String, country: Country) {
        // Loading is posted first and Finished after every branch below, so the screen's busy
        // state wraps the whole request.
        tertiaryEvents.postValue(LoadingEvent.Loading)
        val result = accountUseCase.sendOtp(
            userPhone, country.countryCode, false
        )
        if (result.isSuccess) {
            // A success with no data logs and shows a generic error instead of navigating.
            val sendOtp = (result as OperationResult.Success).data as SendOtpResponse?
            val sendOtpData = sendOtp?.data

            if (sendOtpData != null) {
                // A missing token becomes an empty string, and navigation still goes ahead.
                val verifyToken = sendOtpData.token ?: ""

                prefs.setCountryType(sendOtpData.countryType.orDefault())
                prefs.setCountry(country)
                secondaryEvents.postValue(
                    NavEvent.DirectionEvent(
                        EnterOtpAction(
                            userPhone,
                            verifyToken,
                            country.countryCode
                        )
                    )
                )
            } else {
                Logger.AppLogger.log("Can't obtain OTP response")
                primaryEvents.postValue(ErrorMessage(message = R.string.error_something_wrong))
            }
        } else {
            val failure = result as OperationResult.OperationError
            // The status code is used when the failure is an HttpException, otherwise the
            // exception itself. For example, status 400 shows the too-many-SMS message and status
            // 500 shows failure.text. An exception with message "timeout" shows that text, and one
            // with a null or empty message shows the generic error.
            when (val error = (failure.exception as? HttpException)?.statusCode ?: failure.exception) {
                is Int -> {
                    if (error == 400) {
                        primaryEvents.postValue(ErrorMessage(message = R.string.error_many_sms_otp))
                    } else {
                        primaryEvents.postValue(ErrorMessage(text = failure.text))
                    }
                }
                is Throwable -> {
                    val message = error.message
                    primaryEvents.postValue(
                        when {
                            message.isNullOrEmpty() -> {
                                ErrorMessage(message = R.string.error_something_wrong)
                            }
                            else -> {
                                ErrorMessage(text = message)
                            }
                        }
                    )
                }
                else -> {
                    // Reached when the chosen value is null or neither an Int nor a Throwable.
                    primaryEvents.postValue(ErrorMessage(text = failure.text))
                }
            }
        }
        tertiaryEvents.postValue(LoadingEvent.Finished)
    }
}
