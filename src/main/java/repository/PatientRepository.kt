/*
 * Declares the patient operations the screens call: loading one or all patients, creating,
 * deleting and unlinking them, and applying a diagnosis, plus a shared flow of diagnosis
 * classifications.
 */
package repository

import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import contract.OperationResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The doctor's patients: the backend when connected, the Room cache otherwise (impl PatientRepositoryImpl).
 */
interface PatientRepository {
    /**
     * The flow is mutable, so any holder can both emit classifications and collect them.
     */
    val diagnosisFlow: MutableSharedFlow<DiagnosisClassification>
    var status: Int

    suspend fun fetchById(id: Long): User?
    suspend fun fetchAll(): List<User>
    suspend fun delete(id: Long): OperationResult
    suspend fun refreshPatients(): List<User>?
    suspend fun createPatient(phoneNumber: String?, messenger: Messenger?): User?
    suspend fun unlinked(id: Long): OperationResult
    fun applyDiagnosis(user: User, typeTreatmentFlag: Boolean, diagnosisText: String, diagnosisSecondaryText: String): OperationResult

    /**
     * The three members below only forward to fetchAll, delete and unlinked.
     */
    suspend fun getPatients(): List<User> = fetchAll()
    suspend fun deletePatient(id: Long): OperationResult = delete(id)
    suspend fun unlinkPatient(id: Long): OperationResult = unlinked(id)
}
