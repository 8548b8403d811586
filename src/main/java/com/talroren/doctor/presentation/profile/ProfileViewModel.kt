package com.talroren.doctor.presentation.profile

import android.net.Uri
import com.talroren.doctor.R
import com.talroren.doctor.presentation.core.BaseHomeTabViewModel
import com.talroren.doctor.presentation.profile.model.ProfileAction
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.gson.Gson
import connection.NetworkManager
import app.message.Message
import kotlinx.coroutines.launch
import app.network.NetworkResult
import preferences.UserPreferences
import state.ChangeAvatarEvent

class ProfileViewModel(
    prefs: UserPreferences,
    val userUseCase: UserUseCase,
    val accountUseCase: AccountUseCase,
    val networkManager: NetworkManager,
    val gson: Gson
) : BaseHomeTabViewModel<ProfileViewState>() {


    var onDismiss: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /**
     * Fills the screen from the stored user before any network fetch. A missing stored user leaves
     * the state unset.
     */
    init {
        setupUser(data = prefs.getUser())
    }

    private suspend fun sendImageByPath(uri: Uri) {
        // The full string decides the branch, but only the path component is uploaded, so a URI
        // with an empty path uploads "".
        val filePath = uri.toString()
        // A remote or empty path is taken over as is, without uploading
        if (filePath.startsWith("http") || filePath.isEmpty()) {
            viewState.update {
                avatarUrl = filePath
            }
            tertiaryEvents.value = ChangeAvatarEvent.Idle
        } else {
            tertiaryEvents.value = ChangeAvatarEvent.Loading
            val response = userUseCase.uploadAvatar(uri.path.orEmpty())
            tertiaryEvents.value = ChangeAvatarEvent.Idle
            // On success the user is fetched again, and the avatar takes the returned filename, or
            // "" if none came back.
            if (response.isSuccess) {
                userUseCase.fetchUserWithDoctorInfo()
                viewState.update {
                    avatarUrl = response.asSuccess().value.data?.filename.orEmpty()
                }
                tertiaryEvents.value = ChangeAvatarEvent.Idle
            } else {
                // HTTP failures show the status message and other failures show the throwable's
                // message; both fall back to "".
                if (response is NetworkResult.Failure.HttpFailure) {
                    primaryEvents.value = Message.ErrorMessage(
                        text = response.httpException.statusMessage.orEmpty()
                    )
                } else {
                    primaryEvents.value = Message.ErrorMessage(
                        text = (response as NetworkResult.Failure).throwable?.message.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Loading is set before and Idle after, so the indicator also clears when the uri is null and
     * nothing is sent.
     */
    fun upload(imageUri: Uri?) {
        launch {
            tertiaryEvents.value = ChangeAvatarEvent.Loading
            imageUri.ifNull {
                logError("Data intent error")
            }
                ?.let { pulledUri ->
                    sendImageByPath(pulledUri)
                }
            tertiaryEvents.value = ChangeAvatarEvent.Idle
        }
    }

    /**
     * A null fetch result leaves the current state untouched.
     */
    fun refreshUser() {
        launch {
            val user = userUseCase.fetchUserWithDoctorInfo()
            setupUser(user)
        }
    }

    private fun setupUser(data: User?) {
        if (data == null) {
            return
        }
        val phone = data.phone
        val isShowPhone = phone.isNullOrEmpty().not()
        // The email width is capped at size_200dp only when no phone is shown; with a phone there
        // is no cap.
        val maxWidthEmail = if (isShowPhone) null else R.dimen.size_200dp
        // Only the first call builds the action list. Later calls change the user fields and keep
        // the existing actions.
        if (viewState.value == null) {
            viewState.value = ProfileViewState(
                avatarUrl = data.photo.orEmpty(),
                doctorName = data.fullName(),
                email = data.email.orEmpty(),
                phone = data.phone.orEmpty(),
                isShowPhone = isShowPhone,
                maxWidthEmailResId = maxWidthEmail,
                actions = listOf(
                    ProfileAction(
                        action = ProfileAction.Action.WORK_INFO,
                        iconResId = R.drawable.ic_job_place_action,
                        labelResId = R.string.label_work_info
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.NOTIFICATIONS,
                        iconResId = R.drawable.ic_support_action,
                        labelResId = R.string.label_support
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.ABOUT_US,
                        iconResId = R.drawable.ic_about_us_action,
                        labelResId = R.string.label_about_us
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.SIGN_OUT,
                        iconResId = R.drawable.ic_sign_out,
                        labelResId = R.string.label_sign_out
                    ),
                    ProfileAction(
                        action = ProfileAction.Action.DELETE_ALL,
                        iconResId = R.drawable.ic_delete,
                        labelResId = R.string.label_delete_account
                    )
                )
            )
        } else {
            viewState.update {
                avatarUrl = data.photo.orEmpty()
                doctorName = data.fullName()
                email = data.email.orEmpty()
                // this. is needed because the locals phone and isShowPhone shadow the state fields
                // of the same names.
                this.phone = data.phone.orEmpty()
                this.isShowPhone = isShowPhone
                maxWidthEmailResId = maxWidthEmail
            }
        }
    }
}
