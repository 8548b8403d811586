/*
 * Shows a bold-font number picker as one page of a paged setup flow and writes each picked value
 * into the patient repository's status field. The page's own view model holds that repository and
 * the event stream, while MainViewModel is shared with the host activity. Saving emits only a Next
 * event.
 */
package com.talroren.doctor.presentation.home.add_patient.weeks

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.MainViewModel
import app.binding.NumberPickerBinding
import event.ScreenEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeeksCountFragment(
    pageIndex: Int
) : BasePageFragment<NumberPickerBinding, WeeksCountViewModel>(
    R.layout.fragment_patient_weeks_number,
    pageIndex
) {


    override val screenName: String
        get() = "Doc: Weeks count <Weeks count>"

    override fun getTitleRes(): Int = R.string.label_setup_program

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    override val viewModel by viewModel<WeeksCountViewModel>()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so every page sees the same
     * instance.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)
        binding.weeksNumber.setSelectedTypeface(typeface)
        binding.weeksNumber.setTypeface(typeface)
        binding.weeksNumber.setOnValueChangedListener(
            WeeksNumberListener {
                // The view model is created lazily at first access, so its init (status = 2)
                // always runs before this write; until the picker changes, status stays 2.
                viewModel.patientRepository.status = it
            }
        )
    }

    override fun updateState() {
        // Dispatched on every state update, whatever value is picked: a count is always chosen.
        dispatchState(NextButtonState.Enabled)
    }

    override fun save() {
        // No data is collected here, because the listener has already stored the count in the
        // repository.
        viewModel.events.value = ScreenEvent.Next
    }

    override fun inflateBinding(view: View): NumberPickerBinding {
        return  NumberPickerBinding.bind(view)
    }

}
