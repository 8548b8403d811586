/*
 * GradientDrawable subclass whose setColor just defers to the base class.
 */
package app.pager

import android.graphics.drawable.GradientDrawable

class TintedGradientDrawable : GradientDrawable() {
    override fun setColor(color: Int) {
        super.setColor(color)
    }
}
