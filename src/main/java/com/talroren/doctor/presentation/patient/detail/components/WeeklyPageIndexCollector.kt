/*
 * Turns each page index a Flow emits into a call to onPageChanged, with the index passed through
 * unchanged.
 */
package com.talroren.doctor.presentation.patient.detail.components

import kotlinx.coroutines.flow.FlowCollector

class WeeklyPageIndexCollector(private val onPageChanged: (page: Int) -> Unit)
    : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The callback runs inside collection, so it must return before the next value arrives.
        onPageChanged(value)
    }
}
