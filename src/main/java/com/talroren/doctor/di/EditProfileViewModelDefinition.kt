/*
 * Function object that Koin calls to build an EditProfileViewModel from two dependencies resolved
 * in the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.edit.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditProfileViewModelDefinition : (Scope, ParametersHolder) -> EditProfileViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): EditProfileViewModel {
        // Koin infers each lookup type from the constructor parameter it fills.
        return EditProfileViewModel(
            scope.get(), //UserUseCase
            scope.get(), //UserPreferences
        )
    }

}
