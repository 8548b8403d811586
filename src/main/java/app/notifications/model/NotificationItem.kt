package app.notifications.model

import com.talroren.doctor.presentation.notifications.components.SectionInfo
import com.talroren.networking.domain.model.PainType
import java.time.LocalDateTime

/**
 * Base for notification rows; id, sectionType and headerType are also handed to SectionInfo.
 * Built from a notification: its section (read / unread) and date header types, its id as the
 * id, the patient id as endTime and the read flag as highlighted.
 */
sealed class NotificationItem(
    type: String,
    header: String,
    id: Long,
    patientId: Long,
    isRead: Boolean,
): SectionInfo(id, type, header) {
    open val endTime: Long = patientId
    open val highlighted: Boolean = isRead

    /**
     * Pain entry with level, type, intensity and recurring flag; note (the patient's name) may be
     * null. recurring is the fever flag and intensity the temperature.
     */
    class PainItem(
        type: String,
        header: String,
        id: Long,
        patientId: Long,
        isRead: Boolean,
        patientName: String?,
        val description: String,
        val created: LocalDateTime,
        val painType: PainType,
        val painLevel: Int,
        isFever: Boolean,
        temperature: Float,
    ): NotificationItem(type, header, id, patientId, isRead) {
        val note: String? = patientName
        val recurring: Boolean = isFever
        val intensity: Float = temperature
    }

    /**
     * Entry carrying count and rank instead of pain details (the weight bearing after and before);
     * note (the patient's name) may be null.
     */
    class TimestampedItem(
        type: String,
        header: String,
        id: Long,
        patientId: Long,
        isRead: Boolean,
        patientName: String?,
        val description: String,
        val created: LocalDateTime,
        wbAfter: Int,
        wbBefore: Int,
    ): NotificationItem(type, header, id, patientId, isRead) {
        val note: String? = patientName
        val count: Int = wbAfter
        val rank: Int = wbBefore
    }
}
