/*
 * Stores the typed secondary diagnosis and clears its old error; enterDiagnosisSecondary re-adds
 * it when the text is over 150 characters.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

class EnterDiagnosisSecondaryAction(private val diagnosisSecondary: String) :
    (PatientDiagnosisViewState) -> Unit {

    override fun invoke(viewState: PatientDiagnosisViewState) {
        viewState.diagnosisSecondary = diagnosisSecondary
        viewState.diagnosisSecondaryError = null
    }
}
