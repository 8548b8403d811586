/*
 * Adds percent-based sizing to a FrameLayout that can be subclassed. Attributes are read through
 * PercentParams during construction, and PercentLayoutHelper applies the result each time the view
 * is attached to a window.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

/**
 * Forwards defStyleAttr and passes zero as the default style resource, so no fallback style
 * resource is applied. The four-argument FrameLayout constructor it calls needs API level 21 or
 * later.
 */
open class PDFrameLayout (context: Context, attrs: AttributeSet?, defStyleAttr: Int): FrameLayout(context, attrs, defStyleAttr, 0), PercentParams {
    /**
     * XML inflation uses this two-argument form, which passes zero so no theme style attribute is
     * looked up.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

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

    @SuppressLint("CustomViewStyleable")
    override fun applyAttributes(inEditMode: Boolean, context: Context, attrs: AttributeSet?, force: Boolean) {
        super.applyAttributes(inEditMode, context, attrs, force)
    }

    override fun getSizeManager(): ScreenPercent
        = super.getSizeManager()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
