/*
 * Constructs an AppConfigManager from two dependencies that Koin resolves by the types of its
 * constructor parameters.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.manager.AppConfigManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppConfigManagerDefinition: Scope.(ParametersHolder) -> AppConfigManager = {
    AppConfigManager(
        get(),
        get(),
    )
}
