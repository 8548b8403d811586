/*
 * Shows EmptyListItem rows through PatientEmptyCell, routing their clicks to the constructor's
 * onAddPatient callback, which stays fixed for the adapter's lifetime.
 */
package com.talroren.doctor.presentation.home.patient.adapter

import android.content.Context
import adapter.CellAdapter
import com.talroren.doctor.presentation.home.patient.cell.PatientEmptyCell
import items.EmptyListItem

class PatientEmptyAdapter(context: Context, onAddPatient: () -> Unit) : CellAdapter<EmptyListItem>(context) {

    init {
        register(
            EmptyListItem::class.java,
            PatientEmptyCell::class.java,
            AddPatientClickListener(onAddPatient)
        )
    }
}
