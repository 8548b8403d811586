/*
 * A RecyclerView that holds percent-based margin, size, padding and text-size values through
 * PercentParams. The constructor passes the view and its XML attributes to
 * PercentViewHelper.applyAttributes. Attaching to a window passes the view to
 * PercentLayoutHelper.applyPercentLayout, so the values held at attach time are the ones applied.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDRecyclerView: RecyclerView, PercentParams {
    /**
     * Every percent field starts at zero, and property initializers run before the constructor
     * body, so whatever applyAttributes stores is kept.
     */
    override var percentMarginTop =  0
    override var percentMarginBottom =  0
    override var percentMarginStart =  0
    override var percentMarginEnd =  0
    override var percentHeight =0
    override var percentWidth =0
    override var percentPaddingStart=0
    override var percentPaddingEnd=0
    override var percentPaddingTop=0
    override var percentPaddingBottom=0
    override var percentTextSize=0f

    /**
     * The two-argument form passes 0 as defStyle, so the theme is not asked for a default style.
     */
    constructor(context: Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle :Int) : super(context, attrs, defStyle) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    override fun getSizeManager(): ScreenPercent {
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs after super. The view is passed twice, once as the view to lay out and once as
        // the source of its own percent values.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
