/*
 * Acts as the view model shared by the main screens, which exchange navigation, selections and
 * one-shot events through it. Construction wires global behaviour: unauthorized events on the
 * global pipe lead to the phone login screen, and a logged-in session re-uploads its push token.
 * The intro state is built once from the stored session and user. Choices of items are published
 * briefly through chooseDataState and then reset to null. refreshData checks notifications and
 * raises the unread badge.
 */
package com.talroren.doctor.presentation

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Event
import app.analytics.EventDispatcher
import app.auth.UnAuthorizedEvent
import app.event.SingleLiveEvent
import app.itemselect.ChooseItemData
import logging.Logger
import app.message.NavEvent
import app.navigation.NavAction
import app.notifications.NotificationsBadge
import preferences.UserPreferences
import app.profile.ProfileCompletionChecker
import app.user.shouldShowInfo
import com.talroren.doctor.R
import com.talroren.doctor.presentation.intro.IntroViewState
import com.talroren.networking.domain.manager.AppConfigManager
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.isNeedToVerifyEmail
import com.talroren.networking.domain.usecase.UserUseCase
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractor
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.libeventpipe.EventPipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel(
    val analyticsManager: EventDispatcher,
    private val prefs: UserPreferences,
    signUpManager: ProfileCompletionChecker,
    val appConfigManager: AppConfigManager,
    private val userUseCase: UserUseCase,
    private val notificationsInteractor: NotificationsInteractor,
) : CoreSharedViewModel() {
    init {
        // The handler logs each UnAuthorizedEvent's message and emits a navigation to the phone
        // login screen with an empty bundle.
        EventPipe.from(GLOBAL).registerEvent(UnAuthorizedEvent::class.java) {
            Logger.e(it.message)
            secondaryEvents.value =
                NavEvent.DirectionEvent(
                    NavAction(
                        R.id.phoneLoginFragment,
                        bundleOf(),
                    ),
                )
        }
        // The token upload runs on the IO dispatcher once per instance, and only when the stored
        // session is logged in.
        viewModelScope.launch(Dispatchers.IO) {
            if (prefs.session().isLoggedIn) {
                userUseCase.uploadPushToken()
            }
        }
    }

    val sharedPrefs: UserPreferences get() = prefs

    val uriEvent: SingleLiveEvent<Uri> = SingleLiveEvent()

    /**
     * The initial value is read from the preferences only at construction, so later changes to the
     * session or user show here only if a new value is set.
     */
    val introState =
        MutableLiveData(
            IntroViewState(
                isLoggedIn = prefs.session().isLoggedIn,
                step = signUpManager.completionStatus(),
                isCompletedRegistration = prefs.user().shouldShowInfo(),
                isVerifiedEmail = !prefs.user().isNeedToVerifyEmail,
                emailBundle = bundleOf("email" to prefs.user()?.email.orEmpty()),
            ),
        )

    val jobPlaceEvent: SingleLiveEvent<JobPlace> = SingleLiveEvent()

    val stageEvent: SingleLiveEvent<Pair<IntArray, StageType>> = SingleLiveEvent()

    val chooseDataState = MutableLiveData<ChooseItemData?>()

    private val unusedEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    val patientLoadEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    val weightBearingEvent: SingleLiveEvent<Pair<Int, Int>> = SingleLiveEvent()

    fun chooseItemData(
        type: ChooseDataType,
        item: ItemSelection,
    ) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so both assignments go through value
            // rather than postValue.
            chooseDataState.value = ChooseItemData(type, item)
            // Clear the selection shortly afterwards so it is only delivered once
            delay(100L)
            chooseDataState.value = null
        }
    }

    /** A chosen country was taken over by its screen: the choice is not delivered again. */
    fun onSuccessCountryPicked() {
        // Clearing at once makes the delayed reset in chooseItemData set null again, which
        // observers receive as no selection.
        chooseDataState.value = null
    }

    fun logEvent(event: Event) = analyticsManager.dispatch(event)

    var dataLoaded = false

    companion object {
        /**
         * The same channel name is used for the registration in init.
         */
        private const val GLOBAL = "global:app_event_flow"
    }

    fun refreshData() {
        viewModelScope.launch {
            val notifications = notificationsInteractor.getNotifications()
            // The badge is sent only when at least one notification is unread. An empty or
            // all-read list sends nothing, so the badge is never turned off here.
            val hasUnread = notifications.any { !it.isRead }
            if (hasUnread) EventPipe.send(NotificationsBadge(true))
        }
    }
}
