/*
 * Parcelable holder for a device's type, mode, MAC address and four error strings, all mutable
 * vars.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(
    var deviceType: String,
    var deviceMode: String,
    var deviceMacAddress: String,
    var error1: String,
    var error2: String,
    var error3: String,
    var error4: String
) : Parcelable
