package com.talroren.doctor.presentation.chooser

import android.os.Bundle
import android.view.View
import androidx.compose.ui.graphics.v_2
import androidx.navigation.fragment.navArgs
import app.binding.SwipeListBinding2
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that loads a list from its navigation args and passes the chosen item to the
 * activity-scoped MainViewModel.
 */
class ChooseListFragment : CoreBottomSheet<ChooseListViewModel, SwipeListBinding2>(
    layoutId = R.layout.dialog_chooser_list_items
) {
    private val viewModel by viewModel<ChooseListViewModel>()

    private val sharedViewModel by sharedViewModel<MainViewModel>()

    val args by navArgs<ChooseListArgs>()

    override fun onSetupObservers(viewModel: ChooseListViewModel): Unit = viewModel.run {
        viewState.observe(viewLifecycleOwner, ChooseListStateObserver(this@ChooseListFragment, viewModel))
        // Kind 0 makes FragmentStateObserver cast this fragment and set btnDone enabled from
        // isLoading.
        isLoading.observe(viewLifecycleOwner, FragmentStateObserver(this@ChooseListFragment, 0))
        tertiaryEvents.observe(viewLifecycleOwner, FragmentEventObserver(this@ChooseListFragment, 0))
    }

    override fun createViewModel(): ChooseListViewModel = viewModel

    override fun onSetupViews(view: View, savedInstanceState: Bundle?) {
        // Loads before any listener is attached, using every navigation arg.
        loadData()

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.ivClose.onClick { v0() }
        binding.swipeToRefresh.setOnRefreshListener(ChooseListRefreshListener(this))
        binding.btnDone.setOnClickListener(ApplyOtherClickListener(this))
    }

    override fun createViewBinding(view: View): SwipeListBinding2 {
        return SwipeListBinding2.bind(view)
    }

    override fun obtainSharedViewModel(): MainViewModel {
        return sharedViewModel
    }

    private fun loadData() {
        viewModel.load(
            specializationCurr = args.specialization,
            hasInputField = args.hasInputField,
            dataType = args.dataType,
            globalFilter = args.globalFilter,
            hasSearchField = args.hasSearchField
        )
    }

    /**
     * The selection is stored on the shared view model first, so it outlives this sheet and is set
     * before the following calls run.
     */
    fun chooseItemData(
        type: ChooseDataType,
        selection: ItemSelection
    ) {
        obtainSharedViewModel().chooseItemData(type, selection)
        v_2.t(this)
        v0()
    }
}
