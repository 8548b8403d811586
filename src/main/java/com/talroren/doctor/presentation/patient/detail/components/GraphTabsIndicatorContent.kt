package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer

internal class GraphTabsIndicatorContent(
    private val tabPositions: List<TabPosition>,
    private val currentTabPosition: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming `$changed` is ignored. The value captured at construction is passed on with its
     * lowest bit forced set.
     */
    override fun invoke(composer: Composer, `$changed`: Int) {
        GraphTabsIndicator(
            tabPositions = tabPositions,
            currentTabPosition = currentTabPosition,
            composer = composer,
            `$changed` = changed or 0b0001
        )
    }
}
