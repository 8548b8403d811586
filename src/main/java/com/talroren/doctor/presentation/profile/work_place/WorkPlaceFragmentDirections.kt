/*
 * Builds the direction from the work-place sheet to the choose-list screen. It passes on whether
 * that screen has an input field, which data type to pick and an optional filter.
 */
package com.talroren.doctor.presentation.profile.work_place

import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection

/**
 * Navigation actions leaving the work-place sheet.
 */
object WorkPlaceFragmentDirections {
    /**
     * globalFilter defaults to null, so a pick without a filter needs only the first two
     * arguments.
     */
    fun actionWorkPlaceToChooser(hasInputField: Boolean, dataType: ChooseDataType, globalFilter: ItemSelection? = null): NavDirections =
        ActionWorkPlaceFragmentToChooseListFragment(hasInputField, dataType, globalFilter)
}
