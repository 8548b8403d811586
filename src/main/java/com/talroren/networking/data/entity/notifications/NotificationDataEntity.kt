/*
 * Holds the nullable payload fields of a notification and turns them into the typed domain payload
 * that matches a given notification type.
 */
package com.talroren.networking.data.entity.notifications

import com.talroren.networking.domain.model.PainType
import com.talroren.networking.domain.model.notifications.NotificationData

data class NotificationDataEntity(
    val wb_before: Int?,
    val wb_after : Int?,
    val pain_type : String?,
    val pain_level : Int?,
    val temperature: Float?,
) {
    /**
     * The branch is chosen by type, and the result is then cast to the reified T, so a caller
     * whose T does not match the type gets a ClassCastException right here.
     */
    inline fun <reified T> toNotificationData(type: NotificationTypeEntity) : T = when (type) {
        // pain_type is uppercased before PainType.valueOf, so a lowercase name still matches; null
        // throws from requireNotNull, an unknown name from valueOf; a missing temperature becomes
        // 0.
        NotificationTypeEntity.COMPLAINTS -> NotificationData.ComplaintNotificationData(
            painType = requireNotNull(this.pain_type).uppercase().let { PainType.valueOf(it) },
            painLevel = requireNotNull(this.pain_level),
            temperature = this.temperature ?: .0f
        )
        NotificationTypeEntity.WB_UPDATE -> NotificationData.WBUpdateNotificationData(
            wbBefore = requireNotNull(this.wb_before),
            wbAfter = requireNotNull(this.wb_after),
        )
    } as T
}
