/*
 * Checks how the blood pressure and temperature history view models place a time window from the
 * latest stored reading, step it back, and lay readings into chart slots. Readings are written
 * through the repository and the view model's full list is awaited. The window methods then set
 * the zp and ep bounds and refill the dated list. Before each step the dated list is set to null,
 * so await waits for the new query instead of returning the previous result.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The history screens' time windows and chart slots, computed from readings stored through the repository. */
@RunWith(RobolectricTestRunner::class)
class HistoryWindowTest {
    private val repo get() = (RuntimeEnvironment.getApplication() as ReproduceApplication).reproduceRepository

    @Before
    fun freshDatabase() {
        ServiceLocator.reproduceRepository = null
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    /**
     * An empty permanent observer keeps the query active, and the main looper is pumped until a
     * value arrives or about two seconds pass.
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

    /**
     * Only id, date and systolic value vary; all rows belong to account a.
     */
    private fun bpm(id: Long, date: String, sys: Int) =
        BPM(id, "1", "a", sys, 80, 70, date, "AM", 0, 0, 0, 1, null, null, null, null)

    @Test
    fun bloodPressureDayAndWeekWindowsFollowTheLatestReading() {
        runBlocking {
            repo.addBPM(bpm(1, "2024-03-10 08:00:00", 120))
            repo.addBPM(bpm(2, "2024-03-10 08:40:00", 131))
            repo.addBPM(bpm(3, "2024-03-09 09:00:00", 140))
            repo.addBPM(bpm(4, "2024-03-02 07:00:00", 110))
        }
        // The full list is awaited first because the windows are placed from the latest reading in
        // it.
        val vm = HistoryBPMViewModel(repo).apply { accountId = "a"; getBPM("a") }
        vm.bpmList.await()

        // Segment 1 is a day. The latest reading is on the tenth at 08:40, so the window spans
        // that day from 00:00 to 23:59 and holds 120 and 131.
        vm.getBPMbyDatetime("a", 1)
        assertEquals("2024-03-10 00:00" to "2024-03-10 23:59", vm.zpTimestamp.value to vm.epTimestamp.value)
        val day = vm.dateBPMList.await()
        assertEquals(setOf(120, 131), day.map { it.sys }.toSet())
        // checkBPMList turns the day's readings into 24 hourly slots keyed like 08:00. Both
        // readings fall in the 08 hour, so that slot holds their mean, 125.5.
        vm.checkBPMList(day)
        val hours = vm.notifyList.value!!
        assertEquals(24, hours.size)
        assertEquals(126, hours.single { it.date == "08:00" }.sys) // (120 + 131) / 2 rounded

        // The list is cleared so the next await sees the new window's result, not the old one.
        vm.dateBPMList.value = null
        // Stepping back one day moves both bounds a day earlier, which leaves only the 140
        // reading.
        vm.getPreviousDayHistory()
        assertEquals("2024-03-09 00:00", vm.zpTimestamp.value)
        assertEquals(listOf(140), vm.dateBPMList.await().map { it.sys })

        // Segment 2 is a week of seven days ending on the latest reading's day. The 110 reading,
        // eight days earlier, is left out.
        vm.segmentValue.value = 2
        vm.dateBPMList.value = null
        vm.getBPMbyDatetime("a", 2)
        assertEquals("2024-03-04 00:00" to "2024-03-10 23:59", vm.zpTimestamp.value to vm.epTimestamp.value)
        assertEquals(setOf(120, 131, 140), vm.dateBPMList.await().map { it.sys }.toSet())
        vm.dateBPMList.value = null
        // A week step moves both bounds back seven days, where only the 110 reading lies.
        vm.getPreviousDayHistory()
        assertEquals("2024-02-26 00:00" to "2024-03-03 23:59", vm.zpTimestamp.value to vm.epTimestamp.value)
        val week = vm.dateBPMList.await()
        assertEquals(listOf(110), week.map { it.sys })
        // Week slots are keyed by date from the window's first day to its last, and the one
        // reading fills its own day.
        vm.checkBPMList(week)
        assertEquals(listOf("2024-02-26", "2024-03-03"), vm.notifyList.value!!.let { listOf(it.first().date, it.last().date) })
        assertEquals(110, vm.notifyList.value!!.single { it.date == "2024-03-02" }.sys)
    }

    @Test
    fun temperatureHourWindowStepsBackFromTheLatestReadingOfThePatient() {
        runBlocking {
            // Readings 1 and 2 belong to event 7. Reading 3 is later but belongs to event 8, so it
            // must not decide event 7's window.
            repo.addEvent(BTUserEvent(7, "a", "Anna", "Anna", "2024-03-01 08:00:00"))
            repo.addBT(BT(1, 7, "a", 37.5f, 24f, "2024-03-10 08:20:00", null, null, null, null))
            repo.addBT(BT(2, 7, "a", 36.5f, 24f, "2024-03-10 07:10:00", null, null, null, null))
            repo.addBT(BT(3, 8, "a", 39.0f, 24f, "2024-03-10 08:30:00", null, null, null, null))
        }
        val vm = HistoryBTViewModel(repo).apply { getBtAndEvent("a") }
        vm.btEventList.await()
        vm.btList.await()
        // Index 0 picks the first loaded event, whose id 7 is then held in eventId for the window
        // queries.
        vm.getEventId(0)
        assertEquals(7L, vm.eventId)

        // Segment 1 here is an hour: event 7's latest reading at 08:20 gives a window from 08:00
        // to 08:59.
        vm.getBTByDatetime(1)
        assertEquals("2024-03-10 08:00" to "2024-03-10 08:59", vm.zpTimestamp.value to vm.epTimestamp.value)
        assertEquals(listOf(37.5f), vm.dateBTList.await().map { it.bodyTemp })

        vm.dateBTList.value = null
        // One hour back gives a window from 07:00 to 07:59, which holds the 07:10 reading.
        vm.getPreviousHourHistory()
        assertEquals("2024-03-10 07:00" to "2024-03-10 07:59", vm.zpTimestamp.value to vm.epTimestamp.value)
        assertEquals(listOf(36.5f), vm.dateBTList.await().map { it.bodyTemp })
    }
}
