/*
 * Converts the type string from a push payload into an enum value; from returns UNKNOWN for null
 * or any unmatched string.
 */
package com.talroren.networking.domain.model.push

enum class PushType {
    PROGRAM_NEW, PROGRAM_UPDATE, REPORT_READY, WB_UPDATE, COMPLAINT, UNKNOWN;

    companion object {
        const val TYPE_PROGRAM_NEW = "new_program"
        const val TYPE_PROGRAM_UPDATE = "program_update"
        const val TYPE_WB_UPDATE = "wb_update"
        const val TYPE_REPORT_READY = "report_ready"
        const val TYPE_COMPLAINT = "patient_complaint"

        /**
         * Matching is exact and case-sensitive, so "PROGRAM_NEW" maps to UNKNOWN while
         * "new_program" maps to PROGRAM_NEW.
         */
        fun from(type: String?): PushType {
            return when (type) {
                TYPE_PROGRAM_NEW -> PROGRAM_NEW
                TYPE_PROGRAM_UPDATE -> PROGRAM_UPDATE
                TYPE_WB_UPDATE -> WB_UPDATE
                TYPE_REPORT_READY -> REPORT_READY
                TYPE_COMPLAINT -> COMPLAINT
                else -> UNKNOWN
            }
        }
    }
}
