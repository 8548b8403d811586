package repositories

import com.talroren.networking.domain.model.notifications.Notification

/**
 * The doctor's notifications on the server; every call reports failure in its Result.
 */
interface NotificationsRepository {
    suspend fun markAsRead(notificationId: Long): Result<Notification>
    suspend fun getNotifications(doctorId: Long): Result<List<Notification>>
    suspend fun delete(notificationId: Long): Result<Notification>
    suspend fun markAsReadAll(doctorId: Long): Result<List<Notification>>
}
