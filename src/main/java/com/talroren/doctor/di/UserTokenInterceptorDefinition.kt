/*
 * Creates a UserTokenInterceptor from one dependency that Koin resolves by parameter type.
 */
package com.talroren.doctor.di

import interceptors.UserTokenInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserTokenInterceptorDefinition: Scope.(ParametersHolder) -> UserTokenInterceptor = {
    UserTokenInterceptor(get())
}
