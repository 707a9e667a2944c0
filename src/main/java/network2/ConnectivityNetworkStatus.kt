/*
 * Reports internet availability through ConnectivityManager. Construction registers a callback for
 * networks with the INTERNET capability. Each availability or loss event recomputes whether any
 * network still has internet and passes the answer to the listener. hasInternet queries
 * capabilities on demand, and shutdown must run once, because unregistering a callback that is not
 * registered throws.
 */
package network2

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * The lint check is silenced, so the app manifest must grant ACCESS_NETWORK_STATE for these
 * ConnectivityManager calls.
 */
@SuppressLint("MissingPermission")
class ConnectivityNetworkStatus(val connectivityManager: ConnectivityManager, val listener: NetworkStatus2.StatusListener) :
    NetworkStatus2 {

    val networkCallback = NetworkCallback()

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            notifyListener(network, true)
        }

        override fun onLost(network: Network) {
            notifyListener(network, false)
        }
    }

    // The changed network takes the reported state, every other network is asked for its capabilities
    private fun notifyListener(network: Network, available: Boolean) {
        // Example: Wi-Fi is lost while mobile data has INTERNET. The lost network counts as false,
        // the other passes the capability check, so the listener receives true.
        val hasInternet = connectivityManager.allNetworks.any { currentNetwork ->

            val isAvailable = if (currentNetwork == network) {
                available
            } else {
                val capabilities = connectivityManager.getNetworkCapabilities(currentNetwork)

                (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            }

            return@any isAvailable
        }

        listener.onStatusChanged(hasInternet)
    }

    override fun hasInternet(): Boolean {
        return connectivityManager.allNetworks.any { currentNetwork ->
            val capabilities = connectivityManager.getNetworkCapabilities(currentNetwork)

            (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
