/*
 * Models a country whose JSON keys are mapped by Gson, and adds a String extension that turns a
 * two-letter country code into a flag emoji.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Country(
    val id: Long,
    val title: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("phone_code") val phoneCode: String,
    @SerializedName("flag_img") var flagUrl: String
) {
    companion object {
        const val UA = "UA"
    }
}

private const val FLAG_OFFSET = 0x1F1E6
private const val FLAG_ASCII_OFFSET = 0x41
/**
 * Shifts each of the first two characters from 'A' into the Unicode regional indicator range, so
 * "UA" gives U+1F1FA U+1F1E6. It needs at least two uppercase ASCII letters, and a shorter string
 * throws.
 */
fun String.emojiFlag(): String {
    val firstChar = Character.codePointAt(this, 0) - FLAG_ASCII_OFFSET + FLAG_OFFSET
    val secondChar = Character.codePointAt(this, 1) - FLAG_ASCII_OFFSET + FLAG_OFFSET
    return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
}
