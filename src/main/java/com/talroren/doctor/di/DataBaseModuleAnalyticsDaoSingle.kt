package com.talroren.doctor.di

import com.talroren.networking.data.db.CbmDatabase

import app.data.patient.PatientDao

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModuleAnalyticsDaoSingle : (Scope, ParametersHolder) -> PatientDao {
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): PatientDao {
        val analyticsDatabaseImpl = `$this$single`.get<CbmDatabase>(CbmDatabase::class, null, null)
        // The DAO comes from the shared CbmDatabase single, so every DAO consumer works on the
        // same Room instance.
        return analyticsDatabaseImpl.patientDao()
    }
}
