/*
 * Stores the typed primary diagnosis and clears its error; enterDiagnosis then re-adds the error
 * when the text is over 150 characters.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

class EnterDiagnosisAction(private val diagnosis: String) :
    (PatientDiagnosisViewState) -> Unit {

    override fun invoke(viewState: PatientDiagnosisViewState) {
        viewState.diagnosis = diagnosis
        viewState.diagnosisError = null
    }
}
