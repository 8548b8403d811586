package network

import android.app.Application
import extensions.isNetworkConnected

/**
 * Asks the ConnectivityManager on every call, so the answer follows the current network.
 */
class NetworkManagerImpl(private val app: Application) : NetworkManager {
    override fun isConnected(): Boolean = isNetworkConnected(app)
}
