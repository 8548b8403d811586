/*
 * Builds an ExperienceInfoViewModel from the UserUseCase, a String and the UserPreferences that
 * Koin holds in the resolving scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.expirience.ExperienceInfoViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExperienceInfoViewModelCreator : (Scope, ParametersHolder) -> ExperienceInfoViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExperienceInfoViewModel {
        // The middle argument is found by type alone, with no qualifier. It comes from whatever
        // String definition the scope can resolve.
        return ExperienceInfoViewModel(
            scope.get(UserUseCase::class),
            scope.get(String::class),
            scope.get(UserPreferences::class)
        )
    }
}
