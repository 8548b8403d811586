/*
 * Acts as a factory function that builds a new DayStepsChartView for the given Context.
 */
package com.talroren.doctor.presentation.patient.detail.components

import android.content.Context
import com.talroren.doctor.presentation.patient.detail.components.day.DayStepsChartView

internal class DailyGraphViewFactory : (Context) -> DayStepsChartView {
    override fun invoke(ctx: Context): DayStepsChartView {
        // Each call creates a fresh view; none is cached or reused.
        return DayStepsChartView(ctx)
    }
}
