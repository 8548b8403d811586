/*
 * Holds one week of a program as read from JSON: the date span, step counts by load type, left and
 * right load, a conclusion text and the list of days. Helpers turn the optional average into a
 * non-negative number. They also build a date label whose form depends on whether the span crosses
 * a month or a year, and compare the span with the current time.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Week(
    @SerializedName("order_number")
    val orderNumber: Int,
    @SerializedName("begin_date")
    val beginDate: Date,
    @SerializedName("end_date")
    val endDate: Date,
    @SerializedName("total_steps")
    val totalSteps: Int,
    @SerializedName("total_normal_steps_count")
    val totalNormalStepsCount: Int,
    @SerializedName("total_low_load_steps_count")
    val totalLowStepsCount: Int,
    @SerializedName("total_high_load_steps_count")
    val totalHighStepsCount: Int,
    @SerializedName("load_right")
    val loadRightNeck: Float,
    @SerializedName("load_left")
    val loadLeftNeck: Float,
    @SerializedName("last_week_conclusion")
    val lastWeekConclusion: String,
    @SerializedName("days")
    val days: List<Day>,
    @SerializedName("average_load")
    val averageLoad: Int? = 0
) {

    /**
     * Null, zero or negative averages become 0, e.g. -5 gives 0 and 73 gives 73.
     */
    fun averageLoadCompliance(): Int {
        return averageLoad?.takeIf { it > 0 } ?: 0
    }

    val weekDateFormatted: String
        get() {
            // e.g. "Nov. 25 - Dec. 01 2020 y."
            val beginDay: String = formatDate(beginDate, DAY_DATE_FORMAT)
            val endDay: String = formatDate(endDate, DAY_DATE_FORMAT)
            val beginMonth: String = formatDate(beginDate, MONTH_DATE_FORMAT)
            val endMonth: String = formatDate(endDate, MONTH_DATE_FORMAT)
            val beginYear: String = formatDate(beginDate, YEAR_DATE_FORMAT)
            val endYear: String = formatDate(endDate, YEAR_DATE_FORMAT)

            // A span across years lists both years and drops the trailing "y."; a span within one
            // month shares the month, e.g. "Nov. 02-08 2020 y.".
            return when {
                beginYear != endYear -> "$beginMonth. $beginDay $beginYear - $endMonth. $endDay $endYear"
                beginMonth != endMonth -> "$beginMonth. $beginDay - $endMonth. $endDay $beginYear y."
                else -> "$beginMonth. $beginDay-$endDay $beginYear y."
            }
        }

    /**
     * Returns true for any week that has already ended, and for one that began before now and ends
     * after now; future weeks and the exact boundary instants give false.
     */
    fun isCurrentWeek(): Boolean {
        val now = Date()
        val isAfterEndDate = now.after(endDate)
        return if (isAfterEndDate) {
            true
        } else {
            return beginDate.before(now) && now.before(endDate)
        }
    }

    companion object {
        private const val DAY_DATE_FORMAT = "dd"
        private const val MONTH_DATE_FORMAT = "MMM"
        private const val YEAR_DATE_FORMAT = "yyyy"

        /**
         * Both dates are taken once, when the companion is first loaded, and averageLoad keeps its
         * default of 0.
         */
        val EMPTY = Week(
            orderNumber = 0,
            beginDate = Date(),
            endDate = Date(),
            totalSteps = 0,
            totalNormalStepsCount = 0,
            totalLowStepsCount = 0,
            totalHighStepsCount = 0,
            loadRightNeck = 0f,
            loadLeftNeck = 0f,
            lastWeekConclusion = "",
            days = emptyList()
        )
    }
}
