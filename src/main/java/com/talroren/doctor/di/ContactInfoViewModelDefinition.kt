/*
 * Creates a ContactInfoViewModel for Koin by resolving two dependencies from the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.contact.ContactInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactInfoViewModelDefinition : (Scope, ParametersHolder) -> ContactInfoViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ContactInfoViewModel {
        // Arguments are positional, so the get() calls must follow the constructor's parameter
        // order.
        return ContactInfoViewModel(
            scope.get(), //UserPreferences
            scope.get()  //UserUseCase
        )
    }

}
