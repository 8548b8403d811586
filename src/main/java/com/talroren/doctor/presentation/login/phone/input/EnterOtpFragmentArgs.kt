/*
 * Rebuilds the OTP screen's three required string arguments from a navigation bundle, and throws
 * IllegalArgumentException when any key is absent or holds null.
 */
package com.talroren.doctor.presentation.login.phone.input

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args needed to start enter OTP screen
 */
data class EnterOtpFragmentArgs(
    val phone: String,
    val verifyOtpToken: String,
    val countryCode: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterOtpFragmentArgs {
            // Sets the bundle's class loader before any read, so values that must be unparcelled
            // resolve against this app's classes.
            bundle.setClassLoader(EnterOtpFragmentArgs::class.java.classLoader)
            val __phone: String
            // Each argument can fail in two ways, with different messages: the key is missing, or
            // it is present with a null value. Checks run in the order phone, verifyOtpToken,
            // countryCode, so the first bad one decides the message.
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone") ?: throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val __verifyOtpToken: String
            if (bundle.containsKey("verifyOtpToken")) {
                __verifyOtpToken = bundle.getString("verifyOtpToken") ?: throw IllegalArgumentException("Argument \"verifyOtpToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"verifyOtpToken\" is missing and does not have an android:defaultValue")
            }
            val __countryCode: String
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode") ?: throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            // Positional order here must match the constructor: phone, then verifyOtpToken, then
            // countryCode.
            return EnterOtpFragmentArgs(__phone, __verifyOtpToken, __countryCode)
        }
    }
}
