/*
 * Applies a picked phone country to both the view state and the view model's contact strategy,
 * keeping the two in step.
 */
package com.talroren.doctor.presentation.profile.edit

import com.talroren.networking.domain.model.Country

class ChangePhoneCountryReducer(
    private val country: Country,
    private val model: EditProfileViewModel
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.phoneCountry = country
        model.contactStrategy.country = country
    }
}
