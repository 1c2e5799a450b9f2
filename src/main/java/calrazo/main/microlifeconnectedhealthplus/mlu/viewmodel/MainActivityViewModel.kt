/*
 * Acts as the activity-wide ViewModel that exposes the repository's BPM, BT, weight, SpO2 and
 * profile data and writes new device readings back through the repository. Writes run in
 * coroutines on the main dispatcher, and each one reports its outcome by setting a MutableLiveData
 * flag such as onCheckedDb, statusResult, notifySpoInsert or uploadWeight. New record ids are
 * computed as a base plus the account's last stored id. The base is 1000001 for account ids
 * starting with "-1" and 1 otherwise. checkDbOrWrite reads userId, so userId should be set before
 * it runs, and saveOxy stores at most one record until isOxygenUp is set back to true.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.data.CurrentAndMData
import com.dalrito.model.data.EBodyMeasureData
import com.dalrito.model.data.ThermoMeasureData
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class MainActivityViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private val TAG = javaClass.simpleName

    private val viewModelJob = Job()

    /**
     * The main dispatcher lets the launched blocks assign LiveData.value directly, because
     * setValue must run on the main thread. Cancelling viewModelJob in onCleared also cancels any
     * write still pending in this scope.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    val currentFragmentType = MutableLiveData<CurrentFragmentType>()

    var bpmPosition = 0 // bpm selected position
    val bpmAllData = reproduceRepository.getAllBPM()

    /**
     * checkDbOrWrite clears and refills this list on every call, so read it only after onCheckedDb
     * fires.
     */
    val bpmSaveList = mutableListOf<BPM>()
    val isAfib: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = false
    }

    val onCheckedDb: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * bt
     */
    var btData: BT =
        BT(-3, 0, "", 0f, 0f, "", "", null, "", "")
    var btID: Long = 0
    val btAllData = reproduceRepository.getBT()
    val btEventAllData = reproduceRepository.getBTEvents()



    /**
     * thermo
     */
    val thermoMeasureDataList = mutableListOf<ThermoMeasureData>()
    val isUpload: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = false
    }
    val isShowing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = false
    }
    var btDeviceId: String = "00000000000"

    /**
     * shared
     */
    val statusResult = MutableLiveData<Boolean>()

    val clearEBodyMeasureData = MutableLiveData<Boolean>()
    val uploadWeight = MutableLiveData<Weight>()
    val weightAllData = reproduceRepository.getWeight()

    /**
     * select area
     */
    var macAddress = ""
    var deviceModel = ""
    val postType = MutableLiveData<Int>().apply {
        this.value = 1
    }
    val isPad: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = false
    }
    var userId: MutableLiveData<String> = MutableLiveData<String>()
    val profile = MutableLiveData<Profile?>()

    /**
     * A value of 0 means getSaveId has not yet seeded a time-based id.
     */
    private val checkSaveId = MutableLiveData<Long>().apply { this.value = 0 }
    var isOxygenUp = true
    lateinit var spoUpdate: SPO2
    val notifySpoInsert = MutableLiveData<Boolean>()
    val spo2AllData = reproduceRepository.getAllSPO()
    val profileData = reproduceRepository.getAllProfile()


    fun getProfile(accountId: String) {
        Logger.d("$TAG: main viewmodel getProfile($accountId)")
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    /**
     * The first call seeds the id from the current time as a 15-digit yyMMddHHmmssSSS number,
     * which fits in a Long. Each later call adds 1, so ids stay distinct even within the same
     * millisecond. Because it uses setValue, it must be called on the main thread.
     */
    fun getSaveId(): Long {
        if (checkSaveId.value != 0L) {
            checkSaveId.value = checkSaveId.value!!.plus(1)
        } else {
            val yMdHM = "yyMMddHHmmssSSS"
            val currentDateTime = SimpleDateFormat(yMdHM, Locale.getDefault()).format(
                Calendar.getInstance().time
            )
            checkSaveId.value = currentDateTime.toLong()
        }
        return checkSaveId.value!!
    }

    /**
     * Only the first part of the birthday, split on "/" when present and otherwise on "-", is read
     * as the birth year. The result is the current year minus that year, and it returns 0 when no
     * profile is loaded. Month and day are ignored, and a day-first format would fail the Int
     * parse or give a wrong age.
     */
    fun getAge(): Int {
        var strAge: List<String?>? = null
        var now = 0
        var age = 0
        if (profile.value != null) {
            val range = if (profile.value!!.birthday.contains("/")) "/" else "-"
            strAge = profile.value?.birthday?.split(range)
            now = Calendar.getInstance().get(Calendar.YEAR)
            Logger.v("Main getAge cal: now = $now strAge=$strAge")
            age = Calendar.getInstance().get(Calendar.YEAR) - strAge!![0]!!.toInt()
        }
        Logger.d("Main getAge: $age")
        return age
    }

    /**
     * runBlocking blocks the calling thread until the repository returns, and a null user id
     * becomes "0".
     */
    fun getUserId(accountId: String) = runBlocking {
        var userId: String? = ""
        userId = reproduceRepository.getBPMUserId(accountId)
        Logger.i("Main getUserId, id = $userId")
        userId ?: "0"
    }

    /**
     * Only the last element of the list is stored, and an empty list or a non-positive weight
     * returns without writing anything.
     */
    fun insertEbody(eBodyMeasureDatas: List<EBodyMeasureData>, accountId: String) {
        Logger.v("Main insertEbody eBodyMeasureDatas=" + (eBodyMeasureDatas.size - 1))
        coroutineScope.launch {
            val mWeight: Float
            val timeResult: String = if (eBodyMeasureDatas.isNotEmpty()) {
                val dateResult = TimeUtils.dateFormatter(
                    eBodyMeasureDatas.last().year,
                    eBodyMeasureDatas.last().month,
                    eBodyMeasureDatas.last().day
                )
                val timeResult = TimeUtils.timeFormatter(
                    eBodyMeasureDatas.last().hour,
                    eBodyMeasureDatas.last().minute,
                    eBodyMeasureDatas.last().second
                )
                NumberFormat.getInstance().maximumFractionDigits = 1
                "$dateResult $timeResult"
            } else ""
            if ((eBodyMeasureDatas.isNotEmpty() && eBodyMeasureDatas.last().weight > 0))
                mWeight = (eBodyMeasureDatas.last().weight * 10f) / 10f
            else
                return@launch
            val mBMI = (eBodyMeasureDatas.last().bmi * 10f) / 10f
            val mFat = (eBodyMeasureDatas.last().fat * 10f) / 10f
            val mAshLeft = (eBodyMeasureDatas.last().water * 10f) / 10f
            val mBone = (eBodyMeasureDatas.last().bone * 10f) / 10f
            val mMuscle = (eBodyMeasureDatas.last().muscle * 10f) / 10f
            // Example: if the last stored weight id is 41, a normal account gets 42, while an
            // account starting with "-1" gets 1000042.
            var id = if (accountId.startsWith("-1")) 1000001L else 1L
            val getWeightId = reproduceRepository.getAllLastRecordWeight(accountId)
            getWeightId?.let {
                id += it
            }
            reproduceRepository.addWeight(
                Weight(
                    id,
                    accountId,
                    mWeight,
                    mBMI,
                    mFat,
                    timeResult,
                    mAshLeft,
                    mBone,
                    mMuscle,
                    eBodyMeasureDatas.last().kcal,
                    eBodyMeasureDatas.last().visceraFat,
                    "",
                    "",
                    "",
                    ""
                )
            )
            // The value posted for upload mirrors the stored row, and clearEBodyMeasureData is
            // raised afterwards so observers can reset the device data.
            uploadWeight.value = Weight(
                id,
                accountId,
                mWeight,
                mBMI,
                mFat,
                timeResult,
                mAshLeft,
                mBone,
                mMuscle,
                eBodyMeasureDatas.last().kcal,
                eBodyMeasureDatas.last().visceraFat,
                "",
                "",
                "",
                ""
            )
            clearEBodyMeasureData.value = true
        }
    }


    /**
     * Stores the device's readings that neither bpmList (same time and values) nor Room (same user
     * number and time) holds yet as new BPM rows and keeps them in bpmSaveList for the upload. AFib readings among them add to the
     * stored afib_count (afib_lastDate the latest of them).
     */
    fun checkDbOrWrite(
        accountId: String,
        bpmList: List<BPM>,
        deviceList: List<CurrentAndMData>,
        afibCount: Int,
        context: Context
    ) {
        // The IntRef carries the running AFib total into the coroutine, starting from the caller's
        // stored count.
        val afib = Ref.IntRef()
        afib.element = afibCount
        coroutineScope.launch {
            bpmSaveList.clear()
            var afibLastDate = ""
            deviceList.forEach {
                // Seconds are fixed at 00, so two readings in the same minute share a date string.
                val date = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", it.year, it.month, it.day, it.hour, it.minute)
                // A reading is skipped when bpmList holds the same date and values, or when Room
                // already has a row for this user and date.
                if (bpmList.none { bpm -> bpm.date == date && bpm.sys == it.systole && bpm.dia == it.dia && bpm.pul == it.hr }
                    && !reproduceRepository.isBPMInDb(accountId, userId.value ?: "0", date)) {
                    val newId = if (accountId.startsWith("-1")) 1000001L else 1L
                    // The id is looked up again for each reading after the previous addBPM, so
                    // consecutive inserts get increasing ids.
                    val bpm = BPM(newId + (reproduceRepository.getAllLastRecordBPM(accountId) ?: 0L), userId.value ?: "0",
                        accountId, it.systole, it.dia, it.hr, date, TimeUtils.checkAMorPM(it.hour),
                        if (it.isAfib) 1 else 0, 0, 0, 1, null, null, null, null)
                    reproduceRepository.addBPM(bpm)
                    bpmSaveList.add(bpm)
                    if (it.isAfib) {
                        afib.element++
                        afibLastDate = date
                    }
                }
            }
            // Preferences are written only when at least one new AFib reading was stored. The
            // count saved is afibCount plus the new ones.
            if (afibLastDate.isNotEmpty()) {
                AppUtil().getSharePrefEditor(context, "CalrazoHealth").putInt("afib_count", afib.element)
                    .putString("afib_lastDate", afibLastDate).apply()
            }
            // Any positive count marks AFib, and onCheckedDb is raised after isAfib is set.
            isAfib.value = afib.element > 0
            onCheckedDb.value = true
        }
    }

    /**
     * This is a cold flow: every collect queries the repository again and overwrites btID as a
     * side effect before emitting.
     */
    fun getBtId(accountId: String) = flow {
        var id = if (accountId.startsWith("-1")) 1000001L else 1L
        val getMeasurementId = reproduceRepository.getAllLastRecordBt(accountId)
        getMeasurementId?.let {
            id += it
        }
        btID = id
        Logger.d("Main btID = $btID")
        emit(btID)
    }

    fun addBT(eventId: Long, accountId: String, bt: Float, rt: Float, date: String, isPrivate: Boolean) {
        coroutineScope.launch {
            // The placeholder id -3 is replaced by the id collected on the next line.
            btData = BT(-3, eventId, accountId, bt, rt, date, "", "", "", "")
            getBtId(accountId).collect { id ->
                btData.id = id
            }
            // When the repository reports an existing entry for this id and event, the row is
            // updated instead of inserted.
            val checkInsert = reproduceRepository.isBTInDbById(btData.id, eventId, accountId)
            if (checkInsert) {
                Logger.i("Main addBT: update: $btData")
                reproduceRepository.updateBT(btData)
            } else {
                Logger.i("Main addBT: add : $btData")
                reproduceRepository.addBT(btData)
            }
            // Private measurements are stored without signalling statusResult.
            if (!isPrivate) statusResult.value = true
        }
    }



    /**
     * isOxygenUp lets only one save through. It is cleared synchronously, so later calls do
     * nothing until other code sets it back to true.
     */
    fun saveOxy(accountId: String, spo: MutableList<String>, plus: MutableList<String>, pis: MutableList<String>, measuringTime: Int) {
        if (isOxygenUp) {
            // An empty list averages to NaN, and a non-numeric string makes toFloat throw before
            // anything is saved.
            val avgSPO: Float = Array(spo.size) { spo[it].toFloat() }.average().toFloat()
            val avgPlus: Float = Array(plus.size) { plus[it].toFloat() }.average().toFloat()
            val avgPi: Float = Array(pis.size) { pis[it].toFloat() }.average().toFloat()
            Logger.d("saveOxy(), avgSPO: $avgSPO, avgPlus: $avgPlus, avgPi: $avgPi \n spo list: ${spo.size}, ${spo.toTypedArray().contentToString()}\n plus list: ${plus.size}, ${plus.toTypedArray().contentToString()}\n pis list: ${pis.size}, ${pis.toTypedArray().contentToString()}")

            val saveAllRecord = Ref.IntRef()
            saveAllRecord.element = 1
            // This is the same id base as the other record types: 1 normally, 1000001 for accounts
            // starting with "-1".
            if (accountId.startsWith("-1")) saveAllRecord.element =
                1000001
            coroutineScope.launch {
                val getId = reproduceRepository.getSPOId(accountId)
                var spoSavePosition: Long = saveAllRecord.element.toLong()
                getId?.let {
                    spoSavePosition += it
                }
                Logger.d("Main spo saveOxy id = $spoSavePosition, " )
                // The raw lists are stored through toString, in bracketed, comma-separated form
                // such as "[97, 98]", next to their averages.
                spoUpdate = SPO2(
                    spoSavePosition,
                    accountId,
                    spo.toString(),
                    plus.toString(),
                    pis.toString(),
                    avgSPO,
                    avgPlus,
                    avgPi,
                    measuringTime.toLong(),
                    TimeUtils.getCurrentTimeWithSecondFormat(true),
                    "",
                    "",
                    "",
                    ""
                )
                reproduceRepository.addSPO(spoUpdate)
                Logger.d("Main spo saveOxy spoUpdate = $spoUpdate, " )
                notifySpoInsert.value = true
            }
            // This runs before the launched insert completes, so the gate closes even if the
            // insert later fails.
            isOxygenUp = false
        }
    }

    /**
     * Unlike Array.average, an empty list yields 0 here rather than NaN.
     */
    private fun average(list: List<String>): Float {
        var sum = 0f
        for (value in list) {
            sum += value.toFloat()
        }
        return if (list.isNotEmpty()) sum / list.size else sum
    }


}
