/*
 * A Material TextInputEditText that holds PercentParams values. Unlike the other percent views, it
 * seeds its text size from the size set during super construction. The constructor reads
 * attributes and then writes percentTextSize back as a pixel size. Attaching to a window passes
 * the view to PercentLayoutHelper.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textfield.TextInputEditText
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDTextInputEditText : TextInputEditText, PercentParams {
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
     * This runs after the super constructor and before the constructor body, so textSize already
     * reflects the style and XML. TextView reports that size in pixels.
     */
    override var percentTextSize = textSize

    /**
     * Defaulting to Material's editTextStyle keeps the theme's edit-text styling when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, com.google.android.material.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
        // The size is set after applyAttributes so that whatever value it leaves is used. The unit
        // is COMPLEX_UNIT_PX because the field holds pixels. For example, a 48f value renders 48
        // pixels, not 48sp.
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
        // Attach is the point where the view sits in a parent, so its layout params exist for the
        // helper.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
