package com.talroren.doctor.presentation

import androidx.lifecycle.Observer
import avatar.ChangeAvatarEvent
import com.talroren.doctor.presentation.home.patient.PatientListFragment
import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadBottomSheet
import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadViewState

/**
 * Shared observer for several screens; [position] selects which kind of [owner] handles the value
 * (MainActivity observes its navigation events itself, EnterOtpFragment its loading state).
 */
class ViewStateObserver(
    private val owner: Any,
    private val position: Int,
) : Observer<Any?> {
    /**
     * The casts below throw if owner or the value does not match the kind expected for position.
     */
    override fun onChanged(it: Any?) {
        when (position) {
            1 -> {
                val fragment = owner as PatientListFragment
                it as ChangeAvatarEvent?
                val binding = fragment.binding
                // Null and every state other than Loading stop the refresh indicator.
                binding.swipeRefresh.isRefreshing = it == ChangeAvatarEvent.Loading
            }

            else -> {
                // Every position other than 1 is treated as the bottom sheet.
                val dialog = owner as ChangePatientLoadBottomSheet
                it as ChangePatientLoadViewState?
                it?.let { item ->
                    dialog.binding.numberPicker.apply {
                        displayedValues = item.pickerValues
                        // Positions count from 1. For values ["a", "b", "c"] with "b" selected,
                        // maxValue is 3 and value is 2. A selected value not in the list gives 0.
                        maxValue = item.pickerValues.size
                        value = item.pickerValues.indexOf(item.pickerValue) + 1
                    }
                }
            }
        }
    }
}
