package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog.AppRemider
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request.Action

/**
 * Asks for groups of runtime permissions: with(activity).permission(...).reminder(...)
 * .onCallback(...).start().
 */
class PermissionHelper {

    /**
     * True the first time a request with this code comes up, false after that: each request is
     * put to the user once.
     */
    fun show(activity: Activity, requestCode: Int): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = "request_$requestCode"
        if (prefs.getBoolean(key, false)) return false
        prefs.edit().putBoolean(key, true).apply()
        return true
    }

    fun with(activity: Activity) = Request(activity)

    class Request(private val activity: Activity) {
        private val permissions = mutableListOf<String>()
        private var reminder = AppRemider()
        private var action: Action? = null

        fun permission(vararg groups: Array<String>) = apply { groups.forEach { permissions += it } }

        @JvmName("permissionGroups")
        fun permission(groups: Array<Array<String>>) = permission(*groups)

        fun reminder(reminder: AppRemider) = apply { this.reminder = reminder }

        fun onCallback(action: Action) = apply { this.action = action }

        /**
         * Calls onSuccess at once when everything is granted; otherwise shows the reminder, asks
         * and answers onSuccess only if every permission was granted.
         */
        fun start() {
            val missing = permissions.filterNot { reminder.granted(activity, it) }
            if (missing.isEmpty()) {
                action?.onSuccess()
                return
            }
            reminder.show(activity, missing, { request(missing) }, { action?.onCancel() })
        }

        private fun request(missing: List<String>) {
            val registry = (activity as ComponentActivity).activityResultRegistry
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(KEY, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                if (result.isNotEmpty() && result.values.all { it }) action?.onSuccess() else action?.onCancel()
            }
            launcher.launch(missing.toTypedArray())
        }
    }

    private companion object {
        const val PREFS = "permission_helper"
        const val KEY = "permission_helper_request"
    }
}
