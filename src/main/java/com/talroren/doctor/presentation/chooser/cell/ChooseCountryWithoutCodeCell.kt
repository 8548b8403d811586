/*
 * Uses the same country row layout as ChooseCountryCell, but the title shows only the country name
 * and leaves out the dialing code.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.emojiFlag
import adapter.BaseCell
import adapter.CellLayout
import app.binding.CellChooseCountryBinding

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_choose_country)
class ChooseCountryWithoutCodeCell(view: View) :
    BaseCell<ItemSelection, BaseCell.Listener<ItemSelection>>(view) {

    val binding = CellChooseCountryBinding.bind(view)

    override fun onBind() {
        // The cast is unchecked, so binding an item whose data is not a Country throws
        // ClassCastException.
        val item = item.data as Country
        binding.flag.text = item.countryCode.emojiFlag()
        binding.title.text = item.title
    }

}
