/*
 * Adjusts a view's size, padding and margins from PercentParams, and tints its background. Each
 * PercentParams field is applied only when nonzero, and zero keeps the view's current value.
 * Height and width go on the layout params, and margins are set only when those params support
 * them. requestLayout runs last so the changes take effect.
 */
package layout.percent

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import params.PercentParams
import content.ColorResources

object PercentLayoutHelper {

    fun applyPercentLayout(view: View, percentParams: PercentParams) {
        // Leaves the view untouched in the layout editor preview.
        if (view.isInEditMode) { return }

        val params = view.layoutParams

        if (percentParams.percentHeight != 0) { params.height = percentParams.percentHeight }

        // A MATCH_PARENT width is kept even when percentWidth is set, but height has no such
        // guard.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            if (percentParams.percentWidth != 0) { params.width = percentParams.percentWidth }
        }

        // Values are applied as given, in pixels. For example, percentPaddingTop 24 with the other
        // padding fields at zero changes only the top padding, to 24.
        view.setPadding(
            if (percentParams.percentPaddingStart != 0) percentParams.percentPaddingStart else view.paddingStart,
            if (percentParams.percentPaddingTop != 0) percentParams.percentPaddingTop else view.paddingTop,
            if (percentParams.percentPaddingEnd != 0) percentParams.percentPaddingEnd else view.paddingEnd,
            if (percentParams.percentPaddingBottom != 0) percentParams.percentPaddingBottom else view.paddingBottom
        )

        view.layoutParams = params

        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams

            val marginStart =
                if (percentParams.percentMarginStart != 0) percentParams.percentMarginStart
                else marginParams.marginStart
            val marginTop =
                if (percentParams.percentMarginTop != 0) percentParams.percentMarginTop
                else marginParams.topMargin
            val marginEnd =
                if (percentParams.percentMarginEnd != 0) percentParams.percentMarginEnd
                else marginParams.marginEnd
            val marginBottom =
                if (percentParams.percentMarginBottom != 0) percentParams.percentMarginBottom
                else marginParams.bottomMargin

            marginParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)

            view.layoutParams = marginParams
        }

        view.requestLayout()
    }

    fun applyBackgroundTint(view: View, @ColorRes colorRes: Int) {
        // mutate gives this view its own drawable state, so the color filter does not spread to
        // other views that share the same drawable.
        val background = view.background?.mutate()
        if (background != null) {
            background.setColorFilter(ColorResources.Colors.getColor(view.context, colorRes), PorterDuff.Mode.SRC_IN)
        } else {
            view.backgroundTintList = ColorStateList.valueOf(ColorResources.Colors.getColor(view.context, colorRes))
        }
    }
}
