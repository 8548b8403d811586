/*
 * Carries two float ratings and a comment, mapped by Gson to snake_case JSON keys.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Feedback(
    @SerializedName("rating_app") val ratingApp: Float,
    @SerializedName("rating_crutches") val ratingCrutches: Float,
    @SerializedName("comment") val comment: String
)
