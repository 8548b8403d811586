/*
 * Holds one step reading: the weights on the left and right sensors, the patient's body weight and
 * a recommended press percent, read from JSON with Gson. The load on the foot is the patient
 * weight minus both sensor weights. It is shown as a percent of body weight and ranked against a
 * band around the recommended percent. The band's min, max and recommended percents are clamped
 * through WeightBearing.
 */
package com.talroren.networking.domain.model

import com.google.gson.Gson
import helpers.NumberHelpers
import logging.Logger
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor

data class Step(
    val id: Long,
    val patient_id: Long,
    val doctor_id: Long,
    val device_id: Long,
    val day_id: Long,
    val program_id: Long,
    val weight_left: Int,
    val weight_right: Int,
    val press_percent: Int,
    val patient_weight: Float,
    val timestamp: Long,
) {

    /**
     * Truncates toward zero, so 80.9 becomes 80; every load figure below uses this whole number.
     */
    private val patientWeight get() = patient_weight.toInt()

    private val recommendedLoadPercent get() = press_percent
    private val recommendedLoadRangePercent get() = DEFAULT_LOAD_RANGE_PERCENT

    /**
     * How much patient weight distributed on leg.
     * Represents how much he leans on them.
     */
    private val stepWeight: Int
        get() = weight_left + weight_right

    /**
     * How much given [weight] remains on foot after weight minus step weight (left and right)
     */
    private fun totalLoadOnFoot(weight: Int): Int = weight - stepWeight

    /**
     * Remaining load as a rounded-up percent of body weight, e.g. weight 80 with 20 + 20 on the
     * sensors gives 40 / 80 * 100 = 50 before normalize and ceil.
     */
    val loadPercent: Int
        get() = ceil(
            NumberHelpers.normalize(
                NumberHelpers.asFloat(totalLoadOnFoot(patientWeight)) / NumberHelpers.asFloat(patientWeight) * 100f
            )
        ).toInt()

    /**
     * Uses the raw press_percent and the fixed 10 percent range, not the clamped recLoadPercent,
     * e.g. (ignoring normalize) press 50 and weight 80 give a band of 0.4..0.6, so 32..48; a load
     * of 40 is NORMAL and 30 is LOW.
     */
    val loadType: LoadType
        get() = with(NumberHelpers.normalize(recommendedLoadPercent.toFloat() / 100f)) {
            val range = NumberHelpers.normalize(recommendedLoadRangePercent.toFloat() / 100f)
            val minPercent = NumberHelpers.normalize(this - range)
            val maxPercent = NumberHelpers.normalize(this + range)
            // The low bound is rounded up and the high bound down, so the band only holds whole
            // weights inside the exact limits.
            val minRec = ceil(NumberHelpers.normalize(patientWeight * minPercent))
            val maxRec = floor(NumberHelpers.normalize(patientWeight * maxPercent))
            val current = NumberHelpers.asFloat(totalLoadOnFoot(patientWeight))

            when {
                // When sensors read more than the body weight, current is negative; with a zero or
                // negative lower bound that step counts as NORMAL rather than LOW.
                minRec <= 0f && current <= 0f -> LoadType.NORMAL
                minRec > current -> LoadType.LOW
                maxRec < current -> LoadType.HIGH
                else -> LoadType.NORMAL
            }
        }

    val totalWeight : Int get() = weight_left + weight_right
    /**
     * press 50 gives 40 here and 60 for max; press 95 gives a max clamped to 100; press -1 yields
     * -1 for both.
     */
    val minLoadPercent: Int
        get() = WeightBearing.getMinLoadPercent(
            recLoadPercent,
            recLoadRangePercent
        )
    val maxLoadPercent: Int
        get() = WeightBearing.getMaxLoadPercent(
            recLoadPercent,
            recLoadRangePercent
        )

    val recLoadPercent: Int
        get() = WeightBearing.getRecLoadPercent(recommendedLoadPercent)
    /**
     * The range is always DEFAULT_LOAD_RANGE_PERCENT, so this is always 10.
     */
    val recLoadRangePercent: Int
        get() = WeightBearing.getRecLoadRangePercent(recommendedLoadRangePercent)

    /**
     * timestamp is in seconds; Date takes milliseconds.
     */
    val date: Date get() = Date(timestamp * 1000)

    /**
     * Step is empty when its load percent is not positive.
     */
    val isEmpty: Boolean get() = loadPercent <= 0

    companion object {
        const val DEFAULT_LOAD_RANGE_PERCENT = 10

        /**
         * A null json makes requireNotNull throw, which is caught like any parse error, so callers
         * get null rather than an exception.
         */
        fun fromJson(json :String?) : Step? = try {
            Gson().fromJson(requireNotNull(json), Step::class.java)
        } catch (e: Exception) {
            Logger.d(e, "Unable to create step from jsom: $e")
            null
        }
    }

}
