/*
 * Holds the avatar screen's image path and uploads a newly picked local image as the user's
 * avatar. The path starts as the stored current user's photo, or empty if there is none. upload()
 * skips the network when the path is empty or still a remote address. Otherwise it brackets the
 * upload with loading events, then refetches the user and navigates back on success, or posts an
 * error message on failure.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar

import androidx.lifecycle.viewModelScope
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import kotlinx.coroutines.launch
import app.message.Message
import app.network.NetworkResult
import app.network.isSuccess
import logging.Logger
import preferences.UserPreferences
import avatar.LoadingEvent
import event.ScreenEvent

class ChangeAvatarViewModel(
    private val userUseCase: UserUseCase,
    private val prefs: UserPreferences
) : BasePageHolderViewModel<ChangeAvatarViewState>() {

    init {
        viewState.value = ChangeAvatarViewState(
            imagePath = prefs.getCurrentUser()?.photo ?: ""
        )
    }

    fun upload() {
        viewModelScope.launch {
            val state = viewState.value ?: return@launch
            // A path starting with "http" is taken as the unchanged remote photo. A path that is
            // neither remote nor empty is taken as a local file to send.
            if (state.imagePath.startsWith("http") || state.imagePath.isEmpty()) {
                events.value = ScreenEvent.NavigateBack
                return@launch
            }
            tertiaryEvents.value = LoadingEvent.Loading
            val response = userUseCase.uploadAvatar(state.imagePath)
            // Finished is sent before the result is checked, so the loading indicator stops on
            // both success and failure.
            tertiaryEvents.value = LoadingEvent.Finished
            if (response.isSuccess()) {
                // The user is refetched so the profile holds the new photo, and the result is only
                // logged.
                val user = userUseCase.fetchUserWithDoctorInfo()
                Logger.log("User is updated: $user")
                events.value = ScreenEvent.NavigateBack
            } else {
                // Any result that is not a success is handled as a Failure. HTTP failures show the
                // status message and other failures show the error's message, each falling back to
                // empty text.
                val failure = response as NetworkResult.Failure<*>
                val message = when (failure) {
                    is NetworkResult.Failure.HttpFailure -> Message.ErrorMessage(
                        text = failure.httpException.statusMessage ?: ""
                    )
                    else -> Message.ErrorMessage(
                        text = failure.error?.message ?: ""
                    )
                }
                primaryEvents.value = message
            }
        }
    }
}
