/*
 * Binds a free-text "other" option: a radio toggle beside an input field whose text goes to
 * ValueListener.onValueChanged on every edit. Typing into an unchecked row checks it, and checking
 * the radio passes focus and the keyboard to the field through OtherItemCheckedListener. The error
 * text, the field's error state and its selected state all follow item.isShowErrorInputField.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.itemselect.OtherItem
import com.talroren.doctor.R
import adapter.BaseCell
import adapter.CellLayout
import ui.ViewUtils
import app.binding.RadioInputBinding

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_choose_other_item)
class OtherItemCell(view: View) : BaseCell<OtherItem, OtherItemCell.ValueListener>(view) {

    val binding = RadioInputBinding.bind(view)

    /** The watcher this cell put on the field last; a new bind replaces it. */
    private var valueWatcher: TextWatcher? = null

    interface ValueListener : BaseCell.Listener<OtherItem> {
        fun onValueChanged(value: String)
    }

    override fun onBind() {
        binding.etValue.setText(item.value)
        binding.etValue.setHint(item.placeHolderResId)

        // Removes the previous bind's watcher before adding a new one, so a recycled cell carries
        // only one and an edit is reported once.
        binding.etValue.removeTextChangedListener(valueWatcher)
        valueWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()

                // Only a non-empty value turns an untoggled row on; clearing the text never
                // unchecks it.
                if (item.toggle.not() && value.isNotEmpty()) {
                    item.toggle = true
                    binding.rbToogle.isChecked = true
                }

                listener?.onValueChanged(value)
            }


        }
        binding.etValue.addTextChangedListener(valueWatcher)

        // The checked listener is set before isChecked below, so a bind that changes the radio to
        // checked also moves focus to the field and asks for the keyboard.
        binding.rbToogle.setOnCheckedChangeListener(OtherItemCheckedListener(this))

        binding.rbToogle.isChecked = item.toggle

        // All three error indicators read the same flag, so they show and clear together.
        binding.tvValueError.isVisible = item.isShowErrorInputField
        ViewUtils.setErrorState(binding.etValue, item.isShowErrorInputField)
        binding.etValue.isSelected = item.isShowErrorInputField
    }

    companion object {
        const val INDEX = 0
    }
}
