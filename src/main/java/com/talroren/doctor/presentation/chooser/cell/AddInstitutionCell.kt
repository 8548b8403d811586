/*
 * Shows the fixed cell_add_institution layout for an AddInstitutionItem and binds nothing, so
 * onBind does no work at all.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import app.itemselect.AddInstitutionItem
import com.talroren.doctor.R
import adapter.BaseCell
import adapter.CellLayout

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_add_institution)
class AddInstitutionCell(view: View) : BaseCell<AddInstitutionItem, BaseCell.Listener<AddInstitutionItem>>(view) {

    override fun onBind() = Unit

}
