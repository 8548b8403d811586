package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import celladapter.Cell
import celladapter.Layout
import com.talroren.doctor.R
import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedClickListener
import databinding.CellPatientAddBinding
import items.AddPatientItem

@Layout(R.layout.cell_patient_add)
@SuppressLint("NonConstantResourceId")
class PatientAddHeaderCell(view: View) : Cell<AddPatientItem, Cell.Listener<AddPatientItem>>(view) {

    private val binding: CellPatientAddBinding = CellPatientAddBinding.bind(view)

    public override fun syncUiWithItem() {
        // Set again on every bind. setOnClickListener replaces the earlier listener, so recycled
        // views never stack handlers.
        binding.cardBackground.setOnClickListener(PatientAddedClickListener(this, 1))
        // Static text from resources; the item is not read.
        binding.tvAddPatient.text = itemView.context.getString(R.string.label_add_patient)
    }

}
