/*
 * Keeps patients in the local database through PatientDao as the on-device side of
 * PatientDataSource. Only fetchById converts rows to User via the mapper, while fetchAll and
 * observeAll return PatientEntity rows unchanged. saveAll inserts and then prunes, so the stored
 * set follows the last saved list. Both relation methods just delete the row, and create always
 * throws.
 */
package com.talroren.networking.data.datasource.patient

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.model.User

import app.data.patient.PatientDao

import datasource.PatientDataSource

import kotlinx.coroutines.flow.Flow

import logging.Logger

import contract.OperationResult

@Suppress("TooManyFunctions")
class LocalPatientDataSource(
    private val patientDao: PatientDao,
    private val entityToModelMapper: Mapper<PatientEntity, User>
) : PatientDataSource {

    override suspend fun fetchById(id: Long): User? {
        // Null when no row has this id; the mapper runs only on a found entity.
        return patientDao.getById(id)?.let { entityToModelMapper.map(it) }
    }

    override suspend fun fetchAll(): List<PatientEntity> {
        return patientDao.getAll()
    }

    override suspend fun delete(id: Long): OperationResult {
        val deletedPatients = patientDao.deleteById(id)
        Logger.d("Deleted patients: $deletedPatients")
        // Success is returned whatever deleteById reports, including zero rows; the count is only
        // logged.
        return OperationResult.Success()
    }

    override suspend fun save(entity: PatientEntity) {
        patientDao.insert(entity)
    }

    override suspend fun saveAll(list: List<PatientEntity>) {
        patientDao.insertAll(list)
        // Drop stored patients that are not part of the saved list
        val ids = list.map { it.id }
        // Example: stored ids 1, 2, 3 with list ids 2, 4 leave rows 2 and 4.
        patientDao.deleteAllExcept(ids)
    }

    override suspend fun observeAll(): Flow<List<PatientEntity>> {
        return patientDao.observeAll()
    }

    override suspend fun unlinkedRelationToDoctor(patientId: Long): OperationResult {
        // Locally, unlinking and deleting are the same: both drop the patient row through delete.
        return delete(patientId)
    }

    override suspend fun deleteRelationToDoctor(patientId: Long): OperationResult {
        return delete(patientId)
    }

    override suspend fun create(request: Map<String, String>): User? {
        throw IllegalStateException("can't create patient locally")
    }

}
