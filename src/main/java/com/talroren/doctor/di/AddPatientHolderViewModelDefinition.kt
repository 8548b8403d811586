/*
 * Builds an AddPatientHolderViewModel for Koin from three scope lookups.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.AddPatientHolderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddPatientHolderViewModelDefinition : (Scope, ParametersHolder) -> AddPatientHolderViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): AddPatientHolderViewModel {
        // Each get() takes its lookup type from the constructor parameter it fills, with no
        // qualifier, so reordering parameters changes which definitions are requested.
        return AddPatientHolderViewModel(
            scope.get(), //Boolean
            scope.get(), //Long
            scope.get(), //ProgramUseCase
        )
    }

}
