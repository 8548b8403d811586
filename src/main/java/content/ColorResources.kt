/*
 * Turns a colour resource id into the colour integer for a context, through ContextCompat.
 */
package content

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorResources {
    object Colors {
        /**
         * The result is a packed ARGB int, not a resource id.
         */
        @ColorInt
        fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
