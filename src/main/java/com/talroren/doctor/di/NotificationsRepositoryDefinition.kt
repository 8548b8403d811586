/*
 * Creates the notifications repository around the API service; repositoriesModuleBlock registers
 * it as a single, so every consumer shares one instance.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.repositories.NotificationsRepositoryImpl
import com.talroren.networking.domain.api.CbmApiService
import org.koin.core.definition.Definition

val NotificationsRepositoryDefinition: Definition<NotificationsRepositoryImpl> = {
    NotificationsRepositoryImpl(get<CbmApiService>())
}
