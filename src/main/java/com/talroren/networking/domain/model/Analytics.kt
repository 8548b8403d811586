/*
 * Gson model pairing a program with its weeks, plus derived lookups of the current day and week.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Analytics(
    @SerializedName("program")
    val program: Program,

    @SerializedName("weeks")
    val weeks: List<Week>
) {
    /**
     * Converts a one-based day to an index, while 0 stays 0: for example 3 gives 2, and both 1 and
     * 0 give 0.
     */
    val currentDayIndex: Int get() = program.currentDay().let { if (it != 0) it - 1 else it }
    val currentDay: Day get() = program.days?.getOrNull(currentDayIndex) ?: Day.EMPTY
    val currentWeek: Week get() = weeks.lastOrNull { it.isCurrentWeek() } ?: Week.EMPTY
    /**
     * indexOf returns -1 when currentWeek fell back to Week.EMPTY and is not in the list, and that
     * case becomes 0.
     */
    val currentWeekIndex: Int get() = weeks.indexOf(currentWeek).let { if (it == -1) 0 else it }

    val days: List<Day> get() = program.days.orEmpty()
}
