/*
 * Runs the contact-info sign-up page. setupStrategy picks a doctor or patient strategy by
 * ContactInfoType, loads its country, phone and messenger into a new ContactInfoViewState, and
 * forwards the strategy's state flow to tertiaryEvents. Call setupStrategy first: if strategy is
 * null, saveData returns without an event once the unchanged-phone check has passed. saveData
 * emits Next without saving when the phone matches the one in bundle. Otherwise it saves through
 * the strategy and, for patients, writes the result into bundle. A failed save sets
 * isShowErrorPhone, which PhoneTextWatcher clears on the next edit.
 */
package com.talroren.doctor.presentation.login.sign_up.page.contact

import androidx.lifecycle.viewModelScope
import com.talroren.doctor.domain.strategy.ContactInfoStrategy
import com.talroren.doctor.domain.strategy.ContactInfoType
import com.talroren.doctor.domain.strategy.DoctorContactInfoStrategy
import com.talroren.doctor.domain.strategy.PatientContactInfoStrategy
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import com.raldavo.core.update
import com.talroren.networking.domain.usecase.UserUseCase
import event.ScreenEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import preferences.UserPreferences
import contract.OperationResult
import java.io.Serializable
import timber.log.Timber
import extensions.orZero

class ContactInfoViewModel(
    private val prefs: UserPreferences,
    private val userUseCase: UserUseCase
) : BasePageHolderViewModel<ContactInfoViewState>() {

    /**
     * Stays null until setupStrategy assigns it.
     */
    var strategy: ContactInfoStrategy? = null

    fun saveData(phoneNumber: String, messenger: Messenger?) {
        viewModelScope.launch {
            // save contact info
            if (bundle?.containsKey("phone_number") == true && bundle?.get("phone_number") == phoneNumber) {
                // if phone number not change => no need to save contact info
                events.value = ScreenEvent.Next
                return@launch
            }
            Timber.d("is new phone of patient, try to create it")
            // if phone number change -> save info through the strategy
            val data = strategy?.saveData(phoneNumber, messenger) ?: return@launch
            if (data.isSuccess) {
                // Only the patient path records the saved user in bundle; the doctor path just
                // advances.
                if (strategy is PatientContactInfoStrategy) {
                    val success = data as OperationResult.Success
                    val id = (success.data as? User)?.id

                    bundle?.putLong("patient_id", id.orZero())
                    // Storing the phone means a later call with the same number takes the early
                    // Next branch above.
                    bundle?.putString("phone_number", phoneNumber)
                    if (messenger != null) {
                        bundle?.putString("messenger", messenger.name)
                    }
                    // The as? cast yields null when the data is not Serializable, so null is put
                    // under this key in that case.
                    bundle?.putSerializable("object_data", success.data as? Serializable)
                }
                events.value = ScreenEvent.Next
            } else {
                // Does nothing if no view state exists yet; otherwise it flags the current object
                // in place and writes that same object back.
                viewState.value?.apply {
                    this.isShowErrorPhone = true
                    viewState.value = this
                }
            }
        }
    }

    fun setupStrategy(whoIs: ContactInfoType) {
        strategy = if (whoIs.isDoctor) DoctorContactInfoStrategy(userUseCase) else PatientContactInfoStrategy(userUseCase)
        viewModelScope.launch {
            strategy?.setupCountry()
            val country = strategy?.country
            val phone = strategy?.nationalNumber
            // For a US current country, the messenger is fixed to SMS and the selector is hidden.
            val messenger = if (prefs.currentCountry().isUS()) Messenger.SMS else strategy?.messenger
            val isDisplayMessengerSelector = !prefs.currentCountry().isUS()
            viewState.value = ContactInfoViewState(
                country = country,
                phone = phone,
                messenger = messenger,
                isDisplayMessengerSelector = isDisplayMessengerSelector
            )
            // Collection suspends this coroutine while the flow stays active, so the view state
            // must be set before it.
            strategy?.state?.collectLatest {
                tertiaryEvents.value = it
            }
        }
    }

    fun chooseCountry(country: Country) {
        viewState.update {
            this.country = country
            strategy?.country = country
        }
    }

    fun chooseMessenger(messenger: Messenger) {
        viewState.update {
            this.messenger = messenger
        }
    }
}
