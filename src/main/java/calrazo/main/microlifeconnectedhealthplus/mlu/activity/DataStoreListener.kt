package calrazo.main.microlifeconnectedhealthplus.mlu.activity

/**
 * Told whether the stored FAQ list is empty.
 */
interface DataStoreListener {
    fun onResponseIsFAQEmpty(isEmpty: Boolean)
}
