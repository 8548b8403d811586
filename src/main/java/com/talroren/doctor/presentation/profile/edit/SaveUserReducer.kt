/*
 * Enables the fields again after a save and shows the returned user's names, or empty names when
 * no user came back.
 */
package com.talroren.doctor.presentation.profile.edit

import com.talroren.networking.domain.model.User

class SaveUserReducer(
    private val user: User?
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.isFieldEnabled = true

        state.lastName = user?.lastName ?: ""
        state.firstName = user?.firstName ?: ""
    }
}
