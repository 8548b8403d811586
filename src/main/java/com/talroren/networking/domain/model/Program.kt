/*
 * Describes a treatment program that Gson deserializes from JSON, with the enum constants mapped
 * from snake_case strings. Helper methods replace missing nullable values with defaults: the
 * current time for dates, an empty list for stages, zero for day count and load, and WAIT_TO_START
 * for status. currentDayData picks the Day that matches the 1-based currentDay and falls back to
 * the first day.
 */
package com.talroren.networking.domain.model

import extensions.orZero
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Program(
    @SerializedName("id") val id: Long,
    @SerializedName("operation_date") val operationDate: Date?,
    @SerializedName("program_start_date") val programStartDate: Date?,
    @SerializedName("loading_start_date") val loadingStartDate: Date?,
    @SerializedName("program_end_date") val programEndDate: Date?,
    @SerializedName("price") val price: Price?,
    @SerializedName("rent_crutches_price") val rentCrutchesPrice: Price?,
    @SerializedName("stages") val stages: List<Stage>?,
    @SerializedName("days") val days: List<Day>?,
    @SerializedName("status", alternate = ["program_status"]) val status: Status?,
    @SerializedName("payment_status") val paymentStatus: PaymentStatus?,
    @SerializedName("nozzle_return_status") val nozzleReturnStatus: NozzleReturnStatus?,
    @SerializedName("priority") val priority: Priority?,
    @SerializedName("doctor_id") val doctorId: Long,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("income") val income: Income,
    @SerializedName("current_day") val currentDay: Long,
    @SerializedName("feedback") val feedback: Feedback?,
    @SerializedName("current_load") val currentLoad: Int? = null
) {
    enum class Status {
        @SerializedName("wait_to_start") WAIT_TO_START,
        @SerializedName("in_progress") IN_PROGRESS,
        @SerializedName("finished") FINISHED,
        @SerializedName("canceled") CANCELED;

        /**
         * FINISHED and CANCELED count as completed. WAIT_TO_START and IN_PROGRESS do not.
         */
        val isCompleted: Boolean get() = this == FINISHED || this == CANCELED
    }

    enum class PaymentStatus {
        @SerializedName("wait_payment") WAIT_PAYMENT,
        @SerializedName("payment_completed") PAYMENT_COMPLETED
    }

    enum class Priority {
        @SerializedName("current") CURRENT,
        @SerializedName("on_hold") ON_HOLD
    }

    fun currentDay() = currentDay.toInt()
    /**
     * A missing date falls back to a new Date taken at the moment of the call, so repeated calls
     * can return different values.
     */
    fun loadingStartDateOrDefault() = loadingStartDate ?: Date()
    fun startDateOrDefault() = programStartDate ?: Date()

    fun totalDays() = days?.size ?: 0
    fun stages() = stages ?: listOf()

    // currentDay is 1-based; 0 means no current day yet, so the first day is used
    fun currentDayData(): Day? = when {
        days.isNullOrEmpty() || currentDay == 0L -> days?.firstOrNull()
        else -> days?.get((currentDay - 1L).toInt())
    }

    fun currentLoad() = currentLoad ?: 0

    fun weekCountByStages() = stages?.sumOf { it.weekCount }.orZero()

    val isAwaitingStart get() = status == Program.Status.WAIT_TO_START
    /**
     * True from day 8 onward: currentDay 7 gives false and 8 gives true.
     */
    val isReportAvailable get() = currentDay >= 8L
    fun status() = status ?: Status.WAIT_TO_START
}

/**
 * Can be called on a null Program, which yields false.
 */
val Program?.isInProgressStarted get() = this != null && status == Program.Status.IN_PROGRESS
