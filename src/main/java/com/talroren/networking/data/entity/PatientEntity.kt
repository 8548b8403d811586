package com.talroren.networking.data.entity

import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import java.util.Date

/**
 * Only id, isEmailVerified and isAdmin are required non-null; the last four default to null.
 * Generated toString and equals cover every field, including secretToken and hashedPassword.
 */
data class PatientEntity(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val secretToken: String?,
    val hashedPassword: String?,
    val gender: User.Gender?,
    val photo: String?,
    val uuid: String?,
    val isEmailVerified: Boolean,
    val isAdmin: Boolean,
    val messenger: Messenger?,
    val height: Float?,
    val weight: Float?,
    val bodyMassIndex: Float?,
    val status: User.Status?,
    val typeTreatment: User.TypeTreatment?,
    val diagnosis: String?,
    val diagnosisDescription: String?,
    val operationDate: Date?,
    val traumaDate: Date? = null,
    val birthDate: Date? = null,
    val currentProgram: Program? = null,
    val holdProgram: Program? = null
)
