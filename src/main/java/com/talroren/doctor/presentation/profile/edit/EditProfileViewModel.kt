package com.talroren.doctor.presentation.profile.edit

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.itemselect.ChooseItemData
import app.message.NavEvent
import com.raldavo.core.update
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.doctor.domain.strategy.ContactInfoStrategy
import com.talroren.doctor.domain.strategy.DoctorContactInfoStrategy
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.usecase.UserUseCase
import com.talroren.networking.domain.validate.LengthInputValidator
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.launch
import preferences.UserPreferences
import preferences.country
import preferences.user

class EditProfileViewModel(
    val userUseCase: UserUseCase,
    val prefs: UserPreferences
) : CoreViewModel<EditProfileViewState>() {

    var contactStrategy: ContactInfoStrategy =
        DoctorContactInfoStrategy(userUseCase)

    private val lengthValidator: LengthInputValidator = LengthInputValidator()

    var selectedCountry: Country? = prefs.country

    var onCountryPicked: ((Country) -> Unit)? = ChooseUserCountryReducer(this)

    /** SUCCESS once a picked country is taken into the form. */
    val updateCountryStatus = MutableLiveData<UpdateCountryStatus>()

    var lastName: String? = prefs.user?.lastName ?: ""
    var firstName: String? = prefs.user?.firstName ?: ""
    /**
     * Snapshot of the country at construction; unlike selectedCountry, it is not changed by
     * ChooseUserCountryReducer.
     */
    var initialCountry: Country? = selectedCountry

    init {
        val user = prefs.user
        // Missing user or country fields become empty strings, so the view never receives null
        // text.
        viewState.value = EditProfileViewState(
            lastName = user?.lastName ?: "",
            firstName = user?.firstName ?: "",
            userCountryName = selectedCountry?.title ?: "",
            userCountryFlag = selectedCountry?.flagUrl ?: ""
        )
    }

    /** Opens the shared chooser on the country list; the pick comes back to handlePickedCountry. */
    fun chooseUserCountry() {
        secondaryEvents.value = NavEvent.DirectionEvent(
            ActionEditProfileFragmentToChooseListFragment(
                hasInputField = false,
                dataType = ChooseDataType.COUNTRY,
                globalFilter = null,
                hasSearchField = true,
                withCountryCode = false,
                specialization = ""
            )
        )
    }

    /** A country chosen in the list becomes the form's country; other choices are not for this screen. */
    fun handlePickedCountry(data: ChooseItemData?) {
        if (data?.type == ChooseDataType.COUNTRY) {
            onCountryPicked?.invoke(data.item.data as Country)
            updateCountryStatus.value = UpdateCountryStatus.SUCCESS
        }
    }

    /**
     * Saving runs in viewModelScope, so it is cancelled if the ViewModel is cleared mid-request.
     */
    fun save(
        lastName: Editable?,
        firstName: Editable?,
        onComplete: () -> Unit
    ) {
        // A name the validator refuses shows its error, whichever control saves, and nothing is sent.
        val isLastNameValid = lengthValidator.validate(lastName).isSuccess
        val isFirstNameValid = lengthValidator.validate(firstName).isSuccess
        if (!isLastNameValid || !isFirstNameValid) {
            viewState.update {
                // The typed names are kept, so the form does not fill an emptied field again.
                this.lastName = lastName.toString()
                this.firstName = firstName.toString()
                isShowLastNameError = !isLastNameValid
                isShowFirstNameError = !isFirstNameValid
            }
            return
        }
        viewModelScope.launch {
            saveProfile(lastName, firstName, onComplete)
        }
    }

    /** Hides both name errors; the state is set again only while one is shown. */
    fun clearFirstLastNameErrors() {
        val state = viewState.value ?: return
        if (state.isShowFirstNameError || state.isShowLastNameError) viewState.update(ClearFirstLastNameErrorsReducer)
    }

}
