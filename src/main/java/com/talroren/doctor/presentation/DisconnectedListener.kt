package com.talroren.doctor.presentation

import com.novoda.merlin.Disconnectable

class DisconnectedListener(private val activity: MainActivity) : Disconnectable {
    override fun onDisconnect() {
        activity.apply {
            // Only a change of isConnected from true to false reaches viewModel.connectionStatus, so repeated
            // disconnect callbacks are ignored.
            if (isConnected) {
                isConnected = false
                viewModel.connectionStatus.tryEmit(false)
            }
        }
    }
}
