/*
 * Wraps a nullable OtpToken with a count and message as a CbmResponse.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.OtpToken

data class SendOtpResponse(
    override val data: OtpToken?,
    override val count: Int,
    override val message: String?
): CbmResponse<OtpToken>()
