/*
 * Collects one manual BPM, BT, SPO2 or Weight record over a series of steps and stores it through
 * ReproduceRepository. The UI sets itemType to pick the record kind, edits the record held in the
 * matching LiveData, and calls toNext and toBack, which move visibilityStatus one step at a time.
 * Once the step reaches that kind's last step and timeCheck is true, toNext hands the record to a
 * private insert method. Each insert runs on the main-thread scope, stamps the account id and a
 * new row id built from the last stored one, then raises a notify flag or navigate2Overview. The
 * five time inputs feed timeData, a date-time string rebuilt whenever any of them changes.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.api.BaseCloud2GApi

import java.util.Calendar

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
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class OverviewBottomSheetViewModel(private val context: Context,private val reproduceRepository: ReproduceRepository) : ViewModel() {

    private val TAG = javaClass.simpleName
    lateinit var baseCloudApi: BaseCloud2GApi
    private var viewModelJob = Job()

    /**
     * All launches share viewModelJob, so cancelling it stops every pending load or insert.
     * Dispatchers.Main lets the coroutines assign LiveData.value directly.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * Cancels the job, so an insert still running when the sheet's owner is destroyed is abandoned
     * before it can signal the UI.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    val profile: MutableLiveData<Profile> = MutableLiveData<Profile>()

    /**
     * Read once at construction. A missing value becomes "-1", which the insert methods treat as
     * having no signed-in account.
     */
    val accountId = AppUtil().getSharePref(context,"CalrazoHealth").getString("account_id", "-1") ?: "-1"
    val accessToken = AppUtil().getSharePref(context,"CalrazoHealth").getString("access_token", "") ?: ""

    /**
     * The parameter shadows the accountId property, so the caller chooses whose profile is loaded.
     */
    fun getProfile(accountId:String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    //Bpm
    private val _bpmData = MutableLiveData<BPM>()

    /**
     * Read-only view of _bpmData. Only the insert method and init write the backing field.
     */
    val bpmData: LiveData<BPM> get() = _bpmData

    // Weight
    private val _weightData = MutableLiveData<Weight>()

    val weightData: LiveData<Weight> get() = _weightData

    // BT
    private val _btData = MutableLiveData<BT>()

    val btData: LiveData<BT> get() = _btData

    //SPO
    private val _spoData = MutableLiveData<SPO2>()

    val spoData: LiveData<SPO2> get() = _spoData

    //timeData
    val yearInput = MutableLiveData<Int?>()
    val monthInput = MutableLiveData<String?>()
    val dayInput = MutableLiveData<String?>()
    val hourInput = MutableLiveData<String?>()
    val minuteInput = MutableLiveData<String?>()

    //listener
    val notifyAddBPMListener  = MutableLiveData<Boolean>()
    val notifyAddBTListener  = MutableLiveData<Boolean>()
    val notifyAddWeightListener  = MutableLiveData<Boolean>()
    val notifyAddSpoListener  = MutableLiveData<Boolean>()

    /**
     * Does nothing while visibilityStatus is null or itemType matches no branch, which includes
     * the initial 0. The last step is 4 for BPM, 3 for BT and 5 for SPO2 and Weight. Before that
     * step, or while timeCheck is not true, each call only advances the step.
     */
    fun toNext() {
        Logger.d(TAG +":toNext(), " + visibilityStatus.value + ", " + itemType.value + " ")
        visibilityStatus.value?.let {
            when (itemType.value) {
                1 -> {
                    if (bpmData.value != null && timeCheck.value==true && visibilityStatus.value!! >= 4) {
                        bpmData.value?.apply {
                            // The AM/PM period is derived from the entered hour just before
                            // saving. A null hourInput would throw here.
                            timePeriod = TimeUtils.checkAMorPM(hourInput.value!!.toInt())
                        }
                        insertBPM(bpmData.value!!)
                    }
                    else{
                        // Blocks advancing when systolic is below diastolic. For example, sys 90
                        // and dia 100 set errorMsg to "sys" and the step stays put. If bpmData
                        // were null, the defaults 120 and 85 let the step advance.
                        if((bpmData.value?.sys?:120) < (bpmData.value?.dia?:85)){
                            errorMsg.value = "sys"
                        }
                        else visibilityStatus.value = visibilityStatus.value!! + 1
                    }
                }
                2 -> {
                    if (btData.value != null && timeCheck.value==true && visibilityStatus.value!! >= 3) {
                        insertBT(btData.value!!)
                    }
                    else visibilityStatus.value = visibilityStatus.value!! + 1
                }
                3 -> {
                    if (spoData.value != null && timeCheck.value==true && visibilityStatus.value!! >= 5) {
                        insertSPO(spoData.value!!)
                    }
                    else visibilityStatus.value = visibilityStatus.value!! + 1
                }
                4 -> {
                    Logger.w(TAG +", toNext(),timeCheck: " + timeCheck.value.toString() + " ")
                    if (weightData.value != null && timeCheck.value==true &&  visibilityStatus.value!! >= 5) {
                        insertWeight(weightData.value!!)
                    } else {
                        // Unlike the other kinds, weight never moves past step 5.
                        if(visibilityStatus.value!! < 5) {
                            visibilityStatus.value = visibilityStatus.value!! + 1
                        }
                    }
                }
            }
        }
    }

    /**
     * At step 1, backing out closes the flow through navigate2Overview instead of going to step 0.
     */
    fun toBack(){
        visibilityStatus.value?.let {
            if(it >1){
                visibilityStatus.value = visibilityStatus.value!! - 1
            }
            else{
                navigate2Overview.value = true
            }
        }
    }

    private fun insertBPM(bpm: BPM){
        Logger.d(TAG+": insertBPM($bpm), " )
        coroutineScope.launch{
            _bpmData.value = bpm
            // Records saved without an account get ids offset by 1000001. For example, a last
            // stored id of 5 gives 6 with an account and 1000006 without one.
            var newId = if (accountId.startsWith("-1")) 1000001L else 1L
            val id = reproduceRepository.getBPMUserId(accountId)
            val mInt = id.toString()
            _bpmData.value?.apply {
                userNumber = mInt
                // Inside apply, the bare accountId is the record's own field, so the ViewModel's
                // value is named explicitly. The check further down, outside apply, reads the
                // ViewModel's property.
                accountId = this@OverviewBottomSheetViewModel.accountId
                // When no record is stored yet, the last id counts as 0, so the first id is 1 or
                // 1000001.
                this.id = newId + (reproduceRepository.getAllLastRecordBPM(this@OverviewBottomSheetViewModel.accountId) ?: 0L)
            }
            bpmData.value?.let { reproduceRepository.addBPM(it) }
            if (accountId != "-1") {
                notifyAddBPMListener.value = true
            } else navigate2Overview.value = true
        }
    }

    private fun insertWeight(weight: Weight) {
        coroutineScope.launch {
            _weightData.value = weight
            var newId = if (accountId.startsWith("-1")) 1000001L else 1L
            val lastRecord = reproduceRepository.getAllLastRecordWeight(accountId)
            _weightData.value!!.accountId = this@OverviewBottomSheetViewModel.accountId
            _weightData.value!!.id = newId + (lastRecord ?: 0L)
            Logger.d("weight getAllLastRecordWeight newId = $lastRecord")
            // The new id is looked up before saving, so an id that already exists is updated
            // rather than added again. The object passed to updateWeight is the same one stored in
            // _weightData.
            weightData.value?.let {
                val isInDbFirst =
                    reproduceRepository.isWeightInDb(it.id)
                Logger.i("weight isWeightInDb $isInDbFirst")
                //更新
                val isInDb = reproduceRepository.isWeightInDb(it.id)
                if (isInDb) {
                    reproduceRepository.updateWeight(weight)
                } else {
                    Logger.i("weight add = $it")
                    reproduceRepository.addWeight(it)
                }
            }
            if (accountId != "-1") {
                notifyAddWeightListener.value = true
            } else navigate2Overview.value = true
        }
    }

    private fun insertBT(bt: BT) {
        Logger.d(TAG+ ": insertBT($bt) ")
        coroutineScope.launch {
            _btData.value = bt
            val newId = if (accountId.startsWith("-1")) 1000001L else 1L
            // The existence check uses the record's current id, eventId and accountId before any
            // new id is assigned. Only a record that is not found gets an id derived from the last
            // BT row for its own accountId.
            btData.value?.let {
                //更新
                val isInDb = reproduceRepository.isBTInDbById(
                    it.id,
                    it.eventId,
                    it.accountId
                )
                if (isInDb) {
                    Logger.i("$TAG: insertBT update")
                    reproduceRepository.updateBT(bt)
                } else {
                    val lastDataId = reproduceRepository.getAllLastRecordBt(it.accountId)
                    Logger.d("$TAG: getAllLastRecordBt(${it.accountId}) = $lastDataId")
                    it.id = newId + (lastDataId ?: 0L)
                    Logger.i(TAG+ ": insertBT add $it")
                    reproduceRepository.addBT(it)
                }
            }
            if (accountId != "-1") {
                notifyAddBTListener.value = true
            } else navigate2Overview.value = true
        }
    }
    
    private fun insertSPO(spo: SPO2) {
        coroutineScope.launch {
            _spoData.value = spo
            // Unlike BPM and Weight, SPO2 also receives a fixed default timestamp when its date is
            // null.
            spoData.value?.accountId=accountId
            spoData.value?.date=spoData.value?.date?:"2021-11-11 11:11:11"
            val newId = if (accountId.startsWith("-1")) 1000001L else 1L
            spoData.value?.let {
                // Falls back to 1 when no stored SpO2 id exists yet
                val id = reproduceRepository.getSPOId(it.accountId) ?: 1L
                Logger.d("spo getSPOId id = $id")
                // The stored id plus the offset gives the new id. For example, stored 9 gives 10
                // with an account, and with nothing stored the id is 1 + 1 = 2, or 1000002 without
                // an account.
                it.id = id + newId
                reproduceRepository.addSPO(it)
            }
            if (accountId != "-1") {
                notifyAddSpoListener.value = true
            } else navigate2Overview.value = true
        }
    }

    /**
     * These are declared above the init block because Kotlin runs property initializers and init
     * blocks in source order. If they were moved below init, the assignments there would hit
     * fields that are not yet initialized.
     */
    val visibilityStatus = MutableLiveData<Int>()
    val errorMsg = MutableLiveData<String>()
    val navigate2Overview = MutableLiveData<Boolean>()
    val timeCheck = MutableLiveData<Boolean>()
    val itemType = MutableLiveData<Int>()
    val timeData = MediatorLiveData<String>()

    init {
        // Seeds every record holder so each LiveData is non-null before the user edits anything.
        // This lets toNext reach its insert branches.
        _bpmData.value = BPM(
            1,
            "-1",
            "-1",
            120,
            80,
            72,
            "null",
            "ALL", 0, 0, 0, 2, "","","",""
        )

        _weightData.value = Weight(-1,
            "-1",
            5.0f,
            30.0f,
            25.0f,
            "null",
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f, "","",
            "", "")

        _btData.value = BT(-1,-1,"-1",35.0f,25.0f,"null", "","", "", "")

        _spoData.value = SPO2(-1,"-1","","","",0.0f,0.0f,0.0f,0,"","","","","")

        visibilityStatus.value = 1

        // Starting with false keeps toNext from saving until the UI confirms the time.
        timeCheck.value = false

        itemType.value = 0

        // A null emission is ignored, but the rebuild reads all five inputs. Any input that is
        // still unset appears as the text "null" in timeData.
        timeData.addSource(yearInput) {
            it?.let {
                timeData.value = calculateDateTime()
            }
        }
        timeData.addSource(monthInput) {
            it?.let {
                timeData.value = calculateDateTime()
            }
        }
        timeData.addSource(dayInput) {
            it?.let {
                timeData.value = calculateDateTime()
            }
        }
        timeData.addSource(hourInput) {
            it?.let {
                timeData.value = calculateDateTime()
            }
        }
        timeData.addSource(minuteInput) {
            it?.let {
                timeData.value = calculateDateTime()
            }
        }
    }

    private fun calculateDateTime():String{
        val sYear = yearInput.value
        val sMon = monthInput.value
        val sDay = dayInput.value
        val sHour = hourInput.value
        val sMin = minuteInput.value
        // The seconds are the current second minus one, zero-padded. For example, second 7 gives
        // "06", second 11 gives "10", and second 0 gives "00" instead of -1. Calendar is read
        // separately for each check, so the value can shift if the second changes between the
        // calls.
        val sSeconds = if (Calendar.getInstance()
                .get(Calendar.SECOND) == 0
        ) "00" else if ((Calendar.getInstance()
                .get(Calendar.SECOND) - 1) < 10
        ) {
            "0" + (Calendar.getInstance().get(Calendar.SECOND) - 1)
        } else {
            (Calendar.getInstance().get(Calendar.SECOND) - 1).toString()
        }
        return "$sYear-$sMon-$sDay $sHour:$sMin:$sSeconds"
    }
}
