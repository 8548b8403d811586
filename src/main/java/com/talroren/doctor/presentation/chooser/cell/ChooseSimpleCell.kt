/*
 * Shows a chooser entry as its title alone in a framed text layout; this cell sets no subtitle,
 * image or click handling of its own.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ItemSelection
import adapter.BaseCell
import adapter.CellLayout
import app.binding.FrameTextBinding

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_choose_simple)
class ChooseSimpleCell(view: View) :
    BaseCell<ItemSelection, BaseCell.Listener<ItemSelection>>(view) {

    val binding = FrameTextBinding.bind(view)

    override fun onBind() {
        binding.tvTitle.text = item.title
    }

}
