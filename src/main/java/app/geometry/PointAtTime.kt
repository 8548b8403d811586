/*
 * Pairs a screen offset with a timestamp as an immutable value; equality and hashing cover both
 * fields, so two samples match only when point and time are both equal.
 */
package app.geometry

import androidx.compose.ui.geometry.Offset

class PointAtTime(val point: Offset, val time: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointAtTime) return false

        if (point != other.point) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = point.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointAtTime(point=$point, time=$time)"
    }
}
