/*
 * Defaults for nullable numbers: null becomes zero, or for orThrow a NullPointerException.
 */
package extensions

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Long?.orThrow(): Long = this ?: throw NullPointerException("Required value was null")
