/*
 * Exposes a reminder screen's alarm list and selected alarm as LiveData, and runs repository
 * loads, removals and updates in coroutines on the main dispatcher. getAlarms and removeAlarm both
 * write a freshly fetched list into alarmData. switchAlarm edits selectAlarmClock in place and
 * passes that object to updateAlarm. Each call returns at once, and results arrive later.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class ReminderViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val alarmData =
        MutableLiveData<List<AlarmClock>>()
    val isNoAlarm = MutableLiveData<Boolean>()
    /**
     * Starts with a default alarm, so switchAlarm has an object to edit until another value is
     * set.
     */
    val selectAlarmClock = MutableLiveData<AlarmClock>(
        AlarmClock(0,-1, -1, "Never", "",true, "Take readings",1, "")
    )

    fun getAlarms(accountId: String) {
        coroutineScope.launch {
            alarmData.value = reproduceRepository.getAlarms(accountId)
        }
    }

    fun removeAlarm(alarm: AlarmClock) {
        coroutineScope.launch {
            reproduceRepository.removeAlarm(alarm.alarmId)
            // A reload started beside this removal may read the list before the row is gone.
            alarmData.value = reproduceRepository.getAlarms(alarm.accountId)
        }
    }

    fun updateAlarm(alarm: AlarmClock) {
        coroutineScope.launch {
            Logger.v("reminder update: $alarm")
            reproduceRepository.updateAlarm(alarm)
        }
    }

    fun switchAlarm(isChecked: Boolean) {
        // Changes the stored object without reassigning value, so selectAlarmClock observers get
        // no notification; the change is saved only through updateAlarm.
        selectAlarmClock.value?.alarmSwitch = isChecked
        Logger.e("reminder: alarm set: ${selectAlarmClock.value}")
        updateAlarm(selectAlarmClock.value!!)
    }
}
