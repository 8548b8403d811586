/*
 * Implements NotificationsRepository by sending each call to CbmApiService inside execute, which
 * yields a Result of the block's value. Each method maps the response to domain Notification
 * objects with toNotification or toNotifications. The class holds no state besides api.
 */
package com.talroren.networking.data.repositories

import com.talroren.networking.data.entity.notifications.request.MarkAsReadRequest
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.notifications.Notification
import com.talroren.networking.retrofit.execute
import repositories.NotificationsRepository

class NotificationsRepositoryImpl(
    private val api: CbmApiService
) : NotificationsRepository {
    override suspend fun markAsRead(notificationId: Long): Result<Notification> {
        return execute {
            // The request always carries true, so this method can only mark a notification read,
            // never unread.
            val request = MarkAsReadRequest(true)
            api.markNotificationAsRead(notificationId, request).toNotification()
        }
    }

    override suspend fun getNotifications(doctorId: Long): Result<List<Notification>> {
        return execute {
            api.getNotifications(doctorId).toNotifications()
        }
    }

    override suspend fun delete(notificationId: Long): Result<Notification> {
        return execute {
            api.deleteNotification(notificationId).toNotification()
        }
    }

    override suspend fun markAsReadAll(doctorId: Long): Result<List<Notification>> {
        return execute {
            api.markNotificationsAsRead(doctorId).toNotifications()
        }
    }
}
