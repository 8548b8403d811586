/*
 * Binds the notifications repository under its concrete Impl type, which is the type the
 * interactor definition looks up.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.repositories.NotificationsRepositoryImpl
import org.koin.core.module.Module

val repositoriesModuleBlock: Module.() -> Unit = {
    single<NotificationsRepositoryImpl>(definition = NotificationsRepositoryDefinition)
}
