/*
 * Holds a doctor's profile fields, with their JSON key names kept as constants.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class DoctorInfo(
    @SerializedName(Fields.USER_ID) val userId: Long,
    val specialization: String,
    val position: String,
) {
    /**
     * Only USER_ID is used by an annotation here. The other names are available for building
     * requests or queries.
     */
    object Fields {
        const val USER_ID = "user_id"
        const val SPECIALIZATION = "specialization"
        const val POSITION = "position"
        const val EXPERIENCE = "experience"
    }
}
