/*
 * Backs a history dialog for four kinds of measurement: it holds repository LiveData streams for
 * each kind and, when asked, loads a date-bounded history list for the one kind named by itemType.
 * checkDateInterval turns an interval label and date text into start and end strings. It then
 * sends them to the repository query for "bpm", "weight", "bt" or "oxygen" and publishes the
 * result into the matching history LiveData. Profile loading, history loading and deletes all run
 * as coroutines on the main dispatcher under one shared job, which onCleared cancels.
 * navigate2Note works as a flag that navigateToNote raises and onNoteNavigated lowers once the
 * screen has acted on it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class HistoryDialogViewModel(
    val reproduceRepository: ReproduceRepository,
    val item: String?
) : ViewModel() {

     lateinit var baseCloudApi: BaseCloud2GApi
    private val TAG = javaClass.simpleName
    /**
     * Parent job of every coroutine launched here, so cancelling it in onCleared stops any query
     * or delete still running.
     */
    private var viewModelJob: CompletableJob = Job()
    /**
     * Dispatchers.Main lets the coroutines assign LiveData.value directly, which must happen on
     * the main thread.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    /**
     * A null item becomes "", which matches no branch in checkDateInterval, so no history is ever
     * loaded for it.
     */
    val itemType = MutableLiveData<String>().apply { value = item ?: "" }

    /**
     * Starts at 0. Only the "bt" query reads it, in place of the account id the other kinds use.
     */
    val eventId = MutableLiveData<Long>().apply { value = 0 }
    val profile = MutableLiveData<Profile>()

    /**
     * Read-only streams created once when the ViewModel is built; nothing here writes to them.
     */
    val bpmDb: LiveData<List<BPM>> = reproduceRepository.getAllBPM()
    val weightDb: LiveData<List<Weight>> = reproduceRepository.getWeight()
    val btDb: LiveData<List<BT>> = reproduceRepository.getBT()
    val spoDb: LiveData<List<SPO2>> = reproduceRepository.getAllSPO()

    /**
     * Filled only by checkDateInterval. It always stores a list, never null, even when the
     * repository returns none.
     */
    val bpmHistory =  MutableLiveData<MutableList<BPM>?>()
    val weightHistory =  MutableLiveData<MutableList<Weight>?>()
    val btHistory =  MutableLiveData<MutableList<BT>?>()
    val spoHistory =  MutableLiveData<MutableList<SPO2>?>()

    val  isTW = MutableLiveData<Boolean>().apply{ value = false}

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    val selectedBpm = MutableLiveData<BPM?>()
    val selectedWeight = MutableLiveData<Weight?>()
    val selectedBt = MutableLiveData<BT?>()
    val selectedSpo = MutableLiveData<SPO2?>()

    /**
     * Stays true until onNoteNavigated resets it, so observers should act only on true.
     */
    val navigate2Note = MutableLiveData<Boolean?>()

    fun navigateToNote() {

        navigate2Note.value = true
    }

    fun onNoteNavigated() {
        navigate2Note.value = false
    }

    // Derives the start and end points from the interval and date text, then loads the history of the current item type
    fun checkDateInterval(accountId: String, interval: String, date: String) {

        coroutineScope.launch {
            Logger.d("$TAG: history dialo checkDateInterval(), startPoint: $date, $interval")
            var startPoint = ""
            var endPoint = ""

            when (interval) {
                "1HR" -> {
                    startPoint = date
                    // Replaces the last two characters with "59", so a start ending in "14:00"
                    // gives an end ending in "14:59". The date must be at least two characters
                    // long, or the start index goes negative.
                    endPoint = startPoint.replaceRange(
                        startPoint.length - 2,
                        startPoint.length,
                        "59"
                    )
                }
                "4HR" -> {
                    val range = date
                    Logger.d("$TAG: 4HR $range")
                    // Without " - " both points stay blank, yet the query below still runs with
                    // them.
                    if (range.contains(" - ")) {
                        startPoint = range.split(" - ")[0]
                        endPoint = range.split(" - ")[1]
                    }
                    Logger.d("$TAG: 4HR startPoint=$startPoint, endPoint=$endPoint")
                }
                "day" -> {
                    if (date.contains(" - ")) {
                        startPoint = date.split(" - ")[0]
                        endPoint = date.split(" - ")[1]
                    } else {
                        // Without a range, only the text before the first space is kept, so "X
                        // 08:30" covers "X 00:00" to "X 23:59".
                        val day = if (date.contains(" ")) {
                            date.split(" ")[0]
                        } else {
                            date
                        }

                        startPoint = "$day 00:00"
                        endPoint = "$day 23:59"

                    }
                }
                "week", "year", "month" -> {

                    // Longer intervals must arrive as a " - " range; any unknown interval label
                    // also leaves both points blank.
                    if (date.contains(" - ")) {
                        startPoint = date.split(" - ")[0]
                        endPoint = date.split(" - ")[1]
                    }
                }
            }


            Logger.v("$TAG: history dialog checkDateInterval(), startPoint= $startPoint, endPoint= $endPoint")

            // A null itemType ends the coroutine before any query is made.
            when (itemType.value ?: return@launch) {
                "bpm" -> {
                    // A null result becomes an empty list, so the !! in the log below never meets
                    // null.
                    bpmHistory.value = reproduceRepository.getBPMHistoryByDate(
                        accountId,
                        startPoint,
                        endPoint
                    )?.toMutableList() ?: mutableListOf()
                    Logger.d("$TAG: bpmHistory.value, size: ${bpmHistory.value!!.size}")

                }
                "weight" -> {
                    weightHistory.value = reproduceRepository.getWeightHistoryByDate(
                        accountId,
                        startPoint,
                        endPoint
                    )?.toMutableList() ?: mutableListOf()
                    Logger.d("$TAG: weightHistory.value, size: ${weightHistory.value!!.size}")

                }
                "bt" -> {
                    // Queried by eventId rather than by account. It reads the value at call time,
                    // so eventId must already be set for the intended event.
                    btHistory.value =
                        reproduceRepository.getRangeTimeByLastBt(
                            eventId.value!!,
                            startPoint,
                            endPoint
                        )?.toMutableList() ?: mutableListOf()
                    Logger.d("$TAG: btHistory.value, size: ${btHistory.value!!.size}")

                }
                "oxygen" -> {
                    spoHistory.value =
                        reproduceRepository.getSPOHistoryByDate(accountId, startPoint, endPoint)?.toMutableList() ?: mutableListOf()
                    Logger.d("$TAG: spoHistory.value, size: ${spoHistory.value!!.size}")

                }
                else -> return@launch

            }

        }
    }

    fun deleteBPM(bpm: BPM, accountId: String) {
        coroutineScope.launch{
            Logger.e("$TAG: history deleteBPM() bpm: $bpm")
            // Only asks the repository to remove the record; bpmHistory keeps its current list
            // until checkDateInterval is called again.
            reproduceRepository.removeBPM(bpm.id, accountId,bpm.date)
        }
    }

    fun deleteWeight(weight: Weight, accountId: String) {
        coroutineScope.launch{
            Logger.e("$TAG: history deleteWeight(), weight $weight")
            reproduceRepository.removeWeight(weight.id,accountId,weight.date)
        }
    }

    fun deleteBt(bt: BT, accountId: String) {
        coroutineScope.launch { Logger.e("$TAG: history deleteBt(), bt $bt")
            // Removed by id alone, whereas BPM and weight deletes also pass the account and the
            // record's date.
            reproduceRepository.removeBtById(bt.id)
        }
    }

    fun deleteSPO(spo: SPO2,accountId: String) {
        coroutineScope.launch { Logger.e("$TAG: history deleteSPO(), spo $spo")
            reproduceRepository.removeSPO(spo.id)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops every child coroutine started through coroutineScope.
        viewModelJob.cancel()
    }

}
