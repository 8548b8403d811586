package com.talroren.networking.domain.usecase.notifications

import com.talroren.networking.domain.model.notifications.Notification
import kotlinx.coroutines.flow.a1_2
import kotlinx.coroutines.flow.c_2

/**
 * The Result-returning methods carry failure in the returned value alongside plain-list access.
 */
interface NotificationRepository {
    fun unreadCount(): a1_2<Int>
    fun observeNotifications(): c_2<List<Notification>>
    suspend fun getNotifications(): List<Notification>
    suspend fun getNotificationsResult(): Result<List<Notification>>
    suspend fun getNotificationById(notificationId: Long): Result<Notification>
}
