/*
 * Switches text to a given Typeface and fakes bold or italic when the paint's current style asks
 * for them but the new typeface lacks them. Measure and draw passes apply the same change, so
 * measured widths match the drawn text.
 */
package com.talroren.doctor.presentation.util.typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import extensions.orZero

class CustomTypefaceSpan(private val typeface:Typeface?)  : TypefaceSpan("") {

    private fun applyTypeface(paint: Paint, tf: Typeface?) {
        // A paint with no typeface counts as style 0, so nothing is faked.
        val oldStyle: Int = paint.typeface?.style ?:0

        // Keeps only the style bits the new typeface lacks. For example, old BOLD_ITALIC (3) and
        // new BOLD (1) give 3 and not 1 = 2, which is ITALIC, so only the skew is added.
        val fakeStyle: Int = oldStyle and tf?.style.orZero().inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypeface(paint, typeface)
    }

}
