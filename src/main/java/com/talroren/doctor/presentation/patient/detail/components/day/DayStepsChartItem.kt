/*
 * Immutable row data for one day's chart; id identifies the row for diffing, and equality over all
 * fields decides rebinding.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import com.talroren.networking.domain.model.LoadType

data class DayStepsChartItem(
    val id: Long,
    val isEmpty: Boolean,
    val isWbChanged: Boolean,
    val timestamp: Long,
    val recLoadPercent: Int,
    val recLoadRangePercent: Int,
    val minLoadPercent: Int,
    val maxLoadPercent: Int,
    val loadType: LoadType,
    val loadPercent: Int
)
