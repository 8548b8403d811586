package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Redraws BodyBmiLabel with the captured arguments, setting bit 0 of changed.
 */
class BodyBmiLabelLambda(
    private val bmi: Float,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; only the captured values are passed on.
        BodyBmiLabel(bmi, modifier, composer, changed = changed or 1, defaultFlags)
    }

}
