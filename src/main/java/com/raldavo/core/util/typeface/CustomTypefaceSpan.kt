/*
 * Span that draws and measures text in a given Typeface, faking bold or italic when the paint's
 * current typeface has a style the new one lacks. Draw and measure both call applyTypeface after
 * the superclass, so the width measured matches the text drawn.
 */
package com.raldavo.core.util.typeface

import extensions.orZero

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : TypefaceSpan("") {

    private fun applyTypeface(paint: Paint, tf: Typeface?) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the style bits the old typeface had and tf lacks: old BOLD_ITALIC (3) with tf
        // BOLD (1) gives 3 and ~1 = 2, so only italic is faked.
        val fakeStyle = oldStyle and tf?.style.orZero().inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs to the right, standing in for an italic face.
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
