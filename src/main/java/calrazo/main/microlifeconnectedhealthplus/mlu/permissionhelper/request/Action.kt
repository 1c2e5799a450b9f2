package calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request

/**
 * The answer to a permission request: every permission granted, or at least one refused.
 */
interface Action {
    fun onSuccess()
    fun onCancel()
}
