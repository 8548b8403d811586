/*
 * Describes the step from the phone login screen to the code-entry screen, passing phone,
 * verification token and country code as string bundle entries; PhoneLoginViewModel builds it once
 * the code has been sent.
 */
package com.talroren.doctor.presentation.login.phone

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.doctor.R

data class EnterOtpAction(
    val phone: String,
    val verifyOtpToken: String,
    val countryCode: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_phoneLoginFragment_to_enterOtpFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("phone", phone)
        putString("verifyOtpToken", verifyOtpToken)
        putString("countryCode", countryCode)
    }

    override fun toString(): String =
        "ActionPhoneLoginFragmentToEnterOtpFragment(phone=$phone, verifyOtpToken=$verifyOtpToken, " +
                "countryCode=$countryCode)"
}
