/*
 * A ProgressBar carrying the percent parameters, applied from the XML attributes in the
 * constructor and by the percent layout helper whenever it attaches to a window.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDProgressBar : ProgressBar, PercentParams {
    override var percentMarginTop = 0
    override var percentMarginBottom = 0
    override var percentMarginStart = 0
    override var percentMarginEnd = 0
    override var percentHeight = 0
    override var percentWidth = 0
    override var percentPaddingStart = 0
    override var percentPaddingEnd = 0
    override var percentPaddingTop = 0
    override var percentPaddingBottom = 0
    /**
     * A progress bar draws no text, so this stays 0f and nothing here applies it.
     */
    override var percentTextSize = 0f

    /**
     * Delegates with defStyle 0 to the constructor that calls applyAttributes, so inflation
     * applies them once.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
    }

    /**
     * Unlike the constructor, this passes applyDefault through to the helper.
     */
    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    override fun getSizeManager(): ScreenPercent {
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
