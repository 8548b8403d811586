/*
 * Builds ProgramUseCase from the API service and the network manager; as a single in
 * useCaseModuleBlock, it is created on first request and then reused.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.usecase.ProgramUseCase
import network.NetworkManager
import org.koin.core.definition.Definition

val ProgramUseCaseDefinition: Definition<ProgramUseCase> = {
    ProgramUseCase(
        get<CbmApiService>(),
        get<NetworkManager>()
    )
}
