/*
 * Builds the CbmApiService implementation by having the scope's Retrofit instance create a proxy
 * for that interface.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.api.CbmApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val ApiServiceDefinition: Scope.(ParametersHolder) -> CbmApiService = {
    get<Retrofit>().create(CbmApiService::class.java)
}
