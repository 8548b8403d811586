/*
 * Drives the OTP entry screen: it splits SMS-delivered codes into four digits for the view,
 * verifies a typed code with the held access token, and on success loads the user and navigates
 * onward. A one-minute countdown started at construction switches the view state between showing
 * the timer and showing the resend option. Resending refreshes the token and stored country type,
 * and a failed resend stops the countdown and shows the resend option at once. Network work runs
 * on the IO dispatcher and posts loading, message and navigation events to the three event
 * streams.
 */
package com.talroren.doctor.presentation.login.phone.input

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.talroren.doctor.R
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.exception.ManyAttemptsException
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import com.raldavo.libeventpipe.EventPipe
import app.message.Message
import app.message.NavEvent
import app.message.message
import avatar.LoadingEvent
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.response.SendOtpResponse
import network.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.UserPreferences
import preferences.countryType
import preferences.loggedState
import app.user.shouldShowInfo
import sms.SmsOtpEvent
import java.util.concurrent.TimeUnit

class EnterOtpViewModel(
    private val preferences: UserPreferences,
    private val accountUseCase: AccountUseCase,
    private val userUseCase: UserUseCase,
    private val networkManager: NetworkManager
) : CoreViewModel<EnterOtpViewState>() {
    /**
     * Set by the view to receive the digits of an SMS code; while it is null, incoming codes are
     * dropped.
     */
    var otpDigitsReceiver: ((String, String, String, String) -> Unit)? = null
    /**
     * Sent with every typed code; resendOtp replaces it, using an empty string when the response
     * has no token.
     */
    var accessToken: String = ""
    var phone: String = ""
    private var resendTimer: CountDownTimer? = null

    init {
        EventPipe.register<SmsOtpEvent>(Dispatchers.Main) {
            // Splitting by "" yields a leading empty element, so the digits start at index 1
            val digits = it.otp.split("").toTypedArray()
            // For example, "1234" splits to ["", "1", "2", "3", "4", ""], size 6, so "1" to "4"
            // are passed on; any characters after the fourth are ignored.
            if (digits.size >= 5) otpDigitsReceiver?.invoke(
                digits[1], digits[2], digits[3], digits[4]
            )
            else Logger.log("Not correct digits: ${digits.contentToString()}")
        }
        // The countdown starts as soon as the view model exists, so resend stays hidden for the
        // first minute.
        startResendTimer()
    }

    private suspend fun navigateNext(
        user: User?
    ) {
        // A null user posts an error and leaves the logged state unchanged; acceptOtp still posts
        // the loading-finished event afterwards.
        if (user == null) {
            primaryEvents.message(text = "User is null, not correct data")
            return
        }
        val fetchedUser = userUseCase.fetchUserWithDoctorInfo(user.id)
        // Falls back to the user from the login response when the fuller fetch returns null.
        val nextUser = fetchedUser ?: user
        // The logged state is saved before the navigation event is posted.
        preferences.loggedState = LoggedState.LOGGED

        // Users for whom shouldShowInfo is true go to home; all others go to sign-up.
        val event = if (nextUser.shouldShowInfo()) {
            ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_homeHolderFragment)
        } else {
            ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_signUpHolderFragment)
        }
        secondaryEvents.postValue(NavEvent.DirectionEvent(event))
    }

    fun acceptOtp(otp: String, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            tertiaryEvents.postValue(LoadingEvent.Loading)
            val res = accountUseCase.acceptOtp(otp, accessToken)
            if (res.isSuccess) {
                userUseCase.uploadPushToken()
                navigateNext((res.asSuccess().data as LoginResponse?)?.data)
                tertiaryEvents.postValue(LoadingEvent.Finished)
            } else {
                // The caller's failure callback runs on the main thread before the error message
                // is posted.
                withContext(Dispatchers.Main) { onFail.invoke() }
                // The two known exceptions get fixed localized messages; any other error shows the
                // server's text.
                when (res.asError().exception) {
                    is ManyAttemptsException -> primaryEvents.message(R.string.error_message_many_otp_attemps)
                    is NoCorrectOtpException -> primaryEvents.message(R.string.error_not_correct_otp)
                    else -> primaryEvents.postValue(Message.ErrorMessage(text = res.asError().text))
                }
                tertiaryEvents.postValue(LoadingEvent.Finished)
            }
        }
    }

    fun resendOtp(countryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            tertiaryEvents.postValue(LoadingEvent.Loading)
            val result = accountUseCase.sendOtp(phone, countryCode, true)
            if (result.isSuccess) {
                (result.asSuccess().data as SendOtpResponse?)?.data?.apply {
                    accessToken = token ?: ""
                    preferences.countryType = countryType.orDefault()
                }
                Logger.log("Success resend")
                tertiaryEvents.postValue(LoadingEvent.Finished)
            } else {
                // Cancelling the countdown here means no tick can later hide the resend option
                // again.
                withContext(Dispatchers.Main) {
                    resendTimer?.cancel()
                    resendTimer = null
                }
                viewState.update {
                    isVisibleTimer = false
                    isVisibleResend = true
                }
                primaryEvents.postValue(Message.ErrorMessage(text = result.asError().text))
                tertiaryEvents.postValue(LoadingEvent.Finished)
            }
        }
    }

    private fun startResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
        viewState.update {
            // Shows 01:00 with resend visible until the first tick switches the view to the
            // running timer.
            timer = String.format("%02d:%02d", 1, 0)
            isVisibleTimer = false
            isVisibleResend = true
        }
        // Counts down 60000 ms in steps of 1000 ms.
        resendTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(1), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                // For example, 45000 ms left gives 45 seconds, 0 minutes and 45 seconds, shown as
                // 00:45.
                val minutes = totalSeconds / 60 % 60
                val seconds = totalSeconds % 60
                viewState.update {
                    timer = String.format("%02d:%02d", minutes, seconds)
                    isVisibleTimer = true
                    isVisibleResend = false
                }
            }

            // When time runs out, the timer is hidden and resend is shown again.
            override fun onFinish() {
                viewState.update {
                    isVisibleTimer = false
                    isVisibleResend = true
                }
            }
        }.start()
    }

}
