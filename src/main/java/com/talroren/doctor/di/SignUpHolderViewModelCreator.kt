/*
 * Supplies a SignUpHolderViewModel built from the ProfileCompletionChecker and AccountUseCase in
 * the Koin scope, with no caller parameters.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.SignUpHolderViewModel
import com.talroren.networking.domain.usecase.AccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ProfileCompletionChecker

object SignUpHolderViewModelCreator : (Scope, ParametersHolder) -> SignUpHolderViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignUpHolderViewModel {
        // Both lookups use the reified get, which resolves by the type argument just like get with
        // a KClass.
        return SignUpHolderViewModel(
            scope.get<ProfileCompletionChecker>(),
            scope.get<AccountUseCase>()
        )
    }
}
