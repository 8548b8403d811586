/*
 * Registers the notifications interactor as one shared instance, built by
 * NotificationsInteractorDefinition.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.usecase.notifications.NotificationsInteractorImpl
import org.koin.core.module.Module

val interactorsModuleBlock: Module.() -> Unit = {
    single<NotificationsInteractorImpl>(definition = NotificationsInteractorDefinition)
}
