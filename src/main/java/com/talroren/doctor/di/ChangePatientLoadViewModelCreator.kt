package com.talroren.doctor.di

import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Int comes from a scope definition, not from the passed parameters.
 */
object ChangePatientLoadViewModelCreator : (Scope, ParametersHolder) -> ChangePatientLoadViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePatientLoadViewModel {
        return ChangePatientLoadViewModel(scope.get<Int>())
    }

}
