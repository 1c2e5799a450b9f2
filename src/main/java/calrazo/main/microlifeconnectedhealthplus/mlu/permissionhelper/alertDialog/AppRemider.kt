package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog

import android.app.Activity
import android.app.AlertDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.R

/**
 * Tells the user why the permissions are asked for before the system asks.
 */
class AppRemider {
    fun show(activity: Activity, onConfirm: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.caution)
            .setMessage(R.string.permission_remind)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .show()
    }
}
