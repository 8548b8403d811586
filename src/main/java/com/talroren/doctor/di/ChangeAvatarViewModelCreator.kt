/*
 * Builds a ChangeAvatarViewModel for Koin from the UserUseCase and UserPreferences definitions in
 * the resolving scope; parameters from the caller are not read.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.avatar.ChangeAvatarViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeAvatarViewModelCreator : (Scope, ParametersHolder) -> ChangeAvatarViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeAvatarViewModel {
        // The arguments are positional, so they must match the constructor's order of use case and
        // then preferences.
        return ChangeAvatarViewModel(
            scope.get(UserUseCase::class),
            scope.get(UserPreferences::class)
        )
    }
}
