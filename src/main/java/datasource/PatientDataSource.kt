/*
 * Declares what each patient source offers. Lookups and creation give a User, bulk reads and
 * writes use PatientEntity rows, and removals report through OperationResult.
 */
package datasource

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.domain.model.User
import contract.OperationResult
import kotlinx.coroutines.flow.Flow

/**
 * One source of patients: the backend (RemotePatientDataSource) or the Room cache (LocalPatientDataSource).
 */
interface PatientDataSource {
    suspend fun fetchById(id: Long): User?
    suspend fun fetchAll(): List<PatientEntity>
    suspend fun delete(id: Long): OperationResult
    suspend fun save(entity: PatientEntity)
    suspend fun saveAll(list: List<PatientEntity>)
    /**
     * Suspends only to obtain the Flow; list updates arrive by collecting it.
     */
    suspend fun observeAll(): Flow<List<PatientEntity>>
    suspend fun unlinkedRelationToDoctor(patientId: Long): OperationResult
    suspend fun deleteRelationToDoctor(patientId: Long): OperationResult
    /**
     * request is a flat map of field names to values.
     */
    suspend fun create(request: Map<String, String>): User?
}
