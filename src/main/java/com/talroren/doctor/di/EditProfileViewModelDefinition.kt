package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.edit.EditProfileViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for EditProfileViewModel.
 */
internal object EditProfileViewModelDefinition : (Scope, a_2) -> EditProfileViewModel {

    override fun invoke(scope: Scope, params: a_2): EditProfileViewModel {
        // Each argument infers its type from its constructor position.
        return EditProfileViewModel(
            scope.get(), //UserUseCase
            scope.get(), //UserPreferences
        )
    }

}
