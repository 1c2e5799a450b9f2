package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request

/**
 * Outcome of a PermissionHelper request: every permission granted, or not.
 */
interface Action {
    fun onSuccess()
    fun onCancel()
}
