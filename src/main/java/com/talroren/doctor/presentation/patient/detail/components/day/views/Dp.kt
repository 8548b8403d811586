package com.talroren.doctor.presentation.patient.detail.components.day.views

import android.view.View

/** [value] dp in pixels of this view's display. */
internal fun View.dp(value: Float): Float = value * resources.displayMetrics.density

/** [value] dp in whole pixels of this view's display. */
internal fun View.dp(value: Int): Int = dp(value.toFloat()).toInt()
