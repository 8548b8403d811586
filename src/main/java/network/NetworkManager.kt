package network

/**
 * Whether the device has a connected network now. Callers ask under several names; all mean
 * isConnected().
 */
interface NetworkManager {
    fun isConnected(): Boolean

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isNetworkReachable(): Boolean = isConnected()

    val isNetworkConnected: Boolean get() = isConnected()
}
