/*
 * Describes one render of the chooser screen. The flags decide which views and extra rows
 * ChooseListStateObserver shows, and the two string resource ids give the title and the search
 * hint.
 */
package com.talroren.doctor.presentation.chooser

import androidx.annotation.StringRes
import app.itemselect.OtherItem
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.raldavo.core.ViewState

data class ChooseListViewState(
    @StringRes val titleResId: Int,
    @StringRes val placeholderEnterInputResId: Int,
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    var items: List<ItemSelection>,
    val otherItem: OtherItem,
    val hasSearchField: Boolean,
    val canAddNewOrganization: Boolean
) : ViewState()
