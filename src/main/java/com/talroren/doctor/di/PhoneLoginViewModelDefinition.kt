package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.phone.PhoneLoginViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PhoneLoginViewModel.
 */
internal object PhoneLoginViewModelDefinition : (Scope, a_2) -> PhoneLoginViewModel {

    override fun invoke(scope: Scope, params: a_2): PhoneLoginViewModel {
        // All four arguments are unqualified and resolved by the parameter type at each position.
        return PhoneLoginViewModel(
            scope.get(), //CountriesRepository
            scope.get(), //AccountUseCase
            scope.get(), //NetworkManager
            scope.get(), //UserPreferences
        )
    }

}
