package com.talroren.doctor.presentation.login.sign_up.page

import android.text.Editable
import android.text.TextWatcher

class FirstNameTextWatcher(val fragment: AcquaintanceFragment) : TextWatcher {
    /**
     * Runs after every edit. It refreshes the next button, then clears the name errors.
     */
    override fun afterTextChanged(editable: Editable?) {
        fragment.updateState()
        fragment.viewModel.clearErrors()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
