/*
 * Declares notification access: a live unread count as a StateFlow, a notification stream, a
 * one-shot list, and marking all or one notification as read with a Kotlin Result.
 */
package com.talroren.networking.domain.usecase.notifications

import com.talroren.networking.domain.model.notifications.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationsInteractor {
    fun unreadCount(): StateFlow<Int>
    fun observeNotifications(): Flow<List<Notification>>
    suspend fun getNotifications(): List<Notification>
    suspend fun markAllAsRead(): Result<List<Notification>>
    suspend fun markAsRead(notificationId: Long): Result<Notification>
}
