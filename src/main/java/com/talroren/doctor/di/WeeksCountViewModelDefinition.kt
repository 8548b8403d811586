package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.add_patient.weeks.WeeksCountViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for WeeksCountViewModel.
 */
internal object WeeksCountViewModelDefinition : (Scope, a_2) -> WeeksCountViewModel {

    override fun invoke(scope: Scope, params: a_2): WeeksCountViewModel {
        // This is its single dependency, resolved from the scope by type.
        return WeeksCountViewModel(
            scope.get() //PatientRepository
        )
    }

}
