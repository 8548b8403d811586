/*
 * Forwards a button click to the cell's listener with the cell's current item, and does nothing
 * when no listener is set.
 */
package com.talroren.doctor.presentation.home.patient.cell

import android.view.View

class PatientEmptyCellClickListener(val cell: PatientEmptyCell) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val cellClick = cell.listener ?: return
        cellClick.onCellClicked(cell.item)
    }

}
