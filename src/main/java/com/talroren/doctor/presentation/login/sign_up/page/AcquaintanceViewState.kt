/*
 * Holds the name fields a sign-up page edits, the error flag for each name, and whether input is
 * allowed.
 */
package com.talroren.doctor.presentation.login.sign_up.page

import com.raldavo.core.ViewState

data class AcquaintanceViewState(
    var lastName: String = "",
    var firstName: String = "",
    var isShowLastNameError: Boolean = false,
    var isShowFirstNameError: Boolean = false,
    var isFieldEnabled: Boolean = true,
) : ViewState()
