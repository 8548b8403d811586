package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.work_place.WorkPlaceViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for WorkPlaceViewModel.
 */
internal object WorkPlaceViewModelDefinition : (Scope, a_2) -> WorkPlaceViewModel {

    override fun invoke(scope: Scope, params: a_2): WorkPlaceViewModel {
        // Takes no dependencies; every invocation builds a new instance.
        return WorkPlaceViewModel()
    }

}
