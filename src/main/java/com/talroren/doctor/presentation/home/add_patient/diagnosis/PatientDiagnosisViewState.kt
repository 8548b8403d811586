package com.talroren.doctor.presentation.home.add_patient.diagnosis

import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.empty
import com.raldavo.core.ViewState

/**
 * diagnosisClassification defaults to empty, which the fragment's render treats as no selection and
 * leaves the shown title unchanged.
 */
data class PatientDiagnosisViewState(
    val typeTreatment: User.TypeTreatment?,
    var diagnosis: String?,
    var diagnosisError: String? = null,
    var diagnosisSecondary: String?,
    var diagnosisSecondaryError: String? = null,
    var diagnosisClassification: DiagnosisClassification = DiagnosisClassification.empty
) : ViewState()
