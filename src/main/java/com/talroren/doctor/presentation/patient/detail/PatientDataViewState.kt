/*
 * Immutable snapshot of a patient's personal and clinical details, where every field has a default
 * so an empty instance exists before data arrives, and isLoading starts true.
 */
package com.talroren.doctor.presentation.patient.detail

import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User

/**
 * The nullable diabetes, smoking and alcohol flags keep null distinct from false, while dates are
 * held as plain strings.
 */
data class PatientDataViewState(
        val isLoading : Boolean = true,
        val isRegistered : Boolean = false,
        val fullName: String = "",
        val status: Program.Status = Program.Status.WAIT_TO_START,
        val phone : String = "",
        val diagnosisPrimary : String = "",
        val diagnosisSecondary : String = "",
        val diagnosisClassification : String = "",
        val programStartDate : String = "",
        val wbStartDate : String = "",
        val bmi : Float = 0f,
        val age : Int = 0,
        val gender: User.Gender = User.Gender.UNKNOWN,
        val weight : Float = 0f,
        val height : Float = 0f,
        val dateOfInjury : String = "",
        val dateOfSurgery : String= "",
        val diabetes : Boolean? = null,
        val smoking : Boolean? = null,
        val alcohol : Boolean?= null
)
