/*
 * Exposes the user preferences that CompleteRegFragment reads and updates after its delay.
 */
package com.talroren.doctor.presentation.login.sign_up.complete

import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState
import preferences.UserPreferences

class CompleteRegViewModel(
    val prefs: UserPreferences
) : CoreViewModel<ViewState>()
