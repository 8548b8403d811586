package com.talroren.doctor.presentation.home.add_patient.dialog

import com.shawnlin.numberpicker.NumberPicker
import pa.a_2

class WeightPickerValueListener constructor(private val callback: (Int) -> Unit) :
  NumberPicker.OnValueChangeListener {

  override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
    a_2.c("TEST").a("onValueChanged: $newVal")
    a_2.c("TEST").a("onValueChanged: ${picker.displayedValues}")
    a_2.c("TEST").a(picker.displayedValues.joinToString(", ") { it })
    // newVal is a position into displayedValues. The label is parsed back to Int, so a non-numeric
    // label throws NumberFormatException.
    val selectedValItem = picker.displayedValues[newVal]
    val selectedValItemInteger = selectedValItem.toInt()
    a_2.c("TEST").a("onValueChanged: selectedVal=$selectedValItem")
    a_2.c("TEST").a("onValueChanged: selectedValInt=$selectedValItemInteger")
    callback.invoke(picker.displayedValues[newVal].toInt())
  }
}
