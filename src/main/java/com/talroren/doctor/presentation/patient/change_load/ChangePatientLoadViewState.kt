/*
 * Snapshot of what the picker shows: every choice as a string and the one to select.
 */
package com.talroren.doctor.presentation.patient.change_load

import com.raldavo.core.ViewState

data class ChangePatientLoadViewState(
    val pickerValue: String,
    val pickerValues: Array<String>,
    val isSaveBtnEnabled: Boolean = false
) : ViewState() {
    /**
     * Compares pickerValues by content, because the data-class default would compare array
     * references and treat equal choices as a new state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChangePatientLoadViewState

        if (pickerValue != other.pickerValue) return false
        if (!pickerValues.contentEquals(other.pickerValues)) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so states that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = pickerValue.hashCode()
        result = 31 * result + pickerValues.contentHashCode()
        return result
    }
}
