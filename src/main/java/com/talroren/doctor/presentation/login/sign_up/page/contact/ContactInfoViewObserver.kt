package com.talroren.doctor.presentation.login.sign_up.page.contact

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceFragment
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceViewModel
import com.talroren.networking.domain.model.emojiFlag
import app.itemselect.ChooseItemData

// key 0 renders the contact info view state, any other key forwards to the work place screen
class ContactInfoViewObserver(
    private val observable: Any,
    private val key: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (key) {
            0 -> {
                val self = observable as ContactInfoFragment
                // A null state renders nothing.
                val viewState = data as ContactInfoViewState? ?: return
                self.binding.apply {
                    // The text follows the stored current country, not the country in the view
                    // state.
                    tvDescription.setText(if (self.repository.value.currentCountry().isUS) R.string.description_phone_patientUs else R.string.description_phone_patient)
                    tvPhoneError.isVisible = viewState.isShowErrorPhone
                    inputPhoneNumber.dividerDrawable = if (viewState.isShowErrorPhone) {
                        ContextCompat.getDrawable(inputPhoneNumber.context, R.drawable.divider_work_experience_error)
                    } else {
                        ContextCompat.getDrawable(inputPhoneNumber.context, R.drawable.divider_work_experience)
                    }
                    etPhone.isSelected = viewState.isShowErrorPhone
                    inputPhoneNumber.setBackgroundResource(
                        if (viewState.isShowErrorPhone) R.drawable.background_input_field_error else R.drawable.background_input_field
                    )
                    // The phone is filled in only while the field is empty, so a later state never
                    // overwrites what the user typed.
                    viewState.phone?.also {
                        if (etPhone.text.isNullOrEmpty()) {
                            etPhone.setText(it)
                        }
                    }
                    viewState.messenger?.also {
                        // A messenger is preselected only when no radio button is checked, which
                        // keeps the user's choice. Buttons are matched by their tag against the
                        // Messenger.
                        val checkedView =
                            self.getRadioCheckers().firstOrNull { checker -> checker.isChecked }
                        if (checkedView == null) {
                            self.getRadioCheckers()
                                .firstOrNull { checker -> checker.tag == viewState.messenger }
                                ?.apply { isChecked = true }
                        }
                    }
                    tvLabelAvailableMessenger.isVisible = viewState.isDisplayMessengerSelector
                    rgMessengers.isVisible = viewState.isDisplayMessengerSelector
                    viewState.country?.also {
                        this.tvFlag.text = it.countryCode.emojiFlag()
                        // Phone codes may come with or without a leading "+"; both "1" and "+1"
                        // display as "+1".
                        if (it.phoneCode.startsWith("+")) {
                            tvPhoneCode.text = String.format("%s", it.phoneCode)
                        } else {
                            tvPhoneCode.text = String.format("+%s", it.phoneCode)
                        }
                        self.updateState()
                    }
                }
            }
            else -> {
                // For any other key, the observable must be a WorkPlaceViewModel and the data a
                // ChooseItemData.
                WorkPlaceFragment.onItemChosen(
                    observable as WorkPlaceViewModel,
                    data as ChooseItemData?
                )
            }
        }
    }
}
