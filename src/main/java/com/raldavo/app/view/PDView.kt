/*
 * A plain View that holds PercentParams values, for spacers or simple shapes sized by percent. The
 * constructor reads them from XML through PercentViewHelper. When the view is attached,
 * PercentLayoutHelper applies them using the view as both target and value source.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDView: View, PercentParams {
    /**
     * The percent fields start at zero, and the constructor body runs after these initializers, so
     * values read from attrs are kept.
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
     * This delegates with defStyle 0, so inflation from XML uses only the attrs and no theme
     * default.
     */
    constructor(context: Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle :Int) : super(context, attrs, defStyle) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        // The edit-mode flag is passed in rather than read here, letting callers reapply
        // attributes in preview or without defaults.
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    override fun getSizeManager(): ScreenPercent {
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This comes after super so the base View attach has run.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
