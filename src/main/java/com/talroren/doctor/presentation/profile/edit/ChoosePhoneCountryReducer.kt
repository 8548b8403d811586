/*
 * Callback for a picked phone country: it runs ChangePhoneCountryReducer inside the view model's
 * state update, so the state and the strategy change together.
 */
package com.talroren.doctor.presentation.profile.edit

import com.raldavo.core.update
import com.talroren.networking.domain.model.Country

class ChoosePhoneCountryReducer(
    private val model: EditProfileViewModel
) : (Country) -> Unit {

    override fun invoke(country: Country) {
        model.viewState.update { ChangePhoneCountryReducer(country, model).invoke(this) }
    }
}
