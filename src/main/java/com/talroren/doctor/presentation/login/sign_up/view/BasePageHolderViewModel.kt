/*
 * Common base for sign-up page view models, giving each one a screen-event stream and an optional
 * Bundle of arguments.
 */
package com.talroren.doctor.presentation.login.sign_up.view

import android.os.Bundle
import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState
import event.ScreenEvent
import livedata.EventLiveData

abstract class BasePageHolderViewModel<VS : ViewState> : CoreViewModel<VS>() {
    val events = EventLiveData<ScreenEvent>()
    var bundle: Bundle? = null
}
