/*
 * Runs the history screens end to end from the app's launch, as a guest or as a cloud-signed-in
 * user. Each test builds an AppRun, goes through LoginActivity into MainActivity, then writes
 * readings and profile settings straight into the repository. It opens the history tab and a
 * ViewPager2 page, and checks texts, colours, view-model lists, Room rows, cloud records and the
 * Intents the app starts. Room reads run off the main thread, so the tests settle or poll with
 * until between steps. The last two tests call TimeUtils and HistoryBPMViewModel directly, with no
 * activity.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import org.junit.Before
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.shadows.ShadowDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistorySPOFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryWeightFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.robolectric.annotation.GraphicsMode
import org.apache.pdfbox.text.PDFTextStripper
import stubs.cloud.CloudServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * History jobs J30-J37 run from the app's start: LogoActivity, the login screen's "use without an account" (or the
 * cloud sign-in), Main's bottom navigation, the history pages, their dialogs; results read on screen, in Room, in
 * the cloud stub and in the recorded Intents.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, not a stored value, so that after freshDevice clears ServiceLocator the next use
     * gets the repository built for this test.
     */
    private val repo get() = ServiceLocator.provideTasksRepository(app)

    /** Each test has its own database. */
    @Before
    fun freshDevice() {
        // AppRun does the same reset, but the tests that build no AppRun also need a repository
        // and database with nothing left from an earlier test.
        ServiceLocator.reproduceRepository = null
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    /** The next Intent the app started, taken before [AppRun.settle] passes it by. */
    private fun started(): Intent {
        // Idling first lets a pending startActivity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Taking the Intent off Robolectric's queue here means a later settle can neither launch
        // it nor move it to outside.
        return shadowOf(app as Application).nextStartedActivity
    }

    // ---- the way in ---------------------------------------------------------------------------------------------

    /** Start, the intro's last page, "use without an account", confirm: Main as the guest account "-1". */
    private fun AppRun.guest(): MainActivity {
        start()
        // This is long enough for LogoActivity to hand over to LoginActivity.
        settle(2600)
        val login = current as LoginActivity
        val pager = login.findViewById<ViewPager2>(R.id.login_viewpager)
        // The intro pager jumps straight to its last page, where the sign-in buttons are.
        pager.currentItem = pager.adapter!!.itemCount - 1
        settle()
        login.findViewById<View>(R.id.privacy_btn).performClick()
        settle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits while the confirmed choice opens MainActivity; the cast fails if another screen
        // was reached.
        settle(1500)
        return current as MainActivity
    }

    /** The guest's profile as the settings screen would leave it. */
    private fun profile(change: Profile.() -> Unit) = runBlocking {
        // The guest profile "-1" exists only after guest() has run; before that, the !! throws.
        val p = repo.getProfile("-1")!!
        // A fixed name and birthday are set before the change block, so a block may override them.
        // The name is the first part of the CSV file names asserted below.
        p.name = "Ann"; p.birthday = "1980-01"
        p.change()
        repo.updateProfile(p)
    }

    /**
     * All BPM fields except id, account, the three values, date and note stay fixed. The account
     * defaults to the guest's "-1".
     */
    private fun bpm(id: Long, date: String, sys: Int, dia: Int, pul: Int, note: String? = null, account: String = "-1") =
        runBlocking { repo.addBPM(BPM(id, "1", account, sys, dia, pul, date, "", 0, 0, 0, 1, null, note, null, null)) }

    /**
     * Each temperature is tied to a patient through event, which matches the id passed to
     * patient().
     */
    private fun bt(id: Long, event: Long, date: String, temp: Float) =
        runBlocking { repo.addBT(BT(id, event, "-1", temp, 22f, date, null, null, null, null)) }

    private fun patient(id: Long, name: String) =
        runBlocking { repo.addEvent(BTUserEvent(id, "-1", name, "0", "2024-01-01 00:00")) }

    /**
     * Each value is stored both as a string and as a float, and the float fields are the ones the
     * page averages.
     */
    private fun spo(id: Long, date: String, spo: Float, pul: Float, pi: Float) =
        runBlocking { repo.addSPO(SPO2(id, "-1", "$spo", "$pul", "$pi", spo, pul, pi, 30, date, null, null, null, null)) }

    private fun weight(id: Long, date: String, kg: Float, bmi: Float, fat: Float) =
        runBlocking { repo.addWeight(Weight(id, "-1", kg, bmi, fat, date, 55f, 3f, 40f, 1500f, 9f, null, null, null, null)) }

    /** A tap on the bottom navigation's "history". */
    private fun AppRun.history(main: MainActivity): HistoryFragment {
        // The bottom navigation's history item is clicked as a user would tap it.
        main.findViewById<View>(R.id.navigation_history).performClick()
        settle()
        // The HistoryFragment is looked up among the nav host's children; first throws if the tab
        // did not open it.
        return main.supportFragmentManager.findFragmentById(R.id.myNavHostFragment)!!
            .childFragmentManager.fragments.first { it is HistoryFragment } as HistoryFragment
    }

    /** A swipe to page [index] of the history. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> AppRun.page(history: HistoryFragment, index: Int): T {
        history.binding.viewpagerHistory.currentItem = index
        settle()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and with
        // default ids that id is the position.
        return history.childFragmentManager.findFragmentByTag("f$index") as T
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE
    /**
     * The field is read by reflection from the view's own class only; getDeclaredField does not
     * search superclasses.
     */
    private fun unusual(view: View) = view.javaClass.getDeclaredField("isUnusual").run { isAccessible = true; get(view) } as Boolean
    /**
     * A text counts as red only when its colour is exactly R.color.red_chart.
     */
    private fun red(view: TextView) = view.currentTextColor == app.getColor(R.color.red_chart)

    // ---- J30 ----------------------------------------------------------------------------------------------------

    @Test
    fun j30_pagesSwitchAndTheMailIconFollowsTheReadings() = AppRun().use { run ->
        val main = run.guest()
        // Only the fixed name and birthday are written; the profile keeps its other defaults.
        profile { }
        bpm(1, "2024-03-05 08:10", 120, 80, 70)
        weight(1, "2024-03-05 07:00", 70f, 22f, 20f)
        // A blood pressure reading and a weight reading exist, so the pages that show the mail
        // icon have data to report.
        run.settle()
        val history = run.history(main)
        val mail = history.binding.historyMailIcon
        assertEquals(app.getString(R.string.blood_pressure_values), history.binding.historyBtnHistory.text)
        // The mail icon is visible on the blood pressure page (0) and the weight page (3), and
        // invisible on the temperature page (1) and the SpO2 page (2).
        assertEquals(View.VISIBLE, mail.visibility)
        run.page<HistoryBTFragment>(history, 1)
        assertEquals(app.getString(R.string.temperature_values), history.binding.historyBtnHistory.text)
        assertEquals(View.INVISIBLE, mail.visibility)
        val dots = history.binding.historyViewGroup
        // The indicator dots follow the page: dot 1 uses the selected drawable and dot 0 the
        // unselected one.
        assertEquals(R.drawable.selecteditem_dot, shadowOf(dots.getChildAt(1).background).createdFromResId)
        assertEquals(R.drawable.nonselecteditem_dot, shadowOf(dots.getChildAt(0).background).createdFromResId)
        run.page<HistorySPOFragment>(history, 2)
        assertEquals(View.INVISIBLE, mail.visibility)
        run.page<HistoryWeightFragment>(history, 3)
        assertEquals(app.getString(R.string.body_composition_values), history.binding.historyBtnHistory.text)
        assertEquals(View.VISIBLE, mail.visibility)
        // leaving the history and moving on between the other tabs
        for (tab in listOf(R.id.navigation_overview, R.id.navigation_reminder, R.id.navigation_setting, R.id.navigation_history)) {
            main.findViewById<View>(tab).performClick()
            run.settle()
        }
        assertTrue(run.current is MainActivity && !run.current.isFinishing)
    }

    // ---- J31 ----------------------------------------------------------------------------------------------------

    @Test
    fun j31_bloodPressureChartSitsOnTheNewestDayAndSteps() = AppRun().use { run ->
        val main = run.guest()
        // Targets are set only for sys (130) and dia (85), both switched on. dateFormat 0 writes
        // dates with slashes, year first.
        profile { targetSys = 130f; targetSysActivity = 1; targetDia = 85f; targetDiaActivity = 1; dateFormat = 0; sysUnit = 0 }
        bpm(1, "2024-03-04 09:00", 110, 70, 65)
        bpm(2, "2024-03-05 08:10", 120, 80, 70)
        bpm(3, "2024-03-05 08:40", 130, 90, 80)
        bpm(4, "2024-03-05 20:00", 140, 70, 60)
        // The page opens on the day of the newest reading, not on today.
        val page = run.page<HistoryBPMFragment>(run.history(main), 0)
        assertEquals("2024/03/05", page.text(R.id.history_date_txt))
        val slots = page.viewModel.notifyList.value!!
        assertEquals(24, slots.size)
        // One day has 24 hourly slots. The 08:10 and 08:40 readings share the 08:00 slot:
        // (120+130)/2 = 125, (80+90)/2 = 85 and (70+80)/2 = 75.
        slots.first { it.date == "08:00" }.run { assertEquals(listOf(125, 85, 75), listOf(sys, dia, pul)) }
        slots.first { it.date == "20:00" }.run { assertEquals(listOf(140, 70, 60), listOf(sys, dia, pul)) }
        // The day's averages are sys (120+130+140)/3 = 130 and dia (80+90+70)/3 = 80.
        assertEquals("130", page.text(R.id.history_sys_txt))
        assertEquals("80", page.text(R.id.history_dia_txt))
        // Sys 130 equals its target of 130 and is red, while dia 80 stays under 85 and is not.
        assertTrue(red(page.requireView().findViewById(R.id.history_sys_txt)))
        assertFalse(red(page.requireView().findViewById(R.id.history_dia_txt)))
        assertTrue(unusual(page.requireView().findViewById(R.id.history_all_average_chart)))

        // One step back reaches the day before, whose only reading, 110/70, is under both targets,
        // so the chart loses its unusual mark.
        page.click(R.id.history_back_time); run.settle()
        assertEquals("2024/03/04", page.text(R.id.history_date_txt))
        assertEquals("110", page.text(R.id.history_sys_txt))
        assertFalse(unusual(page.requireView().findViewById(R.id.history_all_average_chart)))

        // The pulse tab shows the pulse chart in place of the pressure chart.
        page.click(R.id.history_btn_pul); run.settle()
        assertTrue(page.visible(R.id.history_bpm_pul_chart))
        assertFalse(page.visible(R.id.history_bpm_chart))

        // The year view ends on the shown day and starts on the first day of the month eleven
        // months earlier. Its last slot, the newest month, averages (110+120+130+140)/4 = 125.
        page.click(R.id.history_bpm_year); run.settle()
        assertEquals("2023/04/01 - 2024/03/05", page.text(R.id.history_date_txt))
        page.viewModel.notifyList.value!!.last().run { assertEquals("2024-03-01", date); assertEquals(125, sys) }
        // forward stops at today
        repeat(3) { page.click(R.id.history_next_time); run.settle() }
        val today = TimeUtils.timestampToDate(System.currentTimeMillis())
        assertEquals("${TimeUtils.changeDateWithShow(today, 0)}", page.text(R.id.history_date_txt).split(" - ")[1])
    }

    // ---- J32 ----------------------------------------------------------------------------------------------------

    @Test
    fun j32_temperatureOfTheChosenPatientInTheProfileUnit() = AppRun().use { run ->
        val main = run.guest()
        // unitType 1 shows temperatures in °F. dateFormat 2 writes dates month first.
        profile { unitType = 1; dateFormat = 2 }
        patient(1, "Ann"); patient(2, "Bob")
        bt(1, 1, "2024-03-05 10:02", 36.6f)
        bt(2, 1, "2024-03-05 10:07", 37.8f)
        bt(3, 1, "2024-03-05 10:20", 36.9f)
        bt(4, 2, "2024-03-05 12:00", 38.2f)
        val page = run.page<HistoryBTFragment>(run.history(main), 1)
        // Only the last character is compared, so a degree sign or its spacing in the resource
        // does not change the result.
        assertEquals("°F".takeLast(1), page.text(R.id.history_bt_unit).takeLast(1))
        // Ann (first patient): 10:00-10:59, average 37.1 °C = 98.8 °F, not feverish
        assertEquals("98.8", page.text(R.id.history_bt_avg_text))
        // 98.8 °F is under the feverish mark, so the average is not red.
        assertFalse(red(page.requireView().findViewById(R.id.history_bt_avg_text)))
        // The slot list arrives from a Room read on another thread, so the test waits for it.
        run.until { page.viewModel.notifyList.value?.isNotEmpty() == true }
        val slots = page.viewModel.notifyList.value!!
        // The 10:07 reading falls into the slot labelled 10:05.
        assertEquals(37.8f, slots.first { it.date == "2024-03-05 10:05" }.bodyTemp)
        // Bob
        val patients = page.requireView().findViewById<RecyclerView>(R.id.history_event_recycler_view)
        // Scrolling makes the RecyclerView bind a holder for the second chip, which
        // findViewHolderForAdapterPosition returns only after layout.
        patients.scrollToPosition(1); run.until { patients.findViewHolderForAdapterPosition(1) != null }
        patients.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); run.settle()
        // The second patient has one reading, 38.2 °C × 1.8 + 32 = 100.76, shown as 100.8 and red
        // as feverish.
        assertEquals("100.8", page.text(R.id.history_bt_avg_text))
        assertTrue(red(page.requireView().findViewById(R.id.history_bt_avg_text)))
        page.click(R.id.history_bt_24_hour); run.settle()
        // The 24-hour window ends at the end of the newest reading's hour, 12:59, and starts 24
        // hours earlier at 13:00 on the day before, written month first.
        assertEquals("03/04/2024 13:00 - 03/05/2024 12:59", page.viewModel.dayText.value)
        // both chips share the strip, and Bob stays chosen after leaving the history and coming back
        assertEquals(2, patients.childCount)
        // Leaving for the overview and reopening the history builds a new page fragment. The
        // chosen patient must still be in force there.
        main.findViewById<View>(R.id.navigation_overview).performClick(); run.settle()
        val again = run.page<HistoryBTFragment>(run.history(main), 1)
        // A fresh page shows "--" until its Room read comes back, so the test polls before
        // comparing.
        run.until { again.text(R.id.history_bt_avg_text) != "--" }
        assertEquals("100.8", again.text(R.id.history_bt_avg_text))
        run.until { again.viewModel.notifyList.value?.any { it.bodyTemp == 38.2f } == true }
        assertTrue(again.viewModel.notifyList.value!!.any { it.bodyTemp == 38.2f })
    }

    // ---- J33 ----------------------------------------------------------------------------------------------------

    @Test
    fun j33_spo2TabsAndTheProfileThreshold() = AppRun().use { run ->
        val main = run.guest()
        // The SpO2 threshold is 94, switched on.
        profile { oxygen = 94; oxygenActivity = 1 }
        spo(1, "2024-03-05 09:00", 93f, 70f, 2.0f)
        spo(2, "2024-03-05 09:30", 95f, 80f, 3.0f)
        val page = run.page<HistorySPOFragment>(run.history(main), 2)
        val avg = page.requireView().findViewById<TextView>(R.id.spo2_circle_data)
        // (93+95)/2 = 94, equal to the threshold, counts as red.
        assertEquals("94", avg.text.toString())
        assertTrue(red(avg))
        page.click(R.id.history_btn_pul); run.settle()
        // The pulse tab averages (70+80)/2 = 75 and does not use the SpO2 threshold, so the text
        // is not red.
        assertEquals("75", avg.text.toString())
        assertFalse(red(avg))
        page.click(R.id.history_btn_pi); run.settle()
        // The PI tab averages (2.0+3.0)/2 = 2.5.
        assertEquals("2.5", avg.text.toString())
        page.click(R.id.history_btn_spo); run.settle()
        // Going back to the SpO2 tab makes the text red again, so the colour follows the tab and
        // is not kept from the last one.
        assertTrue(red(avg))
        page.click(R.id.history_spo_week); run.settle()
        // The week view has seven daily slots, and the newest holds that day's average of 94.
        assertEquals(7, page.viewModel.notifyList.value!!.size)
        assertEquals(94f, page.viewModel.notifyList.value!!.last().avgSpo)
    }

    // ---- J34 ----------------------------------------------------------------------------------------------------

    @Test
    fun j34_weightBmiAndFatInPoundsWithTargets() = AppRun().use { run ->
        val main = run.guest()
        // unitType 1 shows weight in pounds. Targets are 71 kg for weight and 30 for BMI, both on.
        profile { unitType = 1; targetWeight = 71f; targetWeightActivity = 1; targetBmi = 30f; targetBmiActivity = 1 }
        weight(1, "2024-03-05 07:00", 70f, 22f, 20f)
        weight(2, "2024-03-05 19:00", 72f, 23f, 26f)
        val page = run.page<HistoryWeightFragment>(run.history(main), 3)
        val circle = page.requireView().findViewById<View>(R.id.avg_circle)
        // The kilogram values average (70+72)/2 = 71 kg, which is about 156.53 lb and is shown as
        // 156.5.
        assertEquals("156.5", page.text(R.id.history_weight_last_text))
        assertEquals(app.getString(R.string.lb), page.text(R.id.history_weight_unit))
        // A 71 kg average equals the 71 kg target, so the circle is marked unusual.
        assertTrue(unusual(circle))
        page.click(R.id.history_btn_bmi); run.settle()
        // BMI averages (22+23)/2 = 22.5, below the target of 30, so the mark goes away.
        assertEquals("22.5", page.text(R.id.history_weight_last_text))
        assertFalse(unusual(circle))
        page.click(R.id.history_btn_body); run.settle()
        // Body fat averages (20+26)/2 = 23.0.
        assertEquals("23.0", page.text(R.id.history_weight_last_text))
        page.click(R.id.history_weight_month); run.settle()
        // The month view has 30 daily slots, and the newest keeps the 71 kg average in kilograms.
        assertEquals(30, page.viewModel.notifyList.value!!.size)
        assertEquals(71f, page.viewModel.notifyList.value!!.last().weight)
    }

    // ---- J35 ----------------------------------------------------------------------------------------------------

    private fun dialogList(): RecyclerView =
        ShadowDialog.getLatestDialog()!!.findViewById(R.id.history_dialog_recycler_view)

    /** A swipe of the row to the left and a tap on the "Delete" button it uncovers, the screen drawn meanwhile. */
    private fun AppRun.swipeDelete(list: RecyclerView, position: Int) {
        // The row is scrolled into view and then waited for, because its holder exists only after
        // layout.
        list.scrollToPosition(position)
        until { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The touch height is the middle of the part of the row that lies inside the list, so a
        // row cut off at either edge is still hit.
        val y = (maxOf(row.top, 0) + minOf(row.bottom, list.height)) / 2f
        // Every event of one gesture carries the down time of its ACTION_DOWN.
        var down = 0L
        fun touch(action: Int, x: Float) {
            if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            // Each event is followed by a short settle and a draw of the list, as a screen would
            // be drawn between touches.
            settle(50)
            list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        }
        touch(MotionEvent.ACTION_DOWN, row.width - 10f)
        // The finger moves left in 40-pixel steps from near the right edge to x = 10, far enough
        // to uncover the row's button.
        for (x in row.width - 40 downTo 10 step 40) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 10f)
        settle()
        // A tap near the right edge hits the uncovered Delete button.
        touch(MotionEvent.ACTION_DOWN, row.width - 20f)
        touch(MotionEvent.ACTION_UP, row.width - 20f)
        settle()
    }

    /** Lets the app work until [done] holds (its Room reads run on other threads). */
    private fun AppRun.until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The wait stops after five seconds without failing; the assertion that follows decides
        // the test.
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    @Test
    fun j35_readingListOpensANoteAndDeletesFromRoom() = AppRun().use { run ->
        val main = run.guest()
        // Only the sys target is set, at 135, so 150 is red and 120 is not.
        profile { targetSys = 135f; targetSysActivity = 1 }
        bpm(1, "2024-03-05 08:10", 120, 80, 70, note = "after coffee")
        bpm(2, "2024-03-05 09:10", 150, 95, 90)
        bpm(3, "2024-03-04 09:10", 111, 71, 61)
        run.settle()
        val history = run.history(main)
        run.page<HistoryBPMFragment>(history, 0)
        history.binding.historyBtnHistory.performClick(); run.settle()
        val list = dialogList()
        // The list dialog shows the readings of the shown day only. The third reading is on the
        // day before, which leaves two rows.
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row shows both the value and its note.
        assertTrue(run.texts(first).toString(), run.texts(first).containsAll(listOf("120", "after coffee")))
        list.scrollToPosition(1); run.settle()
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.sys_data_bpm_recycler)
        assertEquals("150", second.text.toString())
        assertTrue(red(second))
        // Deleting row 1 removes reading 2 (sys 150). Readings 1 and 3 stay in Room, and the
        // dialog keeps one row.
        run.swipeDelete(list, 1)
        assertEquals(listOf(1L, 3L), runBlocking { repo.getAllBPM2("-1") }.map { it.id }.sorted())
        assertEquals(1, list.adapter!!.itemCount)
        // A tap on the remaining row stores that reading's id as the note id and navigates to the
        // note screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); run.settle()
        assertEquals(1L, AppUtil.NoteID.read(app))
        assertEquals(R.id.noteFragment, Navigation.findNavController(main, R.id.myNavHostFragment).currentDestination!!.id)
    }

    // ---- J37 ----------------------------------------------------------------------------------------------------

    /** A tap on the mail icon of a guest: the CSV of the shown window, saved in Downloads and shared; its name and text. */
    private fun AppRun.csv(history: HistoryFragment): Pair<String, String> {
        // Each stream the app may write is captured under its URI, so the export's bytes can be
        // read back by the URI it shares.
        val files = mutableMapOf<String, ByteArrayOutputStream>()
        // Suppliers are registered on both content resolvers and both Downloads URIs, for ids 1 to
        // 40, because the URI of the inserted row is not known beforehand. getValue below throws
        // if the shared URI is not one of these.
        for (resolver in listOf(app.contentResolver, history.requireContext().contentResolver))
            for (base in listOf(MediaStore.Downloads.EXTERNAL_CONTENT_URI, MediaStore.Downloads.INTERNAL_CONTENT_URI))
                for (id in 1..40) shadowOf(resolver).registerOutputStreamSupplier(Uri.parse("$base/$id")) {
                    ByteArrayOutputStream().also { files["$base/$id"] = it }
                }
        history.binding.historyMailIcon.performClick()
        // The share arrives as a chooser that wraps the real Intent in EXTRA_INTENT; started()
        // must take it before the next settle.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", share.type)
        val file = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString()
        assertTrue(file, file.startsWith("content://media/") && file.contains("/downloads/"))
        // The export finishes during this wait, and the done dialog is then the latest one.
        settle(4500)
        assertEquals("The CSV report export is done.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        return share.getStringExtra(Intent.EXTRA_SUBJECT)!! to files.getValue(file).toString()
    }

    @Test
    fun j37_csvOfTheShownWindowInEveryDateFormatAndUnitTwice() = AppRun().use { run ->
        val main = run.guest()
        bpm(1, "2024-03-05 08:10", 120, 80, 70, note = "n1")
        bpm(2, "2024-03-05 20:40", 130, 90, 80)
        weight(1, "2024-03-05 07:00", 70f, 22f, 20f)
        run.settle()
        // Each round sets a date format and a unit. Unit 1 turns 120/80 mmHg into 16/11 kPa and
        // 130/90 into 17/12; pulse stays 70 and 80. 20:40 is written as 08:40 PM in every format.
        for ((format, unit, lines) in listOf(
            Triple(0, 0, listOf("Report Date,2024/03/05 08:10 AM,", "2024/03/05 08:10 AM, 120, 80, 70", "2024/03/05 08:40 PM, 130, 90, 80")),
            Triple(1, 1, listOf("Report Date,05.03.2024 08:10 AM,", "05.03.2024 08:10 AM, 16, 11, 70", "05.03.2024 08:40 PM, 17, 12, 80")),
            Triple(2, 0, listOf("Report Date,03/05/2024 08:10 AM,", "03/05/2024 08:10 AM, 120, 80, 70", "03/05/2024 08:40 PM, 130, 90, 80")),
        )) {
            profile { dateFormat = format; sysUnit = unit; unitType = unit }
            val history = run.history(main)
            run.page<HistoryBPMFragment>(history, 0)
            // Each CSV is exported twice, so a second export of the same window must still write
            // the same dates and values.
            repeat(2) {
                val (name, text) = run.csv(history)
                // The file name joins the profile name, the bp string and the first reading's date
                // and time without separators: 08:10 gives 202403050810.
                assertEquals("Ann_${app.getString(R.string.bp)}_202403050810.csv", name)
                for (line in lines) assertTrue(text, text.lines().any { it.contains(line) })
                assertTrue(text, text.contains("n1"))
            }
            if (unit == 1) {
                run.page<HistoryWeightFragment>(history, 3)
                val (_, text) = run.csv(history)
                // In pounds, 70 kg becomes 154.3. BMI and fat are unchanged, and the header names
                // the lb unit.
                assertTrue(text, text.lines().any { it.startsWith("05.03.2024 07:00 AM, 154.3, 22.0, 20.0") })
                assertTrue(text, text.contains("(${app.getString(R.string.lb)})"))
            }
        }
    }

    @Test
    fun j37_noteWithACommaStaysInItsColumn() = AppRun().use { run ->
        val main = run.guest()
        bpm(1, "2024-03-05 08:10", 120, 80, 70, note = "coffee, \"tea\"")
        run.settle()
        val history = run.history(main)
        run.page<HistoryBPMFragment>(history, 0)
        val (_, text) = run.csv(history)
        // The note is quoted and its inner quotes are doubled, so its comma stays inside one
        // column: the line ends with ," coffee, ""tea""".
        assertTrue(text, text.lines().any { it.endsWith(",\" coffee, \"\"tea\"\"\"") })
    }

    // ---- J36 (and J35, J37 when signed in) ----------------------------------------------------------------------

    private fun call(url: String, form: Map<String, String>? = null, token: String? = null): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            // Redirects are not followed, so the Location header of a redirect can be read as it
            // was sent.
            instanceFollowRedirects = false
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            // With a form, the request carries a body of key=value pairs joined by &. Only the
            // values are URL-encoded; the keys are written as they are.
            form?.let { f ->
                doOutput = true
                outputStream.use { out ->
                    out.write(f.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
                }
            }
        }

    /**
     * HttpURLConnection's inputStream throws for error statuses, so a failed call stops the test
     * here.
     */
    private fun HttpURLConnection.body() = inputStream.use { it.readBytes().toString(Charsets.UTF_8) }

    /** What another device of the account put in the cloud: a token of its own, readings and e-mail contacts. */
    private fun AppRun.cloudAccount(): String {
        // The authorize call redirects with a code, and the code is exchanged below for an access
        // token of another client session.
        val code = Uri.parse(call("${cloud.baseUrl()}oauth2/authorize?client_id=${CloudServer.CLIENT_ID}&redirect_uri=other://app")
            .getHeaderField("Location")).getQueryParameter("code")!!
        val token = JSONObject(call("${cloud.baseUrl()}oauth2/token", mapOf("client_id" to CloudServer.CLIENT_ID,
            "client_secret" to CloudServer.CLIENT_SECRET, "grant_type" to "authorization_code", "code" to code,
            "redirect_uri" to "other://app")).body()).getString("access_token")
        val now = "2024-03-06 10:00:00"
        // Two blood pressure readings and one weight reading are added with this token as another
        // device would add them. The app must download them when it signs in.
        for ((id, date, sys) in listOf(Triple(1, "2024-03-05 08:10:00", 120), Triple(2, "2024-03-05 09:10:00", 150))) {
            assertEquals(200, call("${cloud.baseUrl()}api/add_bpm", mapOf("user_id" to "1", "bpm_id" to "$id",
                "sys" to "$sys", "dia" to "80", "pul" to "70", "afib" to "0", "pad" to "0", "mode" to "0",
                "cuffokr" to "1", "date" to date, "mac_address" to "", "modify_date" to now), token).responseCode)
        }
        assertEquals(200, call("${cloud.baseUrl()}api/add_weight_data", mapOf("weight_id" to "1", "weight" to "70.0",
            "bmi" to "22.0", "body_fat" to "20.0", "water" to "55", "skeleton" to "3", "muscle" to "40", "bmr" to "1500",
            "organ_fat" to "9", "date" to "2024-03-05 07:00:00", "mac_address" to "", "modify_date" to now), token).responseCode)
        for ((name, email) in listOf("Dr. Lee" to "lee@example.com", "Mum" to "mum@example.com")) {
            // Reading the body sends the request and waits for its answer.
            call("${cloud.baseUrl()}api/add_mail_notification", mapOf("name" to name, "email" to email, "modify_date" to now), token).body()
        }
        return token
    }

    /** Start, the intro's last page, "cloud", the sign-in page, back in the app with the code: sync, then Main. */
    private fun AppRun.signIn(): MainActivity {
        start()
        settle(2600)
        val login = current as LoginActivity
        val pager = login.findViewById<ViewPager2>(R.id.login_viewpager)
        pager.currentItem = pager.adapter!!.itemCount - 1
        settle()
        // The cloud button opens the sign-in page in a browser, so the app only records an Intent
        // for it.
        login.findViewById<View>(R.id.cloud_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recorded Intents are taken until one opens a page on the cloud's base URL. first throws
        // if the queue runs out before such an Intent.
        val page = generateSequence { shadowOf(app as Application).nextStartedActivity }
            .first { it.dataString?.startsWith(cloud.baseUrl()) == true }
        // Opening the page without following the redirect gives the Location that the browser
        // would hand back to the app.
        val back = call(page.dataString!!).getHeaderField("Location")
        // LoginActivity gets that redirect as a VIEW Intent, as it would from the browser.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(back)).setClassName(app, LoginActivity::class.java.name))
        // The long wait covers the token exchange and the first sync before Main is reached.
        settle(6000)
        return current as MainActivity
    }

    /** Whether the report's chart image holds pixels of the blood pressure chart's blue line. */
    private fun chartLineIn(pdf: ByteArray) = Loader.loadPDF(pdf).use { doc ->
        val res = doc.getPage(0).resources
        // Page 0 must hold exactly one image, the chart; single throws otherwise.
        val image = res.xObjectNames.map { res.getXObject(it) }.filterIsInstance<PDImageXObject>().single().image
        // Each of the three colour bytes at bit shifts 0, 8 and 16 must lie within 11 of the same
        // byte of blue_chart for a pixel to count.
        val blue = app.getColor(R.color.blue_chart)
        (0 until image.width).any { x -> (0 until image.height).any { y ->
            val rgb = image.getRGB(x, y)
            (0..16 step 8).all { Math.abs((rgb shr it and 255) - (blue shr it and 255)) < 12 }
        } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j36_pdfReportOfTheWindowMailedToAContact() = AppRun().use { run ->
        val token = run.cloudAccount()
        val main = run.signIn()
        // The account id comes from the app's preferences after sign-in; the synced readings
        // belong to it.
        val account = app.getSharedPreferences("CalrazoHealth", Context.MODE_PRIVATE).getString("account_id", "")!!
        runBlocking {
            val p = repo.getProfile(account)!!
            // The sys target of 130 is on and the dia target is off. The report must print both
            // thresholds as set.
            p.targetSys = 130f; p.targetSysActivity = 1; p.targetDia = 0f; p.targetDiaActivity = 0
            repo.updateProfile(p)
        }
        val history = run.history(main)
        run.page<HistoryBPMFragment>(history, 0)
        // Choice 0 picks the first synced contact and its address. Choice 2 is "Other", which
        // leaves the recipient address empty.
        for ((choice, address) in listOf(0 to "lee@example.com", 2 to "")) {
            history.binding.historyMailIcon.performClick(); run.settle()
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_pdf).performClick()
            // The contact list is loaded from the cloud while this wait runs.
            run.settle(3000)
            val listView = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            assertEquals(listOf("Dr. Lee", "Mum", app.getString(R.string.other)),
                (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() })
            listView.performItemClick(listView.getChildAt(choice), choice, choice.toLong())
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val mail = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("message/rfc822", mail.type)
            assertEquals(listOf(address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            // The mail text is the report_filepath string followed by the report's URL on the
            // cloud.
            val link = mail.getStringExtra(Intent.EXTRA_TEXT)!!.removePrefix(app.getString(R.string.report_filepath))
            val bytes = call(link).inputStream.use { it.readBytes() }
            val pdf = Loader.loadPDF(bytes).use { PDFTextStripper().getText(it) }
            assertTrue(chartLineIn(bytes))
            // Both synced readings are on one day, so the report's window starts and ends on that
            // day.
            assertTrue(pdf, pdf.contains("2024-03-05 - 2024-03-05") && pdf.contains("sys_threshold 130") && pdf.contains("dia_threshold 0"))
            assertTrue(pdf, pdf.contains("150") && pdf.contains("120"))
            // The next round starts only after this long settle.
            run.settle(8500)
        }
        // the weight page's report, to "Other"
        run.page<HistoryWeightFragment>(history, 3)
        history.binding.historyMailIcon.performClick(); run.settle()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_pdf).performClick()
        run.settle(3000)
        val contacts = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        // Position 2 of the contact list is "Other".
        contacts.listView.performItemClick(null, 2, 2L)
        contacts.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val weightMail = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val weightPdf = Loader.loadPDF(call(weightMail.getStringExtra(Intent.EXTRA_TEXT)!!
            .removePrefix(app.getString(R.string.report_filepath))).inputStream.use { it.readBytes() }).use { PDFTextStripper().getText(it) }
        assertTrue(weightPdf, weightPdf.contains("Report: weight  2024-03-05 - 2024-03-05") && weightPdf.contains("70"))
        run.settle(8500)
        run.page<HistoryBPMFragment>(history, 0)
        // J37 signed in: the CSV from the same sheet
        history.binding.historyMailIcon.performClick(); run.settle()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_csv).performClick()
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", share.type)
        // The signed-in user's name prefix is not fixed here, so only the name's end is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT)!!, share.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("_${app.getString(R.string.bp)}_202403050810.csv"))
        run.settle(4500)
        // J35 signed in: the reading goes from the cloud too
        history.binding.historyBtnHistory.performClick(); run.settle()
        val list = dialogList()
        // Row 1 of the day's list is reading 2, sys 150, which was added second in cloudAccount.
        run.swipeDelete(list, 1)
        run.settle(1000)
        assertEquals(listOf(1L), runBlocking { repo.getAllBPM2(account) }.map { it.id })
        // Signed in, a delete also reaches the cloud. The reading stays in the cloud's list,
        // marked with data_type "delete".
        val cloudList = JSONObject(call("${run.cloud.baseUrl()}api/get_bpm_history_data?time_type=0", token = token).body())
            .getJSONArray("data")
        val deleted = (0 until cloudList.length()).map { cloudList.getJSONObject(it) }.filter { it.optString("data_type") == "delete" }
        assertEquals(listOf(2), deleted.map { it.getInt("bpm_id") })
    }

    // ---- rules the history jobs rest on ----------------------------------------------------------------------------

    @Test
    fun csvDatesInEveryFormatAlsoOnASecondPass() {
        // Formats 0, 1 and 2 write the date year first with slashes, day first with dots, and
        // month first with slashes; 20:40 becomes 08:40 PM in each.
        val expected = listOf("2024/03/05 08:40 PM", "05.03.2024 08:40 PM", "03/05/2024 08:40 PM")
        for (format in 0..2) {
            // the report date (start or end of the window) and a row's date of the en-us CSV
            assertEquals(expected[format], TimeUtils.csvDateTime2AMPM(TimeUtils.csvDateTimeFormatChange("2024-03-05 20:40", format), format))
            // Format 2 rows are rewritten by datetimeFormatRaw before the AM/PM step, and the
            // other formats use the raw date.
            val row = if (format == 2) TimeUtils.datetimeFormatRaw(2, "2024-03-05 20:40") else "2024-03-05 20:40"
            assertEquals(expected[format], TimeUtils.csvDateTime2AMPM(row, format))
        }
        // a second export finds its dates already rewritten
        val once = TimeUtils.datetimeFormatRaw(2, "2024-03-05 20:40")
        // Rewriting an already rewritten date leaves it unchanged.
        assertEquals(once, TimeUtils.datetimeFormatRaw(2, once))
        // the temperature page's window line in format 1
        assertEquals("05.03.2024 10:00 AM - 05.03.2024 10:59 AM",
            TimeUtils.btDateTime2AMPM("${TimeUtils.changeDateWithShow("2024-03-05", 1)} 10:00 - 05.03.2024 10:59", 1))
    }

    @Test
    fun windowsStepByTheirWidthAndStopAtToday() {
        // This test uses the view model alone: its windows are set through its LiveData and
        // stepped with getPreviousDayHistory and getNextDayHistory.
        val model = HistoryBPMViewModel(repo)
        fun window() = model.zpTimestamp.value!!.substring(0, 10) to model.epTimestamp.value!!.substring(0, 10)
        fun set(segment: Int, start: String, end: String) {
            model.segmentValue.value = segment
            model.zpTimestamp.value = "$start 00:00"; model.epTimestamp.value = "$end 23:59"
        }
        set(2, "2024-03-01", "2024-03-07"); model.getPreviousDayHistory()
        // Segment 2 holds seven days, and one step back gives the seven days before it.
        assertEquals("2024-02-23" to "2024-02-29", window())
        set(3, "2024-03-01", "2024-03-30"); model.getPreviousDayHistory()
        // Segment 3 holds 30 days and steps back by 30 days; from a window starting on day 1 of a
        // month, the new window ends on the last day of the month before.
        assertEquals("2024-01-31" to "2024-02-29", window())
        set(4, "2023-04-01", "2024-03-31"); model.getPreviousDayHistory()
        // Segment 4 steps back by a whole year.
        assertEquals("2022-04-01" to "2023-03-31", window())
        model.getNextDayHistory()
        // One step forward undoes the step back.
        assertEquals("2023-04-01" to "2024-03-31", window())
        val today = TimeUtils.timestampToDate(model.nowTime)
        set(1, today, today); model.getNextDayHistory()
        // A one-day window on today cannot move forward, so it stays.
        assertEquals(today to today, window())
        val yesterday = TimeUtils.getDaysAgo(today, -1)
        set(2, TimeUtils.getDaysAgo(today, -8), yesterday); model.getNextDayHistory()
        // A step forward from a week ending yesterday stops at today: the end becomes today and
        // the start six days earlier, keeping seven days.
        assertEquals(TimeUtils.getDaysAgo(today, -6) to today, window())
        set(4, TimeUtils.getYearsAgo(today.substring(0, 7), -1, true), today); model.getNextDayHistory()
        // A year window ending today cannot go forward either, so its end stays on today.
        assertEquals(today, window().second)
    }
}
