/*
 * Keeps patient users in step between a remote and a local data source, choosing between them by
 * the network manager's connectivity check. Reads go to the remote source when connected and write
 * the results into the local store, falling back to local data offline. Deletes and unlinks hit
 * the remote source first and change local data only on success. Diagnosis changes are applied to
 * the passed user in memory only.
 */
package com.talroren.networking.data.impl

import logging.AppLogger
import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import datasource.PatientDataSource
import contract.OperationResult
import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import repository.PatientRepository
import network.NetworkManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PatientRepositoryImpl(
    private val networkManager: NetworkManager,
    private val localDataSource: PatientDataSource,
    private val remoteDataSource: PatientDataSource,
    private val modelToEntityMapper: Mapper<User, PatientEntity>,
    private val entityToModelMapper: Mapper<PatientEntity, User>
) : PatientRepository {

    override val diagnosisFlow = MutableSharedFlow<DiagnosisClassification>()
    override var status: Int = 2

    override suspend fun fetchById(id: Long): User? {
        return if (this.networkManager.isConnected()) {
            // A remote hit is mapped to an entity and cached locally before being returned; a null
            // remote result returns null without falling back to local data.
            this.remoteDataSource.fetchById(id)
                ?.also { this.localDataSource.save(this.modelToEntityMapper.map(it)) }
        } else {
            // return local data
            this.localDataSource.fetchById(id)
        }
    }

    override suspend fun fetchAll(): List<User> {
        return if (this.networkManager.isConnected()) {
            val remoteData = this.remoteDataSource.fetchAll()
            // Remote entities are saved as they are before mapping, so the cache holds what the
            // server returned.
            this.localDataSource.saveAll(remoteData)
            this.entityToModelMapper.list(remoteData)
        } else {
            // return local data
            this.entityToModelMapper.list(this.localDataSource.fetchAll())
        }
    }

    override suspend fun delete(id: Long): OperationResult {
        val result = remoteDataSource.delete(id)
        return when {
            // A failed remote result is returned unchanged and the local record is kept, so local
            // data never loses a patient the server still has.
            !result.isSuccess -> result
            else -> {
                this.localDataSource.delete(id)
                result
            }
        }
    }

    override suspend fun refreshPatients(): List<User>? {
        return when {
            // Offline yields null rather than cached data, unlike fetchAll, which serves the local
            // copy.
            this.networkManager.isConnected() -> this.fetchAll()
            else -> { AppLogger.error("No connection, can't update patients"); null }
        }
    }

    override suspend fun createPatient(phoneNumber: String?, messenger: Messenger?): User? {
        return this.remoteDataSource.create(
            request = mapOf("phone_number" to phoneNumber.orEmpty(), "messenger" to (messenger?.key)?.lowercase().orEmpty())
        )?.also {
            this.localDataSource.save(this.modelToEntityMapper.map(it))
        } ?: run {
            AppLogger.warn("Patient is null, can't save to local db")
            null
        }
    }

    override suspend fun unlinked(id: Long): OperationResult {
        val result = this.remoteDataSource.unlinkedRelationToDoctor(id)
        return when {
            !result.isSuccess -> result
            else -> {
                this.localDataSource.unlinkedRelationToDoctor(id)
                result
            }
        }
    }

    override fun applyDiagnosis(
        user: User,
        typeTreatmentFlag: Boolean,
        diagnosisText: String,
        diagnosisSecondaryText: String
    ): OperationResult {
        return OperationResult.Success(
            user.apply {
                typeTreatment = User.TypeTreatment.valueFrom(typeTreatmentFlag)
                diagnosis = diagnosisText
                diagnosisDescription = diagnosisSecondaryText
            }
        )
    }

    private suspend fun FlowCollector<List<User>>.fetchAllFlow() {
        // cached patients, mapped to models
        val cachedUsers = localDataSource.observeAll().map { entityToModelMapper.list(it) }
        // Emits the current cached snapshot before the network call, so collectors get data while
        // the remote fetch runs; emitAll then re-collects the local flow, which reflects the rows
        // just saved.
        this.emit(cachedUsers.first())

        val remoteData = remoteDataSource.fetchAll()
        localDataSource.saveAll(remoteData)
        emitAll(cachedUsers)
    }


}
