/*
 * Navigation arguments for the patient detail screen, holding one required userId that fromBundle
 * reads back out of a Bundle.
 */
package com.talroren.doctor.presentation.patient.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientDetailFragmentArgs(
        val userId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientDetailFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(PatientDetailFragmentArgs::class.java.classLoader)
            val __userId : Long
            // Checked explicitly because getLong returns 0 for an absent key, which would pass for
            // a real id; a missing key throws instead.
            if (bundle.containsKey("userId")) {
                __userId = bundle.getLong("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return PatientDetailFragmentArgs(__userId)
        }
    }
}
