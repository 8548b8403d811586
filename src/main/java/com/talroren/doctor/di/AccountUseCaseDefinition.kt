/*
 * Builds AccountUseCase from six dependencies resolved from the container and passes them to its
 * constructor by position, in the order shown. useCaseModuleBlock registers it as a single, so it
 * is created on first request and then reused.
 */
package com.talroren.doctor.di

import android.app.Application
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.AccountUseCase
import app.analytics.EventDispatcher
import network.NetworkManager
import org.koin.core.definition.Definition
import storage.CountriesRepository
import preferences.UserPreferences

val AccountUseCaseDefinition: Definition<AccountUseCase> = {
    AccountUseCase(
        get<Application>(),
        get<UserPreferences>(),
        get<CbmApiService>(),
        get<NetworkManager>(),
        get<CountriesRepository>(),
        get<EventDispatcher>()
    )
}
