/*
 * Reducer that sets only back-button visibility in place and leaves isBackButtonEnabled unchanged.
 */
package com.talroren.doctor.presentation.login.sign_up

import state.StateReducer

internal class VisibleBackButtonUpdate(private val show: Boolean) : StateReducer {
    override fun invoke(previousState: SignUpHolderViewState) {
        previousState.isBackButtonVisible = show
    }
}
