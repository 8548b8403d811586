/*
 * Builds a NotificationsViewModel from the PatientRepository and the concrete
 * NotificationsInteractorImpl found in the Koin scope. Nothing is read from the parameters.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.notifications.NotificationsViewModel
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import repository.PatientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationsViewModelCreator : (Scope, ParametersHolder) -> NotificationsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationsViewModel {
        // The interactor is resolved before the repository
        val interactor = scope.get<NotificationsInteractorImpl>()
        // The constructor takes the repository first and the interactor second, the reverse of the
        // order in which they are resolved.
        return NotificationsViewModel(scope.get<PatientRepository>(), interactor)
    }
}
