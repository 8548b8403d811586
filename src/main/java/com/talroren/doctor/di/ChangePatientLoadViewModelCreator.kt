/*
 * Creates a ChangePatientLoadViewModel whose only input is an Int taken from the Koin parameters;
 * the scope itself is never queried.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The current load percent is the Int given with parametersOf.
 */
object ChangePatientLoadViewModelCreator : (Scope, ParametersHolder) -> ChangePatientLoadViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePatientLoadViewModel {
        // The parameter is matched by type, so the caller must pass an Int, and Koin throws if
        // none is found.
        return ChangePatientLoadViewModel(parametersHolder.get<Int>())
    }

}
