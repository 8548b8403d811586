/*
 * Wraps composable content in window insets and a MaterialTheme whose colors, typography and
 * shapes come from CbmPalette, CbmTypography and CbmShapes.
 */
package com.talroren.doctor.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets
import theme.CbmPalette
import theme.CbmShapes
import theme.CbmTypography

@Composable
fun CbmTheme(content: @Composable () -> Unit) {
    // Insets are provided outside the theme, so any composable in content can read them.
    ProvideWindowInsets {
        MaterialTheme(
            colors = CbmPalette.colors,
            typography = CbmTypography.typography,
            shapes = CbmShapes.shapes,

            content = content
        )
    }
}
