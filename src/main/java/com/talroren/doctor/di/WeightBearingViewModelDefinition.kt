package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.dialog.WeightBearingViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for WeightBearingViewModel.
 */
internal object WeightBearingViewModelDefinition : (Scope, a_2) -> WeightBearingViewModel {

    override fun invoke(scope: Scope, params: a_2): WeightBearingViewModel {
        // The single get() infers its type from the constructor parameter.
        return WeightBearingViewModel(
            scope.get()
        )
    }

}
