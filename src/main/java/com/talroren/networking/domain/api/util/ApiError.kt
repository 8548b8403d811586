/*
 * Holds the detail text that asDetailMessage parses with Gson; Keep retains the class during code
 * shrinking.
 */
package com.talroren.networking.domain.api.util

import androidx.annotation.Keep

@Keep
data class ApiError(
    val detail: String
)
