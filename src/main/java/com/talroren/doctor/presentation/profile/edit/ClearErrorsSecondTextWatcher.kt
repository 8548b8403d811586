/*
 * After any edit, refreshes the save button, then clears the first and last name errors in the
 * view model; the other two callbacks do nothing.
 */
package com.talroren.doctor.presentation.profile.edit

import android.text.Editable
import android.text.TextWatcher

class ClearErrorsSecondTextWatcher(val fragment: EditProfileFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.updateSaveButton()
        fragment.viewModel.clearFirstLastNameErrors()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
