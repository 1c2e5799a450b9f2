/*
 * Pushes locally stored blood pressure, weight, temperature-event, temperature and oxygen readings
 * to the cloud through baseCloudApi, and merges downloaded cloud history pages into the local
 * repository. The upload is a chain driven by cloud responses. getData snapshots each category for
 * the account, an update method sends the record at one position, and the matching getAdd*Message
 * callback sends any note, moves a shared position cursor and then either sends the next record or
 * starts the next category. The stages run in the order BPM, weight, BT events, BT and oxygen, and
 * an empty list sets that stage's flag and skips ahead. updateSyncDataOk checks all flags and the
 * note counter before posting "sync" and clearing the records held under account "-1".
 * baseCloudApi must be set before any of this runs, and every coroutine uses the Main dispatcher,
 * so LiveData values are assigned directly.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.model.BPMHistory
import com.dalrito.model.cloud.model.BTEventList
import com.dalrito.model.cloud.model.BTHistory
import com.dalrito.model.cloud.model.OxymeterHistory
import com.dalrito.model.cloud.model.ProfileMessage
import com.dalrito.model.cloud.model.WeightHistory

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class SyncActivityViewModel(internal val reproduceRepository: ReproduceRepository) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before getData, updateSyncProfile or any response handler runs.
     */
    lateinit var baseCloudApi: BaseCloud2GApi

    val TAG = javaClass.simpleName
    private val viewModelJob = Job()
    /**
     * Every launch in this class goes through this scope. Because it runs on Main, the launched
     * blocks can set LiveData.value without posting.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val profileDb = MutableLiveData<Profile>()
    /**
     * Observable queries meant for observers. The upload chain does not read them; it uses the
     * update*List snapshots that getData fills.
     */
    var bpmAllData: LiveData<List<BPM>> = reproduceRepository.getAllBPM()
    var weightAllData: LiveData<List<Weight>> = reproduceRepository.getWeight()
    var btEventAllData: LiveData<List<BTUserEvent>> = reproduceRepository.getBTEvents()
    var btAllData: LiveData<List<BT>> = reproduceRepository.getBT()
    var spoAllData: LiveData<List<SPO2>> = reproduceRepository.getAllSPO()
    /**
     * When true, updateSyncDataOk posts "sync" without checking flags or clearing local data, and
     * updateSyncProfile keeps the "-1" profile.
     */
    var isNoSync = false
    /**
     * Per-stage completion flags. updateSyncDataOk needs isBPMOk, isWeightOk, isBtOk, isProfileOk
     * and isSpoOk all true. isBtEventOk and isDeviceOk are not part of that check.
     */
    var isBPMOk = false
    var isWeightOk = false
    var isBtEventOk = false
    var isBtOk = false
    var isDeviceOk = false
    var isProfileOk = false
    var isSpoOk = false
    /**
     * Each cursor holds the index of the record whose upload response is being handled and goes
     * back to 0 when its list is done. updatePositionNote instead counts note uploads, and it must
     * be 0 for updateSyncDataOk to finish.
     */
    var updatePositionBPM = 0
    var updatePositionWeight = 0
    var updatePositionBtEvent = 0
    var updatePositionBt = 0
    var updatePositionNote = 0
    var updatePositionOxygen = 0

    /**
     * Positions index into these snapshots, and the cloud record id sent for a position is
     * position + 1.
     */
    var updateBpmList: List<BPM> = emptyList()
    var updateWeightList: List<Weight> = emptyList()
    var updateBtEventList: List<BTUserEvent> = emptyList()
    var updateBtList: List<BT> = emptyList()
    var updateSpoList: List<SPO2> = emptyList()

    /**
     * notifyChoseType receives "sync" when the upload ends. notifyGoMain becomes true when BPM or
     * oxygen history paging stops.
     */
    val notifyChoseType = MutableLiveData<String>()
    val notifyGoMain = MutableLiveData<Boolean>()

    /**
     * A downloaded row whose data_type equals this value is removed locally instead of being added
     * or updated.
     */
    val delete = "delete"

    /**
     * Start bounds for history requests. Every next-page request reuses the same value, paired
     * with today as the end bound.
     */
    var getBPMHistoryInfoTime = ""
    var getWeightHistoryInfoTime = ""
    var getBTEventListInfoTime = ""
    var getBTHistoryInfoTime = ""
    var getOxymeterHistoryTime = ""

    /**
     * Page numbers start at 0 and are incremented before each follow-up request, so the first
     * follow-up asks for page 1.
     */
    var bpmIndex = 0
    var weightIndex = 0
    var btIndex = 0
    var spoIndex = 0

    /**
     * Captured once when the ViewModel is created, so every page request during its life uses the
     * same end time.
     */
    var today = TimeUtils.getCurrentTimeWithSecondFormat(false)

    fun updateProfileDb(profile: Profile) {
        Logger.d(TAG + ": updateProfileDb(" + profile + "), ")
        // The update is launched without waiting, so callers regain control before the repository
        // write finishes.
        coroutineScope.launch { reproduceRepository.updateProfile(profile) }
    }

    fun getData(context: Context, accessToken: String, accountId: String) {
        Logger.d("$TAG: getData(contex, ***, $accountId) ")
        coroutineScope.launch {
            // The lists are read here, before the chain starts, not left to observers that Room
            // feeds later. A null result becomes an empty list, so updateOxygen takes its "done"
            // branch instead of indexing.
            updateBpmList = reproduceRepository.getAllBPM2(accountId)
            updateWeightList = reproduceRepository.getWeight2(accountId)
            updateBtEventList = reproduceRepository.getBTEvents2(accountId)
            updateBtList = reproduceRepository.getBT2(accountId)
            updateSpoList = reproduceRepository.getAllSPO(accountId) ?: emptyList()
            // Starts the chain at the first BPM record. The snapshots above must be assigned first
            // because every later stage reads them.
            updateSyncBPM(context, accessToken, 0)
        }
    }

    fun updateSyncProfile(accountId: String) {
        Logger.d(TAG + ": updateSyncProfile(" + accountId + "), isNoSync:" + isNoSync + " ")
        coroutineScope.launch {
            // The profile stored under "-1" is the one uploaded. The account's own profile only
            // supplies name and birthday, where they are non-null.
            profileDb.value = reproduceRepository.getProfile("-1")
            val profileLocal = reproduceRepository.getProfile(accountId)
            Logger.d(TAG + ": updateSyncProfile " + profileLocal)
            profileDb.value?.let {
                Logger.w(TAG + ": upload cloud profile: " + it)
                // Example: with no local profile for accountId, the name and birthday also come
                // from the "-1" profile. If there is no "-1" profile, nothing is uploaded.
                baseCloudApi.setModifyMemberInfo(
                        profileLocal?.name ?: it.name, it.photo,
                        profileLocal?.birthday ?: it.birthday,
                        it.gender, it.height.toFloat(), it.weight, it.unitType, it.targetSys.toInt(), it.sysUnit,
                        it.targetDia.toInt(), it.targetWeight, it.targetFat, it.conditions, it.targetSysActivity,
                        it.targetDiaActivity, it.targetWeightActivity, it.targetFatActivity, it.threshold, it.targetBmi,
                        it.targetBmiActivity, it.cuffSize, it.bpMeasurementArm, it.dateFormat, it.measuringTime,
                        it.measuringTimeActivity, it.oxygen, it.oxygenActivity, it.resistance)
            }
            // Removal follows right after the upload call is issued, not after its response
            // arrives.
            if (!isNoSync) {
                reproduceRepository.removeProfile("-1")
            }
        }
    }

    /**
     * Sends only the record at position, with id position + 1, and then waits for getAddBPMMessage
     * to advance. The caller must keep position inside the list, for example 0 sends id 1.
     */
    fun updateSyncBPM(context: Context, accessToken: String, position: Int) {
        Logger.v(TAG + ": updateSyncBPM data= " + updateBpmList.size)
        if (updateBpmList.isNotEmpty()) {
            baseCloudApi.addBPMInfo(
                    updateBpmList[position].userNumber,
                    position.plus(1).toLong(),
                    updateBpmList[position].sys,
                    updateBpmList[position].dia,
                    updateBpmList[position].pul,
                    updateBpmList[position].afib,
                    updateBpmList[position].pad,
                    updateBpmList[position].mam,
                    updateBpmList[position].cuffokr,
                    updateBpmList[position].date, "")
            AddMemberActionRequest().apply {
                AddMemberActionRequest(context)
                sendAddWeight()
            }
        } else {
            isBPMOk = true
            updateWeight(context, accessToken)
        }
    }

    /**
     * Starts the event upload at index 0. With no events it marks them done and goes on to the BT
     * readings.
     */
    fun updateBtEvent(context: Context, accessToken: String) {
        Logger.v("$TAG: updateBtEvent($context, ***), event list size = ${updateBtEventList.size} ")
        if (updateBtEventList.isNotEmpty()) {
            updateBtEvent(context, updateBtEventList, accessToken, 0)
        } else {
            isBtEventOk = true
            updateBt(accessToken)
        }
    }

    /**
     * Sends only the event at position, with id position + 1. This overload neither advances the
     * position nor calls updateBt.
     */
    fun updateBtEvent(context: Context, btEventList: List<BTUserEvent>, accessToken: String, position: Int) {
        Logger.v("$TAG: updateBtEvent($context, ${btEventList.size}, ***, $position), ")
        if (btEventList.isNotEmpty()) {
            Logger.v("$TAG: btEventList: ${btEventList.toTypedArray().contentDeepToString()}")
            baseCloudApi.addBTEventInfo((position + 1).toString(),
                    btEventList[position].event, btEventList[position].type, btEventList[position].eventTime)
            AddMemberActionRequest().apply {
                AddMemberActionRequest(context)
                sendAddTemperature()
            }
        }
    }

    fun updateBt(accessToken: String) {
        Logger.v(TAG + ": updateBt data= " + updateBtList.size)
        if (updateBtList.isNotEmpty()) {
            updateBt(accessToken, 0)
        } else {
            isBtOk = true
            updateOxygen(accessToken)
        }
    }

    /**
     * Sends the BT reading at position. The event id sent is the 1-based index of its event in
     * updateBtEventList, matching the ids updateBtEvent uploads.
     */
    fun updateBt(accessToken: String, position: Int) {
        Logger.v("$TAG: updateBt data= ${updateBtList.size}, $position")
        if (updateBtList.isNotEmpty()) {
            // Example: event ids [7, 9, 12] and a reading whose eventId is 9 give eventId 2. With
            // no match the value stays 1, and with duplicate matches the last one wins.
            var eventId = 1
            for (i in 0 until updateBtEventList.size) {
                if (updateBtEventList[i].id == updateBtList[position].eventId) {
                    eventId = i + 1
                }
            }
            // Inside apply, bodyTemp, roomTemp and date refer to the BT record's own fields.
            updateBtList[position].apply {
                baseCloudApi.addBtDataInfo(eventId.toLong(), position + 1,
                        bodyTemp, roomTemp, date, "")
                AddMemberActionRequest().sendAddTemperature()
            }
        }
    }

    fun updateOxygen(accessToken: String) {
        Logger.d("$TAG: updateOxygen update Spo List isNotEmpty = ${updateSpoList.isNotEmpty()}")
        if (updateSpoList.isNotEmpty()) {
            updateOxygen(accessToken, 0)
        } else {
            isSpoOk = true
            updateSyncDataOk()
        }
    }

    /**
     * Sends only the record at position. Nothing here advances the position or calls
     * updateSyncDataOk.
     */
    fun updateOxygen(accessToken: String, position: Int) {
        Logger.d("$TAG: updateOxygen data= ${updateSpoList.size}, $position")
        if (updateSpoList.isNotEmpty()) {
            updateSpoList[position].apply {
                // The raw series are stored as bracketed list text. Brackets and spaces are
                // stripped, so "[97, 98]" is sent as "97,98".
                val spoRaw = spo.replace("[", "").replace("]", "").replace(" ", "")
                val plusRaw = plus.replace("[", "").replace("]", "").replace(" ", "")
                val piRaw = pi.replace("[", "").replace("]", "").replace(" ", "")
                Logger.v("spoRaw: $spoRaw, plusRaw: $plusRaw, piRaw: $piRaw")
                Logger.v("Sync updateOxygen(), pos= $position date= $date")
                baseCloudApi.addOxymeterInfo(
                        (position + 1).toLong(),
                        avgSpo, avgPlus, avgPi, spoRaw, plusRaw, piRaw,
                        "", measuringTime, date, "")
            }
        }
    }

    /**
     * Entry point of the weight stage. An empty list marks weight done and moves straight to the
     * BT events.
     */
    fun updateWeight(context: Context, accessToken: String) {
        Logger.d(TAG + ": updateWeight data= " + updateWeightList.size)
        if (updateWeightList.isNotEmpty()) {
            updateSyncWeight(context, accessToken, 0)
        } else {
            isWeightOk = true
            updateBtEvent(context, accessToken)
        }
    }

    /**
     * Sends the weight reading at position with id position + 1. getAddWeightMessage then advances
     * updatePositionWeight, and an empty list makes this a no-op.
     */
    fun updateSyncWeight(context: Context, accessToken: String, position: Int) {
        Logger.d(TAG + ": updateSyncWeight position=" + position)
        if (updateWeightList.isNotEmpty()) {
            baseCloudApi.addWeightInfo(
                    position + 1,
                    updateWeightList[position].weight,
                    updateWeightList[position].bmi,
                    updateWeightList[position].bodyFat,
                    updateWeightList[position].water,
                    updateWeightList[position].skeleton,
                    updateWeightList[position].muscle,
                    updateWeightList[position].bmr,
                    updateWeightList[position].organFat,
                    updateWeightList[position].date, "")
            AddMemberActionRequest().apply {
                AddMemberActionRequest(context)
                sendAddWeight()
            }
        }
    }

    fun updateSyncDataOk() {
        Logger.v("$TAG: updateSyncDataOk isBPMOk= $isBPMOk, isWeightOk= $isWeightOk, isBtOk= $isBtOk, " +
                "isSpoOk= $isSpoOk, isProfileOk= $isProfileOk, updatePositionNote= $updatePositionNote")
        // Example: with every flag true but one note upload counted (updatePositionNote 1),
        // nothing happens unless isNoSync is set.
        if (!isNoSync && isBPMOk && isWeightOk && isBtOk && isProfileOk && isSpoOk && updatePositionNote == 0) {
            // Resets the per-category flags but leaves isProfileOk and updatePositionNote as they
            // are.
            isBPMOk = false
            isWeightOk = false
            isBtOk = false
            isBtEventOk = false
            isSpoOk = false
            notifyChoseType.value = "sync"
            // Once everything is done, clears the local rows stored under account "-1" in each of
            // the five tables.
            coroutineScope.launch {
                reproduceRepository.clearBPM("-1")
                reproduceRepository.clearWeight("-1")
                reproduceRepository.clearBT("-1")
                reproduceRepository.clearBTEvents("-1")
                reproduceRepository.clearSPO("-1")
            }
        } else {
            // With isNoSync, "sync" is still posted, but no flags are reset and no data is
            // cleared.
            if (isNoSync) {
                notifyChoseType.value = "sync"
            }
        }
    }

    fun getBPMHistoryMessage(bpmHistory: List<BPMHistory.DataBean>, totalNum: Int, accountId: String) {
        coroutineScope.launch {
            Logger.i("$TAG: getBPMHistoryMessage(${bpmHistory.size}, totalNum: $totalNum, accountId:$accountId) ")
            // Rows are applied in ascending bpm_id order, so deletes and upserts for a page happen
            // in id order.
            val list = bpmHistory.sortedBy { it.bpm_id }
            list.forEach {
                // The try covers one row, so a NullPointerException skips only that row and the
                // rest of the page still runs.
                try {
                    Logger.v("[${it.bpm_id}, ${it.user_id}, ${it.mode}, ${it.date}], ${it.data_type}")
                    // The BPM object is built before the delete check, so a delete row with a null
                    // field also lands in the catch and is not removed.
                    val bpm = BPM(
                            it.bpm_id.toLong(), it.user_id, accountId, it.sys, it.dia, it.pul, it.date,
                            TimeUtils.checkAMorPM(it.date), it.afib, it.pad, it.mode, it.cuffokr, it.photo,
                            it.note, it.recording, it.recording_time)
                    if (it.data_type == delete) {
                        reproduceRepository.removeBPM(it.bpm_id.toLong(), accountId, it.date)
                    } else {
                        // Upsert by id: an existing bpm_id is updated in place, otherwise the row
                        // is added.
                        if (reproduceRepository.isBPMInDb(it.bpm_id.toLong())) {
                            reproduceRepository.updateBPM(bpm)
                        } else {
                            reproduceRepository.addBPM(bpm)
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            // More than 500 records: request the next page
            if (bpmHistory.isNotEmpty() && totalNum > 500) {
                bpmIndex++
                baseCloudApi.getBPMHistoryInfo(
                        BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate, getBPMHistoryInfoTime, today,
                        0, bpmIndex)
                Logger.w("$TAG: BPM list size $totalNum > 500. ")
            } else {
                // Only the response that ends paging sets isBPMOk and notifyGoMain.
                isBPMOk = true
                notifyGoMain.value = true
            }
        }
    }

    fun getWeightHistoryMessage(weightHistory: List<WeightHistory.DataBean>, totalNum: Int, accountId: String) {
        Logger.i("$TAG: getWeightHistoryMessage(${weightHistory.size}, totalNum= $totalNum,accountId: $accountId )")
        coroutineScope.launch {
            // Hands the page, the total and this ViewModel to processWeightHistory inside the
            // Main-dispatched scope.
            processWeightHistory(weightHistory, totalNum, this@SyncActivityViewModel, accountId)
        }
    }

    fun getBTEventListMessage(btEventList: List<BTEventList.DataBean>, accountId: String) {
        Logger.i("$TAG: getBTEventListMessage data= ${btEventList.size}")
        coroutineScope.launch {
            // Hands the event list and this ViewModel to processBTEventList inside the
            // Main-dispatched scope.
            processBTEventList(btEventList, this@SyncActivityViewModel, accountId)
        }
    }

    fun getBTHistoryMessage(btHistory: List<BTHistory.DataBean>, totalNum: Int, accountId: String) {
        Logger.i("$TAG: getBTHistoryMessage data= ${btHistory.size}")
        coroutineScope.launch {
            // Hands the page, the total and this ViewModel to processBTHistory inside the
            // Main-dispatched scope.
            processBTHistory(btHistory, totalNum, this@SyncActivityViewModel, accountId)
        }
    }

    fun getOxymeterHistoryMessage(oxygenList: List<OxymeterHistory.DataBean>, totalNum: Int, accountId: String) {
        coroutineScope.launch {
            Logger.i("$TAG: getOxymeterHistoryMessage(${oxygenList.size}, totalNum = $totalNum, accountId: $accountId)")
            // Same rules as the BPM history: ascending id, delete or upsert per row, and paging
            // while totalNum > 500. The next page keeps the first page's time bounds.
            val list = oxygenList.sortedBy { it.oxymeter_id }
            list.forEach {
                val spo = SPO2(it.oxymeter_id, accountId, "", "", "",
                        it.spo2, it.pulse_rate, it.perfusion_index, it.measurement_length,
                        it.date, it.photo, it.note, it.recording, it.recording_time)
                if (it.data_type == delete) {
                    reproduceRepository.removeSPO(it.oxymeter_id)
                } else {
                    if (reproduceRepository.isSPOInDb(it.oxymeter_id)) {
                        reproduceRepository.updateSPO(spo)
                    } else {
                        Logger.d("sync getOxymeterHistoryMessage spo=$spo")
                        reproduceRepository.addSPO(spo)
                    }
                }
            }
            // More than 500 records: request the next page
            if (oxygenList.isNotEmpty() && totalNum > 500) {
                // spoIndex is incremented before the request, so the first follow-up asks for page
                // 1.
                spoIndex++
                baseCloudApi.getOxymeterHistory(
                        BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate, getOxymeterHistoryTime, today, 0, spoIndex)
                Logger.w("$TAG: oxygen list size $totalNum > 500. ")
            } else {
                isSpoOk = true
                notifyGoMain.value = true
            }
        }
    }

    fun getModifyMember(profileMessage: ProfileMessage, accountId: String) {
        Logger.i("$TAG: getModifyMember message= $profileMessage")
        coroutineScope.launch {
            // Copies only the photo returned by the cloud into the local profile. Other fields
            // stay as they are locally.
            val profile = reproduceRepository.getProfile(accountId)
            Logger.v("$TAG: getModifyMember(), getProfile($accountId)")
            profile?.let {
                it.photo = profileMessage.photo
                reproduceRepository.updateProfile(it)
            }
            // The profile counts as done even when no local profile exists, and completion is then
            // re-checked.
            isProfileOk = true
            updateSyncDataOk()
        }
    }

    /**
     * Called once per BPM upload response. It indexes without an empty check, so it needs a
     * non-empty updateBpmList and a valid updatePositionBPM.
     */
    fun getAddBPMMessage(activity: Activity, accessToken: String) {
        Logger.v(TAG + ": getAddBPMMessage data= " + updateBpmList.size)
        // The check is != null, so an empty note or path still counts as an attachment here,
        // unlike the BT check below.
        if (updateBpmList[updatePositionBPM].note != null || updateBpmList[updatePositionBPM].photoPath != null ||
                updateBpmList[updatePositionBPM].recordingPath != null) {
            // A missing path becomes File(""), so addNoteDataInfo always receives two File
            // objects.
            val photo = File(updateBpmList[updatePositionBPM].photoPath ?: "")
            val audio = File(updateBpmList[updatePositionBPM].recordingPath ?: "")
            // The note reuses the id position + 1 sent with the reading. Its category literal is
            // "1" here, "2" for weight and "3" for BT.
            baseCloudApi.addNoteDataInfo((updatePositionBPM + 1L).toString(), "1",
                    updateBpmList[updatePositionBPM].note ?: "", photo, audio,
                    updateBpmList[updatePositionBPM].recordTime ?: "")
            updatePositionNote++
        }
        // Example: with 3 records, the third response raises the cursor to 3, which resets it to 0
        // and starts the weight stage.
        updatePositionBPM++
        if (updatePositionBPM >= updateBpmList.size) {
            updatePositionBPM = 0
            isBPMOk = true
            updateWeight(activity, accessToken)
        } else {
            updateSyncBPM(activity, accessToken, updatePositionBPM)
        }
    }

    fun getAddWeightMessage(context: Context, accessToken: String) {
        Logger.v(TAG + ": getAddWeightMessage data= " + updateWeightList.size)
        // With an empty list this does nothing, so the chain does not move on from here.
        if (updateWeightList.isNotEmpty()) {
            val photo = File(updateWeightList[updatePositionWeight].photoPath ?: "")
            val audio = File(updateWeightList[updatePositionWeight].recordingPath ?: "")
            if (updateWeightList[updatePositionWeight].note != null || updateWeightList[updatePositionWeight].photoPath != null ||
                    updateWeightList[updatePositionWeight].recordingPath != null) {
                Logger.v("sync getAddWeightMessage ${updatePositionWeight.plus(1)}/${updateWeightList[updatePositionWeight]}")
                baseCloudApi.addNoteDataInfo((updatePositionWeight + 1).toString(), "2",
                        updateWeightList[updatePositionWeight].note ?: "", photo, audio,
                        updateWeightList[updatePositionWeight].recordTime ?: "")
                updatePositionNote++
            }
            // Past the last reading, the cursor resets and the chain moves to the BT events.
            // Otherwise the next reading is sent.
            updatePositionWeight++
            if (updatePositionWeight >= updateWeightList.size) {
                updatePositionWeight = 0
                isWeightOk = true
                updateBtEvent(context, accessToken)
            } else {
                updateSyncWeight(context, accessToken, updatePositionWeight)
            }
        }
    }

    /**
     * Indexes without an empty check, so it needs a non-empty updateBtList. It is called once per
     * BT upload response.
     */
    fun getAddBTDataMessage(accessToken: String) {
        Logger.v(TAG + ": getAddBTDataMessage data= " + updateBtList.size)
        // BT records count as having an attachment when note or a path is neither null nor "".
        if (!updateBtList[updatePositionBt].note.isNullOrEmpty() || !updateBtList[updatePositionBt].photoPath.isNullOrEmpty() ||
                !updateBtList[updatePositionBt].recordingPath.isNullOrEmpty()) {
            val photo = File(updateBtList[updatePositionBt].photoPath ?: "")
            val audio = File(updateBtList[updatePositionBt].recordingPath ?: "")
            baseCloudApi.addNoteDataInfo((updatePositionBt + 1).toString(), "3",
                    updateBtList[updatePositionBt].note ?: "", photo, audio,
                    updateBtList[updatePositionBt].recordTime ?: "")
            updatePositionNote++
        }
        // Past the last reading, the cursor resets, isBtOk is set and the oxygen stage starts.
        // Otherwise the next reading is sent.
        updatePositionBt++
        if (updatePositionBt >= updateBtList.size) {
            updatePositionBt = 0
            isBtOk = true
            updateOxygen(accessToken)
        } else {
            updateBt(accessToken, updatePositionBt)
        }
    }
}
