package com.talroren.doctor.presentation.profile.edit

import android.text.Editable
import androidx.lifecycle.viewModelScope
import com.talroren.doctor.domain.strategy.ContactInfoStrategy
import com.talroren.doctor.domain.strategy.DoctorContactInfoStrategy
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.usecase.UserUseCase
import com.talroren.networking.domain.validate.LengthInputValidator
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.launch
import preferences.UserPreferences

class EditProfileViewModel(
    val userUseCase: UserUseCase,
    val prefs: UserPreferences
) : CoreViewModel<EditProfileViewState>() {

    var contactStrategy: ContactInfoStrategy =
        DoctorContactInfoStrategy(userUseCase)

    private val lengthValidator: LengthInputValidator = LengthInputValidator()

    var selectedCountry: Country? = prefs.country

    var onCountryPicked: ((Country) -> Unit)? = null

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

    /**
     * Saving runs in viewModelScope, so it is cancelled if the ViewModel is cleared mid-request.
     */
    fun save(
        lastName: Editable?,
        firstName: Editable?,
        onComplete: () -> Unit
    ) {
        viewModelScope.launch {
            saveProfile(this@EditProfileViewModel, lastName, firstName, onComplete)
        }
    }

}
