/*
 * Checks that AddReminderViewModel turns the chosen weekday codes into a stored weeks string and
 * repeat label, saves the alarm, and that ReminderAdapter's row shows the alarm by day names and
 * type. freshDatabase drops the cached repository and database before each test. idleUntil waits
 * for the asynchronous save before the alarm is read back.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import android.os.Looper
import android.widget.FrameLayout
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A reminder saved with its weekdays and type, and the row that lists it. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * These are getters, so each use reads the current application and repository again.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ReproduceApplication
    private val repo get() = app.reproduceRepository

    @Before
    fun freshDatabase() {
        ServiceLocator.reproduceRepository = null
        // INSTANCE is read and set with a null receiver, so it is static; closing it and then
        // clearing it leaves no open database from an earlier test.
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    /**
     * Runs up to 200 rounds of main-looper tasks with 10 ms sleeps in between, so it waits about
     * two seconds before it fails.
     */
    private fun idleUntil(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun weekdaysAndTypeAreSavedAndListed() {
        val add = AddReminderViewModel(repo, null)
        add.getWeeksFromDb(add.uploadAlarm.value!!.weeks)
        // Example: adding codes "2" and "4" makes saveWeeks store "2,4" with the repeat label, and
        // emptying the list (below) stores "" with the never label.
        add.dayList += listOf("2", "4")
        add.saveWeeks(app)
        assertEquals("2,4", add.uploadAlarm.value!!.weeks)
        assertEquals(app.getString(R.string.repeat), add.uploadAlarm.value!!.repeat)
        add.uploadAlarm.value!!.measureModel = ReminderAdapter.btToDo
        add.isAlarmNull.value = true
        add.saveAlarm(app)
        idleUntil { add.notifyBroadcast.value == true }
        val saved = runBlocking { repo.getAlarmById(1) }!!
        assertEquals("2,4", saved.weeks)

        // A copy is passed so that edits here cannot reach saved, which is bound to the row below.
        val none = AddReminderViewModel(repo, saved.copy())
        none.getWeeksFromDb(saved.weeks)
        none.dayList -= listOf("2", "4")
        none.saveWeeks(app)
        assertEquals("" to app.getString(R.string.never), none.uploadAlarm.value!!.weeks to none.uploadAlarm.value!!.repeat)

        val list = ReminderViewModel(repo)
        val adapter = ReminderAdapter(app, list, ReminderAdapter.OnClickListener { })
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        holder.bind(saved, ReminderAdapter.OnClickListener { })
        val monday = app.getString(R.string.monday)
        val wednesday = app.getString(R.string.wednesday)
        // In the row, code "2" shows as Monday and "4" as Wednesday, and btToDo shows as the
        // temperature title with the reading type.
        assertEquals("$monday,$wednesday", holder.binder.reminderWeekday.text.toString())
        assertEquals(app.getString(R.string.temperature), holder.binder.alarmTitle.text.toString())
        assertEquals(app.getString(R.string.reading), holder.binder.alarmType.text.toString())
    }
}
