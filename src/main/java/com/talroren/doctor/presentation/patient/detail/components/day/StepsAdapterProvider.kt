/*
 * Function object that creates a new DayStepsAdapter on the held Context at each invoke.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import android.content.Context

internal class StepsAdapterProvider(
    private val context: Context
) : () -> DayStepsAdapter {
    override fun invoke() = DayStepsAdapter(context)

}
