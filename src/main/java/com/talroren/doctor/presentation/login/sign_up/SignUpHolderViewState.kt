/*
 * Sign-up holder button state, which starts with next disabled, skip hidden, and back enabled but
 * hidden.
 */
package com.talroren.doctor.presentation.login.sign_up

import com.raldavo.core.ViewState

data class SignUpHolderViewState(
    var nextButtonState: NextButtonState = NextButtonState.Disabled,
    var isVisibleSkipButton: Boolean = false,
    var isBackButtonEnabled: Boolean = true,
    var isBackButtonVisible: Boolean = false
) : ViewState()
