/*
 * Gives the menu screen an account's stored Profile and a way to wipe its measurement records.
 * getProfile reads through ReproduceRepository on a main-thread coroutine and publishes the result
 * in profileData, while clearAllData runs the repository's clear calls in order on the same scope.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class MenuViewModel(private val reproduceRepository: ReproduceRepository): ViewModel() {
    //for coroutine
    private val TAG = javaClass.simpleName
    val viewModelJob = Job()
    val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    private val _profileData: MutableLiveData<Profile> = MutableLiveData()
    val profileData: LiveData<Profile>
        get() = _profileData

    /**
     * 取得 user 相關資料
     * */
    fun getProfile(accountId: String) {
        Logger.d("$TAG: menu getProfile($accountId)")
        coroutineScope.launch {
            // A null profile is skipped, so profileData keeps its previous value and observers get
            // no update; setting value directly works because the scope runs on the main thread.
            reproduceRepository.getProfile(accountId)?.let {
                _profileData.value = it
            }
        }
    }

    /**
     * Clears five record kinds one after another; if one call throws, the later ones do not run,
     * and profileData is left untouched.
     */
    fun clearAllData(accountId: String) {
        coroutineScope.launch {
            reproduceRepository.clearBPM(accountId)
            reproduceRepository.clearWeight(accountId)
            reproduceRepository.clearBT(accountId)
            reproduceRepository.clearBTEvents(accountId)
            reproduceRepository.clearSPO(accountId)

        }
    }
}
