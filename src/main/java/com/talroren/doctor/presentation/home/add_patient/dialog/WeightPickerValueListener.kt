/*
 * Adapts the number picker's change callback so it passes on the selected label parsed as an
 * integer rather than the raw index, logging the values along the way.
 */
package com.talroren.doctor.presentation.home.add_patient.dialog

import com.shawnlin.numberpicker.NumberPicker
import timber.log.Timber

class WeightPickerValueListener constructor(private val callback: (Int) -> Unit) :
  NumberPicker.OnValueChangeListener {

  override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
    Timber.tag("TEST").d("onValueChanged: $newVal")
    Timber.tag("TEST").d("onValueChanged: ${picker.displayedValues}")
    Timber.tag("TEST").d(picker.displayedValues.joinToString(", ") { it })
    // newVal is used as an index into displayedValues because the picker range starts at 0. toInt
    // throws if a label is not numeric.
    val selectedValItem = picker.displayedValues[newVal]
    val selectedValItemInteger = selectedValItem.toInt()
    Timber.tag("TEST").d("onValueChanged: selectedVal=$selectedValItem")
    Timber.tag("TEST").d("onValueChanged: selectedValInt=$selectedValItemInteger")
    callback.invoke(picker.displayedValues[newVal].toInt())
  }
}
