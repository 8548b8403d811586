/*
 * Drives the sign-up holder screen by turning navigation requests into direction events posted to
 * secondaryEvents. Button flags change through small reducers applied to the held
 * SignUpHolderViewState. The state is seeded in init, so the reducers have a value to modify. The
 * list screens differ only in the options passed to the choose-list direction.
 */
package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.usecase.AccountUseCase
import com.raldavo.core.CoreViewModel
import androidx.core.os.bundleOf
import app.message.NavEvent
import app.profile.ProfileCompletionChecker
import com.raldavo.core.update

class SignUpHolderViewModel(
    val signUpManager: ProfileCompletionChecker,
    accountUseCase: AccountUseCase
) : CoreViewModel<SignUpHolderViewState>(), SignUpHolderActions {
    init {
        viewState.value = SignUpHolderViewState()
    }

    override fun onStepChanged(step: Int) {
    }

    /**
     * The country list keeps search on and forwards withCountryCode; hasInputField stays false, so
     * there is no free-text entry.
     */
    override fun openCountryList(withCountryCode: Boolean) {
        secondaryEvents.value = (
            NavEvent.DirectionEvent(
                ActionSignUpHolderFragmentToChooseListFragment(
                    dataType = ChooseDataType.COUNTRY,
                    hasSearchField = true,
                    withCountryCode = withCountryCode
                )
            )
        )
    }

    /**
     * The specialization list swaps search for a free-text input field and leaves specialization
     * as the empty string.
     */
    override fun openSpecializationList() {
        secondaryEvents.value = (
            NavEvent.DirectionEvent(
                ActionSignUpHolderFragmentToChooseListFragment(
                    hasInputField = true,
                    dataType = ChooseDataType.SPECIALIZATION,
                    hasSearchField = false,
                )
            )
        )
    }

    /**
     * The position list, like the specialization list, has the free-text "other" entry.
     */
    override fun openPositionList() {
        secondaryEvents.value = NavEvent.DirectionEvent(
            ActionSignUpHolderFragmentToChooseListFragment(
                hasInputField = true,
                dataType = ChooseDataType.JOB_POSITION,
                hasSearchField = false,
            )
        )
    }

    /**
     * Opens the work-place screen with no place, so the bundle carries a null jobPlace.
     */
    override fun openWorkPlace() {
        secondaryEvents.value = NavEvent.DirectionEvent(ActionSignUpHolderFragmentToWorkPlaceFragment())
    }

    /**
     * Unlike openWorkPlace, this passes the chosen place.
     */
    override fun selectJobPlace(place: JobPlace) {
        secondaryEvents.value = NavEvent.DirectionEvent(ActionSignUpHolderFragmentToWorkPlaceFragment(place))
    }

    /**
     * No extras are supplied: the result is always an empty bundle.
     */
    override fun getExtras(): Bundle {
        return bundleOf()
    }

    /**
     * The lambda's receiver is the current state, which the reducer mutates in place; the back and
     * skip setters below follow the same pattern.
     */
    fun enabledNextButton(state: NextButtonState) {
        viewState.update { EnabledNextButtonUpdate(state)(this) }
    }

    fun visibleBackButton(show: Boolean) {
        viewState.update { VisibleBackButtonUpdate(show)(this) }
    }

    fun visibleSkipButton(show: Boolean) {
        viewState.update { VisibleSkipButtonUpdate(show)(this) }
    }
}
