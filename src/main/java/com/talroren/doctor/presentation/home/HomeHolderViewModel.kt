/*
 * The init block sets a default state before any caller arrives, so selectTab and observers see a
 * tab from the start. The badge has two writers, the event subscription and the unread-count flow,
 * and whichever writes last wins.
 */
package com.talroren.doctor.presentation.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.notifications.NotificationsBadge
import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState
import com.raldavo.libeventpipe.EventPipe
import com.talroren.doctor.presentation.home.helper.HomeTab
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkManager

/**
 * The home tabs: which tab is shown, and whether the notifications tab carries the unread badge
 * (from the NotificationsBadge event and the interactor's unread count).
 */
class HomeHolderViewModel(
    val networkManager: NetworkManager,
    private val notificationsInteractor: NotificationsInteractorImpl
) : CoreViewModel<HomeHolderViewModel.HomeHolderViewState>() {

    val notificationsBadge = MutableLiveData(false)

    init {
        viewState.value = HomeHolderViewState()
        // MutableLiveData.value must be set on the main thread, so the subscription is registered
        // with the Main dispatcher.
        EventPipe.register<NotificationsBadge>(Dispatchers.Main) { notificationsBadge.value = it.isVisible }
        viewModelScope.launch {
            // Collected in viewModelScope until the view model is cleared; a count of 3 shows the
            // badge and 0 hides it.
            notificationsInteractor.unreadCount().collect { notificationsBadge.value = it > 0 }
        }
    }

    fun selectTab(tab: HomeTab) {
        if (viewState.value?.tab == tab) return
        viewState.value = HomeHolderViewState(tab)
    }

    class HomeHolderViewState(val tab: HomeTab = HomeTab.PATIENTS) : ViewState()
}
