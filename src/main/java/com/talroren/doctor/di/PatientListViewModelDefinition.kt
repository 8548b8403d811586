/*
 * Builds a PatientListViewModel for Koin from three dependencies resolved in the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.patient.PatientListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientListViewModelDefinition : (Scope, ParametersHolder) -> PatientListViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PatientListViewModel {
        // Lookups carry no qualifier, so for each parameter type the unqualified definition in the
        // scope is the one injected.
        return PatientListViewModel(
            scope.get(), //PatientRepository
            scope.get(), //ClipboardManager
            scope.get(), //NetworkManager
        )
    }

}
