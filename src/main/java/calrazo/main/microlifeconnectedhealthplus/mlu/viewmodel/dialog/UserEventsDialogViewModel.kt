/*
 * Backs a dialog that edits a BTUserEvent. checkBTEvent checks the edited event against the
 * repository's event list. updateBTEvent writes the event through the repository in a
 * main-dispatcher coroutine. Edits go through _userEvent, which starts from args. oldName keeps
 * the starting name so that keeping it is not counted as a duplicate. The dialog closes when
 * observers react to dismissStatus, and onCleared cancels the shared job.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class UserEventsDialogViewModel(
    private val reproduceRepository: ReproduceRepository,
    private val args: BTUserEvent?
) : ViewModel() {
    private val TAG = javaClass.simpleName
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    lateinit var baseCloudApi: BaseCloud2GApi

    val userEvents = reproduceRepository.getBTEvents()
    val profile = MutableLiveData<Profile>()
    /**
     * args!! throws when the ViewModel is built with null args, so a non-null event is required.
     */
    private val _userEvent = MutableLiveData<BTUserEvent>().apply { value = args!! }
    val userEvent: LiveData<BTUserEvent>
        get() = _userEvent
    var dateFormat: Int = -1
    val nowDate = TimeUtils.timestampToDate(Calendar.getInstance().timeInMillis)
    val saveDate = MutableLiveData<String>()
    /**
     * Starts true, so checkBTEvent fails until a caller sets it to false.
     */
    var isWrongDate = true

    var oldName: String? = args?.event
    val patientName = MutableLiveData<String?>().apply { value = args?.event }
    val repeatError = MutableLiveData<Boolean>()
    val dismissStatus = MutableLiveData<Boolean>()

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    fun checkBTEvent(): Boolean {
        if (isWrongDate) {
            return false
        }
        Logger.d("$TAG: checkBTEvent(), ${userEvent.value}, ${userEvents.value}")
        if (userEvent.value == null || userEvents.value == null) {
            return false
        }

        if (userEvent.value!!.event == "") {
            return false
        }

        if (userEvent.value!!.eventTime.contains("null")) {
            return false
        }

        // An unchanged name passes without the duplicate scan, because the original name may
        // already be in userEvents.
        if (userEvent.value!!.event == oldName) {
            return true
        }
        // Any stored event with the same name sets repeatError for the UI and fails the check.
        userEvents.value!!.forEach {
            if (it.event == userEvent.value!!.event) {
                repeatError.value = true
                return false
            }
        }
        return true
    }

    fun updateBTEvent(event: BTUserEvent, accountId: String) {
        Logger.d("$TAG: updateBTEvent(${event.copy()}, $accountId), ${userEvent.value}")
        if (userEvent.value == null) {
            return
        }

        coroutineScope.launch {
            reproduceRepository.updateEvent(event)
        }

        // Only the account id "-1" dismisses here. Dismissal happens right after the launch and
        // does not wait for the update to finish.
        if(accountId == "-1"){
            dialogDismiss()
        }
    }

    fun dialogDismiss() {
        dismissStatus.value = true
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
