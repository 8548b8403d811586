/*
 * Holds what the weight-bearing picker shows: its bounds, the labels of the selectable values and
 * the index of the selected one. equals and hashCode are overridden together, so two states with
 * equal label contents count as equal.
 */
package com.talroren.doctor.presentation.home.add_patient.dialog

import com.raldavo.core.ViewState

data class WeightBearingViewState(
    val pickerMinValue: Int,
    val pickerMaxValue: Int,
    val pickerValueIndex: Int,
    val pickerValues: Array<String>
) : ViewState() {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeightBearingViewState

        if (pickerMinValue != other.pickerMinValue) return false
        if (pickerMaxValue != other.pickerMaxValue) return false
        if (pickerValueIndex != other.pickerValueIndex) return false
        if (!pickerValues.contentEquals(other.pickerValues)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pickerMinValue
        result = 31 * result + pickerMaxValue
        result = 31 * result + pickerValueIndex
        // contentHashCode matches the contentEquals check above, so equal states also give equal
        // hashes.
        result = 31 * result + pickerValues.contentHashCode()
        return result
    }
}
