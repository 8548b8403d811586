package com.talroren.doctor.di

import com.talroren.networking.data.datasource.patient.LocalPatientDataSource
import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.model.User

import app.data.patient.AnalyticsDao

import ea.a_2

import org.koin.core.scope.Scope

import qualifier.TypeConverters

internal object DataBaseModuleLocalPatientFactory : (Scope, a_2) -> LocalPatientDataSource {
    /**
     * As a factory, this builds a new data source on each lookup, though the DAO it wraps comes
     * from the database single.
     */
    override fun invoke(`$this$factory`: Scope, it: a_2): LocalPatientDataSource {
        val analyticsTracker = `$this$factory`.get<AnalyticsDao>(AnalyticsDao::class, null, null)
        // Generic arguments are erased, so only PATIENT_MODEL_TO_ENTITY_MAPPER selects
        // User-to-PatientEntity. A wrong qualifier shows up only when the mapper is used.
        val userModelToEntityMapper = `$this$factory`.get<Mapper<User, PatientEntity>>(Mapper::class, TypeConverters.PATIENT_MODEL_TO_ENTITY_MAPPER, null)
        return LocalPatientDataSource(analyticsTracker, userModelToEntityMapper)
    }
}
