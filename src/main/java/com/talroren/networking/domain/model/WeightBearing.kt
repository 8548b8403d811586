/*
 * Clamps a recommended load percent and its range, and derives the lower and upper ends of the
 * allowed band. Each function passes -1 (UNSET_PERCENT) through unchanged, so an unset input gives
 * an unset result.
 */
package com.talroren.networking.domain.model

object WeightBearing {

    const val NO_LOAD_PERCENT = 0
    const val UNSET_PERCENT = -1

    private const val DEFAULT_LOAD_RANGE_PERCENT = 10
    private const val DEFAULT_MIN_LOAD_PERCENT = 0
    private const val DEFAULT_MAX_LOAD_PERCENT = 100

    /**
     * The sentinel is checked before clamping, so -1 survives while 120 becomes 100 and -5 becomes
     * 0.
     */
    fun getRecLoadPercent(recPercent: Int): Int {
        if (recPercent == UNSET_PERCENT) {
            return UNSET_PERCENT
        }
        return recPercent.coerceIn(DEFAULT_MIN_LOAD_PERCENT..DEFAULT_MAX_LOAD_PERCENT)
    }

    /**
     * Only zero is replaced; negative ranges other than -1 are returned as given.
     */
    fun getRecLoadRangePercent(rangePercent: Int): Int {
        if (rangePercent == UNSET_PERCENT) {
            return UNSET_PERCENT
        }
        // A zero range falls back to the default range
        return rangePercent.takeIf { it != 0 } ?: DEFAULT_LOAD_RANGE_PERCENT
    }

    /**
     * The top is capped at 100, e.g. 95 + 10 = 105 returns 100.
     */
    fun getMaxLoadPercent(recPercent: Int, rangePercent: Int): Int {
        if (recPercent != UNSET_PERCENT && rangePercent != UNSET_PERCENT) {
            val maxPercent = recPercent + rangePercent
            return if (maxPercent > DEFAULT_MAX_LOAD_PERCENT) DEFAULT_MAX_LOAD_PERCENT else maxPercent
        }
        return UNSET_PERCENT
    }

    /**
     * The bottom is floored at 0, e.g. 5 - 10 = -5 returns 0.
     */
    fun getMinLoadPercent(recPercent: Int, rangePercent: Int): Int {
        if (recPercent != UNSET_PERCENT && rangePercent != UNSET_PERCENT) {
            val minPercent = recPercent - rangePercent
            return if (minPercent < DEFAULT_MIN_LOAD_PERCENT) DEFAULT_MIN_LOAD_PERCENT else minPercent
        }
        return UNSET_PERCENT
    }
}
