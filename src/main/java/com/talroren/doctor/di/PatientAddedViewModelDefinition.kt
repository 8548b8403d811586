/*
 * Builds a PatientAddedViewModel for Koin from two dependencies resolved in the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientAddedViewModelDefinition : (Scope, ParametersHolder) -> PatientAddedViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PatientAddedViewModel {
        // Each invoke produces a fresh instance, so whether one is shared depends on how this
        // definition is registered.
        return PatientAddedViewModel(
            scope.get(), //UserPreferences
            scope.get(), //PatientRepository
        )
    }

}
