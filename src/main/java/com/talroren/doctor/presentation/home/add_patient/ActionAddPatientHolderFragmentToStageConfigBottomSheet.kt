/*
 * Describes the navigation step from the add-patient holder screen to the stage configuration
 * bottom sheet, passing five ints: a week number and the picker's minimum, maximum, current value
 * and step. The arguments getter writes each int into a new Bundle under a key equal to its
 * property name. equals, hashCode and toString cover all five values.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.doctor.R

/**
 * Nothing here checks that pickerValue lies between pickerMinValue and pickerMaxValue or that the
 * step is positive, so the values are passed on as given.
 */
class ActionAddPatientHolderFragmentToStageConfigBottomSheet(val weekNumber: Int, val pickerMinValue: Int, val pickerMaxValue: Int, val pickerValue: Int, val pickerStepValue: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_addPatientHolderFragment_to_stageConfigBottomSheet

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("weekNumber", this.weekNumber)
        result.putInt("pickerMinValue", this.pickerMinValue)
        result.putInt("pickerMaxValue", this.pickerMaxValue)
        result.putInt("pickerValue", this.pickerValue)
        result.putInt("pickerStepValue", this.pickerStepValue)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddPatientHolderFragmentToStageConfigBottomSheet) return false

        if (weekNumber != other.weekNumber) return false
        if (pickerMinValue != other.pickerMinValue) return false
        if (pickerMaxValue != other.pickerMaxValue) return false
        if (pickerValue != other.pickerValue) return false
        if (pickerStepValue != other.pickerStepValue) return false

        return true
    }

    /**
     * Int arithmetic wraps on overflow, which changes only the hash value. For example, weekNumber
     * 1 with the other four at 0 gives 31 to the fourth power, 923521.
     */
    override fun hashCode(): Int {
        var result = weekNumber
        result = 31 * result + pickerMinValue
        result = 31 * result + pickerMaxValue
        result = 31 * result + pickerValue
        result = 31 * result + pickerStepValue
        return result
    }

    override fun toString(): String {
        return "ActionAddPatientHolderFragmentToStageConfigBottomSheet(weekNumber=$weekNumber, pickerMinValue=$pickerMinValue, pickerMaxValue=$pickerMaxValue, pickerValue=$pickerValue, pickerStepValue=$pickerStepValue)"
    }
}
