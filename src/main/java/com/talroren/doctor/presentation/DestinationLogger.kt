/*
 * Receives every NavController destination change as a listener, but takes no action on the
 * controller, destination or arguments.
 */
package com.talroren.doctor.presentation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

object DestinationLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?,
        ) {
    }
}
