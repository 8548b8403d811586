/*
 * Turns a notification parsed from JSON into the domain Notification and picks the subclass from
 * its type. Required fields are checked first, and the creation time is converted from UTC to the
 * device's zone.
 */
package com.talroren.networking.data.entity.notifications

import com.talroren.networking.domain.model.notifications.Notification
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

data class NotificationEntity (
    val id: Long?,
    val patient_id : Long?,
    val type : NotificationTypeEntity?,
    val description : String?,
    val data: NotificationDataEntity?,
    val created : String?,
    val modified: String?,
    val is_read: Boolean?,
) {

    /**
     * Convert to Domain model
     */
    fun toNotification() : Notification {
        // Each check throws IllegalArgumentException on null and smart-casts the property for the
        // code below; description and modified are not checked, and a null description becomes an
        // empty string.
        requireNotNull(id)
        requireNotNull(patient_id)
        requireNotNull(type)
        requireNotNull(data)
        requireNotNull(created)
        requireNotNull(is_read)
        // The when covers every enum constant, so it needs no else branch.
        return when(this.type) {
            // created carries no zone, so it is read as UTC and shifted to the default zone, e.g.
            // 10:00 becomes 12:00 on a device at UTC+2; text not in ISO form throws
            // DateTimeParseException.
            NotificationTypeEntity.COMPLAINTS -> Notification.ComplaintNotification(
                id = id,
                patientId = patient_id,
                type = this.type.toNotificationType(),
                description = this.description ?: "",
                data = this.data.toNotificationData(type),
                created = LocalDateTime.parse(this.created)
                    .atZone(ZoneOffset.UTC)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime(),
                isRead = is_read
            )
            // Same mapping as the complaint branch; only the domain class and the payload differ.
            NotificationTypeEntity.WB_UPDATE -> Notification.WBUpdateNotification(
                id = id,
                patientId = patient_id,
                type = this.type.toNotificationType(),
                description = this.description ?: "",
                data = this.data.toNotificationData(type),
                created = LocalDateTime.parse(this.created)
                    .atZone(ZoneOffset.UTC)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime(),
                isRead = is_read
            )
        }
    }
}
