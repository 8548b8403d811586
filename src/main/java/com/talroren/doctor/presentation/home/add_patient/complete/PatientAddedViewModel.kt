/*
 * Gives the fragment the user preferences and patient repository, both used through
 * viewModelScope.
 */
package com.talroren.doctor.presentation.home.add_patient.complete

import com.raldavo.core.CoreViewModel
import repository.PatientRepository
import preferences.UserPreferences

class PatientAddedViewModel(
    val prefs: UserPreferences,
    val patientRepository: PatientRepository,
) : CoreViewModel<PatientAddedViewState>()
