/*
 * Pairs a nullable User with access and token-type strings; Gson maps their snake_case JSON keys
 * through SerializedName, and both may be null.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.User
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    override val data: User?,
    override val count: Int,
    override val message: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?
) : CbmResponse<User>()
