/*
 * Wraps one optional notification entity and converts it to the domain model, throwing
 * IllegalArgumentException when the entity is absent.
 */
package com.talroren.networking.data.entity.notifications.response

import com.talroren.networking.data.entity.notifications.NotificationEntity
import com.talroren.networking.domain.model.notifications.Notification

data class NotificationResponse(
    val data: NotificationEntity?
) {
    fun toNotification(): Notification = requireNotNull(data).toNotification()
}
