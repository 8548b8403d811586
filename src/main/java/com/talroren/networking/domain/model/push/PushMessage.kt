/*
 * Holds a push payload's raw data, message and type; Field names the payload keys.
 */
package com.talroren.networking.domain.model.push

data class PushMessage(
    var data: String?,
    val message: String?,
    val type: PushType?
) {
    object Field {
        const val DATA = "data"
        const val TYPE = "type"
    }
}
