/*
 * Shows PatientHeaderItem rows through PatientHeaderCell with a listener that does nothing.
 */
package com.talroren.doctor.presentation.home.patient.adapter

import android.content.Context
import adapter.BaseCell as Cell
import adapter.CellAdapter
import com.talroren.doctor.presentation.home.patient.cell.PatientHeaderCell
import items.PatientHeaderItem

class PatientHeaderAdapter(context: Context) : CellAdapter<PatientHeaderItem>(context) {

    /**
     * The lambda body implements the listener's single abstract method, so any click dispatched to
     * it has no effect.
     */
    init {
        // The header does not react to clicks
        register(
            PatientHeaderItem::class.java,
            PatientHeaderCell::class.java,
            Cell.Listener<PatientHeaderItem> { }
        )
    }
}
