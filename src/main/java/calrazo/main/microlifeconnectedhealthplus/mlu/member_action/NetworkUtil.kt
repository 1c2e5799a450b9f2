/*
 * Reports the device's current network as an Int code, using the capabilities of
 * ConnectivityManager's active network. getConnectivityStatus reduces those capabilities to a
 * TYPE_ constant, and getConnectivityStatusString maps that onto the NETWORK_STATUS_ constant of
 * equal value. Nothing is cached, so every call reads the system state again.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.member_action

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtil {
    private fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var localnetworkTypeValue: Int
        var type: Int


        val activeNetwork = cm.activeNetwork
        // If there is no active network or its capabilities are unknown, this returns null and the
        // type stays TYPE_NOT_CONNECTED.
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        type = TYPE_NOT_CONNECTED

        if (networkCapabilities != null) {
            // WiFi is tested first, so a network that has both WiFi and cellular transports is
            // reported as WiFi. A network with only another transport, such as Ethernet, returns
            // 0.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = TYPE_WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                type = TYPE_MOBILE
            }
        }

        localnetworkTypeValue = type
        return localnetworkTypeValue

    }

    fun getConnectivityStatusString(context: Context): Int {

        val conn = getConnectivityStatus(context)
        // The starting value 0 equals NETWORK_STATUS_NOT_CONNECTED, so any value that no branch
        // matches also returns 0.
        var status = 0
        when (conn) {
            TYPE_WIFI -> {
                status = NETWORK_STATUS_WIFI
            }

            TYPE_MOBILE -> {
                status = NETWORK_STATUS_MOBILE
            }

            TYPE_NOT_CONNECTED -> {
                status = NETWORK_STATUS_NOT_CONNECTED
            }
        }

        return status
    }

    companion object {

        const val TYPE_WIFI = 1
        const val TYPE_MOBILE = 2
        const val TYPE_NOT_CONNECTED = 0

        const val NETWORK_STATUS_NOT_CONNECTED = 0
        const val NETWORK_STATUS_WIFI = 1
        const val NETWORK_STATUS_MOBILE = 2
    }
}
