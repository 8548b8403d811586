package coil.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** Measures the size of [u]. */
class d <T : View> (
    private val u: T,
    private val v: Boolean
) : ViewSizeResolver<T> {

    override fun c(): T = u

    /**
     * When true, a_2.c subtracts the view's padding from both dimensions.
     */
    override fun e(): Boolean = v

    override suspend fun size(): Size {
        // Returns at once if the view already has a usable size; otherwise suspends until a
        // pre-draw pass yields one.
        return ViewSizeResolver.a_2.c(this) ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = u.viewTreeObserver
            val preDrawListener = h_2(this, viewTreeObserver, continuation)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Removes the listener on cancellation so it doesn't outlive the waiting coroutine.
            continuation.invokeOnCancellation {
                ViewSizeResolver.a_2.a(this, viewTreeObserver, preDrawListener)
            }
        }
    }

    override fun equals(other: Any?) = this === other ||
            other is d<*> && u == other.u && v == other.v

    override fun hashCode() = 31 * u.hashCode() + v.hashCode()
}
