/*
 * Lets Koin create a PickImageSourceViewModel, which takes no constructor arguments, so nothing is
 * resolved from the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker.PickImageSourceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickImageSourceViewModelDefinition :
    (Scope, ParametersHolder) -> PickImageSourceViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PickImageSourceViewModel {
        return PickImageSourceViewModel()
    }

}
