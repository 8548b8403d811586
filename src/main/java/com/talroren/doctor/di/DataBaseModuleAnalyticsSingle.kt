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
     * Arguments are positional: NetworkManager, CbmApiService, UserPreferences. All three are
     * singles, so this repository shares them with every other consumer.
     */
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): AnalyticsRepository = AnalyticsDatabaseImpl(`$this$single`.get<NetworkManager>(NetworkManager::class, null, null), `$this$single`.get<CbmApiService>(CbmApiService::class, null, null), `$this$single`.get<UserPreferences>(UserPreferences::class, null, null))
}
