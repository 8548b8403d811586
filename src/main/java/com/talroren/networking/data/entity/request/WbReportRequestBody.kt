/*
 * Request body carrying a patient id and an email address.
 */
package com.talroren.networking.data.entity.request

data class WbReportRequestBody(
    val patient_id: Long,
    val email: String
)
