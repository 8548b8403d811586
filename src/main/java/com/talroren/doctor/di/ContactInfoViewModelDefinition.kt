package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.contact.ContactInfoViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for ContactInfoViewModel.
 */
internal object ContactInfoViewModelDefinition : (Scope, a_2) -> ContactInfoViewModel {

    override fun invoke(scope: Scope, params: a_2): ContactInfoViewModel {
        // Both dependencies are resolved by type alone, without qualifiers.
        return ContactInfoViewModel(
            scope.get(), //UserPreferences
            scope.get()  //UserUseCase
        )
    }

}
