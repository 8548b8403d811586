package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.text.Editable
import android.text.TextWatcher

class DiagnosisTextWatcher(private val fragment: PatientDiagnosisFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * After an edit: refreshes [fragment], then passes the entered diagnosis
     * to its view model, which also flags text longer than 150 characters.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.updateState()
        val vm = fragment.viewModel
        // A null Editable is sent as an empty string, so the view model never receives null.
        val diagnosisString = s?.toString().orEmpty()
        vm.enterDiagnosis(diagnosisString)
    }
}
