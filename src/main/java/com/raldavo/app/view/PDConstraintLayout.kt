/*
 * Gives a ConstraintLayout percent-based sizing by implementing PercentParams. Construction reads
 * the percent attributes through PercentParams. Attaching to a window passes the layout to
 * PercentLayoutHelper as both target view and parameter source.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

class PDConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), PercentParams {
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
        // With three arguments, this call uses the default for force declared on the PercentParams
        // method, because an override inherits parameter defaults and cannot redeclare them.
        applyAttributes(isInEditMode, context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    override fun applyAttributes(inEditMode: Boolean, context: Context, attrs: AttributeSet?, force: Boolean) {
        super.applyAttributes(inEditMode, context, attrs, force)
    }

    override fun getSizeManager(): ScreenPercent
        = super.getSizeManager()

    override fun onAttachedToWindow() {
        // This runs on every attach, so detaching and reattaching the layout applies the percent
        // layout again.
        super.onAttachedToWindow()
        PercentLayoutHelper.applyPercentLayout(this, this)
    }
}
