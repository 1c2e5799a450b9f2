/*
 * Repository that forwards every call, unchanged, to another ReproduceRepository passed in at
 * construction, covering blood pressure, weight, BT events, BT readings, alarms, profiles and SPO2
 * records. It holds no state of its own and adds no caching, checks or mapping, so results, nulls
 * and exceptions are exactly those of the delegate. Methods returning LiveData give observable
 * queries, while the suspend variants return one-shot lists and must be called from a coroutine.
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

/**
 * Because the delegate has the same interface, another ReproduceRepository, including another
 * instance of this class, can be wrapped.
 */
class DefaultReproduceRepository(
    private val localDataSource: ReproduceRepository
) : ReproduceRepository{

    /**
     * The no-argument overload is not filtered by account; the accountId overload is.
     */
    override fun getAllBPM(): LiveData<List<BPM>> = localDataSource.getAllBPM()
    override fun getAllBPM(accountId: String): LiveData<List<BPM>> = localDataSource.getAllBPM(accountId)
    /**
     * Same rows as getAllBPM(accountId) but as a plain list read once inside a coroutine.
     */
    override suspend fun getAllBPM2(accountId: String): List<BPM> = localDataSource.getAllBPM2(accountId)

    /**
     * A missing id comes back as null.
     */
    override suspend fun getBPM(id: Long): BPM? = localDataSource.getBPM(id)

    override suspend fun isBPMInDb(id: Long) : Boolean = localDataSource.isBPMInDb(id)

    /**
     * This overload checks by account, user number and date rather than by id, so it can detect a
     * reading already stored under a different id.
     */
    override suspend fun isBPMInDb(accountId: String, userNumber: String, date: String): Boolean  = localDataSource.isBPMInDb(accountId, userNumber, date)

    /**
     * The Long returned by the delegate is passed back as is; nothing here checks it.
     */
    override suspend fun addBPM(bpm: BPM): Long = localDataSource.addBPM(bpm)

    /**
     * The Int from update, clear and remove calls is passed through as reported by the delegate.
     */
    override suspend fun updateBPM(bpm: BPM): Int = localDataSource.updateBPM(bpm)

    override suspend fun clearBPM(accountId: String): Int = localDataSource.clearBPM(accountId)

    /**
     * All three arguments reach the delegate, so a call with a matching id but another date is not
     * turned into a match here.
     */
    override suspend fun removeBPM(id: Long, accountId: String, date: String): Int = localDataSource.removeBPM(id, accountId, date)

    /**
     * Dates are plain strings passed straight through, so their format must match whatever the
     * delegate compares against.
     */
    override suspend fun getBPMHistoryByDate(accountId: String, startDate: String, endDate: String): List<BPM> = localDataSource.getBPMHistoryByDate(accountId, startDate, endDate)

    override suspend fun getLatestBPM(accountId: String, num: Int): List<BPM> = localDataSource.getLatestBPM(accountId, num)

    /**
     * Null from the delegate is returned as null, e.g. for an account with no BPM rows if the
     * delegate reports it that way.
     */
    override suspend fun getAllLastRecordBPM(accountId: String): Long?  = localDataSource.getAllLastRecordBPM(accountId)

    override suspend fun getBPMUserId(accountId: String) : String = localDataSource.getBPMUserId(accountId)


    override fun getWeight(): LiveData<List<Weight>> = localDataSource.getWeight()

    override fun getWeight(accountId: String): LiveData<List<Weight>>  = localDataSource.getWeight(accountId)

    override suspend fun getWeight2(accountId: String): List<Weight> = localDataSource.getWeight2(accountId)

    /**
     * sD is forwarded unchanged as the second argument.
     */
    override fun getWeight(accountId: String, sD: String): LiveData<List<Weight>> = localDataSource.getWeight(accountId, sD)

    /**
     * Like the BPM overloads, one isWeightInDb checks id with account and date, the other id
     * alone.
     */
    override suspend fun isWeightInDb(id: Long, accountId: String, date: String) : Boolean = localDataSource.isWeightInDb(id, accountId, date)

    override suspend fun isWeightInDb(id: Long) : Boolean = localDataSource.isWeightInDb(id)

    override suspend fun addWeight(weight: Weight): Long = localDataSource.addWeight(weight)

    override suspend fun updateWeight(weight: Weight): Int = localDataSource.updateWeight(weight)

    override suspend fun clearWeight(accountId: String): Int = localDataSource.clearWeight(accountId)

    override suspend fun removeWeight(id: Long, accountId: String, date: String): Int = localDataSource.removeWeight(id, accountId, date)

    override suspend fun getWeightHistoryByDate(accountId: String, startDate: String, endDate: String): List<Weight> = localDataSource.getWeightHistoryByDate(accountId, startDate, endDate)

    override suspend fun getAllLastRecordWeight(accountId: String): Long?  = localDataSource.getAllLastRecordWeight(accountId)


    /**
     * Without an accountId the LiveData covers every account's events.
     */
    override fun getBTEvents(): LiveData<List<BTUserEvent>> = localDataSource.getBTEvents()

    override fun getBTEvents(accountId: String): LiveData<List<BTUserEvent>> = localDataSource.getBTEvents(accountId)

    override suspend fun getBTEvents2(accountId: String): List<BTUserEvent> = localDataSource.getBTEvents2(accountId)

    override suspend fun isBTEventInDb(eventId: Long)  : Boolean = localDataSource.isBTEventInDb(eventId)

    override suspend fun addEvent(event: BTUserEvent): Long = localDataSource.addEvent(event)

    override suspend fun updateEvent(event: BTUserEvent): Int = localDataSource.updateEvent(event)

    override suspend fun clearBTEvents(accountId: String): Int = localDataSource.clearBTEvents(accountId)

    /**
     * Only the event is removed here; BT rows for that event are removed only if the caller also
     * calls removeBtByEvent.
     */
    override suspend fun removeEvent(id: Long): Int = localDataSource.removeEvent(id)

    override suspend fun getAllLastRecordBtEvent(accountId: String): Long?  = localDataSource.getAllLastRecordBtEvent(accountId)


    override fun getBT(): LiveData<List<BT>> = localDataSource.getBT()

    override fun getBT(accountId: String): LiveData<List<BT>> = localDataSource.getBT(accountId)

    override suspend fun getBT2(accountId: String): List<BT> = localDataSource.getBT2(accountId)

    /**
     * Looks up by event, account and date, while isBTInDbById below uses the BT id with event and
     * account.
     */
    override suspend fun isBTInDb(eventId: Long, accountId: String, date: String): Boolean  = localDataSource.isBTInDb(eventId, accountId, date)

    override suspend fun isBTInDbById(btId: Long, eventId: Long, accountId: String): Boolean  = localDataSource.isBTInDbById(btId, eventId, accountId)

    override suspend fun addBT(bt: BT): Long = localDataSource.addBT(bt)

    override suspend fun updateBT(bt: BT): Int = localDataSource.updateBT(bt)

    override suspend fun clearBT(accountId: String): Int = localDataSource.clearBT(accountId)

    override suspend fun removeBtByEvent(eventId: Long): Int = localDataSource.removeBtByEvent(eventId)

    override suspend fun removeBtById(btId: Long): Int = localDataSource.removeBtById(btId)

    /**
     * Filtered by eventId and the date range, with no accountId argument.
     */
    override suspend fun getRangeTimeByLastBt(eventId: Long, startDate: String, endDate: String): List<BT> = localDataSource.getRangeTimeByLastBt(eventId, startDate, endDate)

    override suspend fun getAllLastRecordBt(accountId: String): Long?  = localDataSource.getAllLastRecordBt(accountId)


    /**
     * Alarms are read only through suspend calls; there is no LiveData variant.
     */
    override suspend fun getAlarms(accountId: String): List<AlarmClock> = localDataSource.getAlarms(accountId)
    override suspend fun isAlarmInDb(alarmId: Long): Boolean  = localDataSource.isAlarmInDb(alarmId)
    override suspend fun addAlarm(alarm: AlarmClock): Long = localDataSource.addAlarm(alarm)
    override suspend fun updateAlarm(alarm: AlarmClock): Int = localDataSource.updateAlarm(alarm)
    override suspend fun removeAlarm(alarmId: Long): Int = localDataSource.removeAlarm(alarmId)
    /**
     * clearAlarm takes no accountId, so what it clears is decided entirely by the delegate.
     */
    override suspend fun clearAlarm(): Int = localDataSource.clearAlarm()
    override suspend fun getAlarmById(alarmId: Long): AlarmClock? = localDataSource.getAlarmById(alarmId)
    override suspend fun getAllLastAlarmId(): Long?  = localDataSource.getAllLastAlarmId()


    /**
     * getAllProfile spans all accounts, while getProfileInvert is limited to one accountId.
     */
    override fun getAllProfile(): LiveData<List<Profile>> = localDataSource.getAllProfile()

    override fun getProfileInvert(accountId: String): LiveData<List<Profile>> = localDataSource.getProfileInvert(accountId)

    override suspend fun isProfileInDb(accountId: String): Boolean   = localDataSource.isProfileInDb(accountId)

    override suspend fun getProfile(accountId: String): Profile? = localDataSource.getProfile(accountId)

    override suspend fun addProfile(profile: Profile): Long   = localDataSource.addProfile(profile)

    override suspend fun updateProfile(profile: Profile): Int = localDataSource.updateProfile(profile)

    override suspend fun removeProfile(accountId: String): Int = localDataSource.removeProfile(accountId)

    /**
     * The no-argument getAllSPO returns LiveData, while the two accountId overloads are suspend
     * and return lists.
     */
    override fun getAllSPO(): LiveData<List<SPO2>> = localDataSource.getAllSPO()

    override suspend fun getAllSPO(accountId: String) : List<SPO2>  = localDataSource.getAllSPO(accountId)

    /**
     * days is a String and is forwarded without parsing.
     */
    override suspend fun getAllSPO(accountId: String, days: String): List<SPO2>  = localDataSource.getAllSPO(accountId, days)

    override suspend fun isSPOInDb(id: Long): Boolean  = localDataSource.isSPOInDb(id)
    override suspend fun getSPO(id: Long): SPO2? = localDataSource.getSPO(id)
    override suspend fun addSPO(spo: SPO2): Long = localDataSource.addSPO(spo)
    override suspend fun updateSPO(spo: SPO2): Int = localDataSource.updateSPO(spo)
    override suspend fun removeSPO(id: Long): Int  = localDataSource.removeSPO(id)
    override suspend fun clearSPO(accountId: String): Int = localDataSource.clearSPO(accountId)
    /**
     * A null result from the delegate is returned unchanged.
     */
    override suspend fun getSPOId(accountId: String): Long?  = localDataSource.getSPOId(accountId)
    /**
     * Same string-range pattern as the BPM and weight history queries, scoped to one account.
     */
    override suspend fun getSPOHistoryByDate(accountId: String, startDate: String, endDate: String): List<SPO2>  = localDataSource.getSPOHistoryByDate(accountId, startDate, endDate)


}
