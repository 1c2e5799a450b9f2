/*
 * Room data access for seven tables: BT, Weight, Profile, AlarmClock, BTUserEvent, BPM and SPO2.
 * Most queries filter on the data_id column, which holds an account id. Queries that return
 * LiveData are observable, and Room re-runs them when their table changes. Those that return a
 * List or a nullable row block the caller, and Room by default refuses them on the main thread.
 * Inserts return the new row id, and updates and deletes return the number of affected rows. Date
 * filters compare timestamp with string parameters, so they give chronological results only when
 * both use a format that sorts by time.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight

/**
 * Conflict handling differs by table. Inserts into BT, Weight, Profile, BPM and SPO2 use REPLACE,
 * which deletes a row with a clashing key and inserts the new one. Inserts into AlarmClock and
 * BTUserEvent use ABORT, which throws and leaves the table unchanged.
 */
@Dao
 interface ReproduceDao {

     // Misc
     @Query("SELECT " +
            "(SELECT user_number FROM BPM WHERE id=(SELECT MAX( id ) FROM BPM WHERE data_id = :accountId))"
            +  "from (select 1=1) as onerow"
     )
     /**
      * The one-row derived table makes this query always return exactly one row, even when the
      * table is empty. The subquery yields NULL when the account has no rows. The "last" record
      * is the one with the highest id, not the newest timestamp.
      */
     fun getBPMUserId(accountId: String): String?

     // BT
     @Query("SELECT * FROM BT WHERE data_id = :accountId")
     fun getAllBT(accountId: String?): LiveData<List<BT>>

     /**
      * This runs the same query as getAllBT(accountId) but reads once. A null accountId binds as
      * NULL, and data_id = NULL never matches, so the result is empty.
      */
     @Query("SELECT * FROM BT WHERE data_id = :accountId")
     fun getAllBT2(accountId: String?): List<BT>

     @Query("SELECT * FROM BT")
     fun getAllBT(): LiveData<List<BT>>

     /**
      * Removes every reading of one event and returns how many were deleted, which is 0 when the
      * event had none.
      */
     @Query("DELETE FROM BT WHERE event_id =:eventID")
     fun deleteBtByEvent(eventID: Long):Int

     /**
      * Deletes one reading by primary key, whatever its account or event.
      */
     @Query("DELETE FROM BT WHERE id =:btId")
     fun deleteBtById(btId: Long):Int

     @Query("delete from BT WHERE data_id = :accountId")
     fun clearBT(accountId: String):Int

     /**
      * This returns the highest BT id for the account, which is not necessarily the row with the
      * latest timestamp. It is null when the account has no BT rows.
      */
     @Query("SELECT id FROM BT WHERE id=(SELECT MAX( id ) FROM BT WHERE data_id = :accountId)")
     fun getAllLastRecordBT(accountId: String):Long?

     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertBT(bt: BT): Long

     /**
      * All three values must match, and the timestamp must equal the stored string exactly. A
      * differently formatted string for the same moment returns null.
      */
     @Query("SELECT * FROM BT WHERE id = :id AND data_id = :accountId AND timestamp = :date LIMIT 1")
     fun getBT(id: Long, accountId: String, date: String): BT?

     @Query("SELECT * FROM BT WHERE id = :id AND data_id = :accountId AND event_id = :eventId LIMIT 1")
     fun isBTInDbById(id: Long,eventId: Long, accountId: String): BT?

     @Query("SELECT * FROM BT WHERE event_id = :eventId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getBTByRangeTime(eventId: Long,startDate: String, endDate: String): List<BT>

     /**
      * This runs the same SQL as getBTByRangeTime. Both bounds are inclusive, so a reading stamped
      * exactly at endDate is included, and results run oldest first.
      */
     @Query("SELECT * FROM BT WHERE event_id = :eventId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getBTByRangeTime2(eventId: Long,startDate: String, endDate: String): List<BT>

     /**
      * Rows are matched by primary key, so an entity whose key is absent updates nothing and the
      * call returns 0.
      */
     @Update(onConflict = OnConflictStrategy.REPLACE)
     fun updateBT(bt: BT): Int


     // Weight
     @Query("SELECT * FROM Weight WHERE data_id = :accountId")
     fun getAllWeight(accountId: String): LiveData<List<Weight>>

     @Query("SELECT * FROM Weight")
     fun getAllWeight(): LiveData<List<Weight>>

     /**
      * days is a date modifier such as "-89 day": rows from that day before today on. The lower
      * bound is inclusive and there is no upper bound. The order is not specified.
      */
     @Query("SELECT * FROM Weight WHERE data_id = :accountId AND timestamp >= date('now', 'localtime', :days)")
     fun getAllWeight(accountId: String, days: String): LiveData<List<Weight>>

     /**
      * Looks up by id alone, without the account and timestamp checks of the three-argument
      * overload.
      */
     @Query("SELECT * FROM Weight WHERE id = :id LIMIT 1")
     fun getWeight(id: Long): Weight?

     @Query("SELECT * FROM Weight WHERE id = :id AND data_id = :accountId AND timestamp = :date LIMIT 1")
     fun getWeight(id: Long, accountId: String, date: String): Weight?

     @Query("SELECT * FROM Weight WHERE data_id = :accountId ORDER BY timestamp ASC")
     fun getAllWeight2(accountId: String): List<Weight>

     /**
      * The range is inclusive at both ends and ordered oldest first; getWeightHistoryByDate2 runs
      * the same SQL.
      */
     @Query("SELECT * FROM Weight WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getWeightHistoryByDate(accountId: String, startDate: String, endDate: String): List<Weight>

     @Query("SELECT * FROM Weight WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getWeightHistoryByDate2(accountId: String, startDate: String, endDate: String): List<Weight>

     /**
      * The subquery picks the account's highest id and the outer query returns it, or null for an
      * account with no rows. For ids 3, 7 and 12 the result is 12, even if row 7 has the latest
      * timestamp.
      */
     @Query("SELECT id FROM Weight WHERE id=(SELECT MAX( id ) FROM Weight WHERE data_id = :accountId)")
     fun getAllLastRecordWeight(accountId: String): Long?

     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertWeight(data: Weight): Long

     @Update(onConflict = OnConflictStrategy.REPLACE)
     fun updateWeight(data: Weight): Int

     /**
      * A row is deleted only when its id, account and timestamp string all match; otherwise the
      * call returns 0.
      */
     @Query("DELETE FROM Weight WHERE id = :id AND data_id = :accountId AND timestamp = :date")
     fun deleteWeight(id: Long, accountId: String, date: String): Int

     @Query("delete from Weight WHERE data_id = :accountId")
     fun clearWeight(accountId: String):Int

     // Profile
     @Query("SELECT * FROM Profile WHERE data_id = :accountId")
     fun getProfileInvert(accountId: String): LiveData<List<Profile>>

     @Query("SELECT * FROM Profile")
     fun getAllProfile(): LiveData<List<Profile>>

     /**
      * There is no LIMIT here. If several Profile rows share the data_id, Room returns the first
      * row the query yields, and it returns null when none match.
      */
     @Query("SELECT * FROM Profile WHERE data_id =:id")
     fun getProfile(id: String): Profile?

     @Update(onConflict = OnConflictStrategy.REPLACE)
     fun updateProfile(profile: Profile): Int

     @Query("DELETE FROM Profile WHERE data_id = :accountId")
     fun deleteProfile(accountId: String): Int

     /**
      * With REPLACE, inserting a profile whose key already exists overwrites that row instead of
      * failing.
      */
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertProfile(profile: Profile): Long

     // Alarm Clock
     @Query("SELECT * FROM AlarmClock WHERE data_id = :accountId ORDER BY hour ASC, minute ASC")
     fun getAlarms(accountId: String): List<AlarmClock>

     /**
      * This query is not limited to one account. It returns the highest alarm id in the whole
      * table, or null when the table is empty.
      */
     @Query("SELECT id FROM AlarmClock WHERE id=(SELECT MAX( id ) FROM AlarmClock )")
     fun getAllLastAlarmId(): Long?

     @Query("SELECT * FROM AlarmClock WHERE id = :id")
     fun getAlarm(id: Long): AlarmClock?

     @Insert(onConflict = OnConflictStrategy.ABORT)
     fun insertAlarm(alarm: AlarmClock): Long

     /**
      * Under ABORT, an update that would break a constraint throws instead of replacing another
      * row.
      */
     @Update(onConflict = OnConflictStrategy.ABORT)
     fun updateAlarm(alarm: AlarmClock): Int

     @Query("DELETE FROM AlarmClock WHERE id = :id")
     fun deleteAlarm(id: Long): Int

     /**
      * Deletes the alarms of every account, unlike the clear queries that take an account id.
      */
     @Query("delete from AlarmClock")
     fun clearAlarm():Int

     // Event
     @Query("SELECT * FROM BTUserEvent WHERE data_id = :accountId")
     fun getAllBTEvents(accountId: String): LiveData<List<BTUserEvent>>

     @Query("SELECT * FROM BTUserEvent")
     fun getAllBTEvents(): LiveData<List<BTUserEvent>>

     /**
      * The accountId parameter is nullable, and null matches no row, so the list comes back empty.
      */
     @Query("SELECT * FROM BTUserEvent WHERE data_id = :accountId")
     fun getAllBTEvents2(accountId: String?): List<BTUserEvent>

     /**
      * Returns the highest event id for the account, or null when it has none.
      */
     @Query("SELECT id FROM BTUserEvent WHERE id=(SELECT MAX( id ) FROM BTUserEvent WHERE data_id = :accountId)")
     fun getAllLastRecordBtEvent(accountId: String):Long?

     @Query("SELECT * FROM BTUserEvent WHERE id = :id LIMIT 1")
     fun getBTEvent(id: Long): BTUserEvent?

     @Insert(onConflict = OnConflictStrategy.ABORT)
     fun insertBTEvent(event: BTUserEvent): Long

     @Update(onConflict = OnConflictStrategy.ABORT)
     fun updateBTEvent(event: BTUserEvent): Int

     @Query("DELETE FROM BTUserEvent WHERE id = :id")
     fun deleteBTEvent(id: Long): Int

     @Query("DELETE FROM BTUserEvent WHERE data_id = :accountId")
     fun clearBTEvents(accountId: String): Int


     // Blood pressure meter
     @Query("SELECT * FROM BPM WHERE data_id = :accountId ORDER BY timestamp DESC LIMIT :num")
     fun getLatestBPM(accountId: String, num: Int): List<BPM>

     /**
      * BPM lists are ordered newest first by timestamp, the reverse of the date-range queries.
      */
     @Query("SELECT * FROM BPM WHERE data_id = :accountId ORDER BY timestamp DESC")
     fun getAllBPM(accountId: String): LiveData<List<BPM>>

     @Query("SELECT * FROM BPM WHERE data_id = :accountId ORDER BY timestamp DESC")
     fun getAllBPM2(accountId: String): List<BPM>

     @Query("SELECT * FROM BPM ORDER BY timestamp DESC")
     fun getAllBPM(): LiveData<List<BPM>>

     /**
      * Returns the highest BPM id for the account, or null. It uses the same rule as the subquery
      * in getBPMUserId.
      */
     @Query("SELECT id FROM BPM WHERE id=(SELECT MAX( id ) FROM BPM WHERE data_id = :accountId)")
     fun getAllLastRecordBPM(accountId: String):Long?

     @Query("SELECT * FROM BPM WHERE id = :id LIMIT 1")
     fun getBPM(id: Long): BPM?

     @Query("SELECT * FROM BPM WHERE data_id = :accountId AND user_number = :userNumber AND timestamp = :date LIMIT 1")
     fun getBPM(accountId: String, userNumber: String, date: String): BPM?

     @Query("SELECT * FROM BPM WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getBPMHistoryByDate(accountId: String, startDate: String, endDate: String): List<BPM>

     /**
      * This runs the same SQL as getBPMHistoryByDate: an inclusive range, oldest first.
      */
     @Query("SELECT * FROM BPM WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getBPMHistoryByDate2(accountId: String, startDate: String, endDate: String): List<BPM>

     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertBPM(data: BPM): Long

     @Update(onConflict = OnConflictStrategy.REPLACE)
     fun updateBPM(data: BPM): Int

     /**
      * The id, the account and the exact timestamp string must all match; otherwise the call
      * returns 0.
      */
     @Query("DELETE FROM BPM WHERE id = :id AND data_id = :accountId AND timestamp = :date")
     fun deleteBPM(id: Long, accountId: String, date: String): Int

     @Query("delete from BPM WHERE data_id = :accountId")
     fun clearBPM(accountId: String):Int

     //SPO2
     @Query("SELECT * FROM SPO2 WHERE data_id = :accountId ORDER BY timestamp DESC")
     fun getAllSPO2(accountId: String): List<SPO2>

     /**
      * Unlike the one-argument overload, this orders oldest first. days is a date modifier as in
      * getAllWeight; the lower bound is inclusive.
      */
     @Query("SELECT * FROM SPO2 WHERE data_id = :accountId AND timestamp >= date('now', 'localtime', :days) ORDER BY timestamp ASC")
     fun getAllSPO2(accountId: String, days: String): List<SPO2>

     /**
      * Returns the observable SPO2 rows of all accounts, newest first.
      */
     @Query("SELECT * FROM SPO2 ORDER BY timestamp DESC")
     fun getAllSPO2(): LiveData<List<SPO2>>

     @Query("SELECT * FROM SPO2 WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getSPOHistoryByDate(accountId: String, startDate: String, endDate: String): List<SPO2>

     @Query("SELECT * FROM SPO2 WHERE data_id = :accountId AND timestamp >= :startDate AND timestamp <= :endDate ORDER BY timestamp ASC")
     fun getSPOHistoryByDate2(accountId: String, startDate: String, endDate: String): List<SPO2>

     /**
      * Returns the account's highest SPO2 id, or null when it has none; this is not necessarily
      * the newest reading by timestamp.
      */
     @Query("SELECT id FROM SPO2 WHERE id=(SELECT MAX( id ) FROM SPO2 WHERE data_id = :accountId)")
     fun getSpoId(accountId: String): Long?

     @Query("SELECT * FROM SPO2 WHERE id = :id LIMIT 1")
     fun getSPO2(id: Long): SPO2?

     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertSPO2(spo: SPO2): Long

     /**
      * With REPLACE on update, a key clash with another row deletes that row.
      */
     @Update(onConflict = OnConflictStrategy.REPLACE)
     fun updateSPO2(spo: SPO2): Int

     /**
      * Deletes by id alone, with no account check.
      */
     @Query("DELETE FROM SPO2 WHERE id = :id")
     fun deleteSPO2(id: Long): Int

     /**
      * Deletes every SPO2 row of the account and returns the count.
      */
     @Query("delete from SPO2 WHERE data_id = :accountId")
     fun clearSpo(accountId: String):Int

}
