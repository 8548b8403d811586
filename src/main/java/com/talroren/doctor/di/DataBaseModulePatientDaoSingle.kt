/*
 * Obtains the PatientDao by resolving CbmDatabase from the Koin scope and returning its
 * patientDao(); the params holder is never read.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.db.CbmDatabase

import app.data.patient.PatientDao

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModulePatientDaoSingle : (Scope, ParametersHolder) -> PatientDao {
    override fun invoke(scope: Scope, params: ParametersHolder): PatientDao {
        val database = scope.get<CbmDatabase>()
        return database.patientDao()
    }
}
