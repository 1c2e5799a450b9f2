/*
 * Holds the state of a blood-pressure overview screen as LiveData that the UI observes.
 * initBpmData and getProfile take an account id and each launch a main-dispatcher coroutine that
 * queries the repository and stores the result, while dbData streams all readings straight from
 * the repository. Note navigation is a one-shot value that the UI clears with onNoteNavigated.
 * onCleared cancels the shared job, stopping any query still running.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class ItemOverviewBPMViewModel internal constructor(
    private val reproduceRepository: ReproduceRepository
) : ViewModel() {
    private val TAG = javaClass.simpleName

    private var viewModelJob = Job()
    /**
     * The main dispatcher lets launched blocks set LiveData.value directly, and the job ties every
     * launch to this ViewModel's lifetime.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    val isUnusual = MutableLiveData<Boolean>().apply {
        value = false
    }
    val dbData: LiveData<List<BPM>> = reproduceRepository.getAllBPM()
    val bpmListLast = MutableLiveData<List<BPM>>()

    val profile = MutableLiveData<Profile?>()

    private val _navigate2Note = MutableLiveData<BPM?>()

    val navigate2Note: LiveData<BPM?>
        get() = _navigate2Note

    fun navigateToNote(bpm: BPM) {
        _navigate2Note.value = bpm
    }

    fun onNoteNavigated() {
        // Resetting to null stops an observer that subscribes again, for example after rotation,
        // from navigating to the same reading twice.
        _navigate2Note.value = null
    }

    val isProfile = MutableLiveData<Boolean>()
    val isBPM = MutableLiveData<Boolean>()
    val sysUnusual = MutableLiveData<Boolean>()
    val diaUnusual = MutableLiveData<Boolean>()
    /**
     * Counts true emissions from isProfile and isBPM, starting at 0. Null and false are ignored,
     * and each repeated true adds one more, so the count is not capped at 2.
     */
    val checkNoData = MediatorLiveData<Int>().apply {
        value = 0
        addSource(isProfile) {
            if (it != null) {
                if (it) {
                    Logger.i("$TAG: bpm, isProfile=$it")
                    value = value!! + 1
                }
            }
        }
        addSource(isBPM) {
            if (it != null) {
                if (it) {
                    Logger.i("$TAG: bpm, isBPM=$it")
                    value = value!! + 1
                }
            }
        }
    }

    fun initBpmData(accountId: String) {
        Logger.v("$TAG: initBpmData($accountId), ")
        coroutineScope.launch {
            // Load the readings of the last 30 days, up to the end of today
            val calendar = Calendar.getInstance()
            // nowDate must be formatted before the calendar moves back. With today as day D, the
            // query spans D-30 00:00:00 to D 23:59:59, which is 31 calendar dates.
            val nowDate = TimeUtils.timestampToDate(calendar.timeInMillis) + " 23:59:59"
            calendar.add(Calendar.DAY_OF_YEAR, -30)
            val beforeDate = TimeUtils.timestampToDate(calendar.timeInMillis) + " 00:00:00"
            Logger.d("bpm:nowDate= $nowDate,lastDate= $beforeDate")
            val reList = reproduceRepository.getBPMHistoryByDate(
                accountId, beforeDate,
                nowDate
            )

            // Lists are compared by equality, so an unchanged result sends no new value to
            // observers.
            if (bpmListLast.value != reList) {
                bpmListLast.value = reList!!
            }
        }
        Logger.v("$TAG: initBpmData() end. ")
    }

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            Logger.d("$TAG: ItemOverviewModel getProfile($accountId)")
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
