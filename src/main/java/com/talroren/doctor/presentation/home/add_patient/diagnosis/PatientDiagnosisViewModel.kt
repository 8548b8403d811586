package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.PatientRepository
import com.raldavo.core.update

/**
 * Holds a Context for as long as the view model lives. The annotation only silences lint's
 * static-field leak warning.
 */
@SuppressLint("StaticFieldLeak")
class PatientDiagnosisViewModel(
    val context: Context,
    val patientRepository: PatientRepository
) : BasePageHolderViewModel<PatientDiagnosisViewState>() {

    var diagnosisId: Long? = null

    init {
        // Keep the view state in sync with every classification the repository emits
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled. Each emission overwrites the
            // previous classification.
            patientRepository.diagnosisFlow
                .onEach { classification ->
                    viewState.update {
                        diagnosisClassification = classification
                    }
                }.collect()
        }
    }

    /** Stores the typed diagnosis; text over 150 characters gets the maximum error. */
    fun enterDiagnosis(diagnosis: String) {
        viewState.update(EnterDiagnosisAction(diagnosis))
        if (diagnosis.length > 150) viewState.update(EnterDiagnosisErrorAction(this))
    }

    /** Stores the typed secondary diagnosis; text over 150 characters gets the maximum error. */
    fun enterDiagnosisSecondary(diagnosisSecondary: String) {
        viewState.update(EnterDiagnosisSecondaryAction(diagnosisSecondary))
        if (diagnosisSecondary.length > 150) viewState.update(EnterDiagnosisSecondaryErrorAction(this))
    }

    suspend fun saveDiagnosis(isTypeOperational: Boolean, diagnosisText: String, diagnosisSecondary: String) =
        UploadDiagnosisAction(this, isTypeOperational, diagnosisText, diagnosisSecondary)()
}
