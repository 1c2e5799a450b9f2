package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog

import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/**
 * Before permissions that the user has refused once are asked again, tells which they are and
 * lets the user go on or give up.
 */
class AppRemider {

    fun show(activity: Activity, permissions: List<String>, onContinue: () -> Unit, onCancel: () -> Unit) {
        val refused = permissions.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (refused.isEmpty()) {
            onContinue()
            return
        }
        val labels = refused.joinToString("\n") { permission ->
            runCatching {
                activity.packageManager.getPermissionInfo(permission, 0).loadLabel(activity.packageManager)
            }.getOrDefault(permission.substringAfterLast('.'))
        }
        AlertDialog.Builder(activity)
            .setMessage(labels)
            .setPositiveButton(android.R.string.ok) { _, _ -> onContinue() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setCancelable(false)
            .show()
    }

    internal fun granted(activity: Activity, permission: String) =
        ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
