/*
 * A Material TextInputLayout that holds PercentParams values. The single constructor reads them
 * from XML, and attaching to a window passes them to PercentLayoutHelper.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

open class PDTextInputLayout : TextInputLayout, PercentParams {
    /**
     * Every field defaults to zero. The constructor body runs after these initializers, so values
     * set by applyAttributes persist.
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
     * Only the two-argument form exists, and it passes 0 as defStyle, so no theme default style
     * attribute is resolved.
     */
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs, 0) {
        PercentParams.PercentViewHelper.applyAttributes(this, isInEditMode, context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    override fun initAttributes(editMode: Boolean, context: Context?, attrs: AttributeSet?, applyDefault: Boolean) {
        // This forwards editMode, context, attrs and applyDefault unchanged to the shared helper.
        PercentParams.PercentViewHelper.applyAttributes(this, editMode, context, attrs, applyDefault)
    }

    override fun getSizeManager(): ScreenPercent {
        // The size manager comes from the helper, keyed by this view.
        return PercentParams.PercentViewHelper.sizeManagerOf(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The call follows super so that TextInputLayout finishes its own attach handling first.
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
