/*
 * Supplies a PatientModelToEntityMapper as the Mapper from User to PatientEntity, the reverse
 * direction; scope and params go unused.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.data.mapper.patient.PatientModelToEntityMapper
import com.talroren.networking.domain.model.User

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModulePatientModelToEntityMapper : (Scope, ParametersHolder) -> Mapper<User, PatientEntity> {
    /**
     * Every invocation builds a new mapper and keeps no reference.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<User, PatientEntity> = PatientModelToEntityMapper()
}
