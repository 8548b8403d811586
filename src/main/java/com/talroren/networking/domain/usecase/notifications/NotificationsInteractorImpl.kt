package com.talroren.networking.domain.usecase.notifications

import com.talroren.networking.domain.model.notifications.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import preferences.UserPreferences
import repositories.NotificationsRepository

/**
 * The logged-in doctor's notifications: the doctor id comes from the preferences. The last list
 * loaded is kept, with its unread count, for observers.
 */
class NotificationsInteractorImpl(
    private val prefs: UserPreferences,
    private val repository: NotificationsRepository,
) : NotificationsInteractor {

    private val notifications = MutableStateFlow<List<Notification>>(emptyList())
    private val unreadCount = MutableStateFlow(0)

    override fun unreadCount(): StateFlow<Int> = unreadCount

    override fun observeNotifications(): Flow<List<Notification>> = notifications

    /** A failed request gives an empty list. */
    override suspend fun getNotifications(): List<Notification> =
        repository.getNotifications(prefs.getUserId())
            .onSuccess { update(it) }
            .getOrElse {
                Logger.logError(it)
                emptyList()
            }

    /** Marks all the doctor's notifications read. */
    override suspend fun markAllAsRead(): Result<List<Notification>> =
        repository.markAsReadAll(prefs.getUserId()).onSuccess { update(it) }

    /** Marks one notification read. */
    override suspend fun markAsRead(notificationId: Long): Result<Notification> =
        repository.markAsRead(notificationId).onSuccess { read ->
            update(notifications.value.map { if (it.id == read.id) read else it })
        }

    private fun update(list: List<Notification>) {
        notifications.value = list
        unreadCount.value = list.count { !it.isRead }
    }
}
