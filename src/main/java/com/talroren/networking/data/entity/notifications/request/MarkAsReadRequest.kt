/*
 * Request body with one flag, serialized under the JSON key is_read.
 */
package com.talroren.networking.data.entity.notifications.request

import com.google.gson.annotations.SerializedName

data class MarkAsReadRequest(
    @SerializedName("is_read")
    val isRead: Boolean
)
