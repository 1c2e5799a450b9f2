/*
 * Holds permission arrays that PermissionHelper.permission takes as vararg groups, each array
 * checked and requested together.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper

import android.Manifest

/**
 * Runtime permissions asked for together.
 */
object Permission {
    object GROUP {
        val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
