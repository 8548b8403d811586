/*
 * Shows an institution choice as its title over an optional country subtitle, reusing the
 * square-image binding on the cell_choose_institution layout.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isGone
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ItemSelection
import adapter.BaseCell
import adapter.CellLayout
import app.binding.SquareImageBinding

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_choose_institution)
class ChooseInstitutionCell(view: View) :
    BaseCell<ItemSelection, BaseCell.Listener<ItemSelection>>(view) {

    val binding = SquareImageBinding.bind(view)

    override fun onBind() {
        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.country
        // Hides the subtitle when country is null or empty, so a title-only row leaves no space
        // for a blank line.
        binding.tvSubTitle.isGone = item.country.isNullOrEmpty()
    }

}
