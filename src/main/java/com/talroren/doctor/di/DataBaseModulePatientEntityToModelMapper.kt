/*
 * Supplies a PatientEntityToModelMapper as the Mapper from PatientEntity to User; it takes nothing
 * from the scope or the params.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.data.mapper.patient.PatientEntityToModelMapper
import com.talroren.networking.domain.model.User

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModulePatientEntityToModelMapper : (Scope, ParametersHolder) -> Mapper<PatientEntity, User> {
    /**
     * Each call to invoke constructs a fresh mapper instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<PatientEntity, User> = PatientEntityToModelMapper()
}
