/*
 * Carries the support phone number shown on the call button and used by each contact action.
 */
package com.talroren.doctor.presentation.profile.support

import com.raldavo.core.ViewState

data class SupportViewState(
    val supportPhoneNumber: String
) : ViewState()
