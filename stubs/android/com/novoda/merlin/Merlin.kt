// Stand-in for the Merlin connectivity library (com.novoda:merlin), which no registry here serves:
// a small working replacement over Android's ConnectivityManager.
package com.novoda.merlin

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper

class Merlin private constructor(
    context: Context,
    private val connectableEnabled: Boolean,
    private val disconnectableEnabled: Boolean
) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private val connectables = mutableListOf<Connectable>()
    private val disconnectables = mutableListOf<Disconnectable>()
    private var bound = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (connectableEnabled) onMain { connectables.toList().forEach { it.onConnect() } }
        }

        override fun onLost(network: Network) {
            if (disconnectableEnabled) onMain { disconnectables.toList().forEach { it.onDisconnect() } }
        }
    }

    fun registerConnectable(connectable: Connectable) {
        connectables.add(connectable)
    }

    fun registerDisconnectable(disconnectable: Disconnectable) {
        disconnectables.add(disconnectable)
    }

    fun bind() {
        if (bound) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
        bound = true
    }

    fun unbind() {
        if (!bound) return
        connectivityManager.unregisterNetworkCallback(networkCallback)
        bound = false
    }

    // ConnectivityManager calls back on its own thread; listeners touch views, so they run on the main thread.
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    class Builder {
        private var connectable = false
        private var disconnectable = false

        fun withConnectableCallbacks(): Builder = apply { connectable = true }

        fun withDisconnectableCallbacks(): Builder = apply { disconnectable = true }

        fun build(context: Context): Merlin = Merlin(context, connectable, disconnectable)
    }
}
