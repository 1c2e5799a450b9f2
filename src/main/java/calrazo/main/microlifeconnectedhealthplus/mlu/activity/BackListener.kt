package calrazo.main.microlifeconnectedhealthplus.mlu.activity

/**
 * Leaves the screen when the FAQ page asks to.
 */
interface BackListener {
    fun onBack()
}
