package com.talroren.doctor.di

import com.talroren.networking.data.datasource.patient.LocalPatientDataSource
import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.model.User

import app.data.patient.PatientDao

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import qualifiers.PatientMapperQualifiers

internal object DataBaseModuleLocalPatientFactory : (Scope, ParametersHolder) -> LocalPatientDataSource {
    /**
     * As a factory, this builds a new data source on each lookup, though the DAO it wraps comes
     * from the database single.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LocalPatientDataSource {
        val patientDao = scope.get<PatientDao>()
        // Generic arguments are erased, so only the entityToModel qualifier selects
        // PatientEntity-to-User. A wrong qualifier shows up only when the mapper is used.
        val entityToModelMapper = scope.get<Mapper<PatientEntity, User>>(PatientMapperQualifiers.entityToModel)
        return LocalPatientDataSource(patientDao, entityToModelMapper)
    }
}
