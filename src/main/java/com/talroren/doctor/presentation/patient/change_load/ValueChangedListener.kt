/*
 * Maps the picker's position to the number it displays and passes that number to the callback.
 */
package com.talroren.doctor.presentation.patient.change_load

import com.shawnlin.numberpicker.NumberPicker

class ValueChangedListener(
    private val callback: ((Int) -> Unit),
    private val picker: NumberPicker
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(numberPicker: NumberPicker, oldVal: Int, newVal: Int) {

        // Positions start at 1, so newVal - 1 indexes displayedValues, and toInt needs every shown
        // value to be numeric.
        val pickerValue = picker.displayedValues[newVal - 1]
        callback.invoke(pickerValue.toInt())
    }
}
