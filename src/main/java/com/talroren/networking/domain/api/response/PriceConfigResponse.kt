/*
 * Delivers a nullable PriceConfig through the shared CbmResponse fields data, count and message.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.PriceConfig

data class PriceConfigResponse(
    override val data: PriceConfig?,
    override val count: Int,
    override val message: String?
) : CbmResponse<PriceConfig>()
