/*
 * Forwards a tapped list item to the fragment, tagged with the data type of the view state it was
 * built with.
 */
package com.talroren.doctor.presentation.chooser

import com.talroren.networking.domain.model.ItemSelection

internal class ChooseItemClickListener(private val fragment: ChooseListFragment, private val state: ChooseListViewState) : (ItemSelection) -> Unit {
    override fun invoke(it: ItemSelection) {
        fragment.chooseItemData(state.dataType, it)
    }
}
