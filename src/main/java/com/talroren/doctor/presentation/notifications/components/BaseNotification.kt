/*
 * Renders three small pieces of a notification row: an 8dp circular dot in the primary theme
 * color, a formatted clock time and a bold title. Each applies the caller's optional modifier to
 * its root, and both text pieces use the app font family with their own color and size.
 */
package com.talroren.doctor.presentation.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import theme.Primary
import theme.TextPrimary
import theme.TextSecondary
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Composable
fun NotificationIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(8.dp)
            .background(
                color = Primary,
                shape = CircleShape
            )
    )
}

@Composable
fun NotificationTime(
    time: LocalDateTime,
    modifier: Modifier = Modifier
) {
    // The formatter is created once and kept across recompositions
    val formatter = remember {
        // The pattern gives a 12-hour clock with a day-period marker, so 14:05 shows as "02:05
        // PM"; the marker's wording follows the default locale.
        DateTimeFormatter.ofPattern("hh:mm a")
    }
    // Formatting still runs on every recomposition, so a changed time is always shown.
    val formattedTime = formatter.format(time)
    Text(
        text = formattedTime,
        modifier = modifier,
        color = TextSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily
    )
}

@Composable
fun NotificationTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    // Start alignment only shows when the text is wider than its content, for example when the
    // caller passes a fill-width modifier.
    Text(
        text = text,
        modifier = modifier,
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily,
        textAlign = TextAlign.Start
    )
}
