package utils

/**
 * A missing id becomes 0.
 */
fun Long?.tryLong(): Long = this ?: 0L
