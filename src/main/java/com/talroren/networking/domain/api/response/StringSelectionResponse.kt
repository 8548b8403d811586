/*
 * Wraps a nullable list of strings with a count and message as a CbmResponse.
 */
package com.talroren.networking.domain.api.response

data class StringSelectionResponse(
    override val data: List<String>?,
    override val count: Int,
    override val message: String?
): CbmResponse<List<String>>()
