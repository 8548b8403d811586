package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talroren.doctor.presentation.patient.detail.PatientDataViewState
import com.talroren.doctor.R

class PatientCardBodyContent(
    private val viewState: PatientDataViewState
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxScope, composer: Composer, flags: Int) {
        val scope = boxScope
        // If none of bits 1–3 (mask 14) say whether the scope changed, it is checked here: 4 marks
        // it changed and 2 marks it unchanged.
        val flags = if (flags and 14 == 0)
            flags or if (composer.changed(scope)) 4 else 2
        else flags

        // Skip the content when nothing has changed since the last composition
        if (flags and 91 == 18 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // The BMI label is centered in the box and shifted 16 dp from the end.
            BodyBmiLabel(
                viewState.bmi,
                scope.align(Modifier, Alignment.Center).wrapContentSize()
                    .padding(end = 16.dp),
                composer,
                0, 0
            )
            // The grid is aligned to the center end of the same box, with 16 dp of horizontal
            // padding, so it shares the space with the label.
            val boxAlignment = scope.align(Modifier.padding(horizontal = 16.dp), Alignment.CenterEnd)
            BodyInfoGrid(
                bmi = viewState.bmi,
                gender = viewState.gender,
                age = viewState.age,
                weight = viewState.weight,
                height = viewState.height,
                dateOfInjury = viewState.dateOfInjury,
                dateOfSurgery = viewState.dateOfSurgery,
                diabetes = when (viewState.diabetes) {
                    // Each nullable flag becomes yes, no or the empty placeholder string, so the
                    // grid always receives text and never null.
                    true -> stringResource(R.string.patient_detail_yes)
                    false -> stringResource(R.string.patient_detail_no)
                    null -> stringResource(R.string.patient_detail_empty)
                },
                smoking = when (viewState.smoking) {
                    true -> stringResource(R.string.patient_detail_yes)
                    false -> stringResource(R.string.patient_detail_no)
                    null -> stringResource(R.string.patient_detail_empty)
                },
                alcohol = when (viewState.alcohol) {
                    true -> stringResource(R.string.patient_detail_yes)
                    false -> stringResource(R.string.patient_detail_no)
                    null -> stringResource(R.string.patient_detail_empty)
                },
                modifier = boxAlignment,
                composer = composer,
                changed = 0,
                changed1 = 0,
                defaultFlags = 0
            )
        }
    }

}
