/*
 * Creates a PushNotifier from three dependencies, each resolved by its constructor parameter type.
 */
package com.talroren.doctor.di

import com.talroren.doctor.domain.fcm.PushNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushNotifierDefinition: Scope.(ParametersHolder) -> PushNotifier = {
    PushNotifier(get(), get(), get())
}
