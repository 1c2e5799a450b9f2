/*
 * Declares the data-access contract for the app's health records: BT readings and their
 * BTUserEvent groups, Weight, BPM, SPO2, AlarmClock and Profile, most of them selected by an
 * account id string. Its members fall into four groups. Suspend existence checks return Boolean,
 * and LiveData getters hand callers lists to observe. Suspend one-shot reads return a snapshot
 * list or a nullable row, and suspend writes return Long from add methods and Int from update,
 * remove and clear methods. Every suspend member must be called from a coroutine.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model.source

import androidx.lifecycle.LiveData
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight

interface ReproduceRepository {

    /**
     * Each check is a separate suspend call, so a check followed by an add or update is two steps
     * that this interface does not join together.
     */
    suspend fun isAlarmInDb(alarmId: Long):Boolean

    suspend fun isBPMInDb(id: Long):Boolean

    /**
     * This overload identifies a BPM reading by account, user number and date instead of by row
     * id.
     */
    suspend fun isBPMInDb(accountId: String, userNumber: String, date: String):Boolean

    suspend fun isBTInDb(eventId: Long,accountId: String, date: String):Boolean

    /**
     * This check takes the reading's own id with its event and account, whereas isBTInDb takes
     * event, account and date.
     */
    suspend fun isBTInDbById(btId:Long,eventId: Long, accountId: String):Boolean

    suspend fun isBTEventInDb(eventId: Long):Boolean

    suspend fun isWeightInDb(id: Long,accountId: String, date: String):Boolean

    suspend fun isProfileInDb(accountId: String):Boolean

    suspend fun isSPOInDb(id: Long):Boolean

    suspend fun isWeightInDb(id: Long):Boolean



    //LiveData
    fun getBT(): LiveData<List<BT>>

    /**
     * This overload is limited to one account; getBT() takes no account id.
     */
    fun getBT(accountId: String): LiveData<List<BT>>

    fun getBTEvents(): LiveData<List<BTUserEvent>>

    fun getBTEvents(accountId: String): LiveData<List<BTUserEvent>>

    fun getWeight(): LiveData<List<Weight>>

    fun getWeight(accountId: String): LiveData<List<Weight>>

    fun getWeight(accountId: String, sD: String): LiveData<List<Weight>>

    fun getAllBPM(): LiveData<List<BPM>>

    fun getAllBPM(accountId: String): LiveData<List<BPM>>

    fun getAllSPO(): LiveData<List<SPO2>>

    fun getAllProfile(): LiveData<List<Profile>>

    fun getProfileInvert(isCloud: String): LiveData<List<Profile>>

    //Not LiveData
    suspend fun getRangeTimeByLastBt(eventId: Long, startDate: String, endDate: String):List<BT>

    /**
     * This is the suspend counterpart of getBT(accountId): it returns a plain List once instead of
     * a LiveData that keeps emitting.
     */
    suspend fun getBT2(accountId: String): List<BT>

    suspend fun getBTEvents2(accountId: String): List<BTUserEvent>

    suspend fun getWeight2(accountId: String): List<Weight>

    suspend fun getWeightHistoryByDate(accountId: String, startDate: String, endDate: String): List<Weight>

    suspend fun getAlarmById(alarmId: Long): AlarmClock?

    suspend fun getBPM(id: Long): BPM?

    suspend fun getBPMUserId(accountId: String): String

    suspend fun getSPO(id: Long): SPO2?

    suspend fun getSPOId(accountId: String): Long?

    suspend fun getProfile(accountId: String): Profile?

    suspend fun getAllBPM2(accountId: String): List<BPM>

    suspend fun getAllSPO(accountId: String): List<SPO2>

    suspend fun getAllSPO(accountId: String, days: String): List<SPO2>

    suspend fun getAlarms(accountId: String): List<AlarmClock>

    suspend fun getLatestBPM(accountId: String, num: Int): List<BPM>

    suspend fun getBPMHistoryByDate(accountId: String, startDate: String, endDate: String): List<BPM>

    suspend fun getSPOHistoryByDate(accountId: String, startDate: String, endDate: String): List<SPO2>

    /**
     * The getAllLastRecord methods return a nullable Long, so callers must handle an account with
     * no rows.
     */
    suspend fun getAllLastRecordWeight(accountId: String):Long?

    suspend fun getAllLastRecordBt(accountId: String):Long?

    suspend fun getAllLastAlarmId():Long?

    suspend fun getAllLastRecordBtEvent(accountId: String):Long?

    suspend fun getAllLastRecordBPM(accountId: String):Long?


    // Change Data
    suspend fun addWeight(weight: Weight):Long

    suspend fun addBT(bt: BT):Long

    suspend fun addEvent(event: BTUserEvent):Long

    suspend fun updateEvent(event: BTUserEvent):Int

    suspend fun removeEvent(id: Long):Int

    suspend fun addAlarm(alarm: AlarmClock):Long

    suspend fun updateAlarm(alarm: AlarmClock):Int

    suspend fun removeAlarm(alarmId: Long):Int

    suspend fun addBPM(bpm: BPM):Long

    suspend fun updateBPM(bpm: BPM):Int

    suspend fun updateBT(bt: BT):Int

    suspend fun addSPO(spo: SPO2):Long

    suspend fun updateSPO(spo: SPO2):Int

    suspend fun addProfile(profile: Profile):Long

    suspend fun updateProfile(profile: Profile):Int

    suspend fun removeProfile(accountId: String):Int

    suspend fun clearSPO(accountId: String):Int

    suspend fun clearBPM(accountId: String):Int

    suspend fun updateWeight(weight: Weight):Int

    suspend fun removeBPM(id: Long, accountId: String,date: String):Int

    suspend fun removeSPO(id: Long):Int

    suspend fun removeWeight(id: Long, accountId: String,date: String):Int

    suspend fun clearWeight(accountId: String):Int

    suspend fun clearBT(accountId: String):Int

    /**
     * Unlike the other clear methods, clearAlarm takes no account id.
     */
    suspend fun clearAlarm():Int

    suspend fun clearBTEvents(accountId: String):Int

    /**
     * This removes BT readings by event id, while removeBtById takes the id of a single reading.
     */
    suspend fun removeBtByEvent(eventId:Long):Int

    suspend fun removeBtById(btId:Long):Int


}
