/*
 * Backs the profile tab: it shows the doctor's avatar, name, email and phone, uploads a new
 * avatar, and turns taps on action rows into navigation or confirmation requests. State is first
 * built in `init` from the user kept in preferences, then rebuilt by `setupUser` each time a fresh
 * user is fetched. Results go out on three event channels. `primaryEvents` carries progress,
 * success and error messages. `secondaryEvents` carries navigation directions. `tertiaryEvents`
 * carries the loading state of the avatar upload.
 */
package com.talroren.doctor.presentation.profile

import android.net.Uri
import com.talroren.doctor.R
import com.talroren.doctor.presentation.core.BaseHomeTabViewModel
import com.talroren.doctor.presentation.profile.model.ProfileAction
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.gson.Gson
import network.NetworkManager
import androidx.navigation.ActionOnlyNavDirections
import app.message.Message
import app.message.NavEvent
import com.raldavo.core.update
import com.talroren.networking.domain.api.util.ApiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.NetworkResult
import app.network.asSuccess
import app.network.isSuccess
import logging.Logger
import preferences.UserPreferences
import avatar.LoadingEvent

class ProfileViewModel(
    prefs: UserPreferences,
    val userUseCase: UserUseCase,
    val accountUseCase: AccountUseCase,
    val networkManager: NetworkManager,
    val gson: Gson
) : BaseHomeTabViewModel<ProfileViewState>() {


    var onDismiss: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /** Set by the fragment: asks the user to confirm signing out. */
    var onSignOut: (() -> Unit)? = null

    /** Set by the fragment: asks the user to confirm deleting the account. */
    var onDeleteAll: (() -> Unit)? = null

    /**
     * Seeds the screen from the stored user without a network call. If no user is stored, the view
     * state stays null until `refreshUser` gets one.
     */
    init {
        setupUser(data = prefs.getUser())
    }

    /**
     * Picks the new avatar URL either straight from the URI string or from the upload response.
     * Every branch that finishes the upload or skips it sets `LoadingEvent.Finished`. On failure,
     * an error message is posted and `avatarUrl` is left unchanged.
     */
    private suspend fun sendImageByPath(uri: Uri) {
        val filePath = uri.toString()
        // A remote or empty path is taken over as is, without uploading
        if (filePath.startsWith("http") || filePath.isEmpty()) {
            viewState.update {
                avatarUrl = filePath
            }
            tertiaryEvents.value = LoadingEvent.Finished
        } else {
            tertiaryEvents.value = LoadingEvent.Loading
            val response = userUseCase.uploadAvatar(uri.path.orEmpty())
            tertiaryEvents.value = LoadingEvent.Finished
            if (response.isSuccess()) {
                // The result of this refetch is not used here. `avatarUrl` comes from the upload
                // response's filename, or is empty when its `data` is null.
                userUseCase.fetchUserWithDoctorInfo()
                viewState.update {
                    avatarUrl = response.asSuccess().value.data?.filename.orEmpty()
                }
                tertiaryEvents.value = LoadingEvent.Finished
            } else {
                // HTTP failures show the status message. Every other failure shows its error's
                // message, or an empty text when there is none.
                if (response is NetworkResult.Failure.HttpFailure) {
                    primaryEvents.value = Message.ErrorMessage(
                        text = response.httpException.statusMessage.orEmpty()
                    )
                } else {
                    primaryEvents.value = Message.ErrorMessage(
                        text = (response as NetworkResult.Failure<*>).error?.message.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Wraps `sendImageByPath` between `Loading` and `Finished`, so the loading state ends even
     * when the URI is null and only an error is logged.
     */
    fun upload(imageUri: Uri?) {
        launch {
            tertiaryEvents.value = LoadingEvent.Loading
            if (imageUri == null) {
                Logger.error("Data intent error")
            } else {
                sendImageByPath(imageUri)
            }
            tertiaryEvents.value = LoadingEvent.Finished
        }
    }

    /**
     * A null user from the fetch is ignored by `setupUser`, so the current state stays as it is.
     */
    fun refreshUser() {
        launch {
            val user = userUseCase.fetchUserWithDoctorInfo()
            setupUser(user)
        }
    }

    /**
     * A tapped action row: work info, support and about us open their screens; sign out and
     * delete account first ask the fragment to confirm.
     */
    fun openAction(action: ProfileAction) {
        when (action.action) {
            ProfileAction.Action.WORK_INFO -> navigate(R.id.action_homeHolderFragment_to_jobInfoHolderFragment)
            // This row is labelled and drawn as support (label_support, ic_support_action).
            ProfileAction.Action.NOTIFICATIONS -> navigate(R.id.action_homeHolderFragment_to_supportFragment)
            ProfileAction.Action.ABOUT_US -> navigate(R.id.action_homeHolderFragment_to_aboutUsFragment)
            // If the fragment has not set these callbacks, tapping the row does nothing.
            ProfileAction.Action.SIGN_OUT -> onSignOut?.invoke()
            ProfileAction.Action.DELETE_ALL -> onDeleteAll?.invoke()
        }
    }

    /**
     * Sends a direction that has only an action id and no arguments.
     */
    private fun navigate(actionId: Int) {
        secondaryEvents.value = NavEvent.DirectionEvent(ActionOnlyNavDirections(actionId))
    }

    /**
     * Ends on the intro screen. Unlike `deleteAll`, it posts no progress or error message.
     */
    fun signOut() {
        // Navigation to the intro screen waits for logOut to return, and no result is checked.
        launch {
            accountUseCase.logOut()
            secondaryEvents.value = NavEvent.DirectionEvent(
                ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_introFragment)
            )
        }
    }

    fun deleteAll() {
        val message = Message.ProgressMessage(
            message = R.string.message_deleting_account
        )
        // The progress message is posted before the coroutine starts, so it shows while
        // `deleteAccount` runs.
        primaryEvents.value = message
        launch {
            val result = accountUseCase.deleteAccount()
            if (result.isSuccess) {
                primaryEvents.value = Message.SuccessMessage(
                    message = R.string.label_success
                )
                // Waits half a second after the success message before leaving for the intro
                // screen.
                delay(500)
                secondaryEvents.value = NavEvent.DirectionEvent(
                    ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_introFragment)
                )
            } else {
                val error = result.asError()
                // Chooses the error text. Empty text gives the generic message. For text
                // containing "detail", such as {"detail":"Account locked"}, the text is parsed as
                // `ApiError` and "Account locked" is shown. Any other text, such as "Server down",
                // is shown as is.
                if (error.text.isEmpty()) {
                    primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
                } else {
                    if (error.text.contains("detail")) {
                        val detail = gson.fromJson(error.text, ApiError::class.java)?.detail
                        if (detail != null) {
                            primaryEvents.value = Message.ErrorMessage(text = detail)
                        } else {
                            primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
                        }
                    } else {
                        primaryEvents.value = Message.ErrorMessage(text = error.text)
                    }
                }
            }
            // Runs after either outcome: it invokes the progress message's action, if it has one.
            message.action?.invoke()
        }
    }

    /**
     * Maps a user onto the view state. The first call builds the whole state, and later calls only
     * overwrite the user fields.
     */
    private fun setupUser(data: User?) {
        if (data == null) {
            return
        }
        val phone = data.phone
        // The phone decides the email width. A phone of "" or null hides the phone and caps the
        // email at `R.dimen.size_200dp`. Any non-empty phone shows it and leaves the width
        // uncapped, as null.
        val isShowPhone = phone.isNullOrEmpty().not()
        val maxWidthEmail = if (isShowPhone) null else R.dimen.size_200dp
        // Only the first call builds the five action rows, in this fixed order. Their order is the
        // order the list holds them in.
        if (viewState.value == null) {
            viewState.value = ProfileViewState(
                avatarUrl = data.photo.orEmpty(),
                doctorName = data.fullName().orEmpty(),
                email = data.email.orEmpty(),
                phone = data.phone.orEmpty(),
                isShowPhone = isShowPhone,
                maxWidthEmailResId = maxWidthEmail,
                actions = mutableListOf(
                    ProfileAction(
                        action = ProfileAction.Action.WORK_INFO,
                        iconId = R.drawable.ic_job_place_action,
                        titleId = R.string.label_work_info
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.NOTIFICATIONS,
                        iconId = R.drawable.ic_support_action,
                        titleId = R.string.label_support
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.ABOUT_US,
                        iconId = R.drawable.ic_about_us_action,
                        titleId = R.string.label_about_us
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.SIGN_OUT,
                        iconId = R.drawable.ic_sign_out,
                        titleId = R.string.label_sign_out
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.DELETE_ALL,
                        iconId = R.drawable.ic_delete,
                        titleId = R.string.label_delete_account
                    )
                )
            )
        } else {
            // Leaves `actions` untouched, so refreshes keep the same row list.
            viewState.update {
                avatarUrl = data.photo.orEmpty()
                doctorName = data.fullName().orEmpty()
                email = data.email.orEmpty()
                this.phone = data.phone.orEmpty()
                this.isShowPhone = isShowPhone
                maxWidthEmailResId = maxWidthEmail
            }
        }
    }
}
