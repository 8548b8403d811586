/*
 * Prepares the view state for a name save: it clears both name errors, disables the fields while
 * the request runs and stores the typed names.
 */
package com.talroren.doctor.presentation.profile.edit

import android.text.Editable

class SaveNameReducer(
    private val lastName: Editable?,
    private val firstName: Editable?
) : (EditProfileViewState) -> Unit {

    override fun invoke(state: EditProfileViewState) {
        state.isShowLastNameError = false
        state.isShowFirstNameError = false
        state.isFieldEnabled = false

        state.lastName = lastName.toString()
        state.firstName = firstName.toString()
    }
}
