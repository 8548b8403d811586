/*
 * Hides both name error flags, and writes them only when at least one of the two is shown.
 */
package com.talroren.doctor.presentation.profile.edit

object ClearFirstLastNameErrorsReducer : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        if (state.isShowLastNameError || state.isShowFirstNameError) {
            state.isShowLastNameError = false
            state.isShowFirstNameError = false
        }
    }
}
