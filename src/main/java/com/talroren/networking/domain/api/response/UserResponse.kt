/*
 * Wraps a nullable User with a count and message as a CbmResponse.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User

data class UserResponse(
    override val data: User?,
    override val count: Int,
    override val message: String?
): CbmResponse<User>()
