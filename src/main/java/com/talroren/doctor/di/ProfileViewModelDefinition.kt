/*
 * Builds a ProfileViewModel for Koin from five dependencies pulled from the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ProfileViewModel {
        // Each get() fills the constructor parameter in the same position, and a missing
        // definition for any of the five makes creation throw.
        return ProfileViewModel(
            scope.get(), //UserPreferences
            scope.get(), //UserUseCase
            scope.get(), //AccountUseCase
            scope.get(), //NetworkManager
            scope.get()  //Gson
        )
    }

}
