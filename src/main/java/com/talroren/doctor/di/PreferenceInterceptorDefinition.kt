/*
 * Creates a PreferenceInterceptor around one dependency resolved by its parameter type.
 */
package com.talroren.doctor.di

import interceptors.PreferenceInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PreferenceInterceptorDefinition: Scope.(ParametersHolder) -> PreferenceInterceptor = {
    PreferenceInterceptor(get())
}
