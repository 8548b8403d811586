/*
 * The data class carries a patient's treatment program: an ordered list of stages plus treatment
 * type, dates and diagnosis fields. Gson names its JSON keys through the SerializedName
 * annotations, and every field after typeTreatment defaults to null.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProgramUpload (
       @SerializedName("patient_id")
       val patientId: Long,
       @SerializedName("stages")
       val stages: List<Stage>,
       @SerializedName("type_treatment")
       val typeTreatment: User.TypeTreatment?,
       @SerializedName("operation_date")
       val startDate: Date? = null,
       @SerializedName("program_start_date")
       val programStartDate: Date? = null,
       @SerializedName("diagnosis")
       val diagnosis: String? = null,
       @SerializedName("diagnosis_description")
       val diagnosis_description: String? = null,
       @SerializedName("diagnosis_classification")
       val diagnosis_classification: String? = null
)
