/*
 * Builds UserUseCase from the API service, the user preferences and the countries repository. The
 * countries repository is the single that dataBaseModuleBlock registers, so that module must be
 * loaded alongside useCaseModuleBlock.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.UserUseCase
import org.koin.core.definition.Definition
import preferences.UserPreferences
import storage.CountriesRepository

val UserUseCaseDefinition: Definition<UserUseCase> = {
    val cbmApiService = get<CbmApiService>()
    val userPreferences = get<UserPreferences>()
    val countriesRepository = get<CountriesRepository>()

    UserUseCase(cbmApiService, userPreferences, countriesRepository)
}
