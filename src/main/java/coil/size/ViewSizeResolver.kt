package coil.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/** Computes the size of a [View]. */
interface ViewSizeResolver<out T : View> : f_2 {

    fun c(): T

    fun e(): Boolean

    /** A collection of common functions for working with [ViewSizeResolver]. */
    object a_2 {

        /** Removes [observer] from [viewTreeObserver], or from the view's current observer if that one is no longer alive. */
        fun a(resolver: ViewSizeResolver<*>,
              viewTreeObserver: ViewTreeObserver, observer: ViewTreeObserver.OnPreDrawListener) {
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so the view's current observer is used instead.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(observer)
            } else {
                resolver.c().viewTreeObserver.removeOnPreDrawListener(observer)
            }
        }

        private fun b(paramSize: Int, measuredSize: Int, padding: Int): Dimension? {
            // WRAP_CONTENT never yields a pixel size.
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined

            // MATCH_PARENT (-1) and other non-positive results fall through to the measured size.
            // For example, a param of 200 with padding 16 gives 184; MATCH_PARENT with a measured
            // 1080 and padding 32 gives 1048.
            val subtractedPaddingSize = paramSize - padding
            if (subtractedPaddingSize > 0) return Dimension.a_3(subtractedPaddingSize)

            val subtractedPaddingMeasure = measuredSize - padding
            if (subtractedPaddingMeasure > 0) return Dimension.a_3(subtractedPaddingMeasure)
            // Null means the view has no usable size yet, for example before its first layout.
            return null
        }

        /**
         * Returns the [ViewSizeResolver]'s size if one is known. Otherwise, returns null.
         */
        fun <T : View> c(resolver: ViewSizeResolver<T>): Size? {
            val view = resolver.c()

            // Missing layoutParams count as -1, the MATCH_PARENT value, so the measured width
            // decides.
            val lpWidth = view.layoutParams?.width ?: -1
            val paddingWidth = if (resolver.e()) view.paddingRight + view.paddingLeft else 0
            // A null width returns early without checking the height.
            val widthDimension = b(lpWidth, view.width, paddingWidth) ?: return null

            val lpHeight = view.layoutParams?.height ?: -1
            val paddingHeight = if (resolver.e()) view.paddingTop + view.paddingBottom else 0
            val heightDimension = b(lpHeight, view.height, paddingHeight) ?: return null

            return Size(widthDimension, heightDimension)
        }
    }
}
