/*
 * Builds an IntroViewModel for Koin from one dependency resolved out of the scope by its parameter
 * type.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.intro.IntroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IntroViewModelDefinition : (Scope, ParametersHolder) -> IntroViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): IntroViewModel {
        return IntroViewModel(scope.get() //CountriesRepository
        )
    }

}
