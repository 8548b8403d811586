/*
 * One program week, whose pressure and initialized flag can change in place.
 */
package app.program

data class WeightBearingWeek(val number: Int, var pressure: Int, var isInitialized: Boolean)
