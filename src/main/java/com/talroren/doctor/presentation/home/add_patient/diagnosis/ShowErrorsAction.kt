/*
 * Validates both diagnosis fields at once and writes their error messages into the view state: the
 * primary is always checked against a 3 to 150 character range, the secondary only when non-empty.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import com.talroren.doctor.R

class ShowErrorsAction(
    private val diagnosis: String,
    private val viewModel: PatientDiagnosisViewModel,
    private val diagnosisSecondary: String
) :
    (PatientDiagnosisViewState) -> Unit {

    override fun invoke(viewState: PatientDiagnosisViewState) {
        val errorStringId = R.string.error_min_symbols
        val minDiagnosisSymbols = 3
        val maxSymbols = 150
        // For example, "ab" has length 2 and gets the min-symbols message with 3, 151 characters
        // get the max message with 150, and lengths 3 through 150 clear the error.
        viewState.diagnosisError = when {
            diagnosis.length < minDiagnosisSymbols -> viewModel.context.getString(errorStringId, minDiagnosisSymbols)
            diagnosis.length > maxSymbols          -> viewModel.context.getString(R.string.error_max_symbols, maxSymbols)
            else                                   -> null
        }

        // An empty secondary diagnosis skips validation, so any secondary error already in the
        // state stays as it was.
        if (diagnosisSecondary.isNotEmpty()) {
            viewState.diagnosisSecondaryError = when {
                diagnosisSecondary.length < minDiagnosisSymbols -> viewModel.context.getString(
                    errorStringId, minDiagnosisSymbols
                )
                diagnosisSecondary.length > maxSymbols          -> viewModel.context.getString(
                    R.string.error_max_symbols, maxSymbols
                )
                else                                            -> null
            }
        }
    }
}
