/*
 * Builds a PatientDiagnosisViewModel for Koin, resolving both constructor arguments from the
 * scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.diagnosis.PatientDiagnosisViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientDiagnosisViewModelDefinition :
    (Scope, ParametersHolder) -> PatientDiagnosisViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PatientDiagnosisViewModel {
        // Both arguments are looked up by type in the scope, so a matching definition must be
        // registered for each.
        return PatientDiagnosisViewModel(
            scope.get(), //Context
            scope.get(), //PatientRepository
        )
    }

}
