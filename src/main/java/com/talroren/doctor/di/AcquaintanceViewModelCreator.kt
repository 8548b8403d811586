/*
 * Builds an AcquaintanceViewModel when Koin asks for one, pulling UserUseCase and UserPreferences
 * from the resolving scope and ignoring any passed parameters.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.AcquaintanceViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AcquaintanceViewModelCreator : (Scope, ParametersHolder) -> AcquaintanceViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AcquaintanceViewModel {
        // If either type has no definition in Koin, scope.get throws and no view model is built.
        return AcquaintanceViewModel(
            scope.get(UserUseCase::class),
            scope.get(UserPreferences::class)
        )
    }
}
