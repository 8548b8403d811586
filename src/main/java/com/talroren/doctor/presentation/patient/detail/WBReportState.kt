/*
 * Immutable state of three flags plus an email and its error message, all defaulted.
 */
package com.talroren.doctor.presentation.patient.detail

data class WBReportState (
    val isLoading: Boolean = false,
    val isReportAvailable: Boolean = true,
    val isPopupShown: Boolean = false,
    val email: String = "",
    val emailError: String = ""
)
