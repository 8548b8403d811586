/*
 * Builds a WeightBearingViewModel for Koin, and its one argument is resolved from the scope using
 * the type Koin infers from the constructor parameter.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.dialog.WeightBearingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeightBearingViewModelDefinition : (Scope, ParametersHolder) -> WeightBearingViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): WeightBearingViewModel {
        return WeightBearingViewModel(
            scope.get()
        )
    }

}
