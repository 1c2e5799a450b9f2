/*
 * Exposes the repository's BT event and BT data sources as fields the UI can observe. It deletes
 * user events or BT records on a coroutine scope that runs on the main dispatcher. removeEvent
 * first deletes the event locally and then, for any account other than "-1", reports the removal
 * through baseCloudApi. removeBT deletes by event id and only logs the value the repository
 * returns.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.api.BaseCloud2GApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class UserEventsViewModel internal constructor(
        private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private val TAG = javaClass.simpleName

    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val dbEventData = reproduceRepository.getBTEvents()
    val btData = reproduceRepository.getBT()
    val listEventData = MutableLiveData<List<BTUserEvent>>()
    lateinit var baseCloudApi: BaseCloud2GApi

    fun removeEvent(event: BTUserEvent, accessToken: String, accountId: String) {
        coroutineScope.launch {
            Logger.d("user events: removeEvent key = ${event.id}")
            reproduceRepository.removeEvent(event.id)
            // An accountId of "-1" keeps the removal local. For any other id, baseCloudApi is
            // lateinit and must already be assigned, or this line throws
            // UninitializedPropertyAccessException inside the coroutine.
            if (accountId != "-1") {
                baseCloudApi.editBTEventInfo(event.id, event.event, event.type, event.eventTime, true)
            }
        }
    }

    fun removeBT(eventId: Long) {
        coroutineScope.launch {
            // The repository's return value is used only for the log line below.
            val tmpId = reproduceRepository.removeBtByEvent(eventId)
            Logger.d("$TAG: removeBT($eventId), local D.B. deleted tmpID = $tmpId")
        }
    }
}
