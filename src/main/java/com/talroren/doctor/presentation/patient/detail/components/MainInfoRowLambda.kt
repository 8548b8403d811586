package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class MainInfoRowLambda(
    private val phone: String,
    private val diagnosisPrimary: String,
    private val diagnosisSecondary: String,
    private val diagnosisClassification: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Redraws MainInfoRow with the captured phone, diagnoses and modifier, setting bit 0 of
     * changed. The incoming flags are ignored.
     */
    override fun invoke(composer: Composer, flags: Int) {
        MainInfoRow(
            phone = phone,
            diagnosisPrimary = diagnosisPrimary,
            diagnosisSecondary = diagnosisSecondary,
            diagnosisClassification = diagnosisClassification,
            modifier = modifier,
            composer = composer,
            changed = changed or 1,
            defaultFlags = defaultFlags
        )
    }

}
