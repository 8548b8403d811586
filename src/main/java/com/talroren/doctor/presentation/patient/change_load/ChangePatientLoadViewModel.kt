/*
 * Holds the load the sheet opened with and the load currently picked. On creation it builds the
 * picker's choices and starting value into viewState, and it starts with Save disabled.
 */
package com.talroren.doctor.presentation.patient.change_load

import androidx.lifecycle.MutableLiveData
import com.raldavo.core.CoreViewModel
import app.program.WeightBearingProgram
import com.talroren.networking.domain.model.Stage

class ChangePatientLoadViewModel(
    val initialLoad: Int
) : CoreViewModel<ChangePatientLoadViewState>() {

    val isSaveEnabled = MutableLiveData(false)
    var selectedLoad: Int = initialLoad

    init {
        val pickerValue = initialLoad.toString()
        // Choices run from 0 to Stage.MAX_LOAD_PERCENT in steps of Stage.PERCENT_STEP. Any value
        // inside WeightBearingProgram.validPressureRange is dropped. The rest are kept as strings
        // because the picker shows them as displayedValues.
        val pickerValues = IntRange(
            start = 0,
            endInclusive = Stage.MAX_LOAD_PERCENT,
        )
            .step(Stage.PERCENT_STEP)
            .filterNot { WeightBearingProgram.validPressureRange.contains(it) }
            .map { it.toString() }
            .toTypedArray()
        viewState.value = ChangePatientLoadViewState(
            pickerValue = pickerValue,
            pickerValues = pickerValues
        )
    }
}
