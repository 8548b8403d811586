/*
 * Moves focus to the other-item input field when its radio becomes checked, then asks for the soft
 * keyboard; unchecking does nothing.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton

class OtherItemCheckedListener(
    val cell: OtherItemCell
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            cell.binding.etValue.requestFocus()
            // Show the keyboard once the field has taken focus
            cell.binding.etValue.post {
                // The as? cast gives null if the service is not an InputMethodManager, and the
                // keyboard request is then skipped.
                val inputMethodManager = cell.itemView.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(cell.binding.etValue, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
