/*
 * Messenger channels, each with a readable key and a lowercase Gson name; asList returns the basic
 * pair or also adds WhatsApp and SMS.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class Messenger(val key: String) {
    @SerializedName("viber")
    VIBER("Viber"),
    @SerializedName("telegram")
    TELEGRAM("Telegram"),
    @SerializedName("email")
    EMAIL("Email"),
    @SerializedName("whatsapp")
    WHATS_APP("WhatsApp"),
    @SerializedName("facebook_messenger")
    FACEBOOK("Facebook Messenger"),
    @SerializedName("sms")
    SMS("SMS");

    companion object {
        /**
         * Neither list includes EMAIL or FACEBOOK.
         */
        fun asList(extended: Boolean = false): List<Messenger> =
            if (extended) listOf(VIBER, TELEGRAM, WHATS_APP, SMS)
            else listOf(VIBER, TELEGRAM)
    }
}
