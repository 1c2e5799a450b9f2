/*
 * Holds the state for a screen that creates a user event: a draft userEvent, the existing events
 * from the repository, and profile and account fields. checkBTEvent checks the draft against the
 * existing list and sets repeatError when the name is already used. insertBTEvent then gives the
 * draft an id and accountId, sends it to baseCloudApi when not private, and stores it through the
 * repository. Coroutines run on the main dispatcher under viewModelJob.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import java.util.Arrays
import java.util.Calendar
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel

class UserEventViewModel(
    private val reproduceRepository: ReproduceRepository
) : ViewModel() {
    private val TAG: String = this.javaClass.simpleName

    // Create a Coroutine scope using a job to be able to cancel when needed
    private var viewModelJob: CompletableJob = Job()

    // the Coroutine runs using the Main (UI) dispatcher
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * This must be assigned before insertBTEvent(false) runs, because reading a lateinit property
     * that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var baseCloudApi: BaseCloud2GApi

    val profile = MutableLiveData<Profile>()
    /**
     * This starts with a placeholder value, so userEvent.value is not null before the screen edits
     * it, and the !! in insertBTEvent does not throw on that account.
     */
    val userEvent: LiveData<BTUserEvent> = MutableLiveData<BTUserEvent>().apply {
        value = BTUserEvent(1, "-1", "", "", "null")
    }

    /**
     * While this has no value yet, checkBTEvent returns false.
     */
    val userEvents = reproduceRepository.getBTEvents()

    var accountId: String = ""
    var accessToken: String = ""

    /**
     * The current time is formatted once, when the view model is built, and is not refreshed
     * later.
     */
    val nowDate: String = TimeUtils.timestampToDate(Calendar.getInstance().timeInMillis.toString().toLong())
    val saveDate = MutableLiveData<String>()
    val patientName = MutableLiveData<String>()
    val repeatError = MutableLiveData<Boolean>()
    val navigate2Events = MutableLiveData<Boolean>()

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    /**
     * Returns true only when the draft has a non-empty event, an eventTime without "null" and an
     * event name that no existing event uses. For example, with existing events ["Run"], a draft
     * named "Run" sets repeatError and returns false. Only the duplicate case sets repeatError.
     */
    fun checkBTEvent(): Boolean {
        Logger.d("$TAG: checkBTEvent(), ${userEvent.value}, userEvents.value: ${Arrays.toString(userEvents.value?.toTypedArray())} ")
        if (userEvent.value != null && userEvents.value != null) {
            Logger.d("0 checkBTEvent(),  ")
            if (userEvent.value!!.event == "") {
                Logger.d("1 checkBTEvent(), false")
                return false
            } else if (userEvent.value!!.eventTime.contains("null")) {
                Logger.d("2 checkBTEvent(), false")
                return false
            } else if (userEvents.value!!.any { it.event == userEvent.value!!.event }) {
                Logger.d("3 checkBTEvent(), false")
                repeatError.value = true
                return false
            }
        } else {
            Logger.d("6 checkBTEvent(), ")
            return false
        }
        Logger.d("4 checkBTEvent(), true")
        return true
    }

    /**
     * @param isPrivate  是否使用local模式
     * */
    fun insertBTEvent(isPrivate: Boolean) {
        Logger.d("$TAG: insertBTEvent($isPrivate), event: ${userEvent.value}, accountId: ${this.accountId}")
        coroutineScope.launch {
            // The fields are changed on the same object that userEvent holds, so userEvent.value
            // carries the new id and accountId after this runs.
            var newEvent = userEvent.value!!
            newEvent.accountId = accountId
            newEvent.type = newEvent.event
            Logger.d("2 $TAG: insertBTEvent($isPrivate), event: ${userEvent.value}, accountId: ${this@UserEventViewModel.accountId}")

            if (isPrivate) {
                val viewModel = MainActivityViewModel(reproduceRepository)
                newEvent.id = viewModel.getSaveId()
                Logger.d("$TAG: event.id: ${newEvent.id}, ${newEvent}")
            } else {
                val id = reproduceRepository.getAllLastRecordBtEvent(accountId)
                // In cloud mode the id follows the account's last record: a last id of 7 gives 8,
                // and no record (null) gives 1.
                newEvent.id = id?.plus(1) ?: 1

                baseCloudApi.addBTEventInfo(newEvent.id.toString(), newEvent.event, newEvent.event, newEvent.eventTime)
            }
            Logger.d("$TAG: insertBTEvent($isPrivate), event: $newEvent")

            reproduceRepository.addEvent(newEvent)
            // Only private mode signals navigation; cloud mode leaves navigate2Events unchanged.
            if (isPrivate) {
                navigate2Events.value = true
            }
        }
    }

}
