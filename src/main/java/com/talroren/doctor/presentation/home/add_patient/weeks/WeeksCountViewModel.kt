/*
 * Holds the patient repository for the weeks page and sets its status to 2 on creation. Later
 * picker changes overwrite that value.
 */
package com.talroren.doctor.presentation.home.add_patient.weeks

import com.talroren.doctor.presentation.home.add_patient.diagnosis.PatientDiagnosisViewState
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import repository.PatientRepository

class WeeksCountViewModel(val patientRepository: PatientRepository) :
    BasePageHolderViewModel<PatientDiagnosisViewState>() {

    init {
        patientRepository.status = 2
    }

}
