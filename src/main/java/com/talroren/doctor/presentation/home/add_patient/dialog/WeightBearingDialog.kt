package com.talroren.doctor.presentation.home.add_patient.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBinding
import app.binding.NumberPickerPanelBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.CoreViewModel
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WeightBearingDialog : CoreBottomSheet(R.layout.dialog_weight_bearing,
  halfExpanded = true) {

  /**
   * The delegate is lazy, so navArgs is only read on first access, after the fragment's arguments
   * are attached.
   */
  override val viewModel: WeightBearingViewModel by viewModel {
    parametersOf(navArgs)
  }
  private val navArgs: WeightBearingDialogArgs by navArgs()
  override val sharedViewModel: MainViewModel by sharedViewModel()

  override fun inflateBinding(view: View): ViewBinding {
    return NumberPickerPanelBinding.bind(view)
  }

  override fun observeViewModel(model: CoreViewModel<*>) {
    with(model as WeightBearingViewModel) {
      viewState.observe(viewLifecycleOwner, ::dispatchReceivedViewStates)
    }
  }

  override fun setupViews(view: View, savedInstanceState: Bundle?) {
    val font = ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)
    (binding as NumberPickerPanelBinding).apply {
      numberPicker.selectedTypeface = font
      numberPicker.typeface = font
      // The listener passes on the parsed displayed weight, not the picker position. If the user
      // never scrolls, the value from the arguments is sent.
      numberPicker.setOnValueChangedListener(
        WeightPickerValueListener {
          viewModel.pickerValue = it
        })
      imageView.onClick {
        dismiss()
      }
      // Sends the week and chosen weight as a pair through the shared view model. The close icon
      // dismisses without sending anything.
      confirmButton.onClick {
        sharedViewModel.pairEvent.logEvent(Pair(viewModel.weekNumber, viewModel.pickerValue))
        dismiss()
      }
    }
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }
}
