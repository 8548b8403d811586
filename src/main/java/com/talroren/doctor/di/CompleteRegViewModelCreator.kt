/*
 * Supplies a CompleteRegViewModel built only from the UserPreferences in the Koin scope; the
 * parameters are unused.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.complete.CompleteRegViewModel
import preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompleteRegViewModelCreator : (Scope, ParametersHolder) -> CompleteRegViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompleteRegViewModel {
        // A missing UserPreferences definition makes scope.get throw.
        return CompleteRegViewModel(scope.get(UserPreferences::class))
    }
}
