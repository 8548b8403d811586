/*
 * Builds an EnterOtpViewModel for Koin, pulling four dependencies from the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.phone.input.EnterOtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterOtpViewModelDefinition : (Scope, ParametersHolder) -> EnterOtpViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): EnterOtpViewModel {
        // Construction fails with a Koin resolution exception if any of the four types has no
        // definition reachable from this scope.
        return EnterOtpViewModel(
            scope.get(), //UserPreferences
            scope.get(), //AccountUseCase
            scope.get(), //UserUseCase
            scope.get(), //NetworkManager
        )
    }

}
