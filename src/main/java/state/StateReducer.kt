package state

import com.talroren.doctor.presentation.login.sign_up.SignUpHolderViewState

/**
 * Changes a sign-up holder state in place.
 */
interface StateReducer {
    operator fun invoke(previousState: SignUpHolderViewState)
}
