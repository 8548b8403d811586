/*
 * An AppCompatImageView that holds PercentParams values. Its init block reads them from XML with
 * applyDefault set to true, and attaching to a window passes them to PercentLayoutHelper.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

class PDSquareImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0), PercentParams {
    /**
     * All fields default to zero. Because these initializers are declared above init, they run
     * first and cannot overwrite values set there.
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
        // This explicitly passes true for applyDefault, while most sibling views rely on the
        // helper's default parameter.
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs, true)
    }

    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        // This forwards all four arguments unchanged, so callers can re-read attributes in edit
        // mode or without defaults.
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    override fun getSizeManager(): ScreenPercent {
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout is applied on attach, when the view already has a parent.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
