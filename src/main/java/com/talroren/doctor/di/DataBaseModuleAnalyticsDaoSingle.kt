package com.talroren.doctor.di

import com.talroren.networking.data.db.CbmDatabase

import app.data.patient.AnalyticsDao

import ea.a_2

import org.koin.core.scope.Scope

internal object DataBaseModuleAnalyticsDaoSingle : (Scope, a_2) -> AnalyticsDao {
    override fun invoke(`$this$single`: Scope, it: a_2): AnalyticsDao {
        val analyticsDatabaseImpl = `$this$single`.get<CbmDatabase>(CbmDatabase::class, null, null)
        // The DAO comes from the shared CbmDatabase single, so every DAO consumer works on the
        // same Room instance.
        return analyticsDatabaseImpl.analyticsDao()
    }
}
