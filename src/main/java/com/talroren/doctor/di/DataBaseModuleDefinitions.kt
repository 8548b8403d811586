/*
 * Registers the persistence and patient-data graph: the database, the DAO, the countries and
 * analytics repositories, two qualified patient mappers, the local and remote patient data
 * sources, and the patient repository built on them.
 */
package com.talroren.doctor.di

import analytics.AnalyticsRepository
import com.talroren.networking.data.datasource.patient.LocalPatientDataSource
import com.talroren.networking.data.datasource.patient.RemotePatientDataSource
import com.talroren.networking.data.db.CbmDatabase
import com.talroren.networking.data.mapper.Mapper
import app.data.patient.PatientDao
import org.koin.core.module.Module
import qualifiers.PatientMapperQualifiers
import storage.CountriesRepository
import repository.PatientRepository

/**
 * Koin creates single entries lazily on first request, so their order here does not set the order
 * in which they are created. Each single is shared, while each factory entry yields a new instance
 * every time it is resolved.
 */
val dataBaseModuleBlock: Module.() -> Unit = {
    single<AnalyticsRepository>(definition = DataBaseModuleAnalyticsSingle)
    single<CbmDatabase>(definition = DataBaseModuleDatabaseSingle)
    single<PatientDao>(definition = DataBaseModulePatientDaoSingle)
    single<CountriesRepository>(definition = DataBaseModuleCountriesSingle)

    // Both mappers share the Mapper type and are told apart by their qualifiers
    single<Mapper<*, *>>(PatientMapperQualifiers.modelToEntity, definition = DataBaseModulePatientModelToEntityMapper)
    single<Mapper<*, *>>(PatientMapperQualifiers.entityToModel, definition = DataBaseModulePatientEntityToModelMapper)

    factory<LocalPatientDataSource>(definition = DataBaseModuleLocalPatientFactory)
    factory<RemotePatientDataSource>(definition = RemotePatientDataSourceDefinition)
    single<PatientRepository>(definition = PatientRepositoryDefinition)
}
