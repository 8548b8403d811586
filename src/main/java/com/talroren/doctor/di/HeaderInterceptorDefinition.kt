/*
 * Supplies a new HeaderInterceptor, which takes no dependencies from the scope.
 */
package com.talroren.doctor.di

import interceptors.HeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val HeaderInterceptorDefinition: Scope.(ParametersHolder) -> HeaderInterceptor = {
    HeaderInterceptor()
}
