/*
 * Provides NetworkManager through its NetworkManagerImpl implementation, constructed with the
 * Application taken from the scope.
 */
package com.talroren.doctor.di

import android.app.Application
import network.NetworkManager
import network.NetworkManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NetworkManagerDefinition: Scope.(ParametersHolder) -> NetworkManager = {
    NetworkManagerImpl(get<Application>())
}
