/*
 * Turns a domain User back into a PatientEntity by copying the same properties by name, the
 * reverse of PatientEntityToModelMapper. An entity mapped to a User and back keeps every property
 * that both mappers list. Values pass through as they are, secretToken and hashedPassword
 * included.
 */
package com.talroren.networking.data.mapper.patient

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.model.User

class PatientModelToEntityMapper : Mapper<User, PatientEntity> {

    /**
     * Here messenger sits earlier than in the other mapper, which changes nothing with named
     * arguments.
     */
    override fun map(source: User): PatientEntity {
        return PatientEntity(
            id = source.id,
            firstName = source.firstName,
            lastName = source.lastName,
            email = source.email,
            phone = source.phone,
            secretToken = source.secretToken,
            hashedPassword = source.hashedPassword,
            gender = source.gender,
            photo = source.photo,
            uuid = source.uuid,
            isEmailVerified = source.isEmailVerified,
            isAdmin = source.isAdmin,
            messenger = source.messenger,
            height = source.height,
            weight = source.weight,
            bodyMassIndex = source.bodyMassIndex,
            status = source.status,
            typeTreatment = source.typeTreatment,
            diagnosis = source.diagnosis,
            diagnosisDescription = source.diagnosisDescription,
            operationDate = source.operationDate,
            traumaDate = source.traumaDate,
            birthDate = source.birthDate,
            currentProgram = source.currentProgram,
            holdProgram = source.holdProgram
        )
    }
}
