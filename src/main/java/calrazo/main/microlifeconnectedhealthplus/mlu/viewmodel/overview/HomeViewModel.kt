/*
 * Gives a home screen the newest BPM, weight and BT records for display. The weight and BT
 * LiveData come straight from the repository, and their newest entries are copied out of those
 * lists. The newest BPM is fetched in a coroutine instead. Each getter then calls checkData, which
 * sets submitStatus to true only once all three latest values are non-null. assignData builds the
 * three display items in a fixed order.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class HomeViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private val viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    //建立 DB 暫存資料
    val bpmDb = reproduceRepository.getAllBPM()
    /**
     * getLastWeight and getLastBT read these values synchronously, so these LiveData must already
     * hold a list when those methods run.
     */
    val weightDb = reproduceRepository.getWeight()
    val btDb = reproduceRepository.getBT()


    //建立 lastXX LiveData
    val bpmLast = MutableLiveData<List<BPM>>()

    val weightLast = MutableLiveData<Weight>()

    val btLast = MutableLiveData<BT>()


    //送出狀態 : 是否最新資料都已收到
    val submitStatus = MutableLiveData<Boolean>()



    //取得 BPM 最新的1筆資料
    fun getLastBPM(accountId: String) {
        // Asks for a count of 1 and stores the whole returned list. checkData runs only after the
        // value is set.
        coroutineScope.launch {
            val data = reproduceRepository.getLatestBPM(accountId, 1)
            bpmLast.value = data
            checkData()
        }
    }

    fun getLastWeight() {
        // A null value makes the !! throw. An empty list leaves weightLast unchanged, but
        // checkData still runs.
        if (weightDb.value?.isNotEmpty()!!) {
            // Keeps the final element, for example w3 out of [w1, w2, w3].
            weightLast.value = weightDb.value?.last()
        }
        checkData()
    }

    fun getLastBT() {
        if (btDb.value?.isNotEmpty()!!) {
            btLast.value = btDb.value?.last()
        }
        checkData()
    }

    fun checkData() {
        // Only nulls are checked, so an empty BPM list still counts as present. With that list and
        // both other values set, the status becomes true.
        if (bpmLast.value != null && weightLast.value != null && btLast.value != null) {
            submitStatus.value = true
        } else {
            submitStatus.value = false
        }
    }


    //組裝資料
    private val _dataItem = MutableLiveData<List<HomeDataItem>>()
    val dataItem: MutableLiveData<List<HomeDataItem>>
        get() = _dataItem

    /**
     * The items always come in this order: BPM at 0, weight at 1, BT at 2. The list is both
     * published to dataItem and returned.
     */
    fun assignData(bpm: BPM, weight: Weight, bt: BT): List<HomeDataItem> {

        val temp = mutableListOf<HomeDataItem>()

        temp.add(0, HomeDataItem.BPMDataItem(bpm))
        temp.add(1, HomeDataItem.WeightDataItem(weight))
        temp.add(2, HomeDataItem.BTDataItem(bt))

        _dataItem.value = temp
        return temp
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the BPM fetch if it is still running, so it cannot write to LiveData after
        // clearing.
        viewModelJob.cancel()
    }
}
