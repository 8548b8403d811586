/*
 * Kind of complaint: pain, edema or both, with Gson names.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class PainType {
    @SerializedName("pain") PAIN,
    @SerializedName("edema") EDEMA,
    @SerializedName("pain_edema") PAIN_EDEMA
}
