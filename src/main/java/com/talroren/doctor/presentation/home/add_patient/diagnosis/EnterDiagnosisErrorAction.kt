/*
 * Sets the primary diagnosis error to the max-symbols message, formatted with 150, the same limit
 * enterDiagnosis checks before applying this action.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import com.talroren.doctor.R

class EnterDiagnosisErrorAction(private val viewModel: PatientDiagnosisViewModel) :
    (PatientDiagnosisViewState) -> Unit {

    override fun invoke(viewState: PatientDiagnosisViewState) {
        val errorStringId = R.string.error_max_symbols
        val maxDiagnosisSymbols = 150
        viewState.diagnosisError = viewModel.context.getString(errorStringId, maxDiagnosisSymbols)
    }
}
