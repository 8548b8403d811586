package coil.size

import androidx.annotation.Px

sealed class Dimension {

    /** The value in pixels. */
    class a_3 (@Px val a: Int) : Dimension() {

        /**
         * Zero or negative values throw IllegalArgumentException, so a_3 always holds a positive
         * pixel count.
         */
        init {
            require(a > 0) { "px must be > 0." }
        }

        /**
         * Equality and hash depend only on the pixel value.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is a_3 && a == other.a
        }

        override fun hashCode(): Int {
            return a
        }

        override fun toString(): String {
            return a.toString()
        }
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
