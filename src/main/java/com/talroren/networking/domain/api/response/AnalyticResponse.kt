/*
 * Holds a nullable Analytics payload with the count and nullable message that CbmResponse
 * declares.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Analytics

data class AnalyticResponse(
    override val data: Analytics?,
    override val count: Int,
    override val message: String?
) : CbmResponse<Analytics>()
