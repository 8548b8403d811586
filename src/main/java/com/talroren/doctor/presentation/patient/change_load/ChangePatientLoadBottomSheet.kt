/*
 * Shows a bottom sheet in which the user picks a load percent from a number picker. The view model
 * builds the choices and the starting value into viewState, and the sheet fills the picker when it
 * observes that state. Each scroll goes through ValueChangedListener, which turns the picker
 * position back into a number. That number is stored as selectedLoad, and Save is enabled only
 * while it differs from the load the sheet opened with. Save writes selectedLoad to the shared
 * MainViewModel's patientLoadEvent and dismisses the sheet, while the close icon only dismisses
 * it.
 */
package com.talroren.doctor.presentation.patient.change_load

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.DialogChangeLoadPatientBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseBottomSheet
import com.raldavo.app.view.PDImageView
import com.raldavo.app.view.PDMaterialButton
import com.raldavo.app.view.PDTextView
import com.raldavo.app.view.PDView
import com.raldavo.core.util.listener.onClick
import com.shawnlin.numberpicker.NumberPicker
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lets the user pick a patient's load percent. Save passes the picked value to the opening screen
 * through sharedViewModel.patientLoadEvent and closes the sheet.
 */
class ChangePatientLoadBottomSheet : BaseBottomSheet<DialogChangeLoadPatientBinding, ChangePatientLoadViewModel>(
    R.layout.dialog_change_load_patient,
    true
) {

    private val args by navArgs<ChangePatientLoadBottomSheetArgs>()

    /**
     * The view model is built when first accessed, with the opening load percent from the
     * navigation arguments as its initialLoad.
     */
    override val viewModel: ChangePatientLoadViewModel by viewModel {
        parametersOf(args.currentLoadPercent)
    }

    /**
     * Scoped to the activity rather than this sheet, so the screen that opened the sheet can still
     * observe patientLoadEvent after the sheet is gone.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    // Looks up every required child view and fails with the missing view's resource name
    override fun inflateBinding(view: View): DialogChangeLoadPatientBinding {
        // id always holds the view being looked up, so when a lookup returns null the nested ifs
        // fall through and the error below names that view.
        var id = R.id.btnSave
        val btnSave = ViewBindings.findChildViewById<PDMaterialButton>(view, R.id.btnSave)
        if (btnSave != null) {
            id = R.id.dividerHeader
            val dividerHeader = ViewBindings.findChildViewById<PDView>(view, R.id.dividerHeader)
            if (dividerHeader != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<PDImageView>(view, R.id.ivClose)
                if (ivClose != null) {
                    id = R.id.scrollContainer
                    val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollContainer)
                    if (scrollContainer != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<PDTextView>(view, R.id.tvTitle)
                        if (tvTitle != null) {
                            id = R.id.tvWeightBearing
                            val tvWeightBearing = ViewBindings.findChildViewById<PDTextView>(view, R.id.tvWeightBearing)
                            if (tvWeightBearing != null) {
                                id = R.id.view_overlay
                                val viewOverlay = ViewBindings.findChildViewById<View>(view, R.id.view_overlay)
                                if (viewOverlay != null) {
                                    id = R.id.weightBearingPicker
                                    val weightBearingPicker =
                                        ViewBindings.findChildViewById<NumberPicker>(view, R.id.weightBearingPicker)
                                    if (weightBearingPicker != null) {
                                        // The root view is cast to ConstraintLayout, so a layout
                                        // with a different root type fails here with a
                                        // ClassCastException.
                                        return DialogChangeLoadPatientBinding(
                                            view as ConstraintLayout,
                                            btnSave,
                                            dividerHeader,
                                            ivClose,
                                            scrollContainer,
                                            tvTitle,
                                            tvWeightBearing,
                                            viewOverlay,
                                            weightBearingPicker
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The same bold font is applied to the selected row and to the other rows so they match.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)
        binding.weightBearingPicker.setSelectedTypeface(typeface)
        binding.weightBearingPicker.typeface = typeface

        // Keeps selectedLoad in step with the picker and recomputes Save against initialLoad. For
        // example, opening at 30 and scrolling to 40 enables Save, and scrolling back to 30
        // disables it again. postValue delivers the change on a later main-thread pass.
        binding.weightBearingPicker.setOnValueChangedListener(
            ValueChangedListener(
                picker = binding.weightBearingPicker,
                callback = {
                    viewModel.isSaveEnabled.postValue(it != viewModel.initialLoad)
                    viewModel.selectedLoad = it
                }
            )
        )

        binding.ivClose.onClick {
            dismiss()
        }

        binding.btnSave.onClick {
            // If the picker was never moved this is still initialLoad, but Save stays disabled
            // until the value changes.
            val load = viewModel.selectedLoad
            Logger.log("Try to update current load for user $load")
            // Setting value directly needs the main thread, which click handlers run on; the sheet
            // closes right after, so only the shared model carries the choice onward.
            sharedViewModel.patientLoadEvent.value = load
            dismiss()
        }
    }

    /**
     * Both observers follow the view's lifecycle, so they stop when the sheet's view is destroyed
     * and no longer touch the binding.
     */
    override fun bindViewModel(viewModel: ChangePatientLoadViewModel) {
        viewModel.isSaveEnabled.observe(viewLifecycleOwner) { onSaveEnabledStateChanged(it) }
        viewModel.viewState.observe(viewLifecycleOwner) { onViewStateChanged(it) }
    }

    private fun onSaveEnabledStateChanged(isEnabled: Boolean) {
        binding.btnSave.isEnabled = isEnabled
    }

    private fun onViewStateChanged(viewState: ChangePatientLoadViewState) {
        binding.weightBearingPicker.apply {
            displayedValues = viewState.pickerValues
            // Positions count from 1, as ValueChangedListener reads them.
            minValue = 1
            maxValue = viewState.pickerValues.size
            // indexOf finds the starting value among the strings, and +1 turns it into a 1-based
            // position. For example, values ["0","10","20"] with pickerValue "10" give position 2.
            value = viewState.pickerValues.indexOf(viewState.pickerValue) + 1
        }
    }
}
