/*
 * Callback for a picked user country: it records the country in the view model's selectedCountry,
 * then applies ChangeUserCountryReducer to the view state through an update.
 */
package com.talroren.doctor.presentation.profile.edit

import com.raldavo.core.update
import com.talroren.networking.domain.model.Country

class ChooseUserCountryReducer(
    private val model: EditProfileViewModel
) : (Country) -> Unit {

    override fun invoke(country: Country) {
        model.selectedCountry = country
        model.viewState.update {
            ChangeUserCountryReducer(country).invoke(this)
        }
    }

}
