/*
 * Draws three styled Material buttons: two filled buttons that shrink slightly while a finger is
 * held on them, and a text-only button whose ripple follows its text color. The filled pair share
 * one press-tracking pattern: a boolean state drives an animated scale, and a pointer-input block
 * keyed on that boolean restarts after each change, so it alternates between waiting for a down
 * and waiting for the release. The filled buttons differ only in background color and in the text
 * color shown while disabled.
 */
package com.talroren.doctor.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.RippleDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.CbmBlue
import theme.CbmBlueLight
import theme.CbmFontFamily
import theme.CbmOnSurfaceSubtle
import theme.CbmSurfaceFilled

/**
 * Tombol Utama — Versi Dark
 *
 * Fitur animasi:
 * - Scale press effect: tombol mengecil 5% saat ditekan (spring animation)
 *
 * Cara pakai:
 *   CbmButtonDark(
 *       text = "Proses",
 *       onClick = { ... }
 *   )
 *   CbmButtonDark(
 *       text = "Menunggu...",
 *       enabled = false,
 *       onClick = {}
 *   )
 */
// selected state mengontrol scale — pressed = shrink, released = grow
@Composable
fun CbmButtonDark(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // ── Animasi scale saat ditekan ──────
    var selected by remember { mutableStateOf(false) }
    // With selected true the target is 0.95, so a 56dp-tall button draws about 53.2dp tall (5%
    // smaller); going back to 1 animates with the default spring.
    val scale by animateFloatAsState(
        targetValue = if (selected) 0.95f else 1f
    )

    // Pressed elevation equals default elevation, so the press is shown only by the scale change,
    // not by a shadow change.
    Button(
        modifier = modifier
            .height(56.dp)
            .scale(scale)
            .pointerInput(selected) {
                // Because pointerInput is keyed on selected, every flip of selected cancels this
                // block and starts a new one, which then takes the other branch.
                awaitPointerEventScope {
                    if (selected) {
                        // This returns on release or on cancellation, such as the finger sliding
                        // off the button, and both cases reset selected so the button grows back.
                        waitForUpOrCancellation()
                        selected = false
                    } else {
                        // Passing false lets this see the down even after the Button's own click
                        // handling has consumed it; otherwise the shrink would never start.
                        awaitFirstDown(false)
                        selected = true
                    }
                }
            },
        enabled = enabled,
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 2.dp,
            pressedElevation = 2.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor         = CbmBlue,
            disabledBackgroundColor = CbmSurfaceFilled
        )
    ) {
        Text(
            text       = text,
            fontFamily = CbmFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize   = 16.sp,
            color      = Color.White
        )
    }
}

/**
 * Tombol Utama — Versi Light
 *
 * Sama seperti CbmButtonDark, dengan warna latar lain dan teks abu-abu saat nonaktif.
 */
@Composable
fun CbmButtonLight(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The press-and-scale state machine matches CbmButtonDark: a down sets selected, and the
    // restarted block then waits for the release.
    var selected by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (selected) 0.95f else 1f
    )

    Button(
        modifier = modifier
            .height(56.dp)
            .scale(scale)
            .pointerInput(selected) {
                awaitPointerEventScope {
                    if (selected) {
                        waitForUpOrCancellation()
                        selected = false
                    } else {
                        awaitFirstDown(false)
                        selected = true
                    }
                }
            },
        enabled = enabled,
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 2.dp,
            pressedElevation = 2.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor         = CbmBlueLight,
            disabledBackgroundColor = CbmSurfaceFilled
        )
    ) {
        // The white label is replaced by a fixed grey only while disabled; CbmButtonDark keeps
        // white text in both states.
        Text(
            text       = text,
            fontFamily = CbmFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize   = 16.sp,
            color      = if (enabled) Color.White else Color(0xFFC0D0D2)
        )
    }
}

/**
 * Tombol Teks (text-only button).
 *
 * @param text      : Label tombol
 * @param color     : Warna teks (default = CbmBlue)
 * @param onClick   : Aksi saat diklik
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CbmTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = CbmBlue,
    onClick: () -> Unit
) {
    // Ripple mengikuti warna teks; alpha bergantung pada luminance warna teks
    val rippleConfiguration = RippleConfiguration(
        color = RippleDefaults.rippleColor(color, lightTheme = true),
        rippleAlpha = RippleDefaults.rippleAlpha(color, lightTheme = true)
    )

    // The ripple configuration applies only to content inside this provider, so other buttons on
    // the screen keep their own ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        // Only the disabled content color is overridden here, and the Text below sets its color
        // explicitly, so the label color comes from the enabled check, not from these button
        // colors.
        TextButton(
            modifier = modifier,
            onClick  = onClick,
            enabled  = enabled,
            colors = ButtonDefaults.textButtonColors(
                disabledContentColor    = CbmOnSurfaceSubtle
            )
        ) {
            // Enabled shows the caller's color, which also colors the ripple; disabled falls back
            // to CbmOnSurfaceSubtle whatever color was passed.
            Text(
                text       = text,
                fontFamily = CbmFontFamily,
                fontWeight = FontWeight.Medium,
                fontSize   = 16.sp,
                color      = if (enabled) color else CbmOnSurfaceSubtle
            )
        }
    }
}
