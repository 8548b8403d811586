/*
 * Hides the phone error flag, and writes it only while it is shown.
 */
package com.talroren.doctor.presentation.profile.edit

object ClearPhoneErrorReducer : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        if (state.isShowErrorPhone)
            state.isShowErrorPhone = false
    }
}
