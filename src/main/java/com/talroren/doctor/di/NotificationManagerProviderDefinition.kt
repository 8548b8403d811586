/*
 * Wraps NotificationManagerCompat around the Context that Koin resolves for the argument of from.
 */
package com.talroren.doctor.di

import androidx.core.app.NotificationManagerCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NotificationManagerProviderDefinition: Scope.(ParametersHolder) -> NotificationManagerCompat = {
    NotificationManagerCompat.from(get())
}
