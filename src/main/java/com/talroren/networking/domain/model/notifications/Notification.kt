/*
 * Models a patient notification as a sealed hierarchy with one subclass per kind. Each subclass
 * overrides data with its own NotificationData subtype, so code that matches the subclass reads
 * typed fields without a cast.
 */
package com.talroren.networking.domain.model.notifications

import java.time.LocalDateTime

sealed class Notification(
    val id: Long,
    val patientId: Long,
    val type: NotificationType,
    open val data: NotificationData,
    val description: String,
    val created: LocalDateTime,
    val isRead: Boolean,
) {

    /**
     * The type argument is passed in on its own, so nothing here ties it to the subclass.
     */
    class WBUpdateNotification(
        id: Long,
        patientId: Long,
        type: NotificationType,
        description: String,
        override val data: NotificationData.WBUpdateNotificationData,
        created: LocalDateTime,
        isRead: Boolean,
    ) : Notification(id, patientId, type, data, description, created, isRead)

    class ComplaintNotification(
        id: Long,
        patientId: Long,
        type: NotificationType,
        description: String,
        override val data: NotificationData.ComplaintNotificationData,
        created: LocalDateTime,
        isRead: Boolean,
    ) : Notification(id, patientId, type, data, description, created, isRead)
}
