/*
 * A SwipeRefreshLayout that holds PercentParams values. Its init block reads them from XML, and
 * attaching to a window passes them to PercentLayoutHelper, which uses the view both as the target
 * and as the value source.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

class PDSwipeRefreshLayout(context: Context, attrs : AttributeSet?) : SwipeRefreshLayout(context, attrs), PercentParams {
    /**
     * Each of these starts at zero, or 0f for text size, until applyAttributes sets it. These
     * initializers precede init, so they run first.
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

    init {
        // No applyDefault argument is given, so the helper's default for that parameter decides.
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    /**
     * This delegates to the helper, which keys its size manager on this view.
     */
    override fun getSizeManager(): ScreenPercent {
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The call comes after super.onAttachedToWindow so that the base attach work is complete
        // first.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
