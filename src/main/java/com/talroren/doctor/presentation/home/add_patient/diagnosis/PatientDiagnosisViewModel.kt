package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.PatientRepository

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
            patientRepository.getDiagnosisClassifications()
                .onEach { classification ->
                    viewState.update {
                        diagnosisClassification = classification
                    }
                }.collect()
        }
    }
}
