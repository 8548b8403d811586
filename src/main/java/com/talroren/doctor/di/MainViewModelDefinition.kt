/*
 * Builds the MainViewModel for Koin from six dependencies resolved in the scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.MainViewModel
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // The last argument names NotificationsInteractorImpl explicitly, so Koin looks up that
        // concrete class rather than the declared parameter type, and a definition or binding for
        // it must exist.
        return MainViewModel(
            scope.get(), //EventDispatcher
            scope.get(), //UserPreferences
            scope.get(), //ProfileCompletionChecker
            scope.get(), //AppConfigManager
            scope.get(), //UserUseCase
            scope.get<NotificationsInteractorImpl>()  //NotificationsInteractorImpl
        )
    }

}
