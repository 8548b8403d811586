package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.usecase.AccountUseCase
import com.raldavo.core.CoreViewModel
import navigation.NavigationCommand
import app.profile.ProfileCompletionChecker
import routing.NavigationEvents

/**
 * Turns holder actions into navigation events on secondaryEvents.
 */
class SignUpHolderViewModel(
    private val signUpManager: ProfileCompletionChecker,
    accountUseCase: AccountUseCase
) : CoreViewModel<SignUpHolderViewState>(), SignUpHolderActions {
    init {
        // Starts from the defaults: next disabled, skip and back hidden.
        viewState.k(SignUpHolderViewState())
    }

    override fun onStepChanged(step: Int) {
    }

    /**
     * The country list always has a search field; withCountryCode is only forwarded.
     */
    override fun openCountryList(withCountryCode: Boolean) {
        secondaryEvents.l(
            NavigationEvents.navigateTo(
                ActionSignUpHolderFragmentToChooseListFragment(
                    dataType = ChooseDataType.COUNTRY,
                    hasSearchField = true,
                    withCountryCode = withCountryCode
                )
            )
        )
    }

    /**
     * The specialization list gets a free-text input field and no search field.
     */
    override fun openSpecializationList() {
        secondaryEvents.l(
            NavigationEvents.navigateTo(
                ActionSignUpHolderFragmentToChooseListFragment(
                    hasInputField = true,
                    dataType = ChooseDataType.SPECIALIZATION,
                    hasSearchField = false,
                )
            )
        )
    }

    override fun openWorkPlace() {
        secondaryEvents.l(NavigationEvents.navigateTo(ActionSignUpHolderFragmentToWorkPlaceFragment()))
    }

    /**
     * Unlike openWorkPlace, this passes the chosen place and wraps it in NavigationCommand.To
     * rather than NavigationEvents.navigateTo.
     */
    override fun selectJobPlace(place: JobPlace) {
        secondaryEvents.l(NavigationCommand.To(ActionSignUpHolderFragmentToWorkPlaceFragment(place)))
    }

    override fun getExtras(): Bundle {
        return androidx.compose.ui.graphics.colorspace.f_2.t()
    }
}
