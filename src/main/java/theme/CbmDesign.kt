/*
 * Defines the Compose fonts, colours and Material theme parts the screens use, many of them under
 * several names. Aliases point at one base value, so changing that value changes all of its names.
 * CbmPalette, CbmTypography and CbmShapes wrap the values into Material objects, and CbmTheme
 * regroups some of them.
 */
package theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.talroren.doctor.R

// The app's Compose design values: Manrope and the colours the screens name.

val CbmFontFamily = FontFamily(
    Font(R.font.manrope_regular, FontWeight.Normal),
    Font(R.font.manrope_medium, FontWeight.Medium),
    Font(R.font.manrope_semi_bold, FontWeight.SemiBold),
    Font(R.font.manrope_bold, FontWeight.Bold),
    Font(R.font.manrope_extra_bold, FontWeight.ExtraBold)
)
/**
 * Both names share the one FontFamily built above, as do the members of AppFonts.
 */
val AppFontFamily = CbmFontFamily
val BodyFontFamily = CbmFontFamily

val CbmBlue = Color(0xFF1E88E5)
val CbmBlueLight = Color(0xFF64B5F6)
val CbmSurfaceFilled = Color(0xFFE4E4E4)
val CbmOnSurfaceSubtle = Color(0xFF999999)

val Black = Color(0xFF111111)
val Primary = Color(0xFF2E7D32)
/**
 * PrimaryColor holds the same value as TextColor, not the value of Primary.
 */
val PrimaryColor = Color(0xFF181827)
val PrimaryDark = Color(0xFF1B5E20)
val AccentColor = Color(0xFFFF8F00)
val ColorAccent = AccentColor
val Cyan = Color(0xFF00ACC1)
val TextColor = Color(0xFF181827)
/**
 * TextPrimary, ColorTextPrimary and TitleText follow TextColor; the aliases after TextSecondary
 * follow it in the same way.
 */
val TextPrimary = TextColor
val ColorTextPrimary = TextColor
val TitleText = TextColor
val TextSecondary = Color(0xFF858585)
val ColorTextSecondary = TextSecondary
val CbpTextGrey = TextSecondary
val SecondaryButtonText = TextSecondary
val PlaceholderColor = Color(0xFF9E9E9E)
val OnBackgroundColor = Color(0xFF3A3D40)
val BackgroundColor = Color(0xFFF0F0F0)
val BackgroundSecondaryColor = Color(0xFFF7FBF9)
val SecondaryBackground = Color(0xFFE3F3EB)
// Text and icons on the program card's light background (BackgroundSecondaryColor).
val SurfaceColor = Primary
// Drawn over the selected tab: a light see-through accent, so the tab's label still reads.
val IndicatorColor = Color(0x33FF8F00)
/**
 * BorderColor and ButtonBackground repeat the literals of CbmSurfaceFilled and Primary but are
 * separate values, so they do not follow changes to those.
 */
val BorderColor = Color(0xFFE4E4E4)
val CbpDividerGrey = Color(0xFFC9C9C9)
val ButtonBackground = Color(0xFF2E7D32)
val WbHighColor = Color(0xFFE53935)
val WbNormalColor = Color(0xFF8BC34A)

object AppColors {
    val selectedText = TextColor
    val unselectedText = CbmOnSurfaceSubtle
    val buttonTextColor = Color.White
    val colorBlackAlpha23 = Color(0x3B000000)
    val colorBlackAlpha70 = Color(0xB3000000)
    val clearCalculatorBackground = PrimaryDark
}

object AppFonts {
    val labelFontFamily = CbmFontFamily
    val appRegularFont = CbmFontFamily
    val fontFamily = CbmFontFamily
}

object CbmPalette {
    /**
     * Only these three colours are set; every other slot keeps the defaults of lightColors.
     */
    val colors = lightColors(primary = Primary, primaryVariant = PrimaryDark, secondary = CbmBlue)
}

object CbmTypography {
    /**
     * Every text style of this Typography uses Manrope; sizes and weights stay those of Material.
     */
    val typography = Typography(defaultFontFamily = CbmFontFamily)
}

object CbmShapes {
    val shapes = Shapes()
}

object CbmTheme {
    object TextStyle {
        val typography = CbmTypography.typography
        val fontFamily = CbmFontFamily
    }

    /**
     * Inside this object the name Color means CbmTheme.Color, so the Compose Color class must be
     * written out in full.
     */
    object Color {
        val TEXT = TextColor
        val DUSTRED = WbHighColor
        val FLUOGREEN = Primary
        val SHADOWGREEN = androidx.compose.ui.graphics.Color(0xFF94B4A4)
    }
}
