/*
 * Creates a ClassificationViewModel from a String given with parametersOf and the
 * PatientRepository held in the Koin scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.diagnosis.classification.ClassificationViewModel
import repository.PatientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClassificationViewModelCreator : (Scope, ParametersHolder) -> ClassificationViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClassificationViewModel {
        // The String is read by position rather than by type, so it must be the first argument the
        // caller hands to parametersOf.
        return ClassificationViewModel(
            // First injected parameter; throws NoParameterFoundException when none was passed
            parametersHolder.component1<String>(),
            scope.get(PatientRepository::class)
        )
    }
}
