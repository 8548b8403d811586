/*
 * Reads and changes patients on the backend through CbmApiService, taking the doctor or user id
 * from UserPreferences. Reads unwrap the nested response payload. On failure they log the error
 * and return null or an empty list, so callers cannot tell a failure from having no data.
 * Unlinking, deleting and delete return the result mapped to OperationResult. save, saveAll and
 * observeAll always throw, which leaves storage and observation to the local source.
 */
package com.talroren.networking.data.datasource.patient

import app.network.asSuccess
import app.network.asSuccessOrNull
import app.network.isSuccess
import app.network.toOperationResult

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.User

import datasource.PatientDataSource

import kotlinx.coroutines.flow.Flow

import logging.Logger

import app.network.NetworkResult

import contract.OperationResult

import preferences.UserPreferences

import extensions.orZero

@Suppress("TooManyFunctions")
class RemotePatientDataSource(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val modelToEntityMapper: Mapper<User, PatientEntity>,
    private val entityToModelMapper: Mapper<PatientEntity, User>,
) : PatientDataSource {

    override suspend fun fetchById(id: Long): User? {
        val result = api.getPatientById(id)
        // When isSuccess is false, result is cast to Failure. Any other result type would throw
        // ClassCastException.
        return if (result.isSuccess()) {
            // Unwraps the Success payload and then its data field to reach the User.
            result.asSuccess().data.data
        } else {
            Logger.e((result as NetworkResult.Failure<*>).error)
            null
        }
    }

    override suspend fun fetchAll(): List<PatientEntity> {
        // Patients are listed for the user id stored in preferences.
        val result = api.fetchPatients(prefs.getUserId())
        return if (result.isSuccess()) {
            // A missing list becomes empty, so the mapper gets an empty list rather than null.
            val userPatients = result.asSuccess().data.data.orEmpty()
            modelToEntityMapper.list(userPatients)
        } else {
            Logger.e((result as NetworkResult.Failure<*>).error)
            emptyList()
        }
    }

    override suspend fun delete(id: Long): OperationResult {
        return api.deletePatient(id).toOperationResult()
    }

    override suspend fun save(entity: PatientEntity) {
        // Never save patient to remote
        throw IllegalStateException("Can't save item of patient to backend")
    }

    override suspend fun saveAll(list: List<PatientEntity>) {
        // Never save patients to remote
        throw IllegalStateException("Can't save list of patients to backend")
    }

    override suspend fun observeAll(): Flow<List<PatientEntity>> {
        // can't use observe parameters  from server
        throw IllegalStateException("Remote can't provide flow of data")
    }

    override suspend fun unlinkedRelationToDoctor(patientId: Long): OperationResult {
        // With no stored user or a null id, orZero sends doctor id 0. deleteRelationToDoctor
        // instead reads getUserId.
        val doctorId = prefs.getUser()?.id.orZero()
        return api.unlinkedPatientFromDoctor(doctorId, patientId).toOperationResult()
    }

    override suspend fun deleteRelationToDoctor(patientId: Long): OperationResult {
        val doctorId = prefs.getUserId()
        return api.deletePatientFromDoctor(doctorId, patientId).toOperationResult()
    }

    override suspend fun create(request: Map<String, String>): User? {
        // Returns null when the result is not a Success or the response has no data.
        return api.createPatient(request).asSuccessOrNull()?.data?.data
    }

}
