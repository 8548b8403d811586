/*
 * Rebuilds the five integer arguments of the weight-bearing picker dialog from a navigation
 * Bundle. The result is one immutable value holding the week being edited and the picker's
 * minimum, maximum, current and step values. fromBundle reads the keys in declaration order and
 * throws at the first missing one.
 */
package com.talroren.doctor.presentation.home.add_patient.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class WeightBearingDialogArgs(
    val weekNumber: Int,
    val pickerMinValue: Int,
    val pickerMaxValue: Int,
    val pickerValue: Int,
    val pickerStepValue: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightBearingDialogArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(WeightBearingDialogArgs::class.java.classLoader)
            val __weekNumber : Int
            // containsKey is checked first because getInt returns 0 for an absent key, which could
            // not be told apart from a real 0.
            if (bundle.containsKey("weekNumber")) {
                __weekNumber = bundle.getInt("weekNumber")
            } else {
              throw IllegalArgumentException("Required argument \"weekNumber\" is missing and does not have an android:defaultValue")
            }
            val __pickerMinValue : Int
            if (bundle.containsKey("pickerMinValue")) {
                __pickerMinValue = bundle.getInt("pickerMinValue")
            } else {
              throw IllegalArgumentException("Required argument \"pickerMinValue\" is missing and does not have an android:defaultValue")
            }
            val __pickerMaxValue : Int
            if (bundle.containsKey("pickerMaxValue")) {
                __pickerMaxValue = bundle.getInt("pickerMaxValue")
            } else {
              throw IllegalArgumentException("Required argument \"pickerMaxValue\" is missing and does not have an android:defaultValue")
            }
            val __pickerValue : Int
            if (bundle.containsKey("pickerValue")) {
                __pickerValue = bundle.getInt("pickerValue")
            } else {
              throw IllegalArgumentException("Required argument \"pickerValue\" is missing and does not have an android:defaultValue")
            }
            val __pickerStepValue : Int
            if (bundle.containsKey("pickerStepValue")) {
                __pickerStepValue = bundle.getInt("pickerStepValue")
            } else {
              throw IllegalArgumentException("Required argument \"pickerStepValue\" is missing and does not have an android:defaultValue")
            }
            // Values are passed in constructor order. No check relates them, so a pickerValue
            // outside the min to max range, or a zero step, passes through unchanged.
            return WeightBearingDialogArgs(__weekNumber,__pickerMinValue,__pickerMaxValue,__pickerValue,__pickerStepValue)
        }
    }
}
