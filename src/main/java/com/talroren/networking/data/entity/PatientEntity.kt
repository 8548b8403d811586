/*
 * Describes how one patient is stored as a single row in a Room table, flattening account,
 * contact, body measurement, diagnosis and program fields into one flat set of columns. The Date
 * fields can only be stored if the database registers a type converter for them.
 */
package com.talroren.networking.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import java.util.Date

@Entity(tableName = "table_patients")
data class PatientEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    @ColumnInfo(name = "email") val email: String?,
    @ColumnInfo(name = "phone_number") val phone: String?,
    @ColumnInfo(name = "secret_token") val secretToken: String?,
    @ColumnInfo(name = "hashed_password") val hashedPassword: String?,
    @ColumnInfo(name = "gender") val gender: User.Gender?,
    @ColumnInfo(name = "photo") val photo: String?,
    @ColumnInfo(name = "uuid") val uuid: String?,
    @ColumnInfo(name = "is_active") val isEmailVerified: Boolean,
    @ColumnInfo(name = "is_admin") val isAdmin: Boolean,
    @ColumnInfo(name = "messenger") val messenger: Messenger?,
    @ColumnInfo(name = "height") val height: Float?,
    @ColumnInfo(name = "weight") val weight: Float?,
    @ColumnInfo(name = "body_mass_index") val bodyMassIndex: Float?,
    @ColumnInfo(name = "status") val status: User.Status?,
    @ColumnInfo(name = "type_treatment") val typeTreatment: User.TypeTreatment?,
    @ColumnInfo(name = "diagnosis") val diagnosis: String?,
    @ColumnInfo(name = "diagnosis_description") val diagnosisDescription: String?,
    @ColumnInfo(name = "operation_date") val operationDate: Date?,
    @ColumnInfo(name = "trauma_date") val traumaDate: Date? = null,
    @ColumnInfo(name = "birth_date") val birthDate: Date? = null,
    @ColumnInfo(name = "current_program") val currentProgram: Program? = null,
    @ColumnInfo(name = "hold_program") val holdProgram: Program? = null
)
