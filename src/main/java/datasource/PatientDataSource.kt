package datasource

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.domain.model.User
import contract.ChangeAvatarResult
import kotlinx.coroutines.flow.Flow

/**
 * One source of patients: the backend (RemotePatientDataSource) or the Room cache (LocalPatientDataSource).
 */
interface PatientDataSource {
    suspend fun fetchById(id: Long): User?
    suspend fun fetchAll(): List<PatientEntity>
    suspend fun delete(id: Long): ChangeAvatarResult
    suspend fun save(entity: PatientEntity)
    suspend fun saveAll(list: List<PatientEntity>)
    suspend fun observeAll(): Flow<List<PatientEntity>>
    suspend fun unlinkedRelationToDoctor(patientId: Long): ChangeAvatarResult
    suspend fun deleteRelationToDoctor(patientId: Long): ChangeAvatarResult
    suspend fun create(request: Map<String, String>): User?
}
