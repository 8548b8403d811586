/*
 * Wraps a non-nullable list of Step, plus a count and message, as a CbmResponse.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Step

data class StepsResponse(
    override val data: List<Step>,
    override val count: Int,
    override val message: String?
): CbmResponse<List<Step>>()
