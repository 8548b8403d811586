/*
 * Spacers for leaving fixed gaps in layouts: one sets only a width, the other only a height, and
 * both default to 16 dp.
 */
package com.talroren.doctor.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CbmSpacerHorizontal(width: Dp = 16.dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun CbmSpacerVertical(height: Dp = 16.dp) {
    Spacer(Modifier.height(height))
}
