/*
 * Wraps untyped, nullable data with a count and message as a CbmResponse.
 */
package com.talroren.networking.domain.api.response

data class SimpleResponse(
    override val data: Any?,
    override val count: Int,
    override val message: String?
): CbmResponse<Any>()
