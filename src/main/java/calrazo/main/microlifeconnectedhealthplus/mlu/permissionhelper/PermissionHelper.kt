/*
 * Chained setters store the activity, permission groups, an optional reminder and the result
 * action for start, which asks for every permission not yet granted, behind the reminder's confirm
 * button when one is set, and reports onSuccess or onCancel. show is separate, keeping a per-code
 * flag in shared preferences.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog.AppRemider
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request.Action

/**
 * Asks for groups of runtime permissions, after an optional reminder, and reports the outcome.
 */
class PermissionHelper {
    private lateinit var activity: ComponentActivity
    private var groups: Array<out Array<String>> = emptyArray()
    private var reminder: AppRemider? = null
    private var action: Action? = null

    /**
     * True the first time a request with this code comes up; the user is asked once per code.
     */
    fun show(activity: Activity, requestCode: Int): Boolean {
        val pref = activity.getSharedPreferences("PermissionHelper", Context.MODE_PRIVATE)
        if (pref.getBoolean("shown_$requestCode", false)) return false
        pref.edit().putBoolean("shown_$requestCode", true).apply()
        return true
    }

    fun with(activity: ComponentActivity): PermissionHelper {
        this.activity = activity
        return this
    }

    fun permission(vararg groups: Array<String>): PermissionHelper {
        this.groups = groups
        return this
    }

    fun reminder(reminder: AppRemider): PermissionHelper {
        this.reminder = reminder
        return this
    }

    fun onCallback(action: Action): PermissionHelper {
        this.action = action
        return this
    }

    /**
     * with must run first, since activity is lateinit and reading it unset throws.
     */
    fun start() {
        // Checks each name of each group, e.g. LOCATION with fine granted and coarse denied asks
        // for coarse only.
        val missing = groups.flatMap { it.asList() }.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            action?.onSuccess()
            return
        }
        // Registers on the registry without a lifecycle owner, so the launcher unregisters itself
        // by hand in its own callback once the result arrives.
        val request = {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "permission_helper", ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                if (result.values.all { it }) action?.onSuccess() else action?.onCancel()
            }
            launcher.launch(missing.toTypedArray())
        }
        // reminder.show returns Unit, which is not null, so the elvis calls request directly only
        // without a reminder; with one, request waits for confirm and cancel reports onCancel.
        reminder?.show(activity, request) { action?.onCancel() } ?: request()
    }
}
