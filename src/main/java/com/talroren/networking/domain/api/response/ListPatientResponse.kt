/*
 * Wraps a nullable list of User records under CbmResponse, with its count and message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User

data class ListPatientResponse(
    override val data: List<User>?,
    override val count: Int,
    override val message: String?
) : CbmResponse<List<User>>()
