/*
 * OTP response holding a token and a country type, both nullable.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class OtpToken(
    @SerializedName("token") val token: String?,
    @SerializedName("country") val countryType: User.CountryType?,
)
