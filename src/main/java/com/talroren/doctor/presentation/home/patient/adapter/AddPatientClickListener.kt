/*
 * Turns a no-argument callback into a cell listener that runs it on any empty-list item click,
 * ignoring the item.
 */
package com.talroren.doctor.presentation.home.patient.adapter

import adapter.BaseCell as Cell
import items.EmptyListItem

class AddPatientClickListener constructor(val onAddPatient: () -> Unit) :
    Cell.Listener<EmptyListItem> {

    override fun onCellClicked(item: EmptyListItem) {
        onAddPatient()
    }
}
