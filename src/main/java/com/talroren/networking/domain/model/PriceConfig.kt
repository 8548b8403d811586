/*
 * Maps a JSON weekly price and its currency by Gson field names.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class PriceConfig(
    @SerializedName("price_per_week") val pricePerWeek: Float,
    @SerializedName("currency") val currency: Currency,
)
