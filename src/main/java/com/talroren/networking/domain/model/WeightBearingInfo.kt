package com.talroren.networking.domain.model

/**
 * Start and end pressures may differ; reading pressure returns only the start value.
 */
data class WeightBearingInfo(
    var startPressureValue: Int,
    var endPressureValue: Int,
    var displayType: User.DisplayMeasureType,
    var measure: User.Measure
) {
    // Setting the pressure assigns the same value to both start and end
    var pressure: Int
        get() = startPressureValue
        set(value) {
            startPressureValue = value
            endPressureValue = value
        }
}
