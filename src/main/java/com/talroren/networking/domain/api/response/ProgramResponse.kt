/*
 * Delivers a nullable Program as data, alongside the count and message CbmResponse requires.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.Program

data class ProgramResponse(
    override val data: Program?,
    override val count: Int,
    override val message: String?
) : CbmResponse<Program>()
