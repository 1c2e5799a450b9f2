/*
 * Backs a screen that adds or edits an alarm reminder. uploadAlarm holds the AlarmClock being
 * edited. The UI fills dayList directly or through getWeeksFromDb, and saveWeeks writes it back as
 * weeks and repeat text. saveAlarm chooses between add and update using isAlarmNull and the
 * database. On add it assigns a new id and sends a member action that depends on measureModel.
 * Every path ends by setting notifyBroadcast to true. onNavigated resets the navigation flags and
 * dayList so that the next save takes the add path.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderTypeElement
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class AddReminderViewModel(
        private val reproduceRepository: ReproduceRepository,
        private val alarmArgs  : AlarmClock?
) : ViewModel() {

    private var viewModelJob = Job()

    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * With no alarmArgs a new default AlarmClock is built. Otherwise the passed instance itself is
     * held and mutated by saveWeeks and saveAlarm.
     */
    val uploadAlarm = MutableLiveData<AlarmClock>(alarmArgs ?: AlarmClock(1, 23, 59, "Never", "", true, "Take readings", 1, "-1"))

    val reminderTypeElement = listOf(
            ReminderTypeElement.READING,
            ReminderTypeElement.MEDICINE,
            ReminderTypeElement.DOCTOR)

    val isAlarmNull = MutableLiveData<Boolean?>()
    val isArgsNull = MutableLiveData<Boolean?>(alarmArgs==null)
    val notifyBroadcast = MutableLiveData<Boolean?>(false)
    var dayList = mutableListOf<String>()

    val otherEditText = MutableLiveData<String>()
    val itemReminderType = MutableLiveData<Int>()

    /**
     * Captures alarmType once at construction and does not follow later changes to uploadAlarm.
     */
    val typeText = MutableLiveData<String?>(uploadAlarm.value?.alarmType)


    fun saveWeeks(context: Context) {
         //如果當前週數為空
        if (dayList.isEmpty()) {
            uploadAlarm.value?.repeat = context.getString(R.string.never)
            uploadAlarm.value?.weeks = ""
        }

        else {
            // getWeeksFromDb("") splits into a single "" entry, and this drops it. Only index 0 is
            // checked.
            if (dayList[0] == "") dayList.removeAt(0)
            // joinToString separates items with ", ", and stripping spaces gives a comma-only
            // string that getWeeksFromDb can split again. For example, ["Mon","Tue"] becomes
            // "Mon,Tue".
            val weeks = dayList.joinToString().replace(" ", "")
            uploadAlarm.value?.weeks = weeks
            uploadAlarm.value?.repeat = context.getString(R.string.repeat)

        }
    }

    fun getWeeksFromDb(weeks: String?) {
        // A null weeks leaves dayList unchanged, and entries already present are not added twice.
        weeks?.split(",")?.forEach {
            if (!dayList.contains(it)) dayList.add(it)
        }
    }



    fun checkAlarm(typeInput: String?): Boolean{
              // Returns true only for a non-null, non-empty string. Whitespace-only input passes.
              return !(typeInput == null || typeInput == "")
    }

    fun saveAlarm(context: Context) {
        coroutineScope.launch {
        //Add
        if(isAlarmNull.value != false) {
            uploadAlarm.value?.apply {
                val lastAlarmId = reproduceRepository.getAllLastAlarmId()
                alarmId = lastAlarmId?.plus(1) ?: 1
            }
        }

        uploadAlarm.value?.let {
            it.alarmSwitch = true
            //update
           if(reproduceRepository.isAlarmInDb(it.alarmId) && isAlarmNull.value == false) {
               Logger.i("update:$it")
               reproduceRepository.updateAlarm(it)
               notifyBroadcast.value = true
           }
            //add
           else {
               Logger.i("add = $it")
               reproduceRepository.addAlarm(it)
               val addMemberAction = AddMemberActionRequest()
               addMemberAction.AddMemberActionRequest(context)
                // Only measureModel values 1, 2 and 3 send a member action. Any other value still
                // adds the alarm but sends nothing.
                if(it.measureModel == 1)
                {
                    addMemberAction.sendAddBloodPressureRemind()
                }
               else if(it.measureModel == 2)
                {
                    addMemberAction.sendAddWeightRemind()
                }
               else if(it.measureModel == 3)
                {
                    addMemberAction.sendAddTemperatureRemind()
                }
               notifyBroadcast.value = true
           }
        } ?: run {
            notifyBroadcast.value = true
        }
        }
    }

    val reminderNavigate = MutableLiveData<AlarmClock>()

    val alarmSetting = MutableLiveData<Boolean>()

    /**
     * Relies on isArgsNull being declared above so that it is already initialized here. A new
     * reminder defaults to 1.
     */
    val measureModel = MutableLiveData<Int?>(if(isArgsNull.value == true) 1 else alarmArgs?.measureModel)

    fun navigateToReminder(alarm: AlarmClock) {
        reminderNavigate.value = alarm
    }

    fun onNavigated(){
        // Resetting to null makes the next saveAlarm treat the alarm as new.
        isAlarmNull.value = null
        reminderNavigate.value = null
        alarmSetting.value = null
        dayList.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any saveAlarm or other launched work still running.
        viewModelJob.cancel()
    }

}
