/*
 * Binds an empty-list row whose add button, not the whole row, reports clicks to the listener
 * through PatientEmptyCellClickListener.
 */
package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import adapter.BaseCell as Cell
import adapter.CellLayout as Layout
import com.talroren.doctor.R
import app.binding.ButtonBarBinding as CellPatientEmptyBinding
import items.EmptyListItem

@Layout(R.layout.cell_patient_empty)
@SuppressLint("NonConstantResourceId")
class PatientEmptyCell(view: View) :
    Cell<EmptyListItem, Cell.Listener<EmptyListItem>>(view) {

    override fun onBind() {
        // The listener object reads the cell's listener and item when clicked.
        binding.btnAddPatient.setOnClickListener(PatientEmptyCellClickListener(this))
    }

    init {
        // Runs after the base constructor, removing any click listener already set on the root
        // view.
        view.setOnClickListener(null)
    }

    private val binding: CellPatientEmptyBinding = CellPatientEmptyBinding.bind(view)
}
