package helpers

/**
 * Number helpers for the models.
 */
object NumberHelpers {

    fun orZero(value: Long?): Long = value ?: 0L

    /** NaN and the infinities (e.g. a division by a zero weight) become 0. */
    fun normalize(value: Float): Float = if (value.isNaN() || value.isInfinite()) 0f else value

    fun asFloat(value: Int): Float = value.toFloat()
}
