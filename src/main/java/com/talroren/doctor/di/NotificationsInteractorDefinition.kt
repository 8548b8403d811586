/*
 * Builds the notifications interactor from the user preferences and the notifications repository.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.repositories.NotificationsRepositoryImpl
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import repositories.NotificationsRepository
import org.koin.core.definition.Definition
import preferences.UserPreferences

val NotificationsInteractorDefinition: Definition<NotificationsInteractorImpl> = {
    val preferences: UserPreferences = get()
    val notificationsRepository: NotificationsRepository = get<NotificationsRepositoryImpl>()

    NotificationsInteractorImpl(preferences, notificationsRepository)
}
