/*
 * Holds weight overview state for one account. getWeight binds dbWeight to repository data,
 * getProfile loads the profile in a main-dispatcher coroutine, and navigate2Note carries a
 * one-shot request to open a weight's note. checkNoData tallies true reports from isProfile and
 * isWeight.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

/**
 * Silences the lint check on assigning null to a non-null-typed MutableLiveData, which
 * onNoteNavigated does.
 */
@SuppressLint("NullSafeMutableLiveData")
class ItemOverviewWeightViewModel(private val reproduceRepository: ReproduceRepository):ViewModel()
{
    /**
     * Unset until getWeight runs, so reading it earlier throws
     * UninitializedPropertyAccessException; each call replaces the object, so observers must
     * re-subscribe.
     */
    lateinit var dbWeight: LiveData<List<Weight>>
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val isUnusual= MutableLiveData<Boolean>().apply { value = false }

    val profile = MutableLiveData<Profile>()

    val isTW= MutableLiveData<Boolean>().apply { value = false }


    fun getWeight(accountId: String)
    {
        dbWeight=reproduceRepository.getWeight(accountId,"-89 day")
    }

    fun getProfile(accountId: String)
    {
        coroutineScope.launch {
            // This reloads on every call, even for the same account.
            profile.value=reproduceRepository.getProfile(accountId)
        }
    }

    private val _navigate2Note = MutableLiveData<Weight>()
    val navigate2Note: LiveData<Weight>
        get() = _navigate2Note

    fun navigateToNote(weight: Weight) {
        _navigate2Note.value = weight
    }

    fun onNoteNavigated() {
        _navigate2Note.value = null
    }

    val isProfile = MutableLiveData<Boolean>()
    val isWeight= MutableLiveData<Boolean>()
    // Counts how many times a source reported true
    val checkNoData= MediatorLiveData<Int>().apply {
            // Starting at 0 keeps the value!! increments from failing, and false or null leaves
            // the count unchanged. For example, isProfile true then isWeight true gives 2.
            value=0
            addSource(isProfile) {
                if (it != null) {
                    if(it==true)
                        value = value!! + 1
                }
            }

            addSource(isWeight) {
                if (it != null) {
                    if(it==true)
                        value = value!! + 1
                }
        }
    }

}
