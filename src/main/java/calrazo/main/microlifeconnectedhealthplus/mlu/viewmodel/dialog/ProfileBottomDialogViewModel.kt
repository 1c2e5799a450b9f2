/*
 * Keeps state for a profile bottom dialog. getProfile loads a Profile by account id from the
 * repository in a coroutine and publishes it through LiveData. The remaining LiveData fields hold
 * the type, account id and unit type that the dialog reads. All coroutines run under viewModelJob,
 * and onCleared cancels it so pending loads stop.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class ProfileBottomDialogViewModel(
    private val reproduceRepository: ReproduceRepository,
    private val type: String?
) : ViewModel() {
    private val viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val profile = MutableLiveData<Profile>()
    /**
     * A null type becomes an empty string, so observers never see null here.
     */
    val profileArg = MutableLiveData<String>().apply { value = type ?: "" }
    val profileType = MutableLiveData<String>()
    val profileAccountId = MutableLiveData<String>()
    val profileUnitType = MutableLiveData<Int>()

    fun getProfile(accountId: String) {
        coroutineScope.launch {
            // Setting value requires the main thread, which the Dispatchers.Main scope provides.
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    var userMeasuringSPO = 0
}
