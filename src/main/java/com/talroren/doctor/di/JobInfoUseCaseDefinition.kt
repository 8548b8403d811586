/*
 * Builds JobInfoUseCase from the container's String binding and the API service; Koin throws if no
 * String is registered.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.JobInfoUseCase
import org.koin.core.definition.Definition

val JobInfoUseCaseDefinition: Definition<JobInfoUseCase> = {
    JobInfoUseCase(get<String>(), get<CbmApiService>())
}
