package com.talroren.doctor.presentation

import com.novoda.merlin.Disconnectable

class DisconnectedListener(private val activity: MainActivity) : Disconnectable {
    override fun onDisconnect() {
        activity.apply {
            // Only a change of edgeToEdge from true to false reaches viewModel.connectionStatus, so repeated
            // disconnect callbacks are ignored.
            if (edgeToEdge) {
                edgeToEdge = false
                viewModel.connectionStatus.tryEmit(false)
            }
        }
    }
}
