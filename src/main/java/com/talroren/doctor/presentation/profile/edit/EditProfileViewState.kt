/*
 * Mutable edit-profile form state: names, country, phone country and number, error flags, and
 * whether fields accept input; defaults describe an empty, enabled form with no errors.
 */
package com.talroren.doctor.presentation.profile.edit

import com.talroren.networking.domain.model.Country
import com.raldavo.core.ViewState

data class EditProfileViewState(
    var lastName: String = "",
    var firstName: String = "",
    var userCountryName: String = "",
    var userCountryFlag: String = "",
    var phoneCountry: Country? = null,
    var phoneNumber: String = "",
    var isShowErrorPhone: Boolean = false,
    var isShowLastNameError: Boolean = false,
    var isShowFirstNameError: Boolean = false,
    var isFieldEnabled: Boolean = true
) : ViewState()
