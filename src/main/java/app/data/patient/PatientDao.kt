/*
 * Reads and writes PatientEntity rows in table_patients through Room. Inserts replace a row with
 * the same key, deletes remove one id or all ids outside a list, and reads give one row, a list or
 * a Flow that emits again when the table changes.
 */
package app.data.patient

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talroren.networking.data.entity.PatientEntity
import kotlinx.coroutines.flow.Flow

/**
 * The patients cache (table_patients); Room generates the implementation.
 */
@Dao
interface PatientDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(patient: PatientEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(patients: List<PatientEntity>)

    /**
     * Returns how many rows were deleted, 0 for an unknown id.
     */
    @Query("DELETE FROM table_patients WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM table_patients WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<Long>)

    @Query("SELECT * FROM table_patients WHERE id = :id")
    fun getById(id: Long): PatientEntity?

    @Query("SELECT * FROM table_patients")
    fun observeAll(): Flow<List<PatientEntity>>

    @Query("SELECT * FROM table_patients")
    suspend fun getAll(): List<PatientEntity>
}
