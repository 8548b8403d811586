/*
 * Bottom sheet that lists items of one data type for the user to pick from. It loads them from its
 * navigation args and reloads them on pull to refresh. It wires search, close, refresh and Done to
 * small listener classes, which all call back into chooseItemData.
 */
package com.talroren.doctor.presentation.chooser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.binding.DialogChooserListItemsBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.util.listener.onClick
import avatar.LoadingEvent
import extensions.hideKeyboard
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseListFragment : CoreBottomSheet<DialogChooserListItemsBinding, ChooseListViewModel>(
    layoutId = R.layout.dialog_chooser_list_items
) {
    /**
     * The sheet's own view model is scoped to this sheet, while sharedViewModel is shared with the
     * activity and receives the final choice.
     */
    override val viewModel by viewModel<ChooseListViewModel>()

    override val sharedViewModel by sharedViewModel<MainViewModel>()

    val args by navArgs<ChooseListArgs>()

    override fun bindViewModel(viewModel: ChooseListViewModel): Unit = viewModel.run {
        // The state observer gets both the fragment and the view model so it can render the list
        // and attach item listeners.
        viewState.observe(viewLifecycleOwner, ChooseListStateObserver(this@ChooseListFragment, viewModel))
        // btnDone is enabled from isDoneEnabled.
        isDoneEnabled.observe(viewLifecycleOwner) { binding.btnDone.isEnabled = it }
        // The refresh spinner shows only while the event is Loading, and any other event hides it.
        tertiaryEvents.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it == LoadingEvent.Loading
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Loading starts before the listeners are attached, and the coroutine runs in the view
        // model's scope.
        loadData()

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.ivClose.onClick { dismiss() }
        binding.swipeRefreshLayout.setOnRefreshListener(ChooseListRefreshListener(this))
        binding.btnDone.setOnClickListener(ApplyOtherClickListener(this))
    }

    override fun inflateBinding(view: View): DialogChooserListItemsBinding {
        return DialogChooserListItemsBinding.bind(view)
    }

    /**
     * Every load takes all of its inputs from the navigation args, so a refresh repeats the first
     * request.
     */
    private fun loadData() = viewModel.viewModelScope.launch {
        viewModel.load(
            specializationCurr = args.specialization,
            hasInputField = args.hasInputField,
            dataType = args.dataType,
            globalFilter = args.globalFilter,
            hasSearchField = args.hasSearchField
        )
    }

    /**
     * Pull to refresh loads the list again from the navigation args.
     */
    fun onRefreshStarted() {
        loadData()
    }

    fun chooseItemData(
        type: ChooseDataType,
        selection: ItemSelection
    ) {
        // The choice is handed to the shared view model first. The keyboard is hidden before the
        // sheet closes.
        sharedViewModel.chooseItemData(type, selection)
        hideKeyboard()
        dismiss()
    }
}
