/*
 * Lists the notification types under their JSON names, set through Gson's SerializedName, and maps
 * each one to the domain NotificationType.
 */
package com.talroren.networking.data.entity.notifications

import com.talroren.networking.domain.model.notifications.NotificationType
import com.google.gson.annotations.SerializedName

enum class NotificationTypeEntity {
    @SerializedName("complains")
    COMPLAINTS,
    @SerializedName("wb_update")
    WB_UPDATE;

    /**
     * The when has no else, so a new constant will not compile until it gets a mapping here.
     */
    fun toNotificationType(): NotificationType {
        return when(this) {
            COMPLAINTS -> NotificationType.COMPLAINT
            WB_UPDATE -> NotificationType.WEIGHT_BEARING_UPDATE
        }
    }
}
