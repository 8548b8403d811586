package repository

import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import contract.ChangeAvatarResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The doctor's patients: the backend when connected, the Room cache otherwise (impl PatientRepositoryImpl).
 */
interface PatientRepository {
    val diagnosisFlow: MutableSharedFlow<DiagnosisClassification>
    var status: Int

    suspend fun fetchById(id: Long): User?
    suspend fun fetchAll(): List<User>
    suspend fun delete(id: Long): ChangeAvatarResult
    suspend fun refreshPatients(): List<User>?
    suspend fun createPatient(phoneNumber: String?, messenger: Messenger?): User?
    suspend fun unlinked(id: Long): ChangeAvatarResult
    fun applyDiagnosis(user: User, typeTreatmentFlag: Boolean, diagnosisText: String, diagnosisSecondaryText: String): ChangeAvatarResult

    suspend fun getPatients(): List<User> = fetchAll()
    suspend fun deletePatient(id: Long): ChangeAvatarResult = delete(id)
    suspend fun unlinkPatient(id: Long): ChangeAvatarResult = unlinked(id)
}
