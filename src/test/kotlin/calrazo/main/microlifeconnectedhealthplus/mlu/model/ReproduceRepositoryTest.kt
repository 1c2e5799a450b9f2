/*
 * Exercises the repository against a real Room database under Robolectric, and each test starts
 * from an empty file because the @Before step drops the cached repository and closes and clears
 * the database singleton. The entity helpers fill every column with fixed values, so only ids,
 * account, date and linked event ids vary. The await helper turns Room's LiveData into a plain
 * value by pumping the main looper. The tests cover add, update, read and remove for the BPM,
 * weight, event, temperature, SpO2, alarm and profile tables, account separation, inclusive date
 * bounds, the last-id-plus-one numbering callers use, and the migration of a hand-built version 16
 * file.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Room data layer, reached through the repository that the application hands out. */
@RunWith(RobolectricTestRunner::class)
class ReproduceRepositoryTest {

    /**
     * Both getters read through on every access instead of caching in the test, so nothing from an
     * earlier test is held here.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ReproduceApplication
    private val repo: ReproduceRepository get() = app.reproduceRepository

    /** Each test opens its own database file: the singletons of the last test are dropped. */
    @Before
    fun freshDatabase() {
        // The previous database is closed before its INSTANCE field is set to null, which releases
        // its connection to the file.
        ServiceLocator.reproduceRepository = null
        // INSTANCE is a private static field, hence getDeclaredField, isAccessible and the null
        // receiver passed to get and set.
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    /**
     * Entity builders: only the id, account, date and, for BT, the event id vary, so assertions
     * can compare against the fixed values given here, such as sys 120 or body temperature 36.6.
     */
    private fun bpm(id: Long, acc: String, date: String) =
        BPM(id, "12345678901", acc, 120, 80, 70, date, "AM", 0, 0, 0, 1, null, null, null, null)
    private fun weight(id: Long, acc: String, date: String) =
        Weight(id, acc, 70f, 22f, 20f, date, 50f, 3f, 30f, 1500f, 5f, null, null, null, null)
    private fun bt(id: Long, event: Long, acc: String, date: String) =
        BT(id, event, acc, 36.6f, 24f, date, null, null, null, null)
    private fun spo(id: Long, acc: String, date: String) =
        SPO2(id, acc, "[97, 98]", "[70, 72]", "[5, 6]", 97.5f, 71f, 5.5f, 30L, date, null, null, null, null)
    private fun profile(id: Long, acc: String, name: String) = Profile(id, acc, name, "a@b.example", "", "1980-01-01", "M",
        175, 70f, 65f, 1, 20f, 1, 22f, 1, 0, 120f, 1, 80f, 1, 0, 0, null, 0, 0, 0, 0, 0, 30, 1, 95, 1)

    /**
     * Room's LiveData only runs its query while it has an active observer, so an empty observer is
     * attached and never removed. Each round runs the main looper's queued tasks, where the result
     * is posted, and returns the first non-null value. It gives up after 200 rounds of 10 ms,
     * about two seconds.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("LiveData delivered nothing")
    }

    @Test
    fun readingsAreAddedReadUpdatedAndRemoved() = runBlocking {
        val d = "2024-03-01 08:00:00"
        repo.addBPM(bpm(1, "a", d))
        assertEquals(120, repo.getBPM(1)!!.sys)
        repo.updateBPM(bpm(1, "a", d).apply { sys = 135; note = "n" })
        assertEquals("n", repo.getBPM(1)!!.note)
        // Removal is keyed by id, account and date and returns the number of deleted rows, 1 here.
        assertEquals(1, repo.removeBPM(1, "a", d))
        assertFalse(repo.isBPMInDb(1))

        repo.addWeight(weight(2, "a", d))
        repo.updateWeight(weight(2, "a", d).apply { weight = 71.5f })
        assertEquals(listOf(71.5f), repo.getWeight2("a").map { it.weight })
        assertEquals(1, repo.removeWeight(2, "a", d))
        assertFalse(repo.isWeightInDb(2))

        repo.addEvent(BTUserEvent(3, "a", "Anna", "Anna", d))
        // The same id 3 is updated with a new name, so getBTEvents2 must return only the updated
        // row, Ben.
        repo.updateEvent(BTUserEvent(3, "a", "Ben", "Ben", d))
        repo.addBT(bt(4, 3, "a", d))
        repo.addBT(bt(5, 3, "a", "2024-03-01 09:00:00"))
        repo.updateBT(bt(4, 3, "a", d).apply { bodyTemp = 38.2f })
        assertEquals(listOf("Ben"), repo.getBTEvents2("a").map { it.event })
        // Rows are sorted by id because the query's order is not asserted; row 4 carries the
        // updated 38.2 and row 5 the helper's 36.6.
        assertEquals(listOf(38.2f, 36.6f), repo.getBT2("a").sortedBy { it.id }.map { it.bodyTemp })
        assertTrue(repo.isBTInDbById(4, 3, "a"))
        // Row 5 is removed by id first, so removing by event 3 then deletes only row 4 and returns
        // 1, not 2; the event itself goes last.
        assertEquals(1, repo.removeBtById(5))
        assertEquals(1, repo.removeBtByEvent(3))
        assertEquals(1, repo.removeEvent(3))
        assertTrue(repo.getBT2("a").isEmpty() && !repo.isBTEventInDb(3))

        repo.addSPO(spo(6, "a", d))
        repo.updateSPO(spo(6, "a", d).apply { avgSpo = 96f })
        assertEquals(96f, repo.getSPO(6)!!.avgSpo)
        assertEquals(1, repo.removeSPO(6))
        // After removal getSPO returns null rather than throwing.
        assertNull(repo.getSPO(6))
    }

    @Test
    fun alarmsAndProfilesAreKeptPerAccount() = runBlocking {
        // Alarm 1 is set at 21:00 and alarm 2 at 07:30 for the same account; the update below
        // turns alarm 1's switch off.
        repo.addAlarm(AlarmClock(1, 21, 0, "1", "2,4", true, "BPM", 0, "a"))
        repo.addAlarm(AlarmClock(2, 7, 30, "0", null, true, "BT", 1, "a"))
        repo.updateAlarm(AlarmClock(1, 21, 0, "1", "2,4", false, "BPM", 0, "a"))
        // getAlarms is checked for the exact order 2 then 1, so a change to the query's ordering
        // fails this line.
        assertEquals(listOf(2L, 1L), repo.getAlarms("a").map { it.alarmId })
        assertFalse(repo.getAlarmById(1)!!.alarmSwitch)
        assertEquals(1, repo.removeAlarm(2))
        assertFalse(repo.isAlarmInDb(2))

        repo.addProfile(profile(1, "a", "Anna"))
        repo.addProfile(profile(2, "b", "Ben"))
        repo.updateProfile(profile(1, "a", "Anne"))
        assertEquals("Anne", repo.getProfile("a")!!.name)
        // Removing by account deletes one row and leaves account b's profile untouched.
        assertEquals(1, repo.removeProfile("a"))
        assertFalse(repo.isProfileInDb("a"))
        assertEquals("Ben", repo.getProfile("b")!!.name)
    }

    @Test
    fun liveDataDeliversWhatWasAdded() {
        val d = "2024-03-01 08:00:00"
        // All rows are written before any LiveData is observed, so each await only has to deliver
        // the first query result.
        runBlocking {
            repo.addBPM(bpm(1, "a", d)); repo.addWeight(weight(1, "a", d)); repo.addSPO(spo(1, "a", d))
            repo.addEvent(BTUserEvent(1, "a", "Anna", "Anna", d)); repo.addBT(bt(1, 1, "a", d))
            repo.addProfile(profile(1, "a", "Anna"))
        }
        assertEquals(listOf(1L), repo.getAllBPM("a").await().map { it.id })
        assertEquals(listOf(1L), repo.getWeight("a").await().map { it.id })
        // getAllSPO takes no account here; the single stored row is expected.
        assertEquals(listOf(1L), repo.getAllSPO().await().map { it.id })
        assertEquals(listOf("Anna"), repo.getBTEvents("a").await().map { it.event })
        assertEquals(listOf(1L), repo.getBT("a").await().map { it.eventId })
        assertEquals(listOf("Anna"), repo.getProfileInvert("a").await().map { it.name })
    }

    @Test
    fun dateRangesHoldOnlyTheAccountsRowsInsideTheBounds() = runBlocking {
        // The four timestamps sit one second before the start, on the start, on the end and one
        // second after the end. Only indices 1 and 2 fall inside, which shows that both bounds are
        // inclusive.
        val dates = listOf("2024-02-29 23:59:59", "2024-03-01 00:00:00", "2024-03-31 23:59:59", "2024-04-01 00:00:00")
        dates.forEachIndexed { i, d ->
            for ((acc, base) in listOf("a" to 1L, "b" to 100L)) {
                repo.addBPM(bpm(base + i, acc, d)); repo.addWeight(weight(base + i, acc, d))
                repo.addSPO(spo(base + i, acc, d)); repo.addBT(bt(base + i, base, acc, d))
            }
        }
        val from = "2024-03-01 00:00:00"
        val to = "2024-03-31 23:59:59"
        val inside = listOf(2L, 3L)
        assertEquals(inside, repo.getBPMHistoryByDate("a", from, to).map { it.id })
        assertEquals(inside, repo.getWeightHistoryByDate("a", from, to).map { it.id })
        assertEquals(inside, repo.getSPOHistoryByDate("a", from, to).map { it.id })
        // The first argument is the event id, 1, shared by account a's BT rows.
        assertEquals(inside, repo.getRangeTimeByLastBt(1, from, to).map { it.id })
        assertEquals(listOf(101L, 102L), repo.getBPMHistoryByDate("b", from, to).map { it.id })

        // The overview's "-89 day" window: today's reading, not one of 100 days ago.
        val day = 86_400_000L
        // Account c gets one reading from 100 days ago at noon and one stamped now, so a window
        // reaching 89 days back keeps only id 201.
        repo.addSPO(spo(200, "c", TimeUtils.timestampToDate(System.currentTimeMillis() - 100 * day) + " 12:00:00"))
        repo.addSPO(spo(201, "c", TimeUtils.getCurrentTimeWithSecondFormat(true)))
        assertEquals(listOf(201L), repo.getAllSPO("c", "-89 day").map { it.id })
    }

    /** Callers number a new reading as the account's last record id plus one. */
    @Test
    fun readingsAddedOneAfterAnotherKeepTheirRows() = runBlocking {
        // Each pass reads the account's last id, treats null on an empty table as 0 and adds one.
        // The first pass therefore writes id 1 and the second writes id 2 in every table.
        repeat(2) { i ->
            val d = "2024-03-0${i + 1} 08:00:00"
            repo.addBPM(bpm(1 + (repo.getAllLastRecordBPM("a") ?: 0L), "a", d))
            repo.addWeight(weight(1 + (repo.getAllLastRecordWeight("a") ?: 0L), "a", d))
            repo.addBT(bt(1 + (repo.getAllLastRecordBt("a") ?: 0L), 1, "a", d))
            repo.addEvent(BTUserEvent(1 + (repo.getAllLastRecordBtEvent("a") ?: 0L), "a", "e$i", "e$i", d))
            // SpO2 uses getSPOId for the same last-id lookup.
            repo.addSPO(spo(1 + (repo.getSPOId("a") ?: 0L), "a", d))
        }
        assertEquals(listOf(1L, 2L), repo.getAllBPM2("a").map { it.id }.sorted())
        assertEquals(listOf(1L, 2L), repo.getWeight2("a").map { it.id }.sorted())
        assertEquals(listOf(1L, 2L), repo.getBT2("a").map { it.id }.sorted())
        assertEquals(listOf(1L, 2L), repo.getBTEvents2("a").map { it.id }.sorted())
        assertEquals(listOf(1L, 2L), repo.getAllSPO("a").map { it.id }.sorted())
        // The user number written by the bpm helper is read back for the account.
        assertEquals("12345678901", repo.getBPMUserId("a"))
    }

    /** A version 16 file is migrated and then passes Room's check of every table. */
    @Test
    fun version16DatabaseIsMigrated() = runBlocking {
        // This is the shared tail of four media columns carried by the reading tables.
        val media = ", PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME"
        // These are the column lists of the version 16 tables, created without types or keys; the
        // migration and Room's schema check have to accept them as found.
        val v16 = mapOf(
            "BPM" to "_id, USER_NUMBER, ACCOUNT_ID, SYS, DIA, PUL, DATE, AM__PM, AFIB, PAD, MAN, CUFFOKR$media",
            "WEIGHT" to "_id, ACCOUNT_ID, WEIGHT, BMI, DATE, BODY_FAT, WATER, SKELETON, MUSCLE, BMR, ORGAN_FAT$media",
            "BTEVENT" to "_id, ACCOUNT_ID, EVENT, TYPE, EVENT_TIME",
            "BT" to "_id, EVENT_ID, ACCOUNT_ID, BODY_TEMP, ROOM_TEMP, DATE$media",
            "SPO2" to "_id, ACCOUNT_ID, SPO, PLUS, PI, AVG_SPO, AVG_PLUS, AVG_PI, MEASURING_TIME, DATE$media",
            "ALARM_CLOCK" to "_id, HOUR, MINUTE, REPEAT, WEEKS, ON_OFF, ALARM_TYPE, MEASURE_MODEL, ACCOUNT_ID",
            "PROFILE" to "_id, ACCOUNT_ID, NAME, EMAIL, PHOTO, BIRTHDAY, GENDER, HEIGHT, WEIGHT, UNIT_TYPE, TARGET_SYS, " +
                "TARGET_SYS_ACTIVITY, TARGET_DIA, TARGET_DIA_ACTIVITY, SYS_UNIT, TARGET_WEIGHT, TARGET_WEIGHT_ACTIVITY, " +
                "TARGET_FAT, TARGET_FAT_ACTIVITY, TARGET_BMI, TARGET_BMI_ACTIVITY, THRESHOLD, CONDITIONS, REGISTER_TYPE, " +
                "DATE_FORMAT, BP_MEASUREMENT_ARM, CUFF_SIZE, MEASURING_TIME, MEASURING_TIME_ACTIVITY, OXYGEN, OXYGEN_ACTIVITY, RESISTANCE"
        )
        // The file is created where the application's database lives, under this name, before the
        // repository is first touched, so opening it finds an existing file. mkdirs is needed
        // because the databases directory may not exist yet in a fresh test.
        val file = app.getDatabasePath("calraZo.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            v16.forEach { (table, columns) -> db.execSQL("CREATE TABLE $table ($columns)") }
            // AM__PM and the media columns are left out, so the migrated row holds NULL in them.
            db.execSQL("INSERT INTO BPM (_id, USER_NUMBER, ACCOUNT_ID, SYS, DIA, PUL, DATE, AFIB, PAD, MAN, CUFFOKR) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(7, "u", "a", 130, 85, 66, "2023-05-05 10:00:00", 0, 0, 0, 1))
            // Setting the version writes SQLite's user_version, which Room reads to run the
            // migration from 16.
            db.version = 16
        }
        // This first repository call opens the database, which runs the migration. The row must
        // then read back with its values and be found by the date range query.
        assertEquals(130, repo.getBPM(7)!!.sys)
        assertEquals(listOf(7L), repo.getBPMHistoryByDate("a", "2023-05-05 00:00:00", "2023-05-05 23:59:59").map { it.id })
    }
}
