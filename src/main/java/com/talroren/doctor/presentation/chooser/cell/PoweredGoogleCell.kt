/*
 * Shows the fixed cell_powered_google layout for a PoweredGoogleItem; onBind sets nothing, and the
 * listener type is Any.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import app.itemselect.PoweredGoogleItem
import com.talroren.doctor.R
import adapter.BaseCell
import adapter.CellLayout

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_powered_google)
class PoweredGoogleCell(view: View) :
    BaseCell<PoweredGoogleItem, Any>(view) {

    override fun onBind() = Unit

}
