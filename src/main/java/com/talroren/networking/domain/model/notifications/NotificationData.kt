/*
 * Holds the typed payload carried by each kind of notification.
 */
package com.talroren.networking.domain.model.notifications

import com.talroren.networking.domain.model.PainType

sealed class NotificationData {

    data class WBUpdateNotificationData(
        val wbBefore: Int,
        val wbAfter: Int,
    ) : NotificationData()

    data class ComplaintNotificationData(
        val painType: PainType,
        val painLevel: Int,
        val temperature: Float,
    ) : NotificationData() {

        companion object {
            const val EMPTY_TEMPERATURE = 0.0f
        }

        private fun celsiusTemp() = temperature

        /**
         * The formula treats the stored value as Celsius, so 36.6 becomes 97.88.
         */
        fun fahrenheitTemp() = celsiusTemp() * 1.8f + 32f

        /**
         * Zero or below counts as no reading, so EMPTY_TEMPERATURE gives false.
         */
        fun hasTemperature() = temperature > 0f
    }
}
