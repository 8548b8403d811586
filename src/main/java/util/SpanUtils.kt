package util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.talroren.doctor.presentation.util.typeface.CustomTypefaceSpan

/**
 * Styles ranges of a text being built.
 */
object SpanUtils {

    /**
     * Draws the characters from [start] (inclusive) to [end] (exclusive) in the font [fontRes].
     */
    fun setFont(builder: SpannableStringBuilder, context: Context, @FontRes fontRes: Int, start: Int, end: Int) {
        builder.setSpan(
            CustomTypefaceSpan(ResourcesCompat.getFont(context, fontRes)),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Draws the characters from [start] (inclusive) to [end] (exclusive) in the colour [colorRes].
     */
    fun withColor(builder: SpannableStringBuilder, context: Context, @ColorRes colorRes: Int, start: Int, end: Int) {
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
