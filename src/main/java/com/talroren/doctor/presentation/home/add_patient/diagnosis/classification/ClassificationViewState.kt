/*
 * Holds the classification screen's state: the list of classification types, the chosen
 * classification and whether the choice was confirmed. A fresh state starts with the model's
 * default types, an empty selection and no confirmation.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis.classification

import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.DiagnosisClassificationType
import com.talroren.networking.domain.model.default
import com.talroren.networking.domain.model.empty
import com.raldavo.core.ViewState

data class ClassificationViewState(
  val diagnosisClassificationTypes: List<DiagnosisClassificationType> = DiagnosisClassificationType.default,
  val selectedDiagnosisClassification: DiagnosisClassification = DiagnosisClassification.empty,
  val isConfirmed: Boolean = false
) : ViewState()
