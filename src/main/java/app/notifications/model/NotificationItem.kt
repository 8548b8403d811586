package app.notifications.model

import com.talroren.doctor.presentation.notifications.components.SectionInfo
import com.talroren.networking.domain.model.PainType
import java.time.LocalDateTime

/**
 * Base for notification rows; id, sectionType and headerType are also handed to SectionInfo.
 * Built from a notification: its section (read / unread) and date header types, its id as the
 * id, the patient id and the read flag.
 */
sealed class NotificationItem(
    type: String,
    header: String,
    id: Long,
    open val patientId: Long,
    open val isRead: Boolean,
): SectionInfo(id, type, header) {

    /**
     * Pain entry with level, type, temperature and fever flag; patientName may be null.
     */
    class PainItem(
        type: String,
        header: String,
        id: Long,
        patientId: Long,
        isRead: Boolean,
        val patientName: String?,
        val description: String,
        val created: LocalDateTime,
        val painType: PainType,
        val painLevel: Int,
        val isFever: Boolean,
        val temperature: Float,
    ): NotificationItem(type, header, id, patientId, isRead)

    /**
     * Weight-bearing update entry, carrying the weight bearing after and before instead of pain
     * details; patientName may be null.
     */
    class WbUpdateItem(
        type: String,
        header: String,
        id: Long,
        patientId: Long,
        isRead: Boolean,
        val patientName: String?,
        val description: String,
        val created: LocalDateTime,
        val wbAfter: Int,
        val wbBefore: Int,
    ): NotificationItem(type, header, id, patientId, isRead)
}
