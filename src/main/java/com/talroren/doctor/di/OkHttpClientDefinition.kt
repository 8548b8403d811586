/*
 * Assembles the OkHttpClient with a cookie jar, 60-second timeouts and a chain of interceptors
 * resolved from the Koin scope. Requests pass through the interceptors in the order they are
 * added, so the logger records headers set by the first four but not changes made by
 * PreferenceInterceptor.
 */
package com.talroren.doctor.di

import android.app.Application
import android.content.pm.ApplicationInfo
import com.talroren.networking.domain.api.CookieJarHandler
import interceptors.DeviceInfoInterceptor
import interceptors.HeaderInterceptor
import interceptors.PreferenceInterceptor
import interceptors.RequestInterceptor
import interceptors.UserTokenInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/**
 * A new CookieJarHandler is made for each client built here, so cookies stay with that instance;
 * callTimeout also caps the whole call at 60 seconds.
 */
internal val OkHttpClientDefinition: Scope.(ParametersHolder) -> OkHttpClient = {
    val isDebuggable = (get<Application>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    OkHttpClient.Builder()
        .cookieJar(CookieJarHandler())
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        .callTimeout(60000L, TimeUnit.MILLISECONDS)
        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
        .addInterceptor(get<HeaderInterceptor>())
        .addInterceptor(get<RequestInterceptor>())
        .addInterceptor(get<UserTokenInterceptor>())
        .addInterceptor(get<DeviceInfoInterceptor>())
        .addInterceptor(HttpLoggingInterceptor().apply {
            // Debuggable builds log full headers and bodies; other builds log nothing.
            level = if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        .addInterceptor(get<PreferenceInterceptor>())
        .build()
}
