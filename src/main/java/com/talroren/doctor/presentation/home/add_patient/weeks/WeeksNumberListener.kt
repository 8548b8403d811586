/*
 * Adapts NumberPicker value changes to a callback that gets only the new value, dropping the
 * picker and the old value.
 */
package com.talroren.doctor.presentation.home.add_patient.weeks

import com.shawnlin.numberpicker.NumberPicker

class WeeksNumberListener(private val callback: (Int) -> Unit) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        callback(newVal)
    }
}
