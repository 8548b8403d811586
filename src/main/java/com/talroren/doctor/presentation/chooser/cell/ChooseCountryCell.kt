/*
 * Shows a country row in a chooser list: the flag emoji built from the country code, then the
 * dialing code in parentheses ahead of the country name.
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
class ChooseCountryCell(view: View) :
    BaseCell<ItemSelection, BaseCell.Listener<ItemSelection>>(view) {

    val binding = CellChooseCountryBinding.bind(view)

    override fun onBind() {
        // The cast is unchecked, so binding an item whose data is not a Country throws
        // ClassCastException.
        val item = item.data as Country
        binding.flag.text = item.countryCode.emojiFlag()

        // Adds the plus sign only when the stored phone code lacks one, so "+44" and "44" both
        // render as "(+44) " followed by the title, never "(++44)".
        if (item.phoneCode.startsWith("+")) {
            binding.title.text = "(${item.phoneCode}) ${item.title}"
        } else {
            binding.title.text = "(+${item.phoneCode}) ${item.title}"
        }
    }

}
