/*
 * Builds a PhoneLoginViewModel for Koin from four dependencies resolved in the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.phone.PhoneLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneLoginViewModelDefinition : (Scope, ParametersHolder) -> PhoneLoginViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PhoneLoginViewModel {
        // The get() calls match constructor parameters by position, and Koin throws at creation if
        // any of the four types cannot be resolved.
        return PhoneLoginViewModel(
            scope.get(), //CountriesRepository
            scope.get(), //AccountUseCase
            scope.get(), //NetworkManager
            scope.get(), //UserPreferences
        )
    }

}
