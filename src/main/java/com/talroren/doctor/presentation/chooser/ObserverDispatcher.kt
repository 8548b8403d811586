package com.talroren.doctor.presentation.chooser

import androidx.lifecycle.Observer
import app.binding.DetailPanelBinding
import app.binding.NumberPickerPanelBinding
import app.binding.SwipeListBinding2
import event.ChangeAvatarEvent
import extensions.orFalse
import app.itemselect.ChooseItemData
import logging.Logger
import com.talroren.doctor.presentation.home.add_patient.dialog.WeightBearingDialog
import com.talroren.doctor.presentation.home.add_patient.dialog.WeightBearingViewState
import com.talroren.doctor.presentation.login.phone.PhoneLoginFragment
import com.talroren.doctor.presentation.login.phone.PhoneLoginViewModel
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceFragment
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceViewModel2

// Observer shared by several screens; [type] picks which screen's update runs.
class ObserverDispatcher(val target: Any, val type: Int) : Observer<Any?> {

    /**
     * Only the branch matching type runs, and target and value must be of the types that branch
     * casts to, or the cast throws.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            // The spinner shows only while the state is Loading; a null or any other state stops
            // it.
            0 -> {
                val fragment = target as ChooseListFragment
                val state = value as ChangeAvatarEvent?
                (fragment.binding as SwipeListBinding2).swipeRefreshLayout.isRefreshing =
                    state == ChangeAvatarEvent.Loading
            }
            // The picker range is 0 to values.size - 1, so each index maps to one label and
            // selectedIndex must fall inside it.
            1 -> {
                val dialog = target as WeightBearingDialog
                val state = value as WeightBearingViewState?
                if (state != null) {
                    (dialog.binding as NumberPickerPanelBinding).numberPicker.minValue = 0
                    (dialog.binding as NumberPickerPanelBinding).numberPicker.maxValue = state.values.size - 1
                    (dialog.binding as NumberPickerPanelBinding).numberPicker.displayedValues = state.values
                    (dialog.binding as NumberPickerPanelBinding).numberPicker.value = state.selectedIndex
                }
            }
            2 -> PhoneLoginFragment.onItemChosen(target as PhoneLoginViewModel, value as ChooseItemData?)
            else -> {
                val fragment = target as WorkPlaceFragment
                val state = value as WorkPlaceViewModel2?
                val binding = fragment.binding as DetailPanelBinding
                // A null state, or a null isFill result, leaves Save disabled.
                binding.btnSave.isEnabled =
                    (if (state != null) state.jobPlace.isFill().orFalse() else null).orFalse()
                binding.tvPlace.isEnabled =
                    (if (state != null) state.jobPlace.isLocationFill().orFalse() else null).orFalse()
                // The error is logged when either the state or its jobPlace is null, and then the
                // texts keep their old values.
                state?.jobPlace?.let { jobPlace ->
                    binding.tvLocation.text = jobPlace.location?.title
                    binding.tvPlace.text = jobPlace.place?.title
                } ?: Logger.e("Job place is null for update")
            }
        }
    }
}
