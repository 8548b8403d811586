/*
 * Assembles the patient repository from the network manager, the local and remote data sources and
 * both patient mappers. It is registered as a single, so the data sources, which are factory
 * entries, are created once here and kept for its lifetime.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.datasource.patient.LocalPatientDataSource
import com.talroren.networking.data.datasource.patient.RemotePatientDataSource
import com.talroren.networking.data.impl.PatientRepositoryImpl
import network.NetworkManager
import org.koin.core.definition.Definition
import qualifiers.PatientMapperQualifiers
import repository.PatientRepository

val PatientRepositoryDefinition: Definition<PatientRepository> = {
    val networkManager = get<NetworkManager>()
    val localDataSource = get<LocalPatientDataSource>()
    val remoteDataSource = get<RemotePatientDataSource>()

    PatientRepositoryImpl(
        networkManager,
        localDataSource,
        remoteDataSource,
        get(PatientMapperQualifiers.modelToEntity),
        get(PatientMapperQualifiers.entityToModel)
    )
}
