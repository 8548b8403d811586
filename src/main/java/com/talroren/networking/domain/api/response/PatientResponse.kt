/*
 * Holds a single nullable User, where ListPatientResponse holds a list of them.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User

data class PatientResponse(
    override val data: User?,
    override val count: Int,
    override val message: String?
) : CbmResponse<User>()
