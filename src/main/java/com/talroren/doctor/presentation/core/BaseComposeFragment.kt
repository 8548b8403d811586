/*
 * Fragment base for screens that, by default, have no XML layout (layout id -1) and report screen
 * time. On resume and pause it logs the screen name, then sends a ScreenTimeEvent through the
 * shared view model cast to MainViewModel; the binding hooks do nothing, and inflateBinding
 * throws.
 */
package com.talroren.doctor.presentation.core

import analytics.ScreenAnalytics
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.analytics.Event
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreViewModel
import logging.Logger

abstract class BaseComposeFragment<VB : ViewBinding, VM: CoreViewModel<*>>(@LayoutRes layoutId: Int = -1, expanded: Boolean = false) :
        CoreFragment<VB, VM>(layoutId, expanded), ScreenAnalytics {
    override fun onResume() {
        super.onResume()
        // The shared view model must be a MainViewModel for this cast to succeed; resume passes
        // false as the event's second argument.
        Logger.AppLogger(screenName)
        (sharedViewModel as MainViewModel).logEvent(
            Event.ScreenTimeEvent(
                screenName,
                false
            )
        )
    }

    override fun onPause() {
        super.onPause()
        Logger.AppLogger(screenName)
        (sharedViewModel as MainViewModel).logEvent(
            Event.ScreenTimeEvent(
                screenName,
                 true
            )
        )
    }

    override fun inflateBinding(view: View): VB {
        throw NotImplementedError()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun bindViewModel(viewModel: VM) {
    }
}
