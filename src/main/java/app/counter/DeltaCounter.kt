package app.counter

/**
 * [DeltaCounter] is a count tracker
 *
 * @property count Int variable holding the current count
 */
data class DeltaCounter(@Suppress("LocalVariableName") var count: Int = 0)
