/*
 * Resolves a NetworkManager, CbmApiService and UserPreferences from the Koin scope and wraps them
 * in AnalyticsDatabaseImpl as the AnalyticsRepository.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.db.impl.AnalyticsDatabaseImpl
import com.talroren.networking.domain.api.CbmApiService

import org.koin.core.parameter.ParametersHolder

import network.NetworkManager

import org.koin.core.scope.Scope

import analytics.AnalyticsRepository

import preferences.UserPreferences

internal object DataBaseModuleAnalyticsSingle : (Scope, ParametersHolder) -> AnalyticsRepository {
    /**
     * Arguments are positional, and params is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsRepository = AnalyticsDatabaseImpl(scope.get<NetworkManager>(), scope.get<CbmApiService>(), scope.get<UserPreferences>())
}
