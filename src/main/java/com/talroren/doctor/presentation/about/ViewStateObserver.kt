package com.talroren.doctor.presentation.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.handleNavEvent
import app.message.NavEvent

// Observer for a bottom sheet's navigation events (the screens' state kinds are held by the screens).
class ViewStateObserver(view: Fragment) : Observer<Any?> {

    val view: Any = view

    override fun onChanged(viewState: Any?) {
        (view as CoreBottomSheet<*, *>).apply {
            // A null event is passed on as is.
            val navigationEvent = viewState as NavEvent?
            handleNavEvent(navigationEvent)
        }
    }
}
