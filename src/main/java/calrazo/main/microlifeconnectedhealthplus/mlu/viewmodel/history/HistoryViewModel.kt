/*
 * Loads one account's profile and its four kinds of measurement history from the repository, in
 * coroutines on the main dispatcher. getProfile publishes its result through LiveData. getDBData
 * only overwrites the plain list fields, so nothing observes those changes, and callers must read
 * the lists after that coroutine has finished. Clearing the model cancels any loads still pending.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

class HistoryViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private val TAG = javaClass.simpleName

    /**
     * Parent of every coroutine started from coroutineScope, so cancelling it in onCleared stops
     * all pending repository calls at once.
     */
    private var viewModelJob: CompletableJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    val profile = MutableLiveData<Profile>()

    var itemType = "bpm"

    var isTw = false

    /**
     * Each list starts empty and is nullable, so a repository result is stored as returned and
     * read with safe calls.
     */
    var bpmList: List<BPM>? = listOf()
    var btList: List<BT>? = listOf()
    var spoList: List<SPO2>? = listOf()
    var weightList: List<Weight>? = listOf()

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    fun getDBData(accountId: String) {
        coroutineScope.launch {
            // The four reads run in sequence inside one coroutine, so the log below always reports
            // the sizes after all of them have been assigned.
            bpmList = reproduceRepository.getAllBPM2(accountId)
            btList = reproduceRepository.getBT2(accountId)
            spoList = reproduceRepository.getAllSPO(accountId)
            weightList = reproduceRepository.getWeight2(accountId)

            Logger.v(
                TAG + ",getDBData()" + ", [${bpmList?.size}, ${btList?.size}, ${spoList?.size}, ${weightList?.size} ] "
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

}
