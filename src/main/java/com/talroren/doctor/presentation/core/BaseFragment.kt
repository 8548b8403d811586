/*
 * Fragment base for screens built from a layout resource that report screen time: after the
 * superclass resume or pause, it logs the screen name and sends a ScreenTimeEvent through the
 * shared view model cast to MainViewModel.
 */
package com.talroren.doctor.presentation.core

import analytics.ScreenAnalytics
import androidx.annotation.LayoutRes
import app.analytics.Event
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreViewModel
import logging.Logger

abstract class BaseFragment<VB : ViewBinding, VM: CoreViewModel<*>>(@LayoutRes layoutId: Int, expanded: Boolean = false) :
        CoreFragment<VB, VM>(layoutId, expanded), ScreenAnalytics {

    override fun onResume() {
        super.onResume()
        Logger.AppLogger(screenName)
        (sharedViewModel as MainViewModel).logEvent(Event.ScreenTimeEvent(screenName, false))
    }

    override fun onPause() {
        super.onPause()
        // Pause passes true as the event's second argument, where resume passes false.
        Logger.AppLogger(screenName)
        (sharedViewModel as MainViewModel).logEvent(
            Event.ScreenTimeEvent(
                screenName,
                true
            )
        )
    }
}
