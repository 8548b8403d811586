/*
 * Draws a divider line with a fixed default colour and 1 dp thickness; every argument passes
 * unchanged to the Material Divider.
 */
package com.talroren.doctor.compose.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CbmDivider(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFF3F3F3),
    thickness: Dp = 1.dp
) {
    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness
    )
}
