/*
 * Turns the dialog's navigation arguments into the picker's labels and publishes them once, as the
 * initial view state. It keeps the week number and the current picker value in mutable fields that
 * the dialog reads and the change listener updates.
 */
package com.talroren.doctor.presentation.home.add_patient.dialog

import com.raldavo.core.CoreViewModel
import timber.log.Timber
import app.program.WeightBearingProgram

class WeightBearingViewModel(params: WeightBearingDialogArgs)
  : CoreViewModel<WeightBearingViewState>() {

  var weekNumber: Int = 0
  var pickerValue: Int = 0

  init {
    val pickerMinValue = params.pickerMinValue
    val pickerMaxValue = params.pickerMaxValue
    val pickerStepValue = params.pickerStepValue
    val pickerValue = params.pickerValue

    Timber.tag("TEST").d("weekNumber=" + params.weekNumber)
    Timber.tag("TEST").d("pickerMinValue=" + pickerMinValue)
    Timber.tag("TEST").d("pickerMaxValue=" + pickerMaxValue)
    Timber.tag("TEST").d("pickerStepValue=" + pickerStepValue)
    Timber.tag("TEST").d("pickerValue=" + pickerValue)

    weekNumber = params.weekNumber
    this.pickerValue = pickerValue

    // Steps from min to max and drops values inside validPressureRange. For example, min 0, max 30
    // and step 10 give 0, 10, 20 and 30 before filtering.
    val pickerData = (pickerMinValue..pickerMaxValue step pickerStepValue)
      .filter { it !in WeightBearingProgram.validPressureRange }.map { it.toString() }
      .toTypedArray()
    // This is -1 when the initial value was filtered out or does not fall on a step.
    val index = pickerData.indexOf(pickerValue.toString())
    viewState.setValue(
      WeightBearingViewState(
        pickerMinValue = pickerMinValue,
        pickerMaxValue = pickerMaxValue,
        pickerValueIndex = index,
        pickerValues = pickerData,
      )
    )
  }
}
