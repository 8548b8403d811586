/*
 * Creates a HomeHolderViewModel from the NetworkManager and the notifications interactor found in
 * the Koin scope; passed parameters are ignored.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.HomeHolderViewModel
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import network.NetworkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeHolderViewModelCreator : (Scope, ParametersHolder) -> HomeHolderViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeHolderViewModel {
        // The interactor is requested as the concrete NotificationsInteractorImpl class, so Koin
        // must resolve that exact type. A definition exposed only as an interface would not match.
        return HomeHolderViewModel(
            scope.get(NetworkManager::class),
            scope.get<NotificationsInteractorImpl>()
        )
    }
}
