/*
 * Mutable state for the OTP screen: countdown text, phone number, and whether the timer and resend
 * controls are visible.
 */
package com.talroren.doctor.presentation.login.phone.input

import com.raldavo.core.ViewState

data class EnterOtpViewState(
    var timer: String,
    var phone: String,
    var isVisibleTimer: Boolean,
    var isVisibleResend: Boolean
) : ViewState()
