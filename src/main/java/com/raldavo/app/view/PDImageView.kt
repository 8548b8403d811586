/*
 * Makes an AppCompatImageView size itself by percentages. Construction reads the percent
 * attributes through PercentParams, and attaching to a window lets PercentLayoutHelper apply them
 * using this view for both arguments.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

class PDImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0), PercentParams {

    override var percentMarginTop: Int = 0
    override var percentMarginBottom: Int = 0
    override var percentMarginStart: Int = 0
    override var percentMarginEnd: Int = 0
    override var percentHeight: Int = 0
    override var percentWidth: Int = 0
    override var percentPaddingStart = 0
    override var percentPaddingEnd = 0
    override var percentPaddingTop = 0
    override var percentPaddingBottom = 0
    override var percentTextSize = 0f

    init {
        applyAttributes(isInEditMode, context, attrs)
    }

    /**
     * The suppression silences the CustomViewStyleable lint check, which flags styleable names
     * that do not match the view class name.
     */
    @SuppressLint("CustomViewStyleable")
    override fun applyAttributes(inEditMode: Boolean, context: Context, attrs: AttributeSet?, force: Boolean) {
        super.applyAttributes(inEditMode, context, attrs, force)
    }

    override fun getSizeManager(): ScreenPercent
        = super.getSizeManager()

    /**
     * Super is called first, as Android requires for this callback, before the percent layout is
     * applied.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
