package com.talroren.doctor.presentation.profile.edit

/** The outcome of taking a picked country into the edit-profile form. */
enum class UpdateCountryStatus {
    SUCCESS,
    ERROR
}
