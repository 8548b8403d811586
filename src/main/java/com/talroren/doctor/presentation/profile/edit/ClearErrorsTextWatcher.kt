/*
 * Once text changes, asks the fragment to re-evaluate the save button and clears both name errors
 * through its view model; the earlier change callbacks do nothing.
 */
package com.talroren.doctor.presentation.profile.edit

import android.text.Editable
import android.text.TextWatcher

class ClearErrorsTextWatcher(val fragment: EditProfileFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.updateSaveButton()
        fragment.viewModel.clearFirstLastNameErrors()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
