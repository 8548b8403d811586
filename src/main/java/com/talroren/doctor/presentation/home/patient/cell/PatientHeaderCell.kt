/*
 * Header row with a fixed layout and no bound data; onBind is empty, so the cell shows only what
 * its layout defines.
 */
package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import adapter.BaseCell as Cell
import adapter.CellLayout as Layout
import com.talroren.doctor.R
import items.PatientHeaderItem

@Layout(R.layout.cell_patient_header)
@SuppressLint("NonConstantResourceId")
class PatientHeaderCell(view: View) : Cell<PatientHeaderItem, Cell.Listener<PatientHeaderItem>>(view) {

    override fun onBind() {
    }
}
