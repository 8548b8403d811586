/*
 * Builds an AboutUsViewModel for Koin, resolving its one constructor argument from the scope by
 * the parameter's type; Koin throws if no matching definition exists.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.about.AboutUsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutUsViewModelDefinition : (Scope, ParametersHolder) -> AboutUsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): AboutUsViewModel {
        return AboutUsViewModel(
            scope.get(), //String
        )
    }

}
