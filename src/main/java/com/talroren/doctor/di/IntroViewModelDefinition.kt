package com.talroren.doctor.di

import com.talroren.doctor.presentation.intro.IntroViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for IntroViewModel.
 */
internal object IntroViewModelDefinition : (Scope, a_2) -> IntroViewModel {

    override fun invoke(scope: Scope, params: a_2): IntroViewModel {
        // The repository is resolved by type from the current scope.
        return IntroViewModel(scope.get() //CountriesRepository
        )
    }

}
