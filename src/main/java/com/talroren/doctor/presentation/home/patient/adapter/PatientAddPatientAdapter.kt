/*
 * Shows AddPatientItem rows through PatientAddHeaderCell and turns each click on them into a call
 * to onAddNewPatient.
 */
package com.talroren.doctor.presentation.home.patient.adapter

import android.content.Context
import adapter.BaseCell as Cell
import adapter.CellAdapter
import com.talroren.doctor.presentation.home.patient.cell.PatientAddHeaderCell
import items.AddPatientItem

class PatientAddPatientAdapter constructor(
    context: Context
) : CellAdapter<AddPatientItem>(context) {

    /**
     * Defaults to a no-op; the listener reads it on each click, so reassigning it later takes
     * effect.
     */
    var onAddNewPatient: Function0<Unit> = {}

    init {
        register(
            AddPatientItem::class.java,
            PatientAddHeaderCell::class.java,
            object : Cell.Listener<AddPatientItem> {
                override fun onCellClicked(item: AddPatientItem) {
                    onAddNewPatient()
                }
            })
    }


}
