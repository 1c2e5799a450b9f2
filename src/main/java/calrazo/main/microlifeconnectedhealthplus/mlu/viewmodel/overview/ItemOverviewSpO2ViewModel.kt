/*
 * Holds SpO2 overview state for one account. getData fills profile and spoList from the repository
 * in a coroutine on the main dispatcher. dbSpo exposes the repository's full SpO2 data, and
 * navigate2Note carries a one-shot request to open a reading's note.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class ItemOverviewSpO2ViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private var viewModelJob = Job()
    /**
     * The main dispatcher lets the launched coroutines assign LiveData values directly instead of
     * posting them.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    val profile = MutableLiveData<Profile>()
    val dbSpo = reproduceRepository.getAllSPO()
    val spoList = MutableLiveData<List<SPO2>>()
    val spoCircle = MutableLiveData<SPO2>()

    private val _navigate2Note = MutableLiveData<SPO2>()
    val navigate2Note: LiveData<SPO2>
        get() = _navigate2Note

    fun navigateToNote(spo2: SPO2) {
        // Observers navigate on a non-null value and then call onNoteNavigated, so the same
        // reading is not delivered again.
        _navigate2Note.value = spo2
    }

    fun onNoteNavigated() {
        _navigate2Note.value = null
    }


    val isProfile = MutableLiveData<Boolean?>()

    fun getData(accountId: String)
    {
        coroutineScope.launch {
            // Reload the profile only when it belongs to another account
            async{
                // A null profile also counts as different, so the first call always loads it.
                if(profile.value?.accountId != accountId){
                    profile.value= reproduceRepository.getProfile(accountId)
                }
            }.await()
            // Each async is awaited before the next starts, so the list loads only after the
            // profile step finishes.
            async {
                spoList.value=reproduceRepository.getAllSPO(accountId,"-89 day")
            }.await()
        }
    }

}
