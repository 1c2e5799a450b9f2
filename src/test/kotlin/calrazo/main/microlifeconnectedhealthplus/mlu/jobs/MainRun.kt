package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.OverviewFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Drives the app from its start to MainActivity, offline or signed in to the cloud stub, and reads what it holds. */
class MainRun(val run: AppRun = AppRun()) : AutoCloseable by run {
    lateinit var main: MainActivity

    init { // each test on its own database file: the last test's singletons are dropped
        ServiceLocator.reproduceRepository = null
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    val repo: ReproduceRepository get() = ServiceLocator.reproduceRepository!!
    val prefs get() = run.app.getSharedPreferences("CalrazoHealth", 0)
    val accountId: String get() = prefs.getString("account_id", "-1")!!

    fun settle(millis: Long = 600) = run.settle(millis)

    private fun loginLastPage(): LoginActivity {
        run.start()
        val login = settle(2600) as LoginActivity
        login.binding.loginViewpager.setCurrentItem(10, false)
        settle()
        return login
    }

    /** Without an account: the privacy button on the walkthrough's last page, confirmed; then the overview. */
    fun offline(): MainRun {
        loginLastPage().binding.privacyBtn.performClick()
        settle()
        dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        main = settle(1500) as MainActivity
        toOverview()
        return this
    }

    /** Cloud button, the stub's sign-in page followed as a browser does, the redirect into the app, sync; then the overview. */
    fun signedIn(): MainRun {
        val login = loginLastPage()
        login.binding.cloudBtn.performClick()
        settle()
        val page = URL(run.outside.last { it.action == Intent.ACTION_VIEW }.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        run.launch(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setClass(run.app, LoginActivity::class.java))
        main = settle(6000) as MainActivity
        toOverview()
        return this
    }

    /** The bottom navigation's overview item (the first start opens the profile screen). */
    fun toOverview(page: Int = 0): OverviewFragment {
        if (navFragments.lastOrNull() !is OverviewFragment) {
            main.binding.bottomNavigation.selectedItemId = R.id.navigation_overview
            settle()
        }
        repeat(3) {
            if (navFragments.lastOrNull() !is OverviewFragment) {
                main.onBackPressedDispatcher.onBackPressed()
                settle()
            }
        }
        val overview = shown<OverviewFragment>()
        overview.binding.viewpagerOverview.setCurrentItem(page, false)
        settle()
        return overview
    }

    /** Another tab and back: the overview's pages are made again (they read the profile when made). */
    fun reopenOverview() {
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_reminder
        settle()
        toOverview()
    }

    inline fun <reified T : Fragment> card(page: Int): T =
        toOverview(page).childFragmentManager.fragments.filterIsInstance<T>().single()

    val navFragments: List<Fragment>
        get() = (main.supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as NavHostFragment)
            .childFragmentManager.fragments

    inline fun <reified T : Fragment> shown(): T = navFragments.filterIsInstance<T>().lastOrNull()
        ?: throw AssertionError("${T::class.simpleName} not shown: $navFragments")

    fun dialogButton(which: Int): Button = when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
        is android.app.AlertDialog -> dialog.getButton(which)
        else -> throw AssertionError("no alert dialog: $dialog")
    }

    /** A list of the signed-in account as the cloud stub answers it (api/get_*). */
    fun cloud(path: String): JsonObject {
        val call = URL(run.cloud.baseUrl() + path + "?time_type=0").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer " + prefs.getString("access_token", ""))
        return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }

    fun <T> room(query: suspend ReproduceRepository.() -> T): T = runBlocking { repo.query() }
}
