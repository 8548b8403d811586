/*
 * Creates a DeviceInfoInterceptor from the Application plus two more dependencies that Koin
 * resolves by their parameter types.
 */
package com.talroren.doctor.di

import android.app.Application
import interceptors.DeviceInfoInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeviceInfoInterceptorDefinition: Scope.(ParametersHolder) -> DeviceInfoInterceptor = {
    DeviceInfoInterceptor(get<Application>(), get(), get())
}
