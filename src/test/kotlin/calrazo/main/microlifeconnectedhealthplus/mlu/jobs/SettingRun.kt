/*
 * Drives the app through AppRun from a cold start to MainActivity, either offline by confirming
 * the privacy button's dialog or signed in by fetching the cloud sign-in page with redirects off
 * and launching its Location address into LoginActivity. The init block resets the repository
 * locator and the database singleton before AppRun exists, so each instance begins with empty
 * storage. offline() or signedIn() must run first, because they set main, which tab, tap by id,
 * back and navFragments read. Each action is followed by settle with a wait in milliseconds. The
 * read-backs (repo, prefs, accountId, alarms, rows, dialogs, cloud) are looked up afresh on each
 * access.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.AlarmManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app from its start to MainActivity, offline or signed in to the cloud stub; taps, swipes and read-backs. */
class SettingRun : AutoCloseable {
    val run: AppRun
    /**
     * Set only by offline() or signedIn(); reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var main: MainActivity

    init {
        // A fresh process: no repository or database of an earlier test.
        ServiceLocator.reproduceRepository = null
        // Reflection on the private static INSTANCE field: an open database is closed, then the
        // field is set to null, so the singleton no longer holds the earlier test's database.
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
        // Built only after both resets above.
        run = AppRun()
    }

    override fun close() = run.close()

    /**
     * Asked of ServiceLocator on every read and not cached here.
     */
    val repo: ReproduceRepository get() = ServiceLocator.provideTasksRepository(run.app)
    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the file the app's tokens and account id are read
     * back from.
     */
    val prefs get() = run.app.getSharedPreferences("CalrazoHealth", 0)
    /**
     * "-1" comes back when no account id is stored; the offline choice also stores "-1"
     * (StartJobsTest j3), so both cases read alike.
     */
    val accountId: String get() = prefs.getString("account_id", "-1")!!
    val alarms: ShadowAlarmManager get() = shadowOf(run.app.getSystemService(AlarmManager::class.java))

    fun settle(millis: Long = 600) = run.settle(millis)
    /**
     * Runs the suspend query on the repository and blocks the test thread until it returns.
     */
    fun <T> room(query: suspend ReproduceRepository.() -> T): T = runBlocking { repo.query() }

    /**
     * The cast throws ClassCastException if the start has not reached LoginActivity within 2600
     * ms. Index 10 is the last of the walkthrough's 11 pages, the one that shows the privacy and
     * cloud buttons; false jumps there without the page animation.
     */
    private fun loginLastPage(): LoginActivity {
        run.start()
        val login = settle(2600) as LoginActivity
        login.binding.loginViewpager.setCurrentItem(10, false)
        settle()
        return login
    }

    /** Without an account: the privacy button on the walkthrough's last page, confirmed. */
    fun offline(): SettingRun {
        loginLastPage().binding.privacyBtn.performClick()
        settle()
        // The positive button confirms offline use; dialogButton throws AssertionError if no alert
        // dialog was shown.
        dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        main = settle(1500) as MainActivity
        return this
    }

    /** The cloud button, the stub's sign-in page followed as a browser does, the redirect into the app, the sync. */
    fun signedIn(): SettingRun {
        val login = loginLastPage()
        login.binding.cloudBtn.performClick()
        settle()
        // The cloud button's ACTION_VIEW intent is recorded in run.outside rather than opening a
        // browser, so its URL is fetched here directly.
        val page = URL(run.outside.last { it.action == Intent.ACTION_VIEW }.data.toString()).openConnection() as HttpURLConnection
        // With redirects off, the response keeps its Location header, which is the app address
        // carrying the authorization code; following it would leave the app out.
        page.instanceFollowRedirects = false
        // setClass targets LoginActivity directly instead of resolving the intent filter.
        run.launch(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).setClass(run.app, LoginActivity::class.java))
        // 6000 ms gives the token call, the profile fetch and the sync time to reach MainActivity.
        main = settle(6000) as MainActivity
        return this
    }

    /** A bottom navigation item. */
    fun tab(item: Int) {
        // Setting selectedItemId runs the same selection listener as a tap on the item.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        settle()
    }

    val navFragments: List<Fragment>
        get() = (main.supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as NavHostFragment)
            .childFragmentManager.fragments

    /**
     * The last match is the most recently added one; throws NoSuchElementException when no
     * fragment of type T is held.
     */
    inline fun <reified T : Fragment> shown(): T = navFragments.filterIsInstance<T>().last()

    fun tap(view: View, millis: Long = 600) {
        view.performClick()
        settle(millis)
    }

    fun tap(id: Int, millis: Long = 600) = tap(main.findViewById<View>(id), millis)

    /** The activity's toolbar arrow (MainActivity.onBackPressed). */
    fun back() = tap(R.id.main_left_icon)

    fun texts(): List<String> = run.texts()

    /**
     * Scrolling first lets the list bind the holder; the !! throws if the position is still not
     * laid out after the settle.
     */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Walks every adapter position in order, scrolling to each, so rows off screen are read too;
     * each inner list holds the texts of one row.
     */
    fun rowTexts(list: RecyclerView): List<List<String>> =
        (0 until list.adapter!!.itemCount).map { run.texts(row(list, it)) }

    /** A swipe to the left as ItemTouchHelper reports it, then a tap on the underlay button [button] (0 rightmost). */
    fun swipeAndTap(list: RecyclerView, position: Int, button: Int) {
        val holder = list.findViewHolderForAdapterPosition(position)!!
        // single() requires exactly one ItemTouchHelper among the list's item decorations.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // The callback is private inside ItemTouchHelper, so it is read by reflection to drive the
        // draw and swipe calls by hand.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").run {
            isAccessible = true
            get(helper) as ItemTouchHelper.Callback
        }
        val item = holder.itemView
        // A dX of minus the item width stands for a full swipe to the left while the finger is
        // still down, so the callback draws its underlay.
        callback.onChildDraw(Canvas(), list, holder, -item.width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
        // Each underlay button is taken as 80 dp wide, turned into pixels by the screen density.
        val buttonWidth = 80 * list.resources.displayMetrics.density
        // The centre of the chosen button, counted from the right edge. At density 2 (160 px
        // buttons) with item.right 720: button 0 gives 720 − 0 − 80 = 640, and button 1 gives 720
        // − 160 − 80 = 480.
        val x = item.right - buttonWidth * button - buttonWidth / 2
        val y = (item.top + item.bottom) / 2f
        val time = android.os.SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point and time reach the list as one tap on the underlay.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
        settle(1000)
    }

    /**
     * Covers both the AppCompat and the framework AlertDialog; any other latest dialog, or none,
     * fails with AssertionError.
     */
    fun dialogButton(which: Int): Button = when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
        is android.app.AlertDialog -> dialog.getButton(which)
        else -> throw AssertionError("no alert dialog: $dialog")
    }

    /** The message of the alert shown last. */
    fun alertMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** One call of the signed-in account to the cloud stub: a GET, or a form POST. */
    fun cloud(path: String, form: Map<String, String>? = null): JsonObject {
        val call = URL(run.cloud.baseUrl() + path).openConnection() as HttpURLConnection
        // The stored access token goes as a bearer token; an empty one is sent when none is
        // stored.
        call.setRequestProperty("Authorization", "Bearer " + prefs.getString("access_token", ""))
        // With a form the call becomes a POST whose body is key=value pairs joined by &, with only
        // the values URL-encoded: mapOf("a" to "x y", "b" to "1") gives a=x+y&b=1. Without a form
        // it stays a GET.
        if (form != null) {
            call.requestMethod = "POST"
            call.doOutput = true
            call.outputStream.use { out ->
                out.write(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
        }
        // A status of 400 or more makes inputStream throw IOException; a body that is not a JSON
        // object fails in asJsonObject.
        return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }
}
