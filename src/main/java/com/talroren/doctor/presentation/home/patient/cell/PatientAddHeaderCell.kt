/*
 * Binds an AddPatientItem row: a click on the card background goes to the adapter's listener with
 * the bound item, and the label comes from a string resource.
 */
package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import adapter.BaseCell as Cell
import adapter.CellLayout as Layout
import com.talroren.doctor.R
import app.binding.ImageCardBinding as CellPatientAddBinding
import items.AddPatientItem

@Layout(R.layout.cell_patient_add)
@SuppressLint("NonConstantResourceId")
class PatientAddHeaderCell(view: View) : Cell<AddPatientItem, Cell.Listener<AddPatientItem>>(view) {

    private val binding: CellPatientAddBinding = CellPatientAddBinding.bind(view)

    override fun onBind() {
        // The lambda reads listener and item when clicked, so it uses the current binding; a null
        // listener ignores the click.
        binding.cardBackground.setOnClickListener { listener?.onCellClicked(item) }
        binding.tvAddPatient.text = itemView.context.getString(R.string.label_add_patient)
    }

}
