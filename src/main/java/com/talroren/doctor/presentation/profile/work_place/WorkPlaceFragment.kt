/*
 * Edits one job place in a bottom sheet: a location and an institution, each picked on a chooser
 * screen. setupViews puts a job place into the view model's state, either the one passed in the
 * navigation arguments or a blank one, and wires the buttons. Values of the shared MainViewModel's
 * chooseDataState go through onItemChosen into WorkPlaceViewModel, and each state change redraws
 * the two fields and the buttons. Done hands the job place to the shared model's jobPlaceEvent and
 * closes the sheet.
 */
package com.talroren.doctor.presentation.profile.work_place

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.DetailPanelBinding
import app.itemselect.ChooseItemData
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.Logger

class WorkPlaceFragment: CoreBottomSheet<DetailPanelBinding, WorkPlaceViewModel>(
    layoutId = R.layout.dialog_work_place
) {

    companion object {
        /**
         * A null item, or a type other than location or institution, changes nothing; choosing a
         * new location also clears the chosen institution inside enterLocation.
         */
        fun onItemChosen(viewModel: WorkPlaceViewModel, item: ChooseItemData?) {
            if (item?.type == ChooseDataType.LOCATION) {
                viewModel.enterLocation(item.item)
            }
            if (item?.type == ChooseDataType.INSTITUTION) {
                viewModel.enterInstitution(item.item)
            }
        }

        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(view: View) = DetailPanelBinding.bind(view)

    override val viewModel by viewModel<WorkPlaceViewModel>()

    override val sharedViewModel by sharedViewModel<MainViewModel>()

    private val navArgs by navArgs<WorkPlaceFragmentArgs>()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The passed job place, or a blank JobPlace, is written into the existing state object,
        // and that same object is set back as the value so the observers in bindViewModel are
        // notified.
        navArgs.jobPlace?.let { data ->
            viewModel.viewState.value?.let {
                it.jobPlace = data
                viewModel.viewState.value = it
                return@let
            }
        } ?: run {
            viewModel.viewState.value?.let {
                it.jobPlace = JobPlace()
                viewModel.viewState.value = it
            }
            Logger.log("Job place is null, you can't change it")
        }

        binding.ivClose.onClick { dismiss() }
        // Done stays disabled until isFill holds, so the job place is complete when it reaches
        // jobPlaceEvent, which is the only way it leaves this sheet.
        binding.btnDone.onClick {
            viewModel.viewState.value?.jobPlace?.let { job ->
                sharedViewModel.jobPlaceEvent.value = job
                dismissAllowingStateLoss()
            } ?: Logger.e("Data is not ready for job place")
        }
        binding.inputLocation.onClick {
            findNavController().navigate(
                WorkPlaceFragmentDirections.actionWorkPlaceToChooser(false, ChooseDataType.LOCATION))
        }
        binding.inputPlace.onClick {
            findNavController().navigate(
                WorkPlaceFragmentDirections.actionWorkPlaceToChooser(false, ChooseDataType.INSTITUTION,
                    viewModel.viewState.value?.jobPlace?.location))
        }

    }

    override fun bindViewModel(viewModel: WorkPlaceViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner){
            binding.inputLocation.text = viewModel.viewState.value?.jobPlace?.location?.title
            binding.inputPlace.text = viewModel.viewState.value?.jobPlace?.place?.title
            // Done needs both a city and an institution; the institution needs a city first.
            binding.btnDone.isEnabled = it?.jobPlace?.isFill() == true
            binding.inputPlace.isEnabled = it?.jobPlace?.isLocationFill() == true
        }
        // Each value of the shared chooseDataState is passed to onItemChosen, which updates this
        // sheet's view model and, through its state, the fields.
        sharedViewModel.chooseDataState.observe(this) {
            onItemChosen(viewModel, it)
        }
    }

}
