package coil.size

data class Size (val width: Dimension, val height: Dimension) {

    /**
     * Size compares by value, so any two all-Undefined sizes are equal to c.
     */
    companion object {

        /** A [Size] whose width and height are both [Dimension.Undefined]. */
        @JvmField val c = Size(
            width = Dimension.Undefined,
            height = Dimension.Undefined
        )
    }
}
