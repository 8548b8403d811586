package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import celladapter.Cell
import celladapter.Layout
import com.talroren.doctor.R
import databinding.CellPatientEmptyBinding
import items.EmptyListItem

@Layout(R.layout.cell_patient_empty)
@SuppressLint("NonConstantResourceId")
class PatientEmptyCell(view: View) :
    Cell<EmptyListItem, Cell.Listener<EmptyListItem>>(view) {

    public override fun syncUiWithItem() {
        binding.btnAddPatient.setOnClickListener(PatientEmptyCellClickListener(this))
    }

    init {
        // Clears any root click listener, so only btnAddPatient reaches the add-patient callback.
        view.setOnClickListener(null)
    }

    /**
     * Initialised after the init block, so init must not read binding.
     */
    private val binding: CellPatientEmptyBinding = CellPatientEmptyBinding.bind(view)
}
