package com.talroren.networking.domain.api.util

import com.google.gson.Gson

/**
 * an extension function that maps a [String] to an [ApiError].
 *
 * @return if this string contains "detail", the detail of the [ApiError] parsed from it is returned
 *  (null when nothing could be parsed), or else the passed text is returned
 */
fun String.asDetailMessage(gson: Gson): String? {
    // A plain substring test: non-JSON text containing detail reaches fromJson, whose failure gives null.
    return if(this.contains("detail")) {
        val apiError: ApiError? = if(this.isEmpty()) null else runCatching { gson.fromJson(this, ApiError::class.java) }.getOrNull()
        apiError?.detail
    } else {
        // Any other text passes through unchanged.
        this
    }
}
