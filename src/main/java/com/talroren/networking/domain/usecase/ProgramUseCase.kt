package com.talroren.networking.domain.usecase

import androidx.compose.foundation.lazy.l_2
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.PriceConfigResponse
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.model.PriceConfig
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User
import network.NetworkManager
import result.ChangeAvatarResult

class ProgramUseCase(
    private val api: CbmApiService,
    private val networkManager: NetworkManager,
) {

    suspend fun fetchPriceConfig(): PriceConfig? {
        val result = api.getProgramPriceInfo()
        // A null at any step of this chain yields a null PriceConfig.
        return l_2.k(result)
            ?.let { it.error as PriceConfigResponse? }
            ?.data
    }

    suspend fun uploadProgramByPatientId(
        patientId: Long,
        stages: List<Stage>,
        typeTreatment: User.TypeTreatment,
        implantSystem: String,
        implantDiameter: String,
        implantLength: String,
    ): ChangeAvatarResult<ProgramResponse> {

        // Blank values are sent as null
        val system   = implantSystem.takeIf   { it.isNotBlank() }
        val diameter = implantDiameter.takeIf { it.isNotBlank() }
        val length   = implantLength.takeIf   { it.isNotBlank() }

        // Only the implant fields can be null here; stages and treatment are passed as given.
        val upload = ProgramUpload(
            patientId = patientId,
            stages = stages,
            treatment = typeTreatment,
            implantSystem = system,
            implantDiameter = diameter,
            implantLength = length,
        )

        val result = api.createProgramForPatient(upload)
        return l_2.i(result)
    }

    suspend fun fetchProgram(patientId: Long): Program? {
        // A zero id is treated as no patient and returns null without calling the API.
        if (patientId == 0L) {
            return null
        }
        val result = api.getProgramByPatientId(patientId)
        return l_2.k(result)
            ?.let { it.error as ProgramResponse? }
            ?.data
    }

    suspend fun fetchProgramWithState(patientId: Long): ChangeAvatarResult<ProgramResponse> {
        // Unlike fetchProgram, a zero id gives a described error state instead of a bare null.
        if (patientId == 0L) {
            return ChangeAvatarResult.OperationError(description = "Patient id is ZERO")
        }
        val result = api.getProgramByPatientId(patientId)
        return l_2.i(result)
    }
}
