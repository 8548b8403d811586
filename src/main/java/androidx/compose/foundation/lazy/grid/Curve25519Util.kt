package androidx.compose.foundation.lazy.grid

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import coil.ImageLoader
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.m8_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.measurement.internal.b2_2
import com.google.android.gms.measurement.internal.c2_2
import com.google.android.gms.measurement.internal.e2_2
import io.paperdb.R
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import navigation.NavigationEvent

class Curve25519Util : b2_2 {

    // Reads the current value of the measurement flag.
    override fun zza(): Any? {
        val flag: c2_2<Long> = e2_2.c
        return u9_2.v.zza().g()
    }

    companion object {

        @JvmField
        var cachedImageLoader: ImageLoader? = null

        @JvmField
        val stringDelegate: androidx.compose.ui.text.m_2 = androidx.compose.ui.input.key.c_2()

        // Monitor guarding the creation of the shared image loader.
        @JvmField
        val lock = Curve25519Util()

        @JvmField
        val EMPTY_ITERATOR: Iterator<Any?> = l8_2()

        @JvmField
        val EMPTY_ITERABLE: Iterable<Any?> = m8_2()

        @JvmField
        val flagSupplier: b2_2 = Curve25519Util()

        @JvmField
        val REMOVED_TASK = kotlinx.coroutines.internal.s("REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = kotlinx.coroutines.internal.s("CLOSED_EMPTY")

        @JvmField
        val EMPTY = kotlinx.coroutines.internal.s("EMPTY")

        @JvmField
        val OFFER_SUCCESS = kotlinx.coroutines.internal.s("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = kotlinx.coroutines.internal.s("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = kotlinx.coroutines.internal.s("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED = kotlinx.coroutines.internal.s("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = kotlinx.coroutines.internal.s("ON_CLOSE_HANDLER_INVOKED")

        // Byte offset of each of the ten field element limbs in the 32-byte encoding.
        @JvmField
        val LIMB_BYTE_OFFSETS = intArrayOf(0, 3, 6, 9, 12, 16, 19, 22, 25, 28)

        // Bit shift of each limb inside its four encoded bytes.
        @JvmField
        val LIMB_BIT_SHIFTS = intArrayOf(0, 2, 3, 5, 6, 0, 1, 3, 4, 6)

        // Limbs alternate between 26 and 25 bits.
        @JvmField
        val LIMB_MASKS = intArrayOf(67108863, 33554431)

        /**
         * Indexed by limb and 1: even limbs are 26 bits wide, odd limbs 25.
         */
        @JvmField
        val LIMB_WIDTHS = intArrayOf(26, 25)

        @JvmField
        val COLOR_STATE_LIST_ITEM = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha,
            com.talroren.doctor.R.attr.lStar
        )

        @JvmField
        val FONT_FAMILY = intArrayOf(
            R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val FONT_FAMILY_FONT = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
            R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex
        )

        @JvmField
        val GRADIENT_COLOR = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY
        )

        @JvmField
        val GRADIENT_COLOR_ITEM = intArrayOf(android.R.attr.color, android.R.attr.offset)

        // Range of item indices around the window of 90 items that contains the given index.
        @JvmStatic
        fun nearestItemsRange(firstVisibleItem: Int): u9.f_2 {
            // Example: index 250 gives windowStart 180 and bounds 0 and 470. The lower bound is
            // clamped at 0.
            val windowStart = firstVisibleItem / 90 * 90
            return a4.a_2.S0(Math.max(windowStart - 200, 0), windowStart + 90 + 200)
        }

        @JvmStatic
        fun capitalize(text: String, locale: n0.c_2): String {
            val platformLocale: n0.e_2 = locale.a
            var result = text
            if (text.length > 0) {
                val builder = StringBuilder()
                val first = text[0]
                var head: String
                if (Character.isLowerCase(first)) {
                    val javaLocale: Locale = (platformLocale as n0.a_2).a
                    head = first.toString().uppercase(javaLocale)
                    if (head.length > 1) {
                        // Multi-character upper case forms become title case, except for U+0149.
                        if (first != '\u0149') {
                            // Example: 'ß' upper-cases to "SS" and becomes "Ss".
                            head = "${head[0]}${head.substring(1).lowercase(Locale.ROOT)}"
                        }
                    } else {
                        val rootUpper = first.toString().uppercase(Locale.ROOT)
                        // When the locale gives the same upper case as the root locale, the title
                        // case form is used instead. A locale-specific upper case is kept.
                        if (head == rootUpper) {
                            head = Character.toTitleCase(first).toString()
                        }
                    }
                } else {
                    head = first.toString()
                }
                result = builder.append(head).append(text.substring(1)).toString()
            }
            return result
        }

        // Reduces a field element fully modulo 2^255 - 19 and encodes it as 32 little-endian bytes.
        @JvmStatic
        fun toBytes(input: LongArray): ByteArray {
            // Works on a copy, so the caller's limbs are left untouched. A shorter input is padded
            // with zero limbs.
            val limbs = Arrays.copyOf(input, 10)
            for (pass in 0 until 2) {
                var limb = 0
                while (limb < 9) {
                    // For a limb within 32-bit range, shr 31 gives -1 when it is negative and 0
                    // otherwise, so negative is the limb itself or 0. Example: limb 0 = -5 gives
                    // carry 1, limb 0 becomes 67108859 and limb 1 drops by 1.
                    val negative = limbs[limb] and (limbs[limb] shr 31)
                    val width = limb and 1
                    val carry = -(negative shr LIMB_WIDTHS[width]).toInt()
                    limbs[limb] += (carry shl LIMB_WIDTHS[width]).toLong()
                    limb++
                    limbs[limb] -= carry.toLong()
                }
                // A borrow out of the top limb is worth 2^255, which is 19 modulo p, so limb 0
                // pays 19 per unit.
                val topCarry = -(((limbs[9] shr 31) and limbs[9]) shr 25).toInt()
                limbs[9] += (topCarry shl 25).toLong()
                limbs[0] -= (topCarry * 19).toLong()
            }
            // The step above can leave limb 0 negative again, so it borrows once more from limb 1.
            val firstCarry = -((limbs[0] and (limbs[0] shr 31)) shr 26).toInt()
            limbs[0] += (firstCarry shl 26).toLong()
            limbs[1] -= firstCarry.toLong()
            // With no negative limbs left, these passes push each overflow upward, keeping 26 bits
            // in even limbs and 25 in odd ones.
            for (pass in 0 until 2) {
                var limb = 0
                while (limb < 9) {
                    val width = limb and 1
                    val carry = (limbs[limb] shr LIMB_WIDTHS[width]).toInt()
                    limbs[limb] = limbs[limb] and LIMB_MASKS[width].toLong()
                    limb++
                    limbs[limb] += carry.toLong()
                }
            }
            val topCarry = (limbs[9] shr 25).toInt()
            limbs[9] = limbs[9] and 0x1ffffffL
            limbs[0] += (topCarry * 19).toLong()
            // Constant-time check whether the value is still >= 2^255 - 19.
            var mask = ((limbs[0].toInt() - 67108845) shr 31).inv()
            for (limb in 1 until 10) {
                // equal is all ones only when the limb holds its full mask. The shift-and-AND
                // steps fold all 32 bits into bit 31, so the final shift by 31 yields -1 or 0.
                val equal = (limbs[limb].toInt() xor LIMB_MASKS[limb and 1]).inv()
                val equal16 = equal and (equal shl 16)
                val equal8 = equal16 and (equal16 shl 8)
                val equal4 = equal8 and (equal8 shl 4)
                val equal2 = equal4 and (equal4 shl 2)
                mask = mask and ((equal2 and (equal2 shl 1)) shr 31)
            }
            // When mask is all ones the value is at least p = 2^255 - 19, so p's limbs (2^26 - 19,
            // then alternating 2^25 - 1 and 2^26 - 1) are subtracted. When it is zero nothing
            // changes, and there is no branch on the value.
            limbs[0] -= (0x3ffffed and mask).toLong()
            val oddMask = (0x1ffffff and mask).toLong()
            limbs[1] = limbs[1] - oddMask
            var limb = 2
            while (limb < 10) {
                limbs[limb] -= (0x3ffffff and mask).toLong()
                limbs[limb + 1] -= oddMask
                limb += 2
            }
            // Shifting lines each limb up with its bit position. Limb 1 starts at bit 26 = 3*8 +
            // 2, limb 2 at bit 51 = 6*8 + 3, and limb 5 at bit 128 = 16*8.
            for (index in 0 until 10) {
                limbs[index] = limbs[index] shl LIMB_BIT_SHIFTS[index]
            }
            val output = ByteArray(32)
            for (index in 0 until 10) {
                val offset = LIMB_BYTE_OFFSETS[index]
                // Neighbouring limbs share a boundary byte, so bytes are ORed in rather than
                // assigned.
                output[offset] = (output[offset].toLong() or (limbs[index] and 0xffL)).toByte()
                output[offset + 1] = (output[offset + 1].toLong() or ((limbs[index] shr 8) and 0xffL)).toByte()
                output[offset + 2] = (output[offset + 2].toLong() or ((limbs[index] shr 16) and 0xffL)).toByte()
                output[offset + 3] = (output[offset + 3].toLong() or ((limbs[index] shr 24) and 0xffL)).toByte()
            }
            return output
        }

        @JvmStatic
        fun decapitalize(text: String, locale: n0.c_2): String {
            val platformLocale: n0.e_2 = locale.a
            var result = text
            if (text.length > 0) {
                val first = text[0]
                val javaLocale: Locale = (platformLocale as n0.a_2).a
                // Only the first character is lowered, using the given locale. The rest is kept as
                // is.
                val head = first.toString().lowercase(javaLocale)
                result = head + text.substring(1)
            }
            return result
        }

        // Decodes 32 little-endian bytes into ten 26/25-bit limbs.
        @JvmStatic
        fun fromBytes(input: ByteArray): LongArray {
            val output = LongArray(10)
            for (index in 0 until 10) {
                val offset = LIMB_BYTE_OFFSETS[index]
                val word = (input[offset].toInt() and 0xff).toLong() or
                        ((input[offset + 1].toInt() and 0xff).toLong() shl 8) or
                        ((input[offset + 2].toInt() and 0xff).toLong() shl 16) or
                        ((input[offset + 3].toInt() and 0xff).toLong() shl 24)
                // The mask keeps only this limb's 25 or 26 bits. Limb 9 covers bits 230 to 254, so
                // the top bit of byte 31 is ignored. The input needs at least 32 bytes.
                output[index] = (word shr LIMB_BIT_SHIFTS[index]) and LIMB_MASKS[index and 1].toLong()
            }
            return output
        }

        @JvmStatic
        fun handleNavigation(fragment: Fragment, event: NavigationEvent?) {
            try {
                if (event == NavigationEvent.BackEvent) {
                    val activity: ComponentActivity? = fragment.i()
                    activity?.onBackPressed()
                } else if (event == NavigationEvent.UpEvent) {
                    val activity: Activity? = fragment.i()
                    activity?.finish()
                } else if (event is NavigationEvent.DestinationEvent) {
                    val controller: NavController = NavHostFragment.v0(fragment)
                    Objects.requireNonNull(event)
                    controller.e(0, null, null)
                } else if (event is NavigationEvent.PathEvent) {
                    val controller: NavController = NavHostFragment.v0(fragment)
                    Objects.requireNonNull(event)
                    controller.f(null)
                } else if (event is NavigationEvent.DirectionEvent) {
                    NavHostFragment.v0(fragment).h(event.navDirections)
                } else {
                    // A null event also lands here and is only logged.
                    pa.a_2.e("Can't navigate for $event")
                }
            } catch (e: Exception) {
                // Every exception from navigation is logged and dropped, so callers never see a
                // failure.
                pa.a_2.b.d(e, "Can't navigate: ${e.message}")
            }
        }

        // Shared image loader, taken from the application when it provides one.
        @JvmStatic
        fun imageLoader(context: Context): ImageLoader {
            val current = cachedImageLoader
            if (current != null) return current
            synchronized(lock) {
                val existing = cachedImageLoader
                // Checked again under the lock, so two threads passing the first check together
                // build only one loader.
                if (existing != null) return existing
                val applicationContext = context.applicationContext
                val factory: coil.d? = if (applicationContext is coil.d) applicationContext else null
                // Without a factory supplied by the application, a default loader is built from
                // the given context.
                val loader = factory?.a() ?: ImageLoader.Builder(context).a()
                cachedImageLoader = loader
                return loader
            }
        }

        // Multiplies two field elements into output.
        @JvmStatic
        fun mult(output: LongArray, a: LongArray, b: LongArray) {
            // The whole product goes into a fresh array before output is written, so output may be
            // the same array as a or b.
            val product = LongArray(19)
            product[0] = a[0] * b[0]
            product[1] = a[1] * b[0] + a[0] * b[1]
            // When i and j are both odd, the start bits of limbs i and j add up to one more than
            // that of limb i + j (26 + 26 against 51), so those terms are doubled.
            product[2] = a[2] * b[0] + a[0] * b[2] + a[1] * 2L * b[1]
            product[3] = a[3] * b[0] + a[0] * b[3] + a[2] * b[1] + a[1] * b[2]
            product[4] = a[4] * b[0] + a[0] * b[4] + (a[3] * b[1] + a[1] * b[3]) * 2L + a[2] * b[2]
            product[5] = a[5] * b[0] + a[0] * b[5] + a[4] * b[1] + a[1] * b[4] + a[3] * b[2] + a[2] * b[3]
            product[6] = a[6] * b[0] + a[0] * b[6] + a[4] * b[2] + a[2] * b[4] +
                    androidx.activity.j_2.c(a[5], b[1], a[1] * b[5] + a[3] * b[3], 2L)
            product[7] = a[7] * b[0] + a[0] * b[7] + a[6] * b[1] + a[1] * b[6] + a[5] * b[2] + a[2] * b[5] +
                    a[4] * b[3] + a[3] * b[4]
            product[8] = a[8] * b[0] + a[0] * b[8] + a[6] * b[2] + a[2] * b[6] +
                    (a[7] * b[1] + a[1] * b[7] + a[5] * b[3] + a[3] * b[5]) * 2L + a[4] * b[4]
            product[9] = a[9] * b[0] + a[0] * b[9] + a[8] * b[1] + a[1] * b[8] + a[7] * b[2] + a[2] * b[7] +
                    a[6] * b[3] + a[3] * b[6] + a[5] * b[4] + a[4] * b[5]
            product[10] = a[8] * b[2] + a[2] * b[8] + a[6] * b[4] + a[4] * b[6] +
                    androidx.activity.j_2.c(a[9], b[1], a[1] * b[9] + a[7] * b[3] + a[3] * b[7] + a[5] * b[5], 2L)
            product[11] = a[9] * b[2] + a[2] * b[9] + a[8] * b[3] + a[3] * b[8] + a[7] * b[4] + a[4] * b[7] +
                    a[6] * b[5] + a[5] * b[6]
            product[12] = a[8] * b[4] + a[4] * b[8] +
                    (a[9] * b[3] + a[3] * b[9] + a[7] * b[5] + a[5] * b[7]) * 2L + a[6] * b[6]
            product[13] = a[9] * b[4] + a[4] * b[9] + a[8] * b[5] + a[5] * b[8] + a[7] * b[6] + a[6] * b[7]
            product[14] = a[8] * b[6] + a[6] * b[8] +
                    androidx.activity.j_2.c(a[9], b[5], a[5] * b[9] + a[7] * b[7], 2L)
            product[15] = a[9] * b[6] + a[6] * b[9] + a[8] * b[7] + a[7] * b[8]
            product[16] = (a[9] * b[7] + a[7] * b[9]) * 2L + a[8] * b[8]
            product[17] = a[9] * b[8] + a[8] * b[9]
            product[18] = a[9] * 2L * b[9]
            reduce(product, output)
        }

        // Folds a 19-limb product back into ten limbs modulo 2^255 - 19.
        @JvmStatic
        fun reduce(input: LongArray, output: LongArray) {
            var work = input
            // A 19-element input is worked on in place and is overwritten. A shorter one is copied
            // into a zero-padded array.
            if (input.size != 19) {
                work = LongArray(19)
                System.arraycopy(input, 0, work, 0, input.size)
            }
            // Multiply the upper limbs by 19 (16 + 2 + 1) and add them to the lower ones.
            for (index in 8 downTo 0) {
                // Limb index + 10 weighs 2^255 times limb index, and 2^255 is 19 modulo 2^255 -
                // 19, hence the factor.
                work[index] += work[index + 10] shl 4
                work[index] += work[index + 10] shl 1
                work[index] += work[index + 10]
            }
            // Limb 10 was folded into limb 0 on the last pass and must not be counted twice.
            work[10] = 0L
            var index = 0
            while (index < 10) {
                // Division truncates toward zero, so a negative limb keeps its sign and passes a
                // negative carry up. The chain ends by carrying into limb 10, which is then folded
                // back into limb 0 times 19.
                val evenCarry = work[index] / 67108864L
                work[index] -= evenCarry shl 26
                val next = index + 1
                work[next] += evenCarry
                val oddCarry = work[next] / 33554432L
                work[next] -= oddCarry shl 25
                index += 2
                work[index] += oddCarry
            }
            work[0] += work[10] shl 4
            work[0] += work[10] shl 1
            work[0] += work[10]
            work[10] = 0L
            val carry = work[0] / 67108864L
            work[0] -= carry shl 26
            work[1] += carry
            System.arraycopy(work, 0, output, 0, 10)
        }

        // Squares a field element into output.
        @JvmStatic
        fun square(output: LongArray, a: LongArray) {
            val product = LongArray(19)
            product[0] = a[0] * a[0]
            product[1] = a[0] * 2L * a[1]
            product[2] = androidx.activity.j_2.c(a[0], a[2], a[1] * a[1], 2L)
            product[3] = androidx.activity.j_2.c(a[0], a[3], a[1] * a[2], 2L)
            product[4] = a[0] * 2L * a[4] + a[1] * 4L * a[3] + a[2] * a[2]
            product[5] = androidx.activity.j_2.c(a[0], a[5], a[1] * a[4] + a[2] * a[3], 2L)
            product[6] = androidx.activity.j_2.c(a[1] * 2L, a[5], a[0] * a[6] + a[2] * a[4] + a[3] * a[3], 2L)
            product[7] = androidx.activity.j_2.c(a[0], a[7], a[1] * a[6] + a[2] * a[5] + a[3] * a[4], 2L)
            product[8] = ((a[3] * a[5] + a[1] * a[7]) * 2L + a[0] * a[8] + a[2] * a[6]) * 2L + a[4] * a[4]
            product[9] = androidx.activity.j_2.c(
                a[0], a[9], a[1] * a[8] + a[2] * a[7] + a[3] * a[6] + a[4] * a[5], 2L
            )
            product[10] = ((a[1] * a[9] + a[3] * a[7]) * 2L + a[2] * a[8] + a[4] * a[6] + a[5] * a[5]) * 2L
            product[11] = androidx.activity.j_2.c(a[2], a[9], a[3] * a[8] + a[4] * a[7] + a[5] * a[6], 2L)
            product[12] = ((a[3] * a[9] + a[5] * a[7]) * 2L + a[4] * a[8]) * 2L + a[6] * a[6]
            product[13] = androidx.activity.j_2.c(a[4], a[9], a[5] * a[8] + a[6] * a[7], 2L)
            product[14] = androidx.activity.j_2.c(a[5] * 2L, a[9], a[6] * a[8] + a[7] * a[7], 2L)
            product[15] = androidx.activity.j_2.c(a[6], a[9], a[7] * a[8], 2L)
            product[16] = a[7] * 4L * a[9] + a[8] * a[8]
            product[17] = a[8] * 2L * a[9]
            product[18] = a[9] * 2L * a[9]
            reduce(product, output)
        }

        @JvmStatic
        fun sub(output: LongArray, a: LongArray, b: LongArray) {
            // Limbs are combined without carrying, so results may be negative or wider than their
            // limb. A later reduce or toBytes normalises them. output may be the same array as a
            // or b.
            for (index in 0 until 10) {
                output[index] = a[index] - b[index]
            }
        }

        @JvmStatic
        fun sum(output: LongArray, a: LongArray, b: LongArray) {
            for (index in 0 until 10) {
                output[index] = a[index] + b[index]
            }
        }

        @JvmStatic
        fun toLowerCase(text: String, locale: n0.c_2): String {
            val platformLocale: n0.e_2 = locale.a
            return text.lowercase((platformLocale as n0.a_2).a)
        }

        @JvmStatic
        fun toUpperCase(text: String, locale: n0.c_2): String {
            val platformLocale: n0.e_2 = locale.a
            return text.uppercase((platformLocale as n0.a_2).a)
        }

        // Converts milliseconds to nanoseconds, saturating at Long.MAX_VALUE.
        @JvmStatic
        fun millisToNanos(millis: Long): Long =
            if (millis > 0L) {
                // 9223372036854 is Long.MAX_VALUE / 1000000 rounded down. 9223372036854 * 1000000
                // = 9223372036854000000 still fits; anything larger would overflow.
                if (millis >= 9223372036854L) Long.MAX_VALUE else 1000000L * millis
            } else {
                // Zero and negative durations map to 0.
                0L
            }
    }
}
