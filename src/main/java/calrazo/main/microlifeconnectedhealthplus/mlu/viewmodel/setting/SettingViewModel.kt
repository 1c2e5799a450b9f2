/*
 * Keeps a device list for the settings screen, next to a coroutine scope on the main dispatcher.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device

class SettingViewModel() : ViewModel() {
    private val viewModelJob = Job()

    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * This is a plain list, not LiveData, so changes to it notify no observers.
     */
    val deviceList: MutableList<Device> = ArrayList()
}
