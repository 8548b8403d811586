/*
 * Copies a country's title and flag URL into the view state's user-country fields and leaves the
 * phone country untouched.
 */
package com.talroren.doctor.presentation.profile.edit

import com.talroren.networking.domain.model.Country

class ChangeUserCountryReducer(
    private val country: Country
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        state.userCountryName = country.title
        state.userCountryFlag = country.flagUrl
    }
}
