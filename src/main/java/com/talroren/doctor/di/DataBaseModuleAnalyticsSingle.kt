package com.talroren.doctor.di

import com.talroren.networking.data.db.impl.AnalyticsDatabaseImpl
import com.talroren.networking.domain.api.CbmApiService

import ea.a_2

import network.NetworkManager

import org.koin.core.scope.Scope

import repository.AnalyticsRepository

import storage.UserPreferences

internal object DataBaseModuleAnalyticsSingle : (Scope, a_2) -> AnalyticsRepository {
    /**
     * Arguments are positional: NetworkManager, CbmApiService, UserPreferences. All three are
     * singles, so this repository shares them with every other consumer.
     */
    override fun invoke(`$this$single`: Scope, it: a_2): AnalyticsRepository = AnalyticsDatabaseImpl(`$this$single`.get<NetworkManager>(NetworkManager::class, null, null), `$this$single`.get<CbmApiService>(CbmApiService::class, null, null), `$this$single`.get<UserPreferences>(UserPreferences::class, null, null))
}
