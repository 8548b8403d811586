/*
 * Models one program day read from JSON by Gson. Callers get its steps, load figures and totals
 * through null-safe accessors.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Day(
    val id: Long,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("program_id") val programId: Long,
    @SerializedName("recommended_load_percent") private var recommendedLoadPercent: Int,
    @SerializedName("recommended_load_range_percent") private val recommendedLoadRangePercent: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("recommended_steps_count") val recommendedStepsCount: Int,
    @SerializedName("completed_steps_count") val completedStepsCount: Int,
    @SerializedName("status") val status: Status,
    @SerializedName("statistics") val statistics: Statistics,
    @SerializedName("steps") val steps: List<Step>?,
    @SerializedName("number") val number: Int?,
) {

    companion object {
        /**
         * An id of 0 makes this sentinel report isEmpty().
         */
        val EMPTY = Day(
            id = 0, orderId = 0, programId = 0,
            recommendedLoadPercent = 0,
            recommendedLoadRangePercent = 0,
            timestamp = 0, recommendedStepsCount = 0, completedStepsCount = 0,
            status = Status.NONE,
            statistics = Statistics(0, 0, 0),
            steps = emptyList(),
            number = 0,
            )
    }

    /**
     * The raw JSON percent stays private and is exposed only after conversion by WeightBearing.
     */
    val recLoadPercent
        get() = WeightBearing.getRecLoadPercent(recommendedLoadPercent)

    val recLoadRangePercent
        get() = WeightBearing.getRecLoadRangePercent(recommendedLoadRangePercent)

    /**
     * Gson can leave the steps field null when the key is missing, so callers should use this
     * method instead of the field.
     */
    fun steps(): List<Step> {
        return steps ?: emptyList()
    }

    /**
     * Returns the truncated integer mean of each step's loadPercent, so loads 50 and 75 give 62.
     * With no steps it returns 0, which avoids dividing by zero.
     */
    fun averageLoadCompliance() : Int {
        if (steps().isEmpty()) return 0
        var total = 0
        for (step in steps()) {
            total += step.loadPercent
        }
        return total / steps().size
    }

    val totalSteps
        get() = statistics.getTotalSteps()

    /**
     * Only the id is checked, so a day with id 0 counts as empty even when its other fields are
     * set.
     */
    fun isEmpty() = id == 0L

    fun isNotEmpty() = !isEmpty()

}
