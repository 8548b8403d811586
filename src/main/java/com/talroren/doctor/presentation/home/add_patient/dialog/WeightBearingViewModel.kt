package com.talroren.doctor.presentation.home.add_patient.dialog

import com.raldavo.core.CoreViewModel
import pa.a_2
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

    a_2.c("TEST").a("weekNumber=" + params.weekNumber)
    a_2.c("TEST").a("pickerMinValue=" + pickerMinValue)
    a_2.c("TEST").a("pickerMaxValue=" + pickerMaxValue)
    a_2.c("TEST").a("pickerStepValue=" + pickerStepValue)
    a_2.c("TEST").a("pickerValue=" + pickerValue)

    weekNumber = params.weekNumber
    this.pickerValue = pickerValue

    val step = pickerStepValue
    // Steps from min to max, then drops values inside validPressureRange. For example, 0..20 step
    // 5 gives 0, 5, 10, 15, 20 before filtering. A non-positive step makes Kotlin throw.
    val pickerData = (pickerMinValue..pickerMaxValue step step)
      .filter { it !in WeightBearingProgram.validPressureRange }.map { it.toString() }
      .toTypedArray()
    // This is a picker position, not a weight. It is -1 when pickerValue was filtered out or is
    // not on the step grid.
    val index = pickerData.indexOf(pickerValue.toString())
    viewState.setValue(
      WeightBearingViewState(
        minValue = pickerMinValue,
        maxValue = pickerMaxValue,
        value = index,
        displayedValues = pickerData,
      )
    )
  }
}
