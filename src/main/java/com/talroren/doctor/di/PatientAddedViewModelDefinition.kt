package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PatientAddedViewModel.
 */
internal object PatientAddedViewModelDefinition : (Scope, a_2) -> PatientAddedViewModel {

    override fun invoke(scope: Scope, params: a_2): PatientAddedViewModel {
        // Both arguments resolve by their parameter type; a missing definition fails at creation
        // time.
        return PatientAddedViewModel(
            scope.get(), //UserPreferences
            scope.get(), //PatientRepository
        )
    }

}
