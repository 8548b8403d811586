/*
 * Builds the Retrofit instance on the scope's OkHttpClient, with Gson for bodies and
 * NetworkResultCallAdapterFactory for call return types.
 */
package com.talroren.doctor.di

import app.network.NetworkResultCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The doctor.api.base_url system property overrides the default base URL; Retrofit rejects a URL
 * whose path lacks a trailing slash.
 */
internal val RetrofitDefinition: Scope.(ParametersHolder) -> Retrofit = {
    val okHttpClient = get<OkHttpClient>()
    Retrofit.Builder()
        .baseUrl(System.getProperty("doctor.api.base_url") ?: "https://api.service.example/api/v1/")
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(get()))
        .client(okHttpClient)
        .build()
}
