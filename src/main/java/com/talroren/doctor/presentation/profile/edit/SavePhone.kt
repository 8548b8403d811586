/*
 * Saves a phone number through the contact strategy in the view model scope. onComplete runs on
 * the main dispatcher when the number equals the stored user's phone or when the save succeeds; a
 * failed save raises the phone error flag instead.
 */
package com.talroren.doctor.presentation.profile.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.user

internal fun EditProfileViewModel.savePhone(
    phone: String,
    onComplete: () -> Unit
) {
    viewModelScope.launch {
        val user = prefs.user
        // Phone unchanged: nothing to create
        if (user?.phone == phone) {
            withContext(Dispatchers.Main) {
                onComplete()
            }
            return@launch
        }
        Logger.debug("is new phone of patient, try to create it")
        val result = contactStrategy.savePhone(phone)
        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                onComplete()
            }
        } else {
            // With no state yet there is no form to show the error on, so the failure is dropped.
            val currentState = viewState.value ?: return@launch
            currentState.isShowErrorPhone = true
            viewState.value = currentState
        }
    }
}
