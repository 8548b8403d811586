/*
 * Return state of a nozzle, read from snake_case JSON strings by Gson.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class NozzleReturnStatus {
    @SerializedName("none") NONE,
    @SerializedName("wait_to_return") WAIT_TO_RETURN,
    @SerializedName("sent") SENT
}
