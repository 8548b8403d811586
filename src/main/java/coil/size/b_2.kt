package coil.size

import android.content.Context
import kotlin.math.max

class b_2(private val u: Context) : f_2 {
    override suspend fun size(): Size {
        val displayMetrics = u.resources.displayMetrics
        // Both sides use the larger display side, giving a square. For example, 1080x2340 gives
        // 2340x2340.
        val maxDimension = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.a_3(maxDimension)
        return Size(dimension, dimension)
    }

    /**
     * Equality depends only on the wrapped Context.
     */
    override fun equals(other: Any?) = this === other ||
            other is b_2 && u == other.u

    override fun hashCode() = u.hashCode()
}
