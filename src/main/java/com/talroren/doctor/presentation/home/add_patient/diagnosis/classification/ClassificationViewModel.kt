/*
 * Holds the selected diagnosis classification for the picker and publishes the confirmed choice. A
 * non-empty constructor string seeds the selection, and confirming emits the selection into the
 * repository's diagnosisFlow before marking the state confirmed.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis.classification

import androidx.lifecycle.viewModelScope
import com.talroren.networking.domain.model.DiagnosisClassification
import repository.PatientRepository
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClassificationViewModel(
    classification: String,
    private val patientRepository: PatientRepository
) : CoreViewModel<ClassificationViewState>() {
    val state = MutableStateFlow(ClassificationViewState())

    init {
        // An empty string keeps the default selection from ClassificationViewState.
        if (classification.isNotEmpty()) {
            val classification =
                DiagnosisClassification(classification)
            state.update {
                it.copy(selectedDiagnosisClassification = classification)
            }
        }
    }

    fun confirmDiagnosisClassification() {
        viewModelScope.launch {
            val classification = state.value.selectedDiagnosisClassification
            // isConfirmed is set in the same coroutine, only after emit returns.
            patientRepository.diagnosisFlow.emit(classification)
            state.update {
                it.copy(isConfirmed = true)
            }
        }
    }
}
