/*
 * Reducer that shows or hides the skip button by writing isVisibleSkipButton on the existing
 * state.
 */
package com.talroren.doctor.presentation.login.sign_up

import state.StateReducer

internal class VisibleSkipButtonUpdate(private val showSkipButton: Boolean) :
    StateReducer {
    override fun invoke(previousState: SignUpHolderViewState) {
        previousState.isVisibleSkipButton = showSkipButton
    }
}
