/*
 * Builds a WeeksCountViewModel for Koin, resolving its one dependency from the scope by the type
 * of the constructor parameter.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.weeks.WeeksCountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeeksCountViewModelDefinition : (Scope, ParametersHolder) -> WeeksCountViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): WeeksCountViewModel {
        return WeeksCountViewModel(
            scope.get() //PatientRepository
        )
    }

}
