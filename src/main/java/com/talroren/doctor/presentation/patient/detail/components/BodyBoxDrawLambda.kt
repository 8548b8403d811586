/*
 * Paints three soft background circles into a DrawScope, each filled with a vertical gradient from
 * one fixed tint to Color.Unspecified. Being a Function1<DrawScope, Unit> object, it can be passed
 * wherever a draw lambda is expected. It keeps no state, so each invoke recomputes every position
 * from the current size and density.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object BodyBoxDrawLambda : Function1<DrawScope, Unit> {

    // Converts a value given in dp to pixels of this draw scope
    private fun DrawScope.dpToPx(value: Float): Float = value.dp.toPx()

    override fun invoke(drawScope: DrawScope) {
        // Used as a diameter: the circle gets radius / 2 and the centre adds half of it, so the
        // circle's box starts at (41dp, 42dp). For example, a 25dp circle gets its centre at
        // (53.5dp, 54.5dp).
        val radius = drawScope.dpToPx(25f)
        val centerLeft =
            Offset(drawScope.dpToPx(41f) + radius / 2, drawScope.dpToPx(42f) + radius / 2)
        drawScope.drawCircle(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFE3F3EB),
                    Color.Unspecified
                ),
                startY = drawScope.dpToPx(42f),
                endY = drawScope.dpToPx(42f) + radius
            ),
            radius = radius / 2,
            center = centerLeft
        )
        // Also a diameter: centre x = width − 27dp − 30.5dp, so the circle ends 27dp from the
        // right edge, and its top sits at 78dp.
        val rightCircleRadius = drawScope.dpToPx(61f)
        val centerRight =
            Offset(
                drawScope.size.width - drawScope.dpToPx(27f) - rightCircleRadius + rightCircleRadius / 2,
                drawScope.dpToPx(78f) + rightCircleRadius / 2
            )
        drawScope.drawCircle(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFE3F3EB),
                    Color.Unspecified
                ),
                startY = drawScope.dpToPx(78f),
                endY = drawScope.dpToPx(78f) + rightCircleRadius
            ),
            radius = rightCircleRadius / 2,
            center = centerRight
        )
        // A radius of 1.1 × width, centred on the bottom edge, so only the upper half of the
        // circle falls inside the canvas.
        val bottomCircleRadius = (drawScope.size.width * 2.2f / 2)
        val bottom = Offset(drawScope.size.width / 2.0f, drawScope.size.height)
        drawScope.drawCircle(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFE3F3EB),
                    Color.Unspecified
                ),
                startY = drawScope.size.height - bottomCircleRadius,
                endY = drawScope.size.height + bottomCircleRadius
            ),
            radius = bottomCircleRadius,
            center = bottom
        )
    }
}
