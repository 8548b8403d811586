package com.talroren.doctor.compose.components

import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.q
import androidx.compose.material.v0
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Both spacers default to 16 dp, passed straight into the modifier.
 */
@Composable
fun CbmSpacerHorizontal(width: Dp = 16.dp) {
    v0.d(Modifier.q(width))
}

@Composable
fun CbmSpacerVertical(height: Dp = 16.dp) {
    v0.d(Modifier.i(height))
}
