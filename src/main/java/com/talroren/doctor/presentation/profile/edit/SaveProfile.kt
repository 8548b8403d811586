/*
 * Sends changed first and last names to the user use case and mirrors the request in the view
 * state. Loading events bracket the call: SaveNameReducer disables the fields first, then
 * SaveUserReducer enables them again with the names that came back. onComplete runs without a
 * request when the names match the state, and otherwise only when a user is returned.
 */
package com.talroren.doctor.presentation.profile.edit

import android.text.Editable
import avatar.LoadingEvent
import com.raldavo.core.update
import preferences.userId

internal suspend fun EditProfileViewModel.saveProfile(
    lastName: Editable?,
    firstName: Editable?,
    onComplete: () -> Unit
) {
    val user = viewState.value
    // Names unchanged: nothing to send
    if (user != null && user.firstName == firstName.toString()
        && user.lastName == lastName.toString()
    ) {
        onComplete()
        return
    }

    tertiaryEvents.value = LoadingEvent.Loading
    viewState.update { SaveNameReducer(lastName, firstName).invoke(this) }

    val newUser =
        userUseCase.updateUser(
            prefs.userId,
            mapOf(
                "last_name" to lastName.toString(),
                "first_name" to firstName.toString()
            )
        )

    tertiaryEvents.value = LoadingEvent.Finished

    viewState.update { SaveUserReducer(newUser).invoke(this) }

    if (newUser != null) {
        onComplete()
    }
}
