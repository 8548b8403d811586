package com.talroren.doctor.presentation.login.sign_up.view

import android.os.Bundle
import androidx.lifecycle.t_2
import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState
import event.ScreenEvent

abstract class BasePageHolderViewModel<VS : ViewState> : CoreViewModel<VS>() {
    val events = t_2<ScreenEvent>()
    /**
     * Null until something assigns it, so every reader must handle absence.
     */
    var bundle: Bundle? = null
}
