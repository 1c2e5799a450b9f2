/*
 * Builds a "latitude,longitude" string from the last fix cached by the network or GPS provider,
 * without requesting a new fix. It returns an empty string when both providers are off, the coarse
 * permission is missing, or no fix is cached.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat

class LocationUtil {

    fun getCurrentLocation(mContext: Context): String {
        var result = ""
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isEnableGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isEnableNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Only the coarse permission is checked, and both provider reads are skipped without it.
        val isCoarseLocation = ActivityCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // If both providers are off, the method returns before any read.
        if (!isEnableGPS && !isEnableNetwork) return ""

        var location: Location? = null
        //From network provider
        if (isEnableNetwork && isCoarseLocation) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }

        //From GPS
        if (isEnableGPS && isCoarseLocation) {
            // GPS is read last, so when it has a cached fix its result replaces the network one.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: location
        }

        location?.let {
            Logger.d("latitude = ${it.latitude}, longitude = ${it.longitude}")
            // The two doubles are joined with a comma, e.g. 25.03 and 121.56 give "25.03,121.56".
            result = "${it.latitude},${it.longitude}"
        }

        return result
    }
}
