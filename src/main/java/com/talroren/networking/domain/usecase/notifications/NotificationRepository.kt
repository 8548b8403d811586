package com.talroren.networking.domain.usecase.notifications

import com.talroren.networking.domain.model.notifications.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Result-returning methods carry failure in the returned value alongside plain-list access.
 */
interface NotificationRepository {
    fun unreadCount(): StateFlow<Int>
    fun observeNotifications(): Flow<List<Notification>>
    suspend fun getNotifications(): List<Notification>
    suspend fun getNotificationsResult(): Result<List<Notification>>
    suspend fun getNotificationById(notificationId: Long): Result<Notification>
}
