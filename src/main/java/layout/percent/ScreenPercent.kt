/*
 * Converts design sizes to screen pixels against a base 640 high and 360 wide, with a height base
 * of 740 on long screens.
 */
package layout.percent

import com.raldavo.app.util.ScreenParams
import kotlin.math.roundToInt

class ScreenPercent(private val screenParams: ScreenParams) {

    // Long screens scale heights against a 740 base instead of 640.
    fun toScreenHeight(baseHeight: Float, baseWidth: Float = 0f): Int {
        return if (!screenParams.isLong) {
            (screenParams.screenHeight * (baseHeight * 100 / 640f) / 100).roundToInt()
        } else {
            // On long screens a nonzero baseWidth replaces baseHeight. For example, baseWidth 370
            // on a 2220-pixel-high screen gives 2220 × 50 / 100 = 1110.
            val ratioBase = if (baseWidth != 0f) baseWidth else baseHeight
            (screenParams.screenHeight * (ratioBase * 100 / 740f) / 100).roundToInt()
        }
    }

    fun toScreenWidth(baseWidth: Float, baseHeight: Float = 0f, checkMinimumRatio: Boolean = true): Int {
        return if (!screenParams.isLong) {
            (screenParams.screenWidth * (baseWidth * 100 / 360f) / 100).roundToInt()
        } else {
            // A nonzero baseHeight replaces baseWidth here, and so does any baseHeight when
            // checkMinimumRatio is false.
            val ratioBase = if (baseHeight != 0f || !checkMinimumRatio) baseHeight else baseWidth
            (screenParams.screenWidth * (ratioBase * 100 / 360f) / 100).roundToInt()
        }
    }

}
