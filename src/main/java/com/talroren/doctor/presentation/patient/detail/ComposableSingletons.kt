/*
 * Keeps one shared composable lambda that draws the close icon from a drawable resource, with an
 * accessibility description and the app's icon tint.
 */
package com.talroren.doctor.presentation.patient.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import com.talroren.doctor.R

internal object ComposableSingletons {
  val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "Close patient card",
        tint = AppColors.iconTint
    )
  }
}
