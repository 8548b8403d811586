/*
 * Supplies a new RequestInterceptor, which takes no dependencies from the scope.
 */
package com.talroren.doctor.di

import interceptors.RequestInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RequestInterceptorDefinition: Scope.(ParametersHolder) -> RequestInterceptor = {
    RequestInterceptor()
}
