/*
 * Backs an overview screen of BT readings and user events, both taken from the repository as
 * LiveData when the ViewModel is built. getProfile loads a profile on a coroutine that runs on the
 * main dispatcher. checkNoData counts the true values posted to isProfile, isBt and isEvent. Each
 * navigation request stays set until the matching on…Navigated call clears it to null. onCleared
 * cancels the shared Job.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.api.BaseCloud2GApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.BTDataItem
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class ItemOverviewBTViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {

    lateinit var baseCloudApi: BaseCloud2GApi
    /**
     * Parent of every coroutine started through coroutineScope, so cancelling it in onCleared
     * stops them all.
     */
    private var viewModelJob = Job()

    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    val profile = MutableLiveData<Profile>()

    val isUnusual = MutableLiveData<Boolean>(false)
    val isProfile = MutableLiveData<Boolean>()
    val isBt = MutableLiveData<Boolean>()
    val isEvent = MutableLiveData<Boolean>()
    val eventItem = MutableLiveData<Int>(0)
    val sortedBt = MutableLiveData<List<BT>>()

    //用以判斷是否有使用者資料使用者 提醒使用者
    val checkNoData = MediatorLiveData<Int>()

    init {

        // Seeded with 0 so the non-null reads in the observers below always find a number.
        checkNoData.value = 0
        // Each true posted to any of the three sources adds one, and false or null adds nothing;
        // isProfile true then isBt true gives 0, 1, 2, and posting true again counts again.
        checkNoData.addSource(isProfile) {
            if (it?.equals(true) == true) {
                checkNoData.value = checkNoData.value!! + 1
            }
        }
        checkNoData.addSource(isBt) {
            if (it?.equals(true) == true) {
                checkNoData.value = checkNoData.value!! + 1
            }
        }
        checkNoData.addSource(isEvent) {
            if (it?.equals(true) == true) {
                checkNoData.value = checkNoData.value!! + 1
            }
        }
    }

    val eventData: LiveData<List<BTUserEvent>> = reproduceRepository.getBTEvents()
    val btData: LiveData<List<BT>> = reproduceRepository.getBT()

    /**
     * A non-null value is a pending request; null means the UI has handled it.
     */
    private val _navigateToEdit = MutableLiveData<Boolean?>()
    private val _navigateToAddUser = MutableLiveData<Boolean?>()
    private val _navigate2Note = MutableLiveData<BT?>()

    val navigateToEdit: MutableLiveData<Boolean?>
        get() = _navigateToEdit
    val navigateToAddUser: MutableLiveData<Boolean?>
        get() = _navigateToAddUser
    val navigate2Note: MutableLiveData<BT?>
        get() = _navigate2Note


    fun getProfile(accountId: String) {
        coroutineScope.launch {
            // The result is assigned on the main dispatcher, so profile is set directly rather
            // than posted.
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    private fun btEvent2BtDataItem(btEvent: List<BTUserEvent>): List<BTDataItem> {
        val dataItem = mutableListOf<BTDataItem>()
        // Wraps each event as a UserList item in input order; an empty list gives an empty result.
        btEvent.forEach {
            dataItem.add(BTDataItem.UserList(it))
        }
        return dataItem
    }

    fun navigate2Edit() {
        _navigateToEdit.value = true
    }

    fun onEditNavigated() {
        _navigateToEdit.value = null
    }

    fun navigate2AddUser() {
        _navigateToAddUser.value = true
    }

    fun onAddUserNavigated() {
        _navigateToAddUser.value = null
    }

    fun navigateToNote(bt: BT) {
        // Carries the chosen reading so the observer knows which note to open.
        _navigate2Note.value = bt
    }

    fun onNoteNavigated() {
        _navigate2Note.value = null
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
