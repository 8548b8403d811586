/*
 * An AppCompatEditText that takes percent-based size, spacing and text size. The constructor
 * applies the XML attributes through the shared helper and then sets the text size in pixels. Each
 * attach to a window runs the percent layout with this view as both target and parameters.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDEditText : AppCompatEditText, PercentParams {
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
    // The text size read from XML, in pixels, unless a percent text size replaces it.
    override var percentTextSize = textSize

    /**
     * Kotlin runs the percentTextSize initialiser after super, so it holds the XML size; when
     * nothing replaces it, the final call sets that same size again, e.g. 32 px stays 32 px.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize)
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
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
