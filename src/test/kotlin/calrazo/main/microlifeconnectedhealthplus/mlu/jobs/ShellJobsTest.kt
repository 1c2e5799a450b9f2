/*
 * Robolectric tests of the screens around MainActivity: bottom navigation, the side menu when
 * offline and when signed in, the notice list, the Compose FAQ, the support mail and About. Each
 * test opens its own AppRun in use and seeds state before start() through offlineMain or
 * signedInMain. It then waits with reach until MainActivity shows and opens the menu by tapping
 * the toolbar's navigation icon. The cloud side is filled by direct calls to run.cloud before the
 * app starts, so what the app fetches is fixed. Compose screens are read through semantics nodes
 * gathered from every Compose root in the window's view tree, and words() flattens their texts and
 * content descriptions for matching.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.AboutActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.FAQActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.NotificationActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.MenuFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import android.net.ConnectivityManager

/** Main shell, side menu, notifications, FAQ, support mail, About (J8-J13). */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : StartJobSteps() {

    /** An offline user whose profile is filled in, on the main screen. */
    private fun AppRun.offlineMain(): MainActivity {
        // Privacy mode 1 is the value a confirmed offline choice stores (StartJobsTest j3), so
        // start() goes straight to MainActivity; the profile is stored first so the menu has a
        // name to show.
        AppUtil.PrivacyMode.write(app, 1)
        runBlocking { repository.addProfile(defaultProfile().copy(name = "Lena", birthday = "1985-02", gender = "1")) }
        start()
        return reach<MainActivity>()
    }

    /** A signed-in user with two notices in the cloud, on the main screen. */
    private fun AppRun.signedInMain(): MainActivity {
        // Tokens for the cloud account; two notices are pushed for it, so the menu badge in j9
        // counts 2 and the list in j10 has 2 rows.
        val tokens = cloudTokens("ann")
        for (n in 1..2) {
            call("stub/push", null, mapOf("login" to "ann", "title" to "Notice $n", "content" to "Text $n",
                "link_url" to "https://news.example/$n"))
        }
        // Unlike j14's setup, where a signed-in account holding only a profile opens on the
        // profile screen, this account also holds an event in the cloud.
        call("api/add_bt_event", tokens.getString("access_token"), mapOf("event_code" to "1", "event" to "ann",
            "type" to "0", "event_time" to "2024-01-01 08:00:00"))
        // Stores the tokens and the finished-sync flag as a returning user has them, and returns
        // the account id the cloud reports.
        val accountId = signedIn(tokens)
        // the profile the first sign-in stored (LoginViewModel.getMemberDataResponse)
        runBlocking { repository.addProfile(defaultProfile().copy(id = 0, accountId = accountId, name = "ann")) }
        start()
        return reach<MainActivity>()
    }

    private fun AppRun.openMenu(main: MainActivity): MenuFragment {
        // 1000 ms lets the menu fragment attach; single() fails if none or more than one
        // MenuFragment is held, which j9 relies on when it opens the menu a second time.
        tapNavigation(main.binding.mainToolbar, 1000)
        return main.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().single()
    }

    private fun Activity.composeNodes(): List<SemanticsNode> {
        // Recurses through the view tree; a view that is a RootForTest is taken as it stands, and
        // its children are not searched.
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // True asks each root for its merged semantics tree, so the text of merged children is
        // found on the node that carries the click action.
        return roots(window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Trimmed text entries followed by content descriptions as given; a node with neither yields
     * an empty list.
     */
    private fun SemanticsNode.words(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text.trim() } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    @Test
    fun j8_bottomNavigationMovesBetweenTheFourScreens() = AppRun().use { run ->
        val main = run.offlineMain()
        val nav = main.findNavController(R.id.myNavHostFragment)
        val title = main.binding.toolbarTitle
        // The overview is where MainActivity opens for a profiled offline user.
        assertEquals(R.id.overViewFragment, nav.currentDestination?.id)
        assertEquals(run.app.getString(R.string.overview), title.text.toString())
        // Each triple holds the bottom item, the destination it must reach and the toolbar title
        // it must show; the history tab's title is R.string.space.
        for ((item, destination, text) in listOf(
            Triple(R.id.navigation_history, R.id.historyFragment, R.string.space),
            Triple(R.id.navigation_reminder, R.id.reminderFragment, R.string.reminder),
            Triple(R.id.navigation_setting, R.id.settingFragment, R.string.setting))) {
            main.binding.bottomNavigation.selectedItemId = item
            run.settle(800)
            assertEquals(destination, nav.currentDestination?.id)
            assertEquals(run.app.getString(text), title.text.toString())
            assertEquals(View.VISIBLE, main.binding.bottomNavigation.visibility)
        }
        // each tab stands on the overview: back leads there, and the overview opens again
        main.onBackPressedDispatcher.onBackPressed()
        run.settle(800)
        assertEquals(R.id.overViewFragment, nav.currentDestination?.id)
        assertEquals(run.app.getString(R.string.overview), title.text.toString())
        assertEquals(View.VISIBLE, main.binding.mainBleStatusIcon.visibility)
    }

    @Test
    fun j9_sideMenuShowsProfileLoginStateAndNoticeCount_once() = AppRun().use { run ->
        val main = run.signedInMain()
        val menu = run.openMenu(main)
        // The name comes from the profile stored in signedInMain, and the log entry offers log-out
        // for the signed-in account.
        assertEquals("ann", run.view<TextView>(R.id.name_text_menu).text.toString())
        assertEquals(run.app.getString(R.string.log_out), run.view<TextView>(R.id.log_status).text.toString())
        assertEquals(View.VISIBLE, run.view<View>(R.id.img_cloud).visibility)
        // Two pushed notices give a badge of 2.
        assertEquals(2, menu.badge!!.number)
        // A second opening yields a new MenuFragment, and openMenu's single() shows that the first
        // one is no longer held.
        assertTrue(run.openMenu(main) !== menu)
    }

    @Test
    fun j9_offlineMenuHasNoBadgeAndOffersLogIn() = AppRun().use { run ->
        val main = run.offlineMain()
        val menu = run.openMenu(main)
        assertEquals("Lena", run.view<TextView>(R.id.name_text_menu).text.toString())
        assertEquals(run.app.getString(R.string.log_in_register), run.view<TextView>(R.id.log_status).text.toString())
        // The log entry's text sits inside log_out_layout, the row that j6 taps to log in.
        assertSame(run.view<View>(R.id.log_out_layout), run.view<View>(R.id.log_status).parent)
        assertEquals(View.GONE, run.view<View>(R.id.img_cloud).visibility)
        // Offline, the menu makes no badge at all.
        assertEquals(null, menu.badge)
    }

    @Test
    fun j9_refusedNoticeListShowsTheError() = AppRun().use { run ->
        // a token the cloud no longer takes, and no finished sync: the start goes straight to the main screen
        run.prefs().edit().putString("access_token", "stale").putString("account_id", "7").commit()
        // The event gives account 7 stored data; j9_refusedNoticeListShowsNoCount runs without it.
        runBlocking { run.repository.addEvent(calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent(1, "7", "Tom", "0", "2024-01-01 08:00:00")) }
        run.start()
        val main = run.reach<MainActivity>()
        run.openMenu(main)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The alert's message is the refused request's HTTP status, 401.
        assertEquals("401", shadowOf(dialog).message.toString())
    }

    @Test
    fun j9_refusedNoticeListShowsNoCount() = AppRun().use { run ->
        run.prefs().edit().putString("access_token", "stale").putString("account_id", "7").commit()
        run.start()
        val menu = run.openMenu(run.reach<MainActivity>())
        // Here the badge exists but is hidden, unlike the offline menu, where none is made.
        assertTrue(!menu.badge!!.isVisible)
    }

    @Test
    fun j10_noticesListedAndOpened() = AppRun().use { run ->
        val main = run.signedInMain()
        run.openMenu(main)
        // 1500 ms lets NotificationActivity start and load the two notices.
        val screen = run.tap(R.id.notification_layout, 1500)
        assertTrue(screen is NotificationActivity)
        val list = run.view<RecyclerView>(R.id.menu_notification_recyclerview)
        assertEquals(2, list.adapter!!.itemCount)
        // The second child holds the second pushed notice, so the rows keep the order in which the
        // notices were pushed.
        val row = list.getChildAt(1)
        assertEquals("Notice 2", row.findViewById<TextView>(R.id.menu_notify_title).text.toString())
        assertEquals("Text 2", row.findViewById<TextView>(R.id.menu_notify_content).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.menu_notify_date).text.isNotBlank())
        // Opening a notice sends its link out of the app, so the last outside intent carries that
        // address.
        run.tap(row.findViewById<View>(R.id.menu_notify_next_layout))
        assertEquals("https://news.example/2", run.outside.last().data.toString())
    }

    /** A tall screen: the FAQ header image is as wide as the screen and as high. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun j11_faqFromTheStubPagesAndTutorial() = AppRun().use { run ->
        val main = run.offlineMain()
        run.openMenu(main)
        val faq = run.tap(R.id.help_layout, 2000)
        assertTrue(faq is FAQActivity)
        // The FAQ opens on its tutorial part, found through a node with the word tutorial_top.
        assertTrue(faq.composeNodes().any { "tutorial_top" in it.words() })
        // Runs the click action of the first node whose words include x_faq, as a tap would.
        faq.composeNodes().first { "x_faq" in it.words() }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(2000)
        val words = faq.composeNodes().flatMap { it.words() }
        assertTrue(words.toString(), "Can I use the app without an account?" in words)
        // Two entries that the cloud server holds are left out of the list the app shows.
        assertTrue("Old firmware notice" !in words && "Wie verbinde ich mein Blutdruckmessgerät?" !in words)
        // The node with the word clear finishes the activity.
        faq.composeNodes().first { "clear" in it.words() }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(300)
        assertTrue(faq.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun j11_offlineFaqSaysThereIsNothingYet() = AppRun().use { run ->
        val network = run.app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network leave the app without a usable connection
        // before it starts.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val main = run.offlineMain()
        run.openMenu(main)
        val faq = run.tap(R.id.help_layout, 1000)
        faq.composeNodes().first { "x_faq" in it.words() }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1000)
        val page = run.app.getString(R.string.FAQ_page_display)
        // The same string shows both on screen and in the latest toast.
        assertTrue(faq.composeNodes().any { page in it.words() })
        assertEquals(page, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j12_contactSupportSendsTheMail() = AppRun().use { run ->
        val main = run.offlineMain()
        // a line the device library logged
        com.dalrito.model.XlogUtils.xLog("BaseProtocol", "connectionStatus : 2")
        run.openMenu(main)
        run.tap(R.id.contact_support_layout)
        // The negative button of the dialog that the tap opened leads on to the mail.
        run.answer(DialogInterface.BUTTON_NEGATIVE)
        // The last outside intent is a chooser; the send intent is carried in its EXTRA_INTENT.
        val mail = run.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject is the app name plus the version name 1.0.
        assertEquals(run.app.getString(R.string.app_name) + " 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(run.app.getString(R.string.mail_content)))
        // the log zip, handed to the mail app through the app's FileProvider
        val zip = mail.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content://${run.app.packageName}.fileprovider", "${zip.scheme}://${zip.authority}")
        // The read grant lets the receiving mail app open the content URI.
        assertTrue(mail.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // A ZIP file starts with the bytes PK, so reading them through the content resolver shows
        // that the provider serves an archive.
        run.app.contentResolver.openInputStream(zip)!!.use { assertEquals("PK", String(it.readNBytes(2))) }
    }

    @Test
    fun j13_aboutShowsNameAndVersionAndGoesBack() = AppRun().use { run ->
        val main = run.offlineMain()
        run.openMenu(main)
        val about = run.tap(R.id.about_layout, 1000)
        assertTrue(about is AboutActivity)
        // The About screen's texts include the app name and the version 1.0.
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf(run.app.getString(R.string.app_name), "1.0")))
        // The About toolbar's navigation icon finishes the activity.
        run.tapNavigation(about.findViewById(R.id.about_toolbar))
        assertTrue(about.isFinishing)
    }
}
