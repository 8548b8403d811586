package app.itemselect

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.gestures.ScrollConfig
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.layout.k_2
import androidx.compose.ui.window.PopupLayoutHelper

import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.measurement.internal.b2_2
import com.google.android.gms.measurement.internal.c2_2
import com.google.android.gms.measurement.internal.e2_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Objects

import kotlin.math.max

import kotlinx.coroutines.internal.Symbol

import q9.l_2

import t5.f_2

open class WindowHelper() : ScrollConfig, PopupLayoutHelper, b2_2, g8.c_2, k4.d {
    constructor(unused : Int) : this()

    override fun updateViewLayout(manager : WindowManager , composeView : View , layoutParams : ViewGroup.LayoutParams) {
        manager.updateViewLayout(composeView , layoutParams)
    }

    override fun getWindowVisibleDisplayFrame(composeView : View , outRect : Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }

    override fun a(input : Any ) : Any {
        val input2 = input as a9.a_2
        Objects.requireNonNull(input2)
        val writer: f_2 = t5.j_2.a
        val stream = ByteArrayOutputStream()
        try {
            writer.a(input2, stream)
        } catch (e: IOException) {
        }
        return stream.toByteArray()
    }

    override fun setGestureExclusionRects(composeView : View , width : Int , height : Int) {
    }

    /**
     * Collapses repeated blocks of frames, keeping at most [MAX_STACKTRACE_REPEAT] copies of each block.
     */
    override fun e(stackTrace : Array<java.lang.StackTraceElement >) : Array<StackTraceElement > {
        // Maps each frame to the index where it was last recorded, so a recurring frame marks
        // where a possible repeated block started.
        val seen : MutableMap<StackTraceElement , Int > = HashMap()
        val trimmed : Array<StackTraceElement?> = arrayOfNulls(stackTrace.size)
        var outLength = 0
        var i = 0
        // Counts copies of the current block already kept, including the first one; a
        // non-repeating frame resets it to 1.
        var maxRepeat = 1
        while (i < stackTrace.size) {
            val element = stackTrace[i]
            val firstSeenAt = seen[element]
            var skipTo = i
            var repeated = false

            // The candidate repeat [i, 2i - firstSeenAt) must fit inside the trace, which also
            // keeps the comparison below in bounds.
            if (firstSeenAt != null && (i + i - firstSeenAt) <= stackTrace.size) {
                var eq = true
                for (j in firstSeenAt until i) {
                    if (stackTrace[j] != stackTrace[i + j - firstSeenAt]) {
                        eq = false
                        break
                    }
                }
                if (eq) {
                    val blockLength = i - firstSeenAt
                    // Once MAX_STACKTRACE_REPEAT copies are kept, further equal blocks are skipped
                    // but still consumed.
                    if (maxRepeat < MAX_STACKTRACE_REPEAT) {
                        System.arraycopy(stackTrace , i , trimmed , outLength , blockLength)
                        outLength += blockLength
                        maxRepeat++
                    }
                    // Resumes after the whole block. For A B A B A B, the first A and B are copied
                    // singly, then blocks at 2 and 4 are copied, giving all six frames.
                    skipTo = i + blockLength - 1
                    repeated = true
                }
            }

            if (!repeated) {
                trimmed[outLength++] = stackTrace[i]
                maxRepeat = 1
            }
            // Only the index where a step starts is recorded, so frames inside a skipped block
            // keep their older index.
            seen[element] = i
            i = skipTo + 1
        }

        // Nothing was dropped, so the input array itself is returned.
        if (outLength == stackTrace.size) return stackTrace
        // The first outLength slots are always filled, so the non-null assertion holds.
        val result = Array(outLength) { trimmed[it]!! }
        return result
    }

    override fun zza() : Int {
        val flag : c2_2<Long> = e2_2.c
        return u9_2.v.zza().D().toInt()
    }

    override fun q0.b_2.calculateMouseWheelScroll(available : androidx.compose.ui.input.pointer.k_2, source : Long) : Long {
        val totalScrolled = available.a.fold(a0.c_2(a0.c_2.c)) {
            acc , change -> a0.c_2(a0.c_2.g(acc.a, change.i))
        }
        val result = a0.c_2.h(totalScrolled.a, -I(64f))
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = WindowHelper()
        @JvmField
        val SENTINEL_B : b2_2 = WindowHelper()
        @JvmField
        val SENTINEL_A : k4.d = WindowHelper()
        private const val MAX_STACKTRACE_REPEAT = 10
        @JvmStatic
        fun isSameTouchType(a : Int , b : Int) : Boolean = a == b
        @JvmStatic
        fun isSameDeviceType(a : Int , b : Int) : Boolean = a == b
        @JvmStatic
        fun toolTypeName(toolType : Int) : String = when (toolType) {
            1 -> "Touch"
            2 -> "Mouse"
            3 -> "Stylus"
            4 -> "Eraser"
            else -> "Unknown"
        }
        @JvmStatic
        fun decodeZigZag(zigzag : Int) : Int = (zigzag ushr 1) xor -(zigzag and 1)
        @JvmStatic
        fun decodeZigZagLong(zigzag : Long) : Long = (zigzag ushr 1) xor -(zigzag and 1L)
        const val MAX_ORDINAL_A = 9
        const val MAX_ORDINAL_B = 6
        const val MAX_ORDINAL_C = 10
        const val MAX_ORDINAL_D = 5
        @JvmField
        val CLOSED_SENTINEL : Symbol = Symbol("CLOSED")

        /**
         * Reports how far the view may extend below the given coordinates within the visible
         * window frame, minus [density].
         */
        @JvmStatic
        fun alignToWindowBottom(view : View , coordinates : k_2? , density : Int , callback : l_2) {
            // With null coordinates the callback is never invoked.
            if (coordinates != null) {
                val windowRect = Rect()
                view.getWindowVisibleDisplayFrame(windowRect)

                val top = v_2.l(coordinates).b
                val bottom = v_2.l(coordinates).d

                // Takes the larger of two gaps against the visible frame. For a frame from 50 to
                // 2000 with top 300 and bottom 800: max(250, 1150) = 1150.
                val maskExpandUpStrip = max(top - windowRect.top , windowRect.bottom - windowRect.top - bottom).toInt()

                callback.invoke(maskExpandUpStrip - density)
            }
        }
    }
}
