/*
 * Converts a nullable list of notification entities to domain models, throwing
 * IllegalArgumentException if the list itself is null.
 */
package com.talroren.networking.data.entity.notifications.response

import com.talroren.networking.data.entity.notifications.NotificationEntity
import com.talroren.networking.domain.model.notifications.Notification
import logging.Logger

data class NotificationsResponse(
    val data: List<NotificationEntity?>?
) {
    fun toNotifications(): List<Notification> = requireNotNull(data)
        .mapNotNull {
            // A null entry gives null, and a failed conversion is logged and then turned into
            // null, so mapNotNull drops both kinds.
            runCatching { it?.toNotification() }
                .onFailure {
                    Logger.d(it, "Unable to parse notification: $it")
                }
                .getOrNull()
        }
}
