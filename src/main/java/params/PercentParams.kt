/*
 * Turns design-dp sizes from a view's XML attributes into pixel sizes for the current screen and
 * keeps them on the view itself. A view class implements the interface and calls initAttributes or
 * applyAttributes. Both end in PercentViewHelper.applyAttributes, which reads each percent*
 * attribute and converts it through a ScreenPercent built from the ScreenParams that ScreenStorage
 * has saved. The implementing class must be a View, because the default methods cast this to View
 * and the cast fails otherwise.
 */
package params

import android.content.Context
import android.util.AttributeSet
import android.view.View
import layout.percent.ScreenPercent
import storage.ScreenStorage

/**
 * Percent sizes of a PD* view, in pixels, computed from design dp values (360x640 base) for the
 * current screen.
 */
interface PercentParams {
    /**
     * Vertical sizes (top and bottom margins and paddings, height) are scaled by screen height;
     * horizontal ones are scaled by screen width.
     */
    var percentMarginTop: Int
    var percentMarginBottom: Int
    var percentMarginStart: Int
    var percentMarginEnd: Int
    var percentHeight: Int
    var percentWidth: Int
    var percentPaddingStart: Int
    var percentPaddingEnd: Int
    var percentPaddingTop: Int
    var percentPaddingBottom: Int
    var percentTextSize: Float

    fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        PercentViewHelper.applyAttributes(this as View, editMode, context, attrs, applyDefault)
    }

    fun applyAttributes(inEditMode: Boolean, context: Context, attrs: AttributeSet?, force: Boolean = false) {
        initAttributes(inEditMode, context, attrs, force)
    }

    fun getSizeManager(): ScreenPercent = PercentViewHelper.sizeManagerOf(this as View)

    object PercentViewHelper {
        private const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"

        /**
         * Reads the percent* attributes (design dp) of the view's XML and stores them as pixels;
         * an attribute that is absent leaves its value as it is. Nothing is read in the layout
         * editor.
         */
        fun applyAttributes(view: View, editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean = false) {
            if (editMode || context == null || attrs == null || view !is PercentParams) return
            // Reads from the app namespace with 0 as the default, so an attribute written as 0
            // counts as a missing one and leaves its value unchanged.
            fun read(name: String) = attrs.getAttributeFloatValue(APP_NAMESPACE, name, 0f)
            val size = sizeManagerOf(view)
            read("percentHeight").takeIf { it != 0f }?.let { view.percentHeight = size.toScreenHeight(it) }
            read("percentWidth").takeIf { it != 0f }?.let { view.percentWidth = size.toScreenWidth(it) }
            read("percentMarginTop").takeIf { it != 0f }?.let { view.percentMarginTop = size.toScreenHeight(it) }
            read("percentMarginBottom").takeIf { it != 0f }?.let { view.percentMarginBottom = size.toScreenHeight(it) }
            read("percentMarginStart").takeIf { it != 0f }?.let { view.percentMarginStart = size.toScreenWidth(it) }
            read("percentMarginEnd").takeIf { it != 0f }?.let { view.percentMarginEnd = size.toScreenWidth(it) }
            read("percentPaddingTop").takeIf { it != 0f }?.let { view.percentPaddingTop = size.toScreenHeight(it) }
            read("percentPaddingBottom").takeIf { it != 0f }?.let { view.percentPaddingBottom = size.toScreenHeight(it) }
            read("percentPaddingStart").takeIf { it != 0f }?.let { view.percentPaddingStart = size.toScreenWidth(it) }
            read("percentPaddingEnd").takeIf { it != 0f }?.let { view.percentPaddingEnd = size.toScreenWidth(it) }
            // Text size uses the width scale and is stored as a whole number of pixels turned into
            // a Float.
            read("percentTextSize").takeIf { it != 0f }?.let { view.percentTextSize = size.toScreenWidth(it).toFloat() }
        }

        // Builds a new ScreenPercent on each call from freshly loaded preferences; before any
        // metrics are saved, the numbers read as 0 and the flags as false.
        fun sizeManagerOf(view: View): ScreenPercent = ScreenPercent(ScreenStorage.instance.loadScreenParams())
    }
}
