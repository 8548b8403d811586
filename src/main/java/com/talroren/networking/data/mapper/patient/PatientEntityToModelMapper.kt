/*
 * Builds a domain User from a stored PatientEntity by copying each listed property into the field
 * of the same name. It does no conversion, defaulting or validation. It is the reverse of
 * PatientModelToEntityMapper, and the inherited list applies it to each element in order.
 */
package com.talroren.networking.data.mapper.patient

import com.talroren.networking.data.entity.PatientEntity
import com.talroren.networking.data.mapper.Mapper
import com.talroren.networking.domain.model.User

class PatientEntityToModelMapper : Mapper<PatientEntity, User> {

    /**
     * Named arguments make the order of these properties irrelevant.
     */
    override fun map(source: PatientEntity): User {
        return User(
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
            messenger = source.messenger,
            currentProgram = source.currentProgram,
            holdProgram = source.holdProgram
        )
    }
}
