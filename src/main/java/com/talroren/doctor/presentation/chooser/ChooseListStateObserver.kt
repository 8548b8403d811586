/*
 * Rebuilds the chooser list screen each time a view state is emitted. It builds a fresh items
 * adapter, shows or hides the search field and done button, and sets the title and hint. It then
 * chooses which extra rows follow the items. A null state is ignored and leaves the screen as it
 * was.
 */
package com.talroren.doctor.presentation.chooser

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import adapters.AddOrganizationAdapter
import adapters.ChooseItemsAdapter
import adapters.FooterAdapter
import adapters.OtherItemAdapter
import com.talroren.doctor.R

class ChooseListStateObserver(val fragment: ChooseListFragment, val viewModel: ChooseListViewModel
) : Observer<ChooseListViewState?> {

    override fun onChanged(viewState: ChooseListViewState?) {
        if (viewState != null) {
            val itemsAdapter = ChooseItemsAdapter(
                fragment.requireContext(),
                viewState.dataType,
                viewState.items,
                fragment.args.withCountryCode
            )
            // The click listener gets the state that built this adapter, so clicks resolve against
            // that emission's items.
            itemsAdapter.onItemClick = ChooseItemClickListener(fragment, viewState)

            val binding = fragment.binding
            binding.inputSearch.visibility = if (viewState.hasSearchField) View.VISIBLE else View.GONE
            binding.btnDone.visibility = if (viewState.hasInputField) View.VISIBLE else View.GONE
            // Extra bottom padding leaves room for the done button.
            binding.swipeRefreshLayout.setPadding(
                fragment.resources.getDimensionPixelSize(R.dimen.size_16dp),
                0,
                fragment.resources.getDimensionPixelSize(R.dimen.size_16dp),
                if (viewState.hasInputField) fragment.resources.getDimensionPixelSize(R.dimen.size_80dp) else 0
            )
            binding.tvTitle.setText(viewState.titleResId)
            binding.etSearch.setHint(viewState.placeholderEnterInputResId)

            // Exactly one tail is attached. Input-field mode adds only the editable other-item row
            // and no footer. Otherwise the add-organization row is added when allowed, followed by
            // the footer.
            if (viewState.hasInputField) {
                val otherItemAdapter = OtherItemAdapter(fragment.requireContext(), viewState.otherItem)
                // Both tapping the other row and editing its value go to the view model rather
                // than to the fragment.
                otherItemAdapter.onItemClick = { viewModel.onOtherItemSelected() }
                otherItemAdapter.onValueChanged = OtherValueChangedListener(viewModel)
                // A new ConcatAdapter replaces the previous adapter on every emission instead of
                // updating it.
                binding.rvItems.adapter = ConcatAdapter(itemsAdapter, otherItemAdapter)
            } else if (viewState.canAddNewOrganization) {
                binding.rvItems.adapter = ConcatAdapter(
                    itemsAdapter,
                    AddOrganizationAdapter(fragment.requireContext(), AddOrganizationListener(fragment)),
                    FooterAdapter(fragment.requireContext())
                )
            } else {
                binding.rvItems.adapter = ConcatAdapter(itemsAdapter, FooterAdapter(fragment.requireContext()))
            }
        }
    }
}
