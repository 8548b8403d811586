/*
 * Gson model of three optional yes/no health answers, each defaulting to null when unset.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Anamnesis(
    @SerializedName("diabetes")
    val diabetes: Boolean? = null,

    @SerializedName("alcohol")
    val alcohol: Boolean? = null,

    @SerializedName("smoking")
    val smoking: Boolean? = null,
)
