/*
 * Wraps the CbmApiService program calls: it loads the price configuration, creates a program for a
 * patient, and reads a patient's program. Reads come in two forms. One unwraps the response data
 * into a nullable model, and the other turns the raw result into an OperationResult. Both read
 * methods reject patient id 0 before any network call.
 */
package com.talroren.networking.domain.usecase

import app.network.asSuccessOrNull
import app.network.toOperationResult
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.PriceConfigResponse
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.model.PriceConfig
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User
import network.NetworkManager
import contract.OperationResult

class ProgramUseCase(
    private val api: CbmApiService,
    private val networkManager: NetworkManager,
) {

    suspend fun fetchPriceConfig(): PriceConfig? {
        val result = api.getProgramPriceInfo()
        // A null at any step of this chain gives null, so the caller cannot tell a failed call
        // from a response without data.
        return result.asSuccessOrNull()?.value?.data
    }

    suspend fun uploadProgramByPatientId(
        patientId: Long,
        stages: List<Stage>,
        typeTreatment: User.TypeTreatment?,
        diagnosis: String,
        diagnosisDescription: String,
        diagnosisClassification: String,
    ): OperationResult {

        // Blank values are sent as null
        val primary        = diagnosis.takeIf               { it.isNotBlank() }
        // A whitespace-only value such as "  " becomes null, while " flu " is sent untrimmed.
        val secondary      = diagnosisDescription.takeIf    { it.isNotBlank() }
        val classification = diagnosisClassification.takeIf { it.isNotBlank() }

        // Only the diagnosis fields can be null here; stages and treatment are passed as given.
        val upload = ProgramUpload(
            patientId = patientId,
            stages = stages,
            typeTreatment = typeTreatment,
            diagnosis = primary,
            diagnosis_description = secondary,
            diagnosis_classification = classification,
        )

        val result = api.createProgramForPatient(upload)
        return result.toOperationResult()
    }

    suspend fun fetchProgram(patientId: Long): Program? {
        // Id 0 returns before the API is called; fetchProgramWithState makes the same check but
        // reports it as an error with a message.
        if (patientId == 0L) {
            return null
        }
        val result = api.getPatientProgram(patientId)
        return result.asSuccessOrNull()?.value?.data
    }

    suspend fun fetchProgramWithState(patientId: Long): OperationResult {
        if (patientId == 0L) {
            return OperationResult.OperationError(text = "Patient id is ZERO")
        }
        val result = api.getPatientProgram(patientId)
        return result.toOperationResult()
    }
}
