/*
 * Exposes the app's local store through the ReproduceRepository interface: profiles, alarms, blood
 * pressure (BPM), weight, BT events, BT readings and SpO2 records. Each method writes a log line
 * (a few skip it), looks up ReproduceDatabase.getInstance(context), and hands its arguments
 * unchanged to one reproduceDatabaseDao call, or two in getBPMUserId and the no-argument
 * getWeight. Suspend methods run that call on Dispatchers.IO with withContext. Methods that return
 * LiveData are not suspend and run on the caller's thread. Apart from the Context and the log tag,
 * the class keeps no state.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local

import android.content.Context
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

/**
 * Holds only the Context. Every method asks ReproduceDatabase.getInstance(context) for the
 * database on each call instead of keeping a DAO reference, so no DAO object is stored in this
 * class.
 */
class ReproduceLocalDataSource(val context : Context) : ReproduceRepository {

    /**
     * Built from the runtime class, so it reads "ReproduceLocalDataSource" here and a subclass's
     * own name if subclassed. Each log message starts with it.
     */
    private val TAG : String = this.javaClass.simpleName

    /**
     * LiveData getters are not wrapped in withContext: the getInstance and DAO calls run on the
     * calling thread, and the LiveData the DAO returns is handed back unchanged for the caller to
     * observe.
     */
    override fun getAllProfile(): LiveData<List<Profile>> {
        Logger.w(TAG + ", getAllProfile(), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllProfile()
    }

    /**
     * accountId reaches the DAO unchanged. Which profiles come back is decided entirely by the
     * DAO's getProfileInvert.
     */
    override fun getProfileInvert(accountId: String): LiveData<List<Profile>> {
        Logger.w(TAG + ", getProfileInvert($accountId), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getProfileInvert(accountId)
    }

    /**
     * Existence is tested by fetching the full profile through the same getProfile DAO call as
     * getProfile below and checking for null. True means the DAO returned a row for this
     * accountId.
     */
    override suspend fun isProfileInDb(accountId: String): Boolean {
        Logger.w(TAG + ", isProfileInDb($accountId), ")
        return withContext(Dispatchers.IO) {
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getProfile(accountId) != null
        }
    }

    /**
     * Null is passed through when the DAO finds no profile, so callers must handle a missing
     * account.
     */
    override suspend fun getProfile(accountId: String): Profile? {
        Logger.w(TAG + ", getProfile($accountId), ")
        return withContext(Dispatchers.IO) {
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getProfile(accountId)
        }

    }

    /**
     * The Long is whatever insertProfile returns, passed back without checks. The profile is not
     * validated here.
     */
    override suspend fun addProfile(profile: Profile): Long {
        Logger.w(TAG + ", addProfile(), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertProfile(profile)
        }
    }

    /**
     * The Int from updateProfile is returned as is. No retry or fallback insert happens when the
     * update matches nothing.
     */
    override suspend fun updateProfile(profile: Profile): Int {
        Logger.w(TAG + ", updateProfile(), ")
        return withContext(Dispatchers.IO) {
            return@withContext  ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateProfile(profile)
        }
    }

    /**
     * Only deleteProfile is called. Alarms, readings and events stored for the same accountId are
     * not removed here; they have their own clear methods.
     */
    override suspend fun removeProfile(accountId: String):Int {
        Logger.w(TAG + ", removeProfile($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteProfile(accountId)
        }
    }

    /**
     * Returns a one-shot list, not LiveData, so a caller must call it again to see later changes.
     */
    override suspend fun getAlarms(accountId: String):List<AlarmClock> {
        Logger.w(TAG + ", getAlarms($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAlarms(accountId)
        }
    }

    /**
     * Uses the same getAlarm DAO lookup as getAlarmById and turns its nullable result into a
     * Boolean.
     */
    override suspend fun isAlarmInDb(alarmId: Long): Boolean {
        Logger.w(TAG + ", isAlarmInDb($alarmId), ")
        return withContext(Dispatchers.IO) {
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAlarm(alarmId) != null
        }
    }

    override suspend fun addAlarm(alarm: AlarmClock):Long {
        Logger.w(TAG + ", addAlarm($alarm), ")
        return withContext(Dispatchers.IO) {
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertAlarm(alarm)
        }
    }

    override suspend fun updateAlarm(alarm: AlarmClock):Int {
        Logger.w(TAG + ", updateAlarm($alarm), ")
        return withContext(Dispatchers.IO) {
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateAlarm(alarm)
        }
    }

    override suspend fun removeAlarm(alarmId: Long):Int {
        Logger.w(TAG + ", removeAlarm($alarmId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteAlarm(alarmId)
        }
    }

    /**
     * Takes no accountId, so no account filter is passed to the DAO, unlike clearBPM, clearWeight,
     * clearBT, clearBTEvents and clearSPO.
     */
    override suspend fun clearAlarm():Int {
        Logger.w(TAG + ", clearAlarm(), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearAlarm()
        }
    }

    override suspend fun getAlarmById(alarmId: Long):AlarmClock? {
        Logger.w(TAG + ", getAlarmById($alarmId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAlarm(alarmId)
        }
    }

    /**
     * The Long? goes back unchanged, so callers must check for null before using it as an alarm
     * id.
     */
    override suspend fun getAllLastAlarmId():Long? {
        Logger.w(TAG + ", getAllLastAlarmId(), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllLastAlarmId()
        }
    }


    override fun getAllBPM(): LiveData<List<BPM>> {
        Logger.w(TAG + ", getAllBPM(), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBPM()
    }

    /**
     * Overload of the method above: adds an accountId filter and still returns LiveData from the
     * calling thread.
     */
    override fun getAllBPM(accountId: String): LiveData<List<BPM>> {
        Logger.w(TAG + ", getAllBPM($accountId), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBPM(accountId)
    }

    /**
     * One-shot suspend counterpart of getAllBPM(accountId), run on Dispatchers.IO. It uses a
     * separate DAO call, getAllBPM2.
     */
    override suspend fun getAllBPM2(accountId: String): List<BPM>{
        Logger.w(TAG + ", getAllBPM2($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBPM2(accountId)
        }
    }

    override suspend fun getBPM(id: Long): BPM? {
        Logger.w(TAG + ", getBPM($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPM(id)
        }
    }

    /**
     * Checks by row id. The overload below checks by accountId, userNumber and date instead.
     */
    override suspend fun isBPMInDb(id: Long): Boolean {
        Logger.w(TAG + ", isBPMInDb($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPM(id) != null
        }
    }

    /**
     * Writes no log line. All three strings go to the DAO unchanged, so their format must match
     * what was stored, or the lookup returns null and this reports false.
     */
    override suspend fun isBPMInDb(accountId: String, userNumber: String, date: String): Boolean {
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPM(accountId, userNumber, date) != null
        }
    }

    override suspend fun addBPM(bpm: BPM):Long {
        Logger.w(TAG + ", addBPM(), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertBPM(bpm)
        }
    }

    override suspend fun updateBPM(bpm: BPM):Int {
        Logger.w(TAG + ", updateBPM(), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateBPM(bpm)
        }
    }

    override suspend fun clearBPM(accountId: String):Int{
        Logger.w(TAG + ", clearBPM($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearBPM(accountId)
        }
    }

    /**
     * All three keys go together to deleteBPM, so a row is matched by id, accountId and date as
     * the DAO's query defines.
     */
    override suspend fun removeBPM(id: Long, accountId: String, date: String):Int {
        Logger.w(TAG + ", removeBPM($id, $accountId, $date), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteBPM(id, accountId, date)
        }
    }

    /**
     * accountId is handed to getBPMHistoryByDate2 unchanged. This method writes no log line.
     */
    override suspend fun getBPMHistoryByDate(accountId :String, startDate: String, endDate: String): List<BPM>{
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPMHistoryByDate2(accountId, startDate, endDate)
        }
    }

    /**
     * num is passed to getLatestBPM unchanged. Zero or negative values are not checked here, so
     * their effect depends on the DAO query.
     */
    override suspend fun getLatestBPM(accountId: String, num: Int): List<BPM>{
        Logger.w(TAG + ", getLatestBPM($accountId, $num), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getLatestBPM(accountId, num)
        }
    }

    /**
     * Null from the DAO comes back as null, which callers must handle.
     */
    override suspend fun getAllLastRecordBPM(accountId: String):Long?{
        Logger.w(TAG + ", getAllLastRecordBPM($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllLastRecordBPM(accountId)
        }
    }

    /**
     * Returns the id stored for this account. When the DAO has none, it returns a freshly produced
     * one instead. Nothing here saves that new id, so repeated calls only agree if produceUserId
     * does or the caller stores the id.
     */
    override suspend fun getBPMUserId(accountId: String):String {
        Logger.w(TAG + ", getBPMUserId($accountId), ")
        return withContext(Dispatchers.IO){
            // No stored user id for this account yet: generate a new one
            if(ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPMUserId(accountId) == null) {
                AppUtil().produceUserId()
            }else{
            // A second DAO query for the same accountId. The !! relies on it still returning the
            // non-null value the first query found.
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBPMUserId(accountId)!!
            }
        }
    }

    /**
     * Weight
     */
    override fun getWeight(): LiveData<List<Weight>> {
        // Calls getAllWeight once just to log the size of whatever value that LiveData holds at
        // this moment; ?. turns a missing value into "null". The LiveData returned on the next
        // line comes from a second DAO call.
        Logger.w(TAG + ", getWeight(), size: " + ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllWeight().value?.size)
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllWeight()
    }

    override fun getWeight(accountId: String): LiveData<List<Weight>> {
        Logger.w(TAG + ", getWeight($accountId), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllWeight(accountId)
    }

    override suspend fun getWeight2(accountId: String): List<Weight>{
        Logger.w(TAG + ", getWeight2($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllWeight2(accountId)
        }
    }

    /**
     * sD is passed as the second argument of getAllWeight without parsing or validation.
     */
    override fun getWeight(accountId: String, sD: String): LiveData<List<Weight>> {
        Logger.w(TAG + ", getWeight($accountId, $sD), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllWeight(accountId, sD)
    }

    /**
     * Matches on id, accountId and date together. The overload below matches on id alone.
     */
    override suspend fun isWeightInDb(id: Long, accountId: String, date: String): Boolean {
        Logger.w(TAG + ", isWeightInDb($id, $accountId, $date)")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getWeight(id, accountId, date) != null
        }
    }

    override suspend fun isWeightInDb(id: Long): Boolean {
        Logger.w(TAG + ", isWeightInDb($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getWeight(id) != null
        }
    }

    override suspend fun addWeight(weight: Weight):Long {
        Logger.w(TAG + ", addWeight(), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertWeight(weight)
        }
    }

    override suspend fun updateWeight(weight: Weight):Int {
        Logger.w(TAG + ", updateWeight(), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateWeight(weight)
        }
    }

    override suspend fun clearWeight(accountId: String):Int{
        Logger.w(TAG + ", clearWeight($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearWeight(accountId)
        }
    }

    /**
     * Like removeBPM, the row is selected by id, accountId and date passed together to
     * deleteWeight.
     */
    override suspend fun removeWeight(id: Long, accountId: String, date: String): Int{
        Logger.w(TAG + ", removeWeight($id, $accountId, $date), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteWeight(id, accountId, date)
        }
    }

    /**
     * Unlike getBPMHistoryByDate, this one logs its arguments. startDate and endDate reach
     * getWeightHistoryByDate2 unchanged.
     */
    override suspend fun getWeightHistoryByDate(accountId: String, startDate: String, endDate: String): List<Weight>{
        Logger.w(TAG + ", getWeightHistoryByDate($accountId, $startDate, $endDate), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getWeightHistoryByDate2(accountId, startDate, endDate)
        }
    }

    /**
     * Null from the DAO is passed through as null.
     */
    override suspend fun getAllLastRecordWeight(accountId: String):Long? {
        Logger.w(TAG + ", getAllLastRecordWeight($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllLastRecordWeight(accountId)
        }
    }

    /**
     * BT Event
     */
    override fun getBTEvents(): LiveData<List<BTUserEvent>> {
        Logger.w(TAG + ", getBTEvents(), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBTEvents()
    }

    override fun getBTEvents(accountId :String): LiveData<List<BTUserEvent>> {
        Logger.w(TAG + ", getBTEvents($accountId), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBTEvents(accountId)
    }

    /**
     * One-shot list counterpart of getBTEvents(accountId), using the DAO's getAllBTEvents2.
     */
    override suspend fun getBTEvents2(accountId :String): List<BTUserEvent> {
        Logger.w(TAG + ", getBTEvents2($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBTEvents2(accountId)
        }
    }

    override suspend fun isBTEventInDb(eventId: Long): Boolean {
        Logger.w(TAG + ", isBTEventInDb($eventId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBTEvent(eventId) != null
        }
    }

    /**
     * Logs at debug level through Logger.d with a colon separator, unlike the warning-level lines
     * elsewhere. The inserted event's Long comes back unchanged.
     */
    override suspend fun addEvent(event: BTUserEvent):Long {
        Logger.d(TAG + ": addEvent($event), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertBTEvent(event)
        }
    }

    override suspend fun updateEvent(event: BTUserEvent): Int {
        Logger.w(TAG + ", updateEvent($event)")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateBTEvent(event)
        }
    }

    override suspend fun clearBTEvents(accountId :String):Int {
        Logger.w(TAG + ", clearBTEvents($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearBTEvents(accountId)
        }
    }

    /**
     * Calls only deleteBTEvent. BT readings tied to the event are removed separately through
     * removeBtByEvent.
     */
    override suspend fun removeEvent(id: Long):Int {
        Logger.w(TAG + ", removeEvent($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteBTEvent(id)
        }

    }

    override suspend fun getAllLastRecordBtEvent(accountId: String):Long?{
        Logger.w(TAG + ", getAllLastRecordBtEvent($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllLastRecordBtEvent(accountId)
        }
    }

    /**
     * BT
     */
    override fun getBT(): LiveData<List<BT>>{
        Logger.w(TAG + ", getBT(), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBT()
    }

    override fun getBT(accountId: String): LiveData<List<BT>>{
        Logger.w(TAG + ", getBT(), accountId:$accountId")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBT(accountId)
    }

    override suspend fun getBT2(accountId: String): List<BT>{
        Logger.w(TAG + ", getBT2(), accountId:$accountId")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllBT2(accountId)
        }
    }

    /**
     * The log shows only eventId, although accountId and date are also passed to the DAO lookup.
     */
    override suspend fun isBTInDb(eventId: Long, accountId: String, date: String): Boolean {
        Logger.w(TAG + ", isBTInDb(), eventId: $eventId ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBT(eventId, accountId, date) != null
        }
    }

    /**
     * Delegates to the DAO's isBTInDbById and treats any non-null result as present.
     */
    override suspend fun isBTInDbById(btId: Long, eventId: Long, accountId: String): Boolean {
        Logger.w(TAG + ", isBTInDbById($btId, $eventId, $accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.isBTInDbById(btId, eventId, accountId) != null
        }
    }

    override suspend fun addBT(bt: BT):Long {
        Logger.w(TAG + ", addBT($bt), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertBT(bt)
        }
    }

    override suspend fun updateBT(bt: BT): Int {
        Logger.w(TAG + ", getAllBPM($bt), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateBT(bt)
        }
    }

    override suspend fun clearBT(accountId: String): Int {
        Logger.w(TAG + ", clearBT($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearBT(accountId)
        }
    }

    /**
     * Deletes BT rows by the event they belong to. removeBtById below deletes a single row by its
     * own id.
     */
    override suspend fun removeBtByEvent(eventId: Long):Int {
        Logger.w(TAG + ", removeBtByEvent($eventId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteBtByEvent(eventId)
        }
    }

    override suspend fun removeBtById(btId: Long) : Int {
        Logger.w(TAG + ", removeBtById($btId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteBtById(btId)
        }
    }

    /**
     * Writes no log line and filters by eventId rather than accountId. The dates are handed to
     * getBTByRangeTime2 unchanged.
     */
    override suspend fun getRangeTimeByLastBt(eventId: Long, startDate: String, endDate: String): List<BT> {
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getBTByRangeTime2(eventId, startDate, endDate)
        }
    }

    /**
     * Delegates to the DAO's getAllLastRecordBT and returns its nullable result.
     */
    override suspend fun getAllLastRecordBt(accountId: String):Long? {
        Logger.w(TAG + ", getAllLastRecordBt($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllLastRecordBT(accountId)
        }

    }

    /**
     * Spo2
     */
    override fun getAllSPO(): LiveData<List<SPO2>> {
        Logger.w(TAG + ", getAllSPO(), ")
        return ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllSPO2()
    }

    override suspend fun getAllSPO(accountId: String): List<SPO2>{
        Logger.w(TAG + ", getAllSPO($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllSPO2(accountId)
        }
    }

    /**
     * days is a String passed straight to getAllSPO2. How it limits the result is up to the DAO
     * query.
     */
    override suspend fun getAllSPO(accountId: String, days: String): List<SPO2> {
        Logger.w(TAG + ", getAllSPO($accountId, $days), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getAllSPO2(accountId, days)
        }
        }

    /**
     * Uses the same getSPO2 lookup as getSPO and compares the result with null.
     */
    override suspend fun isSPOInDb(id: Long): Boolean {
        Logger.w(TAG + ", isSPOInDb($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getSPO2(id) != null
        }

    }

    override suspend fun getSPO(id: Long): SPO2?{
        Logger.w(TAG + ", getSPO($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getSPO2(id)
        }

    }

    /**
     * The SpO2 record is logged through string interpolation before insertSPO2 runs, and its Long
     * result is returned unchanged.
     */
    override suspend fun addSPO(spo: SPO2):Long {
        Logger.w(TAG + ", addSPO($spo), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.insertSPO2(spo)
        }

    }

    override suspend fun updateSPO(spo: SPO2):Int {
        Logger.w(TAG + ", updateSPO($spo), ")
        return withContext(Dispatchers.IO){
            return@withContext ReproduceDatabase.getInstance(context).reproduceDatabaseDao.updateSPO2(spo)
        }
    }

    override suspend fun removeSPO(id: Long):Int {
        Logger.w(TAG + ", removeSPO($id), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.deleteSPO2(id)
        }

    }

    /**
     * Delegates to the DAO's clearSpo for this account and returns its Int unchanged.
     */
    override suspend fun clearSPO(accountId: String):Int {
        Logger.w(TAG + ", clearSPO($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.clearSpo(accountId)
        }
    }

    /**
     * Returns the DAO's getSpoId result, which is null when that call yields null.
     */
    override suspend fun getSPOId(accountId: String):Long? {
        Logger.w(TAG + ", getAllBPM($accountId), ")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getSpoId(accountId)
        }
    }

    /**
     * startDate and endDate go to getSPOHistoryByDate2 unchanged.
     */
    override suspend fun getSPOHistoryByDate(accountId: String, startDate: String, endDate: String): List<SPO2>{
        Logger.w(TAG + ", getSPOHistoryByDate($accountId, $startDate, $endDate")
        return withContext(Dispatchers.IO){
            ReproduceDatabase.getInstance(context).reproduceDatabaseDao.getSPOHistoryByDate2(accountId, startDate, endDate)
        }
    }
}
