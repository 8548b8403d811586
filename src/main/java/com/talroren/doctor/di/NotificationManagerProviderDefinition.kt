package com.talroren.doctor.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import y0.s

/**
 * Built with one constructor argument, resolved from Koin by its type.
 */
internal val NotificationManagerProviderDefinition: Scope.(ParametersHolder) -> s = {
    s(get())
}
