/*
 * Serializable Gson model of a saved card, with a display string for its expiry and constants for
 * its JSON keys.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankCard(
    val id: Long,
    @SerializedName("card_number")
    val number: String,
    @SerializedName("expired_month")
    val monthExpired: Int,
    @SerializedName("expired_year")
    val yearExpired: Int,
) : Serializable {

    /**
     * No zero padding is applied: month 3 with year 27 gives "3/27", and year 2027 gives "3/2027".
     */
    fun exp(): CharSequence = "$monthExpired/$yearExpired"

    object Field {
        const val CARD_NUMBER = "card_number"
        const val EXP_MONTH = "expired_month"
        const val EXP_YEAR = "expired_year"
    }
}
