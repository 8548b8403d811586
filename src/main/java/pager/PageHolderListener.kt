package pager

import avatar.LoadingEvent
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import event.ScreenEvent

/**
 * How a wizard page talks to the screen holding it.
 */
interface PageHolderListener {
    fun getActions(): SignUpHolderActions

    fun onNextButtonState(event: NextButtonState, position: Int)

    fun onLoadingEvent(event: LoadingEvent)

    fun onScreenEvent(event: ScreenEvent)
}
