/*
 * Names the kinds of notification that the app distinguishes.
 */
package com.talroren.networking.domain.model.notifications

enum class NotificationType {
    COMPLAINT,
    WEIGHT_BEARING_UPDATE
}
