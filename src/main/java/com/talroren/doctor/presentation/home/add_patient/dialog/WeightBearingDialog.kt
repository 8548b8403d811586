/*
 * Shows a bottom sheet with a number picker for choosing a weight-bearing value. The view model
 * builds the picker labels from the navigation arguments, and the dialog redraws the picker each
 * time the view state changes. Each scroll stores the chosen label's integer in the view model.
 * Confirming posts the week number and that value as a pair on the shared MainViewModel's
 * weightBearingEvent, then dismisses. Tapping the image dismisses without posting anything.
 */
package com.talroren.doctor.presentation.home.add_patient.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import app.binding.NumberPickerPanelBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WeightBearingDialog : CoreBottomSheet<NumberPickerPanelBinding, WeightBearingViewModel>(R.layout.dialog_weight_bearing,
  expanded = true) {

  /**
   * Both this delegate and navArgs are read lazily, so the arguments are only fetched when the
   * view model is first needed, after the fragment holds its arguments.
   */
  override val viewModel: WeightBearingViewModel by viewModel {
    parametersOf(navArgs)
  }
  private val navArgs: WeightBearingDialogArgs by navArgs()
  override val sharedViewModel: MainViewModel by sharedViewModel()

  override fun inflateBinding(view: View): NumberPickerPanelBinding {
    return NumberPickerPanelBinding.bind(view)
  }

  override fun bindViewModel(viewModel: WeightBearingViewModel) {
    with(viewModel) {
      viewState.observe(viewLifecycleOwner, ::dispatchReceivedViewStates)
    }
  }

  // The picker range is 0 to values.size - 1, so each index maps to one label.
  private fun dispatchReceivedViewStates(state: WeightBearingViewState?) {
    if (state != null) {
      binding.numberPicker.minValue = 0
      binding.numberPicker.maxValue = state.pickerValues.size - 1
      binding.numberPicker.displayedValues = state.pickerValues
      binding.numberPicker.value = state.pickerValueIndex
    }
  }

  override fun setupViews(view: View, savedInstanceState: Bundle?) {
    val font = ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)
    binding.apply {
      numberPicker.setSelectedTypeface(font)
      numberPicker.typeface = font
      numberPicker.setOnValueChangedListener(
        WeightPickerValueListener {
          viewModel.pickerValue = it
        })
      imageView.onClick {
        dismiss()
      }
      confirmButton.onClick {
        // pickerValue keeps its initial navigation-argument value until the user scrolls, so
        // confirming without scrolling sends that value back unchanged.
        sharedViewModel.weightBearingEvent.value = (Pair(viewModel.weekNumber, viewModel.pickerValue))
        dismiss()
      }
    }
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }
}
