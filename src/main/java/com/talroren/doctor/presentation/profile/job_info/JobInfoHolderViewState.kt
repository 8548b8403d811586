/*
 * Holds the job-info screen's view state: the next button's state, which starts disabled, and
 * whether the back button is enabled.
 */
package com.talroren.doctor.presentation.profile.job_info

import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.raldavo.core.ViewState

data class JobInfoHolderViewState(
    var nextButtonState: NextButtonState = NextButtonState.Disabled,
    var isBackButtonEnabled: Boolean = true,
) : ViewState()
