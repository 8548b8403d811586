/*
 * Reads vector drawable attributes and records which configuration changes they depend on. Each
 * read or obtain call delegates to TypedArrayUtils or to the TypedArray. It then ORs the array's
 * changingConfigurations into config, so config accumulates across calls.
 */
package vector.parse

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * As a data class, equality and copy include the mutable config, so two parsers on the same
 * XmlPullParser stop being equal once their configs diverge.
 */
data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    fun readComplexColor(array: TypedArray, theme: Resources.Theme?, attrName: String,
                         @StyleableRes index: Int, @ColorInt defaultColor: Int): ComplexColorCompat {
        // The named lookup also checks xmlParser for attrName and falls back to defaultColor when
        // that attribute is absent.
        val result = TypedArrayUtils.getNamedComplexColor(
            array, xmlParser, theme, attrName, index,
            defaultColor
        )
        addChangingConfigurations(array.changingConfigurations)
        return result
    }

    fun readFloat(array: TypedArray, attrName: String, @StyleableRes index: Int, defaultValue: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(array, xmlParser, attrName, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return result
    }

    fun readInt(array: TypedArray, attrName: String, @StyleableRes index: Int, defaultValue: Int): Int {
        val result = TypedArrayUtils.getNamedInt(array, xmlParser, attrName, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return result
    }

    /**
     * Unlike the other reads, this one skips xmlParser and reads the array index directly.
     */
    fun readString(array: TypedArray, index: Int): String? {
        val result = array.getString(index)
        addChangingConfigurations(array.changingConfigurations)
        return result
    }

    fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
        val result = TypedArrayUtils.obtainAttributes(res, theme, set, attrs)
        addChangingConfigurations(result.changingConfigurations)
        return result
    }

    fun addChangingConfigurations(appendConfig: Int) {
        // Bitwise OR only adds flags, so repeated masks change nothing. For example, 0x1 followed
        // by 0x4 leaves 0x5.
        config = config or appendConfig
    }
}
