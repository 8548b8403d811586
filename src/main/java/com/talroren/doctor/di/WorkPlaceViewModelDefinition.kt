/*
 * Gives Koin a way to create a WorkPlaceViewModel, which needs no dependencies from the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.work_place.WorkPlaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkPlaceViewModelDefinition : (Scope, ParametersHolder) -> WorkPlaceViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): WorkPlaceViewModel {
        return WorkPlaceViewModel()
    }

}
