/*
 * Runs the reminder screens through a SettingRun harness that is built fresh before each test and
 * closed after it. reminders() grants the notification permission, starts offline and opens the
 * reminder tab. addReminder opens the add screen and calls choose, which sets repeat days and type
 * on their own screens before the time and kind on the add screen, and then saves. Results are
 * read back three ways: from Room through stored, from the shadow AlarmManager through armed and
 * pending, and from the list rows. The last two tests check TimeUtils.calculateNextTime directly
 * and the labels and icons for alarms seeded into Room.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.Receiver.AlarmClockBroadcast
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.ReminderAddFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.ReminderFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.ReminderTypeFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.RepeatReminderFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Reminders and alarms (J38-J45), run from the app's start as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class ReminderJobsTest {
    /**
     * Set in start() before each test, so no harness state is carried from one test to the next.
     */
    private lateinit var r: SettingRun

    @Before
    fun start() {
        r = SettingRun()
    }

    @After
    fun stop() = r.close()

    /** Offline start, notifications allowed, the reminder tab. */
    private fun reminders(): SettingRun {
        // The permission is granted before the tab opens; J40 leaves it ungranted to see the
        // request.
        shadowOf(r.run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        r.offline().tab(R.id.navigation_reminder)
        return r
    }

    /**
     * Both getters are read again on each use, so they reflect the screen and Room after the last
     * action.
     */
    private val list get() = r.shown<ReminderFragment>().binding.reminderRecyclerview
    private val stored: List<AlarmClock> get() = r.room { getAlarms(r.accountId) }

    /** The add screen's choices: repeat days and type on their own screens, then time and kind. */
    private fun choose(hour: Int, minute: Int, kind: Int, days: List<Int> = emptyList(), type: Int? = null, own: String? = null) {
        if (days.isNotEmpty()) {
            // Each sub-screen is left with back, which returns to the add screen, so the time and
            // kind are set after both sub-screens on the add screen itself.
            r.tap(r.shown<ReminderAddFragment>().binding.repeatDay)
            val repeat = r.shown<RepeatReminderFragment>().binding.root
            // days holds view ids on the repeat screen, and each is tapped once.
            days.forEach { r.tap(repeat.findViewById<View>(it)) }
            r.back()
        }
        if (type != null) {
            r.tap(r.shown<ReminderAddFragment>().binding.typeDisplay)
            val types = r.shown<ReminderTypeFragment>().binding.typeRecyclerView
            r.tap(r.row(types, type))
            if (own != null) {
                // Row 3 of the type list holds the own-text field, and the text is typed there
                // after the row is tapped.
                r.row(types, 3).findViewById<EditText>(R.id.other_edit_text).setText(own)
                r.settle()
            }
            r.back()
        }
        val add = r.shown<ReminderAddFragment>().binding
        add.reminderTimePicker.hour = hour
        add.reminderTimePicker.minute = minute
        // kind is the id of a view on the add screen, such as R.id.bpm_to_do.
        r.tap(add.root.findViewById<View>(kind))
    }

    private fun addReminder(hour: Int, minute: Int, kind: Int, days: List<Int> = emptyList(), type: Int? = null, own: String? = null) {
        val icon = r.main.findViewById<View>(R.id.main_add_icon)
        // The bar's add icon is used when it is visible; otherwise the list's own add button is,
        // as J38 shows with an empty list.
        r.tap(if (icon.visibility == View.VISIBLE) icon else r.shown<ReminderFragment>().binding.addReminder)
        choose(hour, minute, kind, days, type, own)
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave, 1500)
    }

    /** The reminder's PendingIntent as AlarmClockOperate makes it, null once cancelled. */
    private fun pending(alarm: AlarmClock): PendingIntent? = PendingIntent.getBroadcast(r.run.app, alarm.alarmId.toInt(),
        Intent(r.run.app, AlarmClockBroadcast::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)

    /** The time the reminder is set for in AlarmManager. */
    private fun armed(alarm: AlarmClock): Calendar? = r.alarms.scheduledAlarms
        .filter { shadowOf(it.operation).requestCode == alarm.alarmId.toInt() && !shadowOf(it.operation).isCanceled }
        .maxOfOrNull { it.triggerAtTime }?.let { at -> Calendar.getInstance().apply { timeInMillis = at } }

    /**
     * Packs the hour and minute into one number: 21:40 gives 2140, and 8:00 gives 800.
     */
    private fun Calendar.hm() = get(Calendar.HOUR_OF_DAY) * 100 + get(Calendar.MINUTE)

    /**
     * Compares icons by the resource id that Robolectric records for the drawable.
     */
    private fun image(view: View, id: Int): Int = shadowOf((view.findViewById<ImageView>(id)).drawable).createdFromResId

    @Test
    fun `J38 the list shows time, weekdays, kind, type and switch, an empty list its empty state`() {
        reminders()
        val empty = r.shown<ReminderFragment>().binding
        // An empty list shows the empty image, the text and its add button, while the bar's add
        // icon stays gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(empty.reminderNoDataImg.visibility, empty.reminderNoDataText.visibility, empty.addReminder.visibility))
        assertEquals(View.GONE, r.main.findViewById<View>(R.id.main_add_icon).visibility)

        addReminder(12, 5, R.id.bpm_to_do, listOf(R.id.monday, R.id.wednesday))
        addReminder(0, 30, R.id.spo_to_do, type = 2)
        val rows = r.rowTexts(list)
        // The 00:30 reminder, added second, is row 0; it shows as "12:30  AM" with two spaces, and
        // type 2 shows as "Doctor".
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("12:30  AM", "Oxygen saturation", "Doctor")))
        // 12:05 shows as "12:05  PM", and with no type chosen the label is "Reading".
        assertTrue(rows[1].toString(), rows[1].containsAll(listOf("12:05  PM", "BPM", "Reading", "Mon,Wed")))
        assertEquals(R.drawable.reminder_icon_a_spo2, image(r.row(list, 0), R.id.model_image))
        assertEquals(R.drawable.reminder_icon_a_bp, image(r.row(list, 1), R.id.model_image))
        assertTrue(r.row(list, 1).findViewById<CompoundButton>(R.id.alarm_switch).isChecked)
        assertEquals(View.VISIBLE, r.main.findViewById<View>(R.id.main_add_icon).visibility)
        assertEquals(View.GONE, r.shown<ReminderFragment>().binding.reminderNoDataImg.visibility)
    }

    @Test
    fun `J39 the switch turns a reminder off and on in Room and AlarmManager`() {
        reminders()
        addReminder(8, 0, R.id.bt_to_do)
        val alarm = stored.single()
        assertEquals(800, armed(alarm)!!.hm())

        // Switching off stores false and removes the PendingIntent; with FLAG_NO_CREATE,
        // getBroadcast returns null when no matching intent exists.
        r.tap(r.row(list, 0).findViewById<View>(R.id.alarm_switch))
        assertFalse(stored.single().alarmSwitch)
        assertNull(pending(alarm))

        // Switching on again stores true and arms the alarm at 8:00 once more.
        r.tap(r.row(list, 0).findViewById<View>(R.id.alarm_switch))
        assertTrue(stored.single().alarmSwitch)
        assertNotNull(pending(alarm))
        assertEquals(800, armed(alarm)!!.hm())
    }

    @Test
    fun `J40 adding asks for notifications, then saves time, kind, days and type and sets the alarm`() {
        // With this flag false, opening the tab requests POST_NOTIFICATIONS, which is checked
        // next.
        ReminderFragment.isPermissionOK = false
        r.offline().tab(R.id.navigation_reminder)
        val ask = shadowOf(r.main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), ask.requestedPermissions.toList())
        shadowOf(r.run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission result is delivered by hand, as the system would after the user allows
        // it.
        r.main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        r.settle()

        addReminder(7, 45, R.id.weight_to_do, listOf(R.id.saturday), type = 1)
        // an own type left empty is refused
        r.tap(r.main.findViewById<View>(R.id.main_add_icon))
        // Type 3 with empty own text must be refused.
        choose(9, 0, R.id.bpm_to_do, type = 3, own = "")
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave)
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        // Back leaves the refused add screen, and reopening the tab shows the list with only the
        // first reminder.
        r.back()
        r.tab(R.id.navigation_reminder)

        val alarm = stored.single()
        // Saturday is stored as "7", matching Calendar.SATURDAY, the weight kind as 4, and type 1
        // as "Take medicine".
        assertEquals(listOf(7, 45, 4, "7", "Take medicine"), listOf(alarm.hour, alarm.minute, alarm.measureModel, alarm.weeks, alarm.alarmType))
        assertEquals(Calendar.SATURDAY, armed(alarm)!!.get(Calendar.DAY_OF_WEEK))
        assertEquals(745, armed(alarm)!!.hm())
    }

    @Test
    fun `J41 editing keeps the reminder's id and moves its alarm`() {
        reminders()
        addReminder(6, 10, R.id.bpm_to_do)
        val before = stored.single()
        // Tapping a row opens the add screen in edit mode, filled with the stored values.
        r.tap(r.row(list, 0))
        assertEquals(r.main.getString(R.string.edit_reminder), r.shown<ReminderAddFragment>().binding.toolbarTitle.text)
        assertEquals(6, r.shown<ReminderAddFragment>().binding.reminderTimePicker.hour)
        // refused first: an own type left empty
        choose(21, 40, R.id.weight_to_do, type = 3, own = "")
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave)
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        choose(21, 40, R.id.weight_to_do, type = 3, own = "Stretch")
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave, 1500)

        val after = stored.single()
        assertEquals(before.alarmId, after.alarmId)
        assertEquals(listOf(21, 40, 4, "Stretch"), listOf(after.hour, after.minute, after.measureModel, after.alarmType))
        assertEquals(2140, armed(after)!!.hm())
        // The old 6:10 alarm is cancelled, so exactly one live alarm remains.
        assertEquals(1, r.alarms.scheduledAlarms.count { !shadowOf(it.operation).isCanceled })
    }

    @Test
    fun `J42 swiping deletes a reminder and cancels its alarm`() {
        reminders()
        addReminder(10, 0, R.id.bpm_to_do)
        addReminder(11, 0, R.id.bt_to_do)
        // The two reminders are taken in the order Room returns them.
        val (first, second) = stored
        r.swipeAndTap(list, 0, 0)
        // Button 0 on row 0 deleted the 10:00 reminder, leaving the second one.
        assertEquals(listOf(second.alarmId), stored.map { it.alarmId })
        assertNull(pending(first))
        assertNotNull(pending(second))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun `J43 the chosen weekdays are stored and shown under their names`() {
        reminders()
        addReminder(5, 0, R.id.bpm_to_do, listOf(R.id.sunday))
        r.tap(r.main.findViewById<View>(R.id.main_add_icon))
        choose(6, 0, R.id.bpm_to_do, listOf(R.id.monday, R.id.wednesday))
        // The add screen joins the chosen days with a comma and no space.
        assertEquals("Mon,Wed", r.shown<ReminderAddFragment>().binding.repeatDay.text)
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave, 1500)
        addReminder(7, 0, R.id.bpm_to_do, listOf(R.id.friday, R.id.monday, R.id.tuesday))

        // Sunday is 1, Monday 2 and Wednesday 4. Friday, Monday and Tuesday are stored in tap
        // order as "6,2,3".
        assertEquals(listOf("1", "2,4", "6,2,3"), stored.map { it.weeks })
        assertEquals(setOf("Repeat"), stored.map { it.repeat }.toSet())
        val rows = r.rowTexts(list)
        assertTrue(rows[0].toString(), rows[0].contains("Sun"))
        assertTrue(rows[1].toString(), rows[1].contains("Mon,Wed"))
        // Three days are shown sorted, with a space after each comma and an ellipsis.
        assertTrue(rows[2].toString(), rows[2].contains("Mon, Tue, Fri …"))
    }

    @Test
    fun `J44 the type is readings, medicine, doctor or an own text that stays when reopened`() {
        reminders()
        addReminder(8, 0, R.id.bpm_to_do, type = 1)
        addReminder(9, 0, R.id.bpm_to_do, type = 3, own = "Walk the dog")
        assertEquals(listOf("Take medicine", "Walk the dog"), stored.map { it.alarmType })
        // A stored "Take medicine" shows as "Medicine" on the row.
        assertTrue(r.rowTexts(list)[0].contains("Medicine"))

        r.tap(r.row(list, 1))
        r.tap(r.shown<ReminderAddFragment>().binding.typeDisplay)
        val types = r.shown<ReminderTypeFragment>().binding.typeRecyclerView
        // Reopening puts the own text back into the row 3 field.
        assertEquals("Walk the dog", r.row(types, 3).findViewById<EditText>(R.id.other_edit_text).text.toString())
        r.back()
        assertEquals("Walk the dog", r.shown<ReminderAddFragment>().binding.typeDisplay.text)
        r.tap(r.shown<ReminderAddFragment>().binding.reminderSave, 1500)
        // Saving without changes keeps both types as they were.
        assertEquals(listOf("Take medicine", "Walk the dog"), stored.map { it.alarmType })
        assertTrue(r.rowTexts(list)[1].contains("Walk the dog"))
    }

    @Test
    fun `J45 a fired alarm posts the kind's notification, switches a one-off off and re-arms a repeating one`() {
        reminders()
        addReminder(7, 0, R.id.spo_to_do, type = 3, own = "Walk the dog")
        addReminder(8, 0, R.id.bt_to_do, listOf(R.id.monday, R.id.thursday))
        val (once, weekly) = stored
        val weeklyAt = armed(weekly)!!.timeInMillis
        // A copy is iterated because firing can re-arm alarms and change the shadow's list.
        for (alarm in r.alarms.scheduledAlarms.toList()) {
            r.alarms.fireAlarm(alarm)
            r.settle(1100)
        }

        val posted = shadowOf(r.run.app.getSystemService(NotificationManager::class.java)).allNotifications
        val byText = posted.associateBy { it.extras.getString("android.text") }
        // The one-off reminder shows its own text, and the temperature reminder without a type
        // shows "Take readings".
        assertEquals(setOf("Walk the dog", "Take readings"), byText.keys)
        fun art(id: Int) = android.graphics.BitmapFactory.decodeResource(r.run.app.resources, id)
        // Each large icon must match the kind's icon decoded from resources, pixel for pixel.
        assertTrue(byText["Walk the dog"]!!.getLargeIcon().bitmap.sameAs(art(R.drawable.reminder_icon_a_spo2)))
        assertTrue(byText["Take readings"]!!.getLargeIcon().bitmap.sameAs(art(R.drawable.reminder_icon_a_bt)))
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component!!.className)

        // The fired one-off reminder is switched off in Room, while the weekly one stays on with
        // the same trigger time as before firing.
        assertFalse(stored.first { it.alarmId == once.alarmId }.alarmSwitch)
        assertTrue(stored.first { it.alarmId == weekly.alarmId }.alarmSwitch)
        assertEquals(weeklyAt, armed(weekly)!!.timeInMillis)
    }

    @Test
    fun `next alarm time for one-off and weekly reminders, across the week's end`() {
        val now = System.currentTimeMillis()
        fun next(at: Calendar, weeks: String) = Calendar.getInstance().apply {
            // Only the hour and minute of at are passed, together with the weekday string.
            timeInMillis = TimeUtils.calculateNextTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), weeks)
        }
        // Now plus offset minutes, with seconds and milliseconds cleared.
        fun minute(offset: Int) = Calendar.getInstance().apply {
            add(Calendar.MINUTE, offset)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val week = 7 * 86400000L
        // one-off: later today, else the same time tomorrow
        assertEquals(minute(2).timeInMillis, next(minute(2), "").timeInMillis)
        val tomorrow = minute(-2).apply { add(Calendar.DATE, 1) }
        // Two minutes ago has passed, so the result is the same time on the next day.
        assertEquals(tomorrow.timeInMillis, next(minute(-2), "").timeInMillis)
        // weekly, on each weekday: the first time after now on that weekday, whichever side of the week's end
        val passed = minute(-2)
        // For each weekday, the result falls on that weekday at the same hour and minute, after
        // now but no more than a week later.
        for (day in 1..7) {
            val at = next(passed, "$day")
            assertEquals(listOf(day, passed.hm()), listOf(at.get(Calendar.DAY_OF_WEEK), at.hm()))
            assertTrue("$day", at.timeInMillis > now && at.timeInMillis - week <= now)
        }
        // several weekdays: the earliest of them
        val today = passed.get(Calendar.DAY_OF_WEEK)
        // These are the two weekdays after today: today 7 gives 1 and 2, and today 3 gives 4 and
        // 5.
        val twoDays = listOf(today % 7 + 1, (today + 1) % 7 + 1)
        // The time has already passed today, so the earliest of the two is tomorrow's weekday, in
        // whatever order they are listed.
        assertEquals(next(passed, "${twoDays[0]}").timeInMillis, next(passed, "${twoDays[1]},${twoDays[0]}").timeInMillis)
    }

    @Test
    fun `weekday labels, kind icons and type labels on the list`() {
        reminders()
        r.room {
            addAlarm(AlarmClock(1, 1, 0, "Repeat", "1,2,3,4,5,6,7", true, "Take readings", 1, r.accountId))
            addAlarm(AlarmClock(2, 2, 0, "Repeat", "7,1", true, "Take medicine", 2, r.accountId))
            addAlarm(AlarmClock(3, 3, 0, "Repeat", "4", true, "Visit the doctor", 3, r.accountId))
            addAlarm(AlarmClock(4, 4, 0, "Never", "", true, "type", 4, r.accountId))
        }
        // Leaving the tab and coming back makes the list show the alarms seeded into Room.
        r.tab(R.id.navigation_history)
        r.tab(R.id.navigation_reminder)
        val rows = r.rowTexts(list)
        // "1,2,3,4,5,6,7" shows as "Every day", "7,1" as "Sun,Sat" and "4" as "Wed"; no day label
        // is checked for the empty weekday string.
        for ((row, shown) in rows.zip(listOf(
            listOf("Every day", "BPM", "Reading"), listOf("Sun,Sat", "Temperature", "Medicine"),
            listOf("Wed", "Oxygen saturation", "Doctor"), listOf("Weight", "Reading")))) {
            assertTrue(row.toString(), row.containsAll(shown))
        }
        // The rows' kinds 1 to 4 show the bp, bt, spo2 and weight icons in that order.
        assertEquals(listOf(R.drawable.reminder_icon_a_bp, R.drawable.reminder_icon_a_bt, R.drawable.reminder_icon_a_spo2,
            R.drawable.reminder_icon_a_we), (0..3).map { image(r.row(list, it), R.id.model_image) })
    }
}
