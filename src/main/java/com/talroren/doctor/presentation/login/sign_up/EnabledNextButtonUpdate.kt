/*
 * Reducer that copies the given next-button state, Enabled or Disabled, into the sign-up view
 * state in place.
 */
package com.talroren.doctor.presentation.login.sign_up

import state.StateReducer

internal class EnabledNextButtonUpdate(private val nextButtonState: NextButtonState) : StateReducer {
    override fun invoke(previousState: SignUpHolderViewState) {
        previousState.nextButtonState = nextButtonState
    }
}
