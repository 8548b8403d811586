package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class DatesRowLambda(
    private val programStartDate: String,
    private val wbStartDate: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed1 is not read; the captured changed, with bit 0 set, is passed instead.
     */
    override fun invoke(composer: Composer, changed1: Int) {
        DatesRow(
            programStartDate,
            wbStartDate,
            modifier,
            composer,
            changed or 1,
            defaultFlags
        )
    }

}
