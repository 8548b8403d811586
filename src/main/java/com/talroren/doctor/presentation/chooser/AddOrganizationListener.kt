/*
 * Turns the text typed in the search field into a selection of the current data type and chooses
 * it through the fragment.
 */
package com.talroren.doctor.presentation.chooser

import app.security.toItemSelection

internal class AddOrganizationListener(private val fragment: ChooseListFragment) : () -> Unit {
    override fun invoke(): Unit = fragment.run {
        val searchedInstitution = binding.etSearch.text.toString()
        // If no view state has been posted yet there is no data type, so nothing is chosen.
        val dataType = viewModel.viewState.value?.dataType ?: return@run
        chooseItemData(dataType, searchedInstitution.toItemSelection())
    }
}
