/*
 * Holds the name page's view state, seeded from the stored user, along with the length validator,
 * user use case and preferences that AcquaintanceFragment calls during save.
 */
package com.talroren.doctor.presentation.login.sign_up.page

import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import com.talroren.networking.domain.validate.LengthInputValidator
import preferences.UserPreferences

class AcquaintanceViewModel(
        val userUseCase: UserUseCase,
        val prefs: UserPreferences
) : BasePageHolderViewModel<AcquaintanceViewState>() {
    val lengthValidator = LengthInputValidator()

    init {
        viewState.value = AcquaintanceViewState(prefs.getUser()?.lastName ?: "", prefs.getUser()?.firstName ?: "")
    }

    fun clearErrors() {
        // Reassigns the state only when a flag was set, so observers are not re-notified when
        // there is nothing to clear.
        val viewState = viewState.value ?: return
        if (viewState.isShowLastNameError || viewState.isShowFirstNameError) {
            viewState.isShowLastNameError = false
            viewState.isShowFirstNameError = false
            this.viewState.value = viewState
        }
    }
}
