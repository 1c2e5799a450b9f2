/*
 * Robolectric tests of everything up to and at the first MainActivity: routing at start, the
 * walkthrough, the offline choice, cloud sign-in through the browser redirect, and the upload or
 * sync choice after sign-in. They also cover token refresh, log-in from the menu, log-out and the
 * first-profile screen. State is seeded before run.start() through privacy mode, stored tokens
 * from signedIn, direct cloud calls, or offline readings for account "-1". A sign-in is played
 * through in steps: the cloud button's ACTION_VIEW intent is taken from run.outside, browse()
 * reads its Location without following it, and redirect() hands that address to the activity the
 * manifest resolves. The "bundle" extra of the SyncActivity found in run.activities shows which
 * path ran: "sync", "update" or "update4Profile".
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.SyncActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.NavigationViewPagerFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Start, walkthrough, offline mode, sign-in, sync, menu log-in, log-out, first profile (J1-J7, J14). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : StartJobSteps() {
    /**
     * A fixed US locale keeps the pattern's digits the same under any default locale; the value is
     * read when the test instance is made, so all seeded readings fall on the day the test runs.
     */
    private val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())

    private fun AppRun.toLastPage() {
        // Index 10 is the last of the 11 pages (checked in j2), the page with the privacy and
        // cloud buttons.
        view<ViewPager2>(R.id.login_viewpager).setCurrentItem(10, false)
        settle(300)
    }

    /** Offline readings of each kind, two with notes, as the offline account keeps them. */
    private fun AppRun.offlineReadings() = runBlocking {
        repository.addBPM(BPM(1000001, "1", "-1", 128, 84, 66, "$today 07:30:00", "AM", 0, 0, 0, 1, null, "after run", null, null))
        repository.addBPM(BPM(1000002, "1", "-1", 141, 92, 71, "$today 19:10:00", "PM", 0, 0, 0, 1, null, null, null, null))
        repository.addWeight(Weight(1, "-1", 72.4f, 23.1f, 19.5f, "$today 07:00:00", 0f, 0f, 0f, 0f, 0f, null, null, null, null))
        repository.addEvent(BTUserEvent(5, "-1", "Mia", "0", "$today 06:00:00"))
        repository.addBT(BT(1, 5, "-1", 38.2f, 22f, "$today 08:00:00", null, null, null, null))
        repository.addSPO(SPO2(1, "-1", "[97, 98]", "[70, 72]", "[3, 4]", 97.5f, 71f, 3.5f, 30, "$today 09:00:00", null, "calm", null, null))
    }

    /** The readings of a kind the cloud holds for the token's account. */
    private fun AppRun.cloudList(path: String, token: String) =
        JSONObject(call("api/$path?time_type=0", token, null)).getJSONArray("data")

    /** A token as the app and the cloud client both keep it. */
    private fun AppRun.stored(key: String, value: String) {
        // Writes both preference files, because the app and the cloud client each keep their own
        // copy, as j4 checks for the access token.
        for (file in listOf("CalrazoHealth", "BaseCloud2GApi")) prefs(file).edit().putString(key, value).commit()
    }

    @Test
    fun j1_startRoutesByTokenSyncFlagAndPrivacyMode() = AppRun().use { run ->
        run.start()
        run.reach<LoginActivity>()

        // Privacy mode 1 alone sends the start to MainActivity.
        AppUtil.PrivacyMode.write(run.app, 1)
        run.start()
        run.reach<MainActivity>()

        // With tokens and the finished-sync flag stored, the start passes through SyncActivity
        // with bundle "sync" before MainActivity, while privacy mode is still 1.
        run.signedIn(run.cloudTokens("ann"))
        run.start()
        run.reach<MainActivity>()
        val sync = run.activities.first { it is SyncActivity }
        assertEquals("sync", sync.intent.getStringExtra("bundle"))
        assertTrue(run.current is MainActivity)
    }

    @Test
    fun j2_walkthroughPagesCaptionDotsAndModeButtons() = AppRun().use { run ->
        run.start()
        run.reach<LoginActivity>()
        val pager = run.view<ViewPager2>(R.id.login_viewpager)
        // Pages 0, 3 and 6 with the caption each must show; the dot list is scrolled to the same
        // page so that its dot is laid out.
        for ((page, caption) in listOf(0 to R.string.navigation_page1, 3 to R.string.navigation_page4, 6 to R.string.navigation_page5)) {
            pager.setCurrentItem(page, false)
            run.settle(300)
            assertEquals(run.app.getString(caption), run.view<TextView>(R.id.introduce_text).text.toString())
            val dots = run.view<RecyclerView>(R.id.login_circle_recycler_view)
            dots.scrollToPosition(page)
            run.settle(100)
            // A dot counts as selected when its background was made from selecteditem_dot; exactly
            // one may be, the page's own.
            val selected = (0 until dots.childCount).map { dots.getChildAt(it) }.filter {
                shadowOf(it.findViewById<View>(R.id.image_login_circle).background).createdFromResId == R.drawable.selecteditem_dot
            }
            assertEquals(listOf(page), selected.map { dots.getChildAdapterPosition(it) })
            // The cloud button stays hidden on each of these earlier pages.
            assertEquals(View.GONE, run.view<View>(R.id.cloud_btn).visibility)
        }
        val dots = run.view<RecyclerView>(R.id.login_circle_recycler_view)
        assertEquals(11, dots.childCount)
        // All 11 dots are laid out with a width and fit inside the dot list.
        assertTrue((0 until 11).map { dots.getChildAt(it) }.all { it.width > 0 && it.right <= dots.width && it.bottom <= dots.height })
        run.toLastPage()
        assertEquals(11, pager.adapter!!.itemCount)
        assertEquals(run.app.getString(R.string.login_note_info2), run.view<TextView>(R.id.introduce_text).text.toString())
        assertTrue(run.view<View>(R.id.privacy_btn).isShown && run.view<View>(R.id.cloud_btn).isShown)

        // made again after a turn of the screen, the walkthrough shows the page it was on
        val turned = Robolectric.buildActivity(LoginActivity::class.java).setup()
        turned.get().findViewById<ViewPager2>(R.id.login_viewpager).setCurrentItem(2, false)
        run.settle(300)
        val page = turned.recreate().get().supportFragmentManager.fragments.filterIsInstance<NavigationViewPagerFragment>()
            .single { it.isResumed }
        // Page 2 is the third page, so its image is walkthrough_3.
        assertEquals(R.drawable.walkthrough_3, shadowOf(page.requireView().findViewById<ImageView>(R.id.page_image_view).drawable).createdFromResId)
    }

    @Test
    fun j3_offlineModeAfterConfirmWritesDefaultProfileOnce() = AppRun().use { run ->
        run.start()
        run.reach<LoginActivity>()
        run.toLastPage()
        // The first tap opens the confirm dialog; the negative answer keeps LoginActivity and
        // leaves privacy mode at 0.
        run.tap(R.id.privacy_btn)
        run.answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(run.current is LoginActivity)
        assertEquals(0, AppUtil.PrivacyMode.read(run.app))

        run.tap(R.id.privacy_btn)
        // The positive answer stores account "-1" and privacy mode 1 and writes the default
        // profile, whose name and birthday are checked below.
        run.answer(DialogInterface.BUTTON_POSITIVE)
        run.reach<MainActivity>()
        assertTrue(run.current is MainActivity)
        assertEquals("-1", run.prefs().getString("account_id", null))
        assertEquals(1, AppUtil.PrivacyMode.read(run.app))
        val profile = runBlocking { run.repository.getProfile("-1") }!!
        assertEquals("name" to "1970-06", profile.name to profile.birthday)

        // a second offline start keeps the profile the user changed
        runBlocking { run.repository.updateProfile(profile.copy(name = "Lena")) }
        // Back to the walkthrough with privacy mode already 1: this time no dialog is answered,
        // and the privacy button goes to MainActivity.
        run.launch(Intent(run.app, LoginActivity::class.java))
        run.settle(300)
        run.toLastPage()
        run.tap(R.id.privacy_btn)
        run.reach<MainActivity>()
        assertTrue(run.current is MainActivity)
        // The changed name survives, so the default profile is not written over it.
        assertEquals("Lena", runBlocking { run.repository.getProfile("-1") }!!.name)
    }

    @Test
    fun j4_cloudSignInOpensPageOnceThenTokensProfileAndSync() = AppRun().use { run ->
        run.start()
        run.reach<LoginActivity>()
        run.toLastPage()
        run.tap(R.id.cloud_btn)
        val pages = run.outside.filter { it.action == Intent.ACTION_VIEW }
        // One tap opens exactly one page.
        assertEquals(1, pages.size)
        val page = pages[0].data.toString()
        assertTrue(page, page.startsWith(run.cloud.baseUrl() + "oauth2/authorize?"))

        // a redirect that carries no code is refused, nothing is stored
        run.redirect("calrazo.main.microlifeconnectedhealth://login?state=x", 1000)
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertEquals("", run.prefs().getString("access_token", ""))
        // so is a code that comes back with another state than the page's
        run.redirect(browse(page.replace(Regex("state=[^&]+"), "state=other")), 1000)
        assertEquals("", run.prefs().getString("access_token", ""))

        // The unchanged page gives a code with the matching state, and the full sign-in runs.
        run.redirect(browse(page))
        run.reach<MainActivity>()
        val sync = run.activities.first { it is SyncActivity }
        assertEquals("sync", sync.intent.getStringExtra("bundle"))
        assertTrue(run.current is MainActivity)
        val token = run.prefs().getString("access_token", "")!!
        // The token is stored in both preference files.
        assertEquals(token, run.prefs("BaseCloud2GApi").getString("access_token", ""))
        val member = JSONObject(run.call("api/get_member_data", token, null))
        // The stored account id must be the one the cloud reports for the token, and the local
        // profile for it carries the cloud's email.
        val accountId = member.getInt("account_id").toString()
        assertEquals(accountId, run.prefs().getString("account_id", ""))
        assertEquals("user@example.com", runBlocking { run.repository.getProfile(accountId) }!!.email)
    }

    @Test
    fun j4_cloudHoldingOnlySpo2IsNotOfferedTheUpload() = AppRun().use { run ->
        val token = run.cloudTokens("user").getString("access_token")
        // The cloud account already holds one SpO2 reading before the app signs in.
        run.call("api/add_oximeter_data", token, mapOf("oxymeter_id" to "8", "spo2" to "96", "pulse_rate" to "70",
            "perfusion_index" to "2.5", "spo2_raw_data" to "96", "pulse_rate_raw_data" to "70", "spo2_waveform_data" to "",
            "perfusion_index_raw_data" to "2.5", "measurement_length" to "30", "date" to "$today 08:15:00", "mac_address" to ""))
        // There are offline readings for account "-1" as well, yet no upload dialog is answered
        // here, and the run takes the plain "sync" path.
        run.offlineReadings()
        run.start()
        run.reach<LoginActivity>()
        run.toLastPage()
        run.tap(R.id.cloud_btn)
        run.redirect(browse(run.outside.last().data.toString()))
        run.reach<MainActivity>()
        assertEquals("sync", run.activities.first { it is SyncActivity }.intent.getStringExtra("bundle"))
        // Nothing is uploaded to the cloud, and the offline readings stay local.
        assertEquals(0, run.cloudList("get_bpm_history_data", token).length())
        assertEquals(2, runBlocking { run.repository.getAllBPM2("-1") }.size)
    }

    @Test
    fun j5_updateUploadsOfflineReadingsWithNotesThenSyncs() = AppRun().use { run ->
        run.offlineReadings()
        run.start()
        run.reach<LoginActivity>()
        run.toLastPage()
        run.tap(R.id.cloud_btn)
        run.redirect(browse(run.outside.last().data.toString()))
        // Waits up to 15 s for the question whether to upload the offline readings; the positive
        // answer takes the "update" path.
        run.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        run.answer(DialogInterface.BUTTON_POSITIVE)
        run.reach<MainActivity>()
        assertEquals("update", run.activities.first { it is SyncActivity }.intent.getStringExtra("bundle"))
        assertTrue(run.current is MainActivity)

        val token = run.prefs().getString("access_token", "")!!
        val bpm = run.cloudList("get_bpm_history_data", token)
        // Both offline blood pressure readings reach the cloud, with the first one's note; the
        // other kinds arrive once each with their values and notes.
        assertEquals(setOf(128, 141), (0 until bpm.length()).map { bpm.getJSONObject(it).getInt("sys") }.toSet())
        assertTrue(bpm.toString().contains("after run"))
        assertEquals(1, run.cloudList("get_weight_history_data", token).length())
        assertEquals("Mia", run.cloudList("get_bt_event_list", token).getJSONObject(0).getString("event"))
        assertEquals(38.2, run.cloudList("get_bt_history_data", token).getJSONObject(0).getDouble("body_temp"), 0.01)
        assertEquals("calm", run.cloudList("get_oximeter_history_data", token).getJSONObject(0).getString("note"))

        val accountId = run.prefs().getString("account_id", "")!!
        runBlocking {
            // Afterwards the offline account holds no BPM or SPO2 rows, and the signed-in account
            // holds the moved readings locally.
            assertTrue(run.repository.getAllBPM2("-1").isEmpty() && run.repository.getAllSPO("-1").isEmpty())
            assertEquals(2, run.repository.getAllBPM2(accountId).size)
            assertEquals(1, run.repository.getBT2(accountId).size)
        }
    }

    @Test
    fun j5_noToUploadKeepsOfflineReadingsAndSendsProfileOnly() = AppRun().use { run ->
        run.offlineReadings()
        // The offline profile is stored with height 182, so the profile upload can be seen in the
        // cloud.
        runBlocking { run.repository.addProfile(run.defaultProfile().copy(height = 182)) }
        run.start()
        run.reach<LoginActivity>()
        run.toLastPage()
        run.tap(R.id.cloud_btn)
        run.redirect(browse(run.outside.last().data.toString()))
        run.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The negative answer takes the "update4Profile" path, which sends the profile only.
        run.answer(DialogInterface.BUTTON_NEGATIVE)
        run.reach<MainActivity>()
        assertEquals("update4Profile", run.activities.first { it is SyncActivity }.intent.getStringExtra("bundle"))
        assertTrue(run.current is MainActivity)

        val token = run.prefs().getString("access_token", "")!!
        // The cloud's member data shows the uploaded height, no reading was uploaded, and the
        // offline ones stay local.
        assertEquals(182, JSONObject(run.call("api/get_member_data", token, null)).getJSONObject("data").getInt("height"))
        assertEquals(0, run.cloudList("get_bpm_history_data", token).length())
        assertEquals(2, runBlocking { run.repository.getAllBPM2("-1") }.size)
    }

    @Test
    fun j5_syncDownloadsEveryKindAndProfile() = AppRun().use { run ->
        val tokens = run.cloudTokens("ann")
        val token = tokens.getString("access_token")
        val time = "$today 08:15:00"
        // One reading of each kind is put into the cloud, all at the same time today; the BT
        // reading uses event code 2 of the event added before it.
        run.call("api/add_bpm", token, mapOf("user_id" to "1", "bpm_id" to "3", "sys" to "133", "dia" to "85", "pul" to "64",
            "afib" to "0", "pad" to "0", "mode" to "1", "cuffokr" to "1", "date" to time, "mac_address" to ""))
        run.call("api/add_weight_data", token, mapOf("weight_id" to "4", "weight" to "70.5", "bmi" to "22.1", "body_fat" to "18",
            "water" to "50", "skeleton" to "40", "muscle" to "30", "bmr" to "1500", "organ_fat" to "5", "date" to time, "mac_address" to ""))
        run.call("api/add_bt_event", token, mapOf("event_code" to "2", "event" to "Tom", "type" to "0", "event_time" to time))
        run.call("api/add_bt_data", token, mapOf("event_code" to "2", "bt_id" to "6", "body_temp" to "37.9", "room_temp" to "21", "date" to time, "mac_address" to ""))
        run.call("api/add_oximeter_data", token, mapOf("oxymeter_id" to "8", "spo2" to "96", "pulse_rate" to "70", "perfusion_index" to "2.5",
            "spo2_raw_data" to "96", "pulse_rate_raw_data" to "70", "spo2_waveform_data" to "", "perfusion_index_raw_data" to "2.5",
            "measurement_length" to "30", "date" to time, "mac_address" to ""))
        val accountId = run.signedIn(tokens)
        // A local profile whose name differs from the cloud's, so the download can be seen
        // replacing it.
        runBlocking { run.repository.addProfile(run.defaultProfile().copy(id = 0, accountId = accountId, name = "before")) }
        run.start()
        run.reach<MainActivity>()
        runBlocking {
            // After the sync, each kind is stored locally exactly once with the cloud's values,
            // and the profile name is the cloud's.
            assertEquals(133, run.repository.getAllBPM2(accountId).single().sys)
            assertEquals(70.5f, run.repository.getWeight2(accountId).single().weight)
            assertEquals("Tom", run.repository.getBTEvents2(accountId).single().event)
            assertEquals(37.9f, run.repository.getBT2(accountId).single().bodyTemp)
            assertEquals(96f, run.repository.getAllSPO(accountId).single().avgSpo)
            assertEquals("ann", run.repository.getProfile(accountId)!!.name)
        }
    }

    @Test
    fun j5_rejectedTokenIsRefreshedOnce_badRefreshEndsInLogin() = AppRun().use { run ->
        run.signedIn(run.cloudTokens("ann"))
        // A rejected access token in both files, with a valid refresh token still stored.
        run.stored("access_token", "stale")
        run.start()
        run.reach<MainActivity>()
        val renewed = run.prefs().getString("access_token", "")!!
        // The start has replaced the token with a new one, which is then checked against the
        // cloud's member data call.
        assertNotEquals("stale", renewed)
        assertEquals(10000, JSONObject(run.call("api/get_member_data", renewed, null)).getInt("code"))

        // Both tokens are bad now, so the start cannot renew them and ends on LoginActivity, which
        // stays open.
        run.stored("access_token", "stale")
        run.stored("refresh_token", "spent")
        run.start()
        assertFalse(run.reach<LoginActivity>().isFinishing)
    }

    @Test
    fun j6_offlineUserLogsInFromTheSideMenu() = AppRun().use { run ->
        AppUtil.PrivacyMode.write(run.app, 1)
        runBlocking { run.repository.addProfile(run.defaultProfile().copy(name = "Lena", birthday = "1985-02")) }
        run.start()
        val main = run.reach<MainActivity>()
        run.tapNavigation(main.binding.mainToolbar)
        assertEquals(run.app.getString(R.string.log_in_register), run.view<TextView>(R.id.log_status).text.toString())
        // Log-in from the menu finishes MainActivity, shows LoginActivity and opens exactly one
        // sign-in page.
        run.tap(R.id.log_out_layout, 1000)
        assertTrue(main.isFinishing)
        assertTrue(run.current is LoginActivity)
        val page = run.outside.single { it.action == Intent.ACTION_VIEW }.data.toString()
        assertTrue(page.startsWith(run.cloud.baseUrl() + "oauth2/authorize?"))
        run.redirect(browse(page))
        run.reach<MainActivity>()
        assertTrue(run.current is MainActivity)
        // After the redirect, the account id is no longer the offline "-1", and a token is stored.
        assertNotEquals("-1", run.prefs().getString("account_id", "-1"))
        assertTrue(run.prefs().getString("access_token", "")!!.isNotEmpty())
    }

    @Test
    fun j7_logOutRemovesAccountReadingsAndAlarms() = AppRun().use { run ->
        val accountId = run.signedIn(run.cloudTokens("ann"))
        runBlocking {
            run.repository.addBPM(BPM(7, "1", accountId, 120, 80, 60, "$today 07:30:00", "AM", 0, 0, 0, 1, null, null, null, null))
            run.repository.addEvent(BTUserEvent(9, accountId, "Tom", "0", "$today 06:00:00"))
            // An alarm stored for the account; after the start exactly one alarm is scheduled, and
            // its PendingIntent is kept for the check after log-out.
            run.repository.addAlarm(AlarmClock(3, 7, 30, "0", "", true, "0", 0, accountId))
        }
        run.start()
        val main = run.reach<MainActivity>()
        val alarms = shadowOf(run.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val armed = alarms.scheduledAlarms.single().operation
        run.tapNavigation(main.binding.mainToolbar)
        assertEquals(run.app.getString(R.string.log_out), run.view<TextView>(R.id.log_status).text.toString())
        // Log-out shows LoginActivity, cancels the kept PendingIntent, removes the access token
        // from preferences and deletes the account's readings and events locally.
        run.tap(R.id.log_out_layout, 1000)

        assertTrue(run.current is LoginActivity)
        assertTrue(shadowOf(armed).isCanceled)
        assertNull(run.prefs().getString("access_token", null))
        runBlocking {
            assertTrue(run.repository.getAllBPM2(accountId).isEmpty())
            assertTrue(run.repository.getBTEvents2(accountId).isEmpty())
        }
    }

    @Test
    fun j14_signedInUserWithNothingYetIsSentToTheProfile() = AppRun().use { run ->
        val accountId = run.signedIn(run.cloudTokens("ann"))
        // the profile the first sign-in stored (LoginViewModel.getMemberDataResponse)
        runBlocking { run.repository.addProfile(run.defaultProfile().copy(id = 0, accountId = accountId, name = "ann")) }
        run.start()
        // 1000 ms more lets MainActivity move to its first destination.
        val main = run.reach<MainActivity>(1000)
        // The start lands on the profile screen with the bottom navigation hidden.
        assertEquals(R.id.profileFragment, main.findNavController(R.id.myNavHostFragment).currentDestination?.id)
        assertEquals(View.GONE, main.binding.bottomNavigation.visibility)
    }
}
