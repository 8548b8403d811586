/*
 * Orders values by string length, shortest first; both must be Strings, since each is cast before
 * comparing.
 */
package com.talroren.doctor.presentation.notifications.components

/**
 * Compares strings by their length.
 */
class LengthComparator : Comparator<Any?> {
    override fun compare(str1: Any?, str2: Any?): Int {
        return compareValues((str1 as String).length, (str2 as String).length)
    }
}
