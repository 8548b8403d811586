/*
 * Payment method, serialized by Gson as card or account.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("card") CARD,
    @SerializedName("account") ACCOUNT
}
