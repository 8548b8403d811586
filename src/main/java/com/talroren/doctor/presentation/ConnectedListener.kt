package com.talroren.doctor.presentation

import com.novoda.merlin.Connectable

class ConnectedListener(private val activity: MainActivity) : Connectable {
    override fun onConnect() {
        activity.apply {
            // Only a change of isConnected from false to true reaches viewModel.connectionStatus, so repeated
            // connect callbacks are ignored.
            if (!isConnected) {
                isConnected = true
                viewModel.connectionStatus.tryEmit(true)
            }
        }
    }
}
