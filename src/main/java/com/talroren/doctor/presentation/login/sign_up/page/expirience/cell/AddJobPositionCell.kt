/*
 * Shows the job-adding button in a sign-up experience list: the cell reads the isAddMore flag of
 * its AddJobHolderModel and sets the button label to "add more" or "add".
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.raldavo.app.view.PDMaterialButton
import app.binding.TwoButtonBinding
import com.talroren.doctor.presentation.login.sign_up.page.expirience.AddJobHolderModel
import adapter.BaseCell
import adapter.CellLayout

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_add_job_position)
class AddJobPositionCell(view: View) : BaseCell<AddJobHolderModel, BaseCell.Listener<AddJobHolderModel>>(view) {
    val binding = TwoButtonBinding.bind(view as PDMaterialButton)

    override fun onBind() {
        // Both branches set the text, so a recycled cell never keeps the label of the item it
        // showed before.
        if (item.isAddMore) {
            binding.negativeButton.setText(R.string.label_add_more)
        } else {
            binding.negativeButton.setText(R.string.label_add)
        }
    }
}
