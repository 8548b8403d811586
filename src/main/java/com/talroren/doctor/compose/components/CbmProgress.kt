/*
 * Draws a circular progress ring: a full pale track circle, with a coloured arc over it that
 * starts at the top, runs clockwise and grows with progress.
 */
package com.talroren.doctor.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ProgressColor

@Composable
fun CbmProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    width: Dp = 4.dp,
) {
    val stroke = Stroke(
            width = with(LocalDensity.current) { width.toPx() },
            cap = StrokeCap.Round
    )

    Canvas(modifier.progressSemantics(progress)) {

        // progress is treated as a fraction of a full turn, so 0.25 sweeps 90 degrees; values
        // outside 0 to 1 are not clamped.
        val sweep = progress * 360
        // The circle is inset by half the stroke so the round stroke stays inside the canvas; a 4
        // px stroke on a 100 px wide canvas gives a 96 px circle at offset 2.
        val inset = stroke.width / 2
        val arcSize = size.width - 2 * inset

        drawArc(
                color = Color(0xFFD6DFDA),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(arcSize, arcSize),
                style = stroke
        )

        drawArc(
                color = ProgressColor,
                startAngle = 270f,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(arcSize, arcSize),
                style = stroke
        )
    }
}
