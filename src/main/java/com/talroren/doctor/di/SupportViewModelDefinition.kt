/*
 * Builds a SupportViewModel for Koin, resolving its single dependency from the scope by the
 * constructor parameter's type.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.support.SupportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SupportViewModelDefinition :
    (Scope, ParametersHolder) -> SupportViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): SupportViewModel {
        return SupportViewModel(
            scope.get() //EventDispatcher
        )
    }

}
