package app.notifications.model

import com.talroren.doctor.presentation.notifications.components.SectionInfo
import com.talroren.networking.domain.model.PainType
import java.time.LocalDateTime

/**
 * Base for notification rows; position, sectionType and headerType are also handed to SectionInfo.
 */
sealed class NotificationItem(
    override val sectionType: String,
    override val headerType: String,
    override val position: Long,
    open val endTime: Long,
    open val highlighted: Boolean,
): SectionInfo(position, sectionType, headerType) {

    /**
     * Pain entry with level, type, intensity and recurring flag; note may be null.
     */
    class PainItem(
        override val sectionType: String,
        override val headerType: String,
        override val position: Long,
        override val endTime: Long,
        override val highlighted: Boolean,
        val note: String?,
        val description: String,
        val created: LocalDateTime,
        val painType: PainType,
        val painLevel: Int,
        val recurring: Boolean,
        val intensity: Float,
    ): NotificationItem(sectionType, headerType, position, endTime, highlighted)

    /**
     * Entry carrying count and rank instead of pain details; note may be null.
     */
    class TimestampedItem(
        override val sectionType: String,
        override val headerType: String,
        override val position: Long,
        override val endTime: Long,
        override val highlighted: Boolean,
        val note: String?,
        description: String,
        val created: LocalDateTime,
        val count: Int,
        val rank: Int,
    ): NotificationItem(sectionType, headerType, position, endTime, highlighted)
}
