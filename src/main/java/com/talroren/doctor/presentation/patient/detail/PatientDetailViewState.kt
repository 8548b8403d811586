/*
 * Screen state for patient detail, made of four section states that each default to their own
 * no-argument instance and extend the core ViewState.
 */
package com.talroren.doctor.presentation.patient.detail

import com.raldavo.core.ViewState

data class PatientDetailViewState (
    val patientDataViewState: PatientDataViewState = PatientDataViewState(),
    val programDataViewState: ProgramDataViewState = ProgramDataViewState(),
    val stepsDataViewState: StepsDataViewState = StepsDataViewState(),
    val wbReportState: WBReportState = WBReportState()

): ViewState()
