/*
 * Adds percent-based sizing to a CardView. Percent values are read from layout attributes during
 * construction. On each window attach, PercentLayoutHelper applies them, with this card acting as
 * both the view and its parameter source.
 */
package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import params.PercentParams
import layout.percent.PercentLayoutHelper
import layout.percent.ScreenPercent

class PDCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0), PercentParams {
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

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * are zeroed before applyAttributes runs. Placing this block above them would let the
     * initializers overwrite whatever it stores.
     */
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
