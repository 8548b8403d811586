/*
 * Builds the remote patient data source from the user preferences, the API service and both
 * qualified mappers; as a factory entry, it is rebuilt on every resolution.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.datasource.patient.RemotePatientDataSource
import com.talroren.networking.domain.api.CbmApiService
import org.koin.core.definition.Definition
import qualifiers.PatientMapperQualifiers
import preferences.UserPreferences

val RemotePatientDataSourceDefinition: Definition<RemotePatientDataSource> = {
    val userPreferences = get<UserPreferences>()
    val cbmApiService = get<CbmApiService>()

    RemotePatientDataSource(
        userPreferences,
        cbmApiService,
        get(PatientMapperQualifiers.modelToEntity),
        get(PatientMapperQualifiers.entityToModel)
    )
}
