/*
 * Gives Compose screens one place for their colours and font family, each taken straight from a
 * value in the theme package.
 */
package com.talroren.doctor.compose.theme

import androidx.compose.ui.graphics.Color

object CbmColors {
    val surface = Color.White
    val outline = theme.BorderColor
    val primary = theme.Primary
    val inProgress = theme.CbmBlue
    val canceled = theme.WbHighColor
    val textPrimary = theme.TextColor
    val textSecondary = theme.TextSecondary
}

object CbmFonts {
    val family = theme.CbmFontFamily
}
