/*
 * Runs BaseCloud2GApi against a local CloudServer, with the stored main and account URLs pointed
 * at it before getInstance. Each test first signs in through the OAuth authorization-code flow,
 * and the api keeps the token for the later authorised calls. The api answers through listeners,
 * so reply turns each call into a return value by polling the main looper until the listener
 * fires. Successful replies in these tests carry code 10000.
 */
package com.dalrito.model.cloud

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.api.BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate
import com.dalrito.model.cloud.listener.*
import com.dalrito.model.cloud.model.*
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.cloud.CloudServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/** BaseCloud2GApi, started as the app starts it, against the cloud stub on a free local port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudApiTest {
    private lateinit var cloud: CloudServer
    private lateinit var api: BaseCloud2GApi
    /**
     * The date is formatted with the US locale so it stays plain yyyy-MM-dd digits; it serves both
     * as the measurement-date prefix and as a one-day history window.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and baseUrl reports the port it got.
        cloud = CloudServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so both URLs are stored before getInstance runs on the next
        // line.
        app.getSharedPreferences("BaseCloud2GApi", Context.MODE_PRIVATE).edit()
            .putString("main_url", cloud.baseUrl()).putString("account_url", cloud.baseUrl()).commit()
        api = BaseCloud2GApi.getInstance(app, BaseCloud2GApi.SeverType.CalraZoProductSever,
            app.getString(R.string.cloud_client_id), app.getString(R.string.cloud_client_secret), false)
    }

    @After
    fun stop() = cloud.stop()

    /** Runs a call and waits, turning the main looper, until its listener has answered. */
    private fun <T> reply(call: ((T) -> Unit) -> Unit): T {
        // The deadline is 10 s, with the looper idled every 5 ms. The loop stops at the first
        // answer, and the size check then fails if no answer came or if more than one had already
        // arrived.
        val answers = mutableListOf<T>()
        call { answers.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, answers.size)
        return answers[0]
    }

    /** What the browser does on the sign-in page: follow it to the redirect with the one-time code. */
    private fun signIn(account: String): Token {
        val page = URL(api.accountURL() + "oauth2/authorize?redirect_uri=$REDIRECT&client_id=" + api.client_id() +
                "&response_type=code&state=s1&account=$account").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        // Example: a Location of "...://login?code=abc&state=s1" yields "abc".
        val code = Regex("[?&]code=([^&]+)").find(page.getHeaderField("Location"))!!.groupValues[1]
        // The same REDIRECT must be sent here as in the authorize request; an empty error string
        // marks success.
        val (token, error) = reply<Pair<Token?, String?>> { done ->
            api.getToken(BaseCloud2GApi.GrantType.authorization_code, code, REDIRECT,
                OnGetTokenListener { t, e -> done(t to e) })
        }
        assertEquals("", error)
        return token!!
    }

    private fun member() = reply<Pair<Login?, String?>> { done ->
        api.getMemberData(OnGetMemberDataListener { l, e -> done(l to e) })
    }

    private fun bpmHistory(start: String, end: String) = reply<BPMHistory?> { done ->
        api.getBPMHistoryInfo(CloudDataTimeModifyDate, start, end, 0, 0,
            OnGetBPMHistoryListener { h, _ -> done(h) })
    }

    private fun addBpm(id: Long, sys: Int, date: String) = reply<BaseMessage?> { done ->
        api.addBPMInfo("1", id, sys, 80, 70, 0, 0, 0, 1, date, "", OnGetAddBPMListener { m, _ -> done(m) })
    }

    @Test
    fun signInCodeGivesTokenForAuthorisedCalls_noTokenFails() {
        val token = signIn("ann")
        assertEquals(10000, token.code)
        assertEquals(token.access_token, api.access_token())
        val (login, error) = member()
        assertEquals("", error)
        assertEquals(10000, login!!.code)
        assertEquals("ann@example.com", login.data.email)
        assertTrue(login.account_id > 0)

        // After refreshToken the member call fails: the listener gets no Login and the error
        // "401".
        api.refreshToken()
        assertEquals(null to "401", member())
    }

    @Test
    fun readingsAreFoundByHistoryOfTheirAccountAndWindow_deletedOnesMarked() {
        signIn("ann")
        assertEquals(10000, addBpm(7, 131, "$today 08:00:00")!!.code)
        // A second upload with the same id 7 replaces the first, so the history below shows one
        // entry, (7, 132).
        assertEquals(10000, addBpm(7, 132, "$today 08:00:00")!!.code) // re-upload of the same id
        val weight = reply<BaseMessage?> { done ->
            api.addWeightInfo(3, 70.5f, 22.1f, 18f, 50f, 40f, 30f, 1500f, 5f, "$today 09:00:00", "",
                OnGetAddWeightListener { m, _ -> done(m) })
        }
        assertEquals(10000, weight!!.code)

        val bpm = bpmHistory(today, today)!!
        assertEquals(10000, bpm.code)
        assertEquals(listOf(7L to 132), bpm.data.map { it.bpm_id to it.sys })
        val weights = reply<WeightHistory?> { done ->
            api.getWeightHistoryInfo(CloudDataTimeModifyDate, today, today, 0, 0,
                OnGetWeightHistoryListener { h, _ -> done(h) })
        }!!
        assertEquals(listOf(3L to 70.5f), weights.data.map { it.weight_id to it.weight })
        // A window with no readings still succeeds, with an empty data list.
        val past = bpmHistory("2000-01-01", "2000-12-31")!!
        assertEquals(10000 to 0, past.code to past.data.size)

        reply<BaseMessage?> { done -> api.deleteRecordDataInfo(7, 1, OnGetDeleteRecordDataListener { m, _ -> done(m) }) }
        // An empty end date still finds the reading. A deleted record stays in the history, with
        // data_type "delete".
        assertEquals(listOf("delete"), bpmHistory(today, "")!!.data.map { it.data_type })

        // Signing in as another account replaces the token, and that account sees none of ann's
        // readings.
        signIn("bob")
        assertEquals(0, bpmHistory("", "")!!.total_num)
    }

    @Test
    fun mailContactsAddRenameDeleteTwo_devicesAddListDelete() {
        signIn("ann")
        fun mails() = reply<MailList?> { done ->
            api.getMailListInfo(CloudDataTimeModifyDate, "", "", 0, 0, OnGetMailListListener { l, _ -> done(l) })
        }!!.data
        for (name in listOf("Amy", "Ben")) {
            reply<BaseMessage?> { done -> api.addMailInfo(name, "$name@mail.example", OnGetAddMailListener { m, _ -> done(m) }) }
        }
        // The destructuring needs at least two contacts, in the order the list returns them.
        val (amy, ben) = mails()
        val edit = { ids: String, name: String, delete: Boolean ->
            reply<BaseMessage?> { done ->
                api.editMailInfo(ids, name, "x@mail.example", delete, OnGetEditMailListener { m, _ -> done(m) })
            }!!.code
        }
        assertEquals(10000, edit("${amy.mail_id}", "Amelia", false))
        assertEquals(listOf("Amelia", "Ben"), mails().map { it.name }.sorted())
        // A comma-separated id string deletes both contacts at once. Both stay listed, marked
        // "delete".
        assertEquals(10000, edit("${amy.mail_id},${ben.mail_id}", "", true))
        assertEquals(listOf("delete", "delete"), mails().map { it.data_type })
        // An id that matches no contact gives code 10, not 10000.
        assertEquals(10, edit("999", "Nobody", false))

        fun devices() = reply<DeviceList?> { done ->
            api.getDeviceListInfo(CloudDataTimeModifyDate, "", "", 0, 0, OnGetDeviceListListener { l, _ -> done(l) })
        }!!
        reply<BaseMessage?> { done -> api.addDeviceInfo(1, "BP A6", "AA:BB:CC:DD:EE:01", "", OnGetAddDeviceListener { m, _ -> done(m) }) }
        val listed = devices()
        assertEquals(1, listed.total_num)
        // Device type 1 is listed under bpm, and the weight list stays empty.
        assertEquals(listOf("BP A6" to "add"), listed.bpm.map { it.device_model to it.data_type })
        assertTrue(listed.weight.isEmpty())
        val deleted = reply<BaseMessage?> { done -> api.deleteDeviceInfo("AA:BB:CC:DD:EE:01", OnGetDeleteDeviceListener { m, _ -> done(m) }) }
        assertEquals(10000, deleted!!.code)
        assertEquals(listOf("delete"), devices().bpm.map { it.data_type })
    }

    @Test
    fun pdfReportHoldsTheReadingsOfItsWindow() {
        signIn("ann")
        addBpm(1, 141, "2026-01-05 07:30:00")
        addBpm(2, 152, "2026-02-10 07:30:00")
        val chart = File.createTempFile("chart", ".png")
        // The chart is a blank 40×20 PNG in a temporary file, uploaded with the report request.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", chart)
        val (pdf, error) = reply<Pair<PDFResponse?, String?>> { done ->
            api.downLoadBPMPDF("en", "2026-01-01", "2026-01-31", "135", "85", "0", "0", "0", 0, chart,
                OnDownloadBPMPdfListener { r, e -> done(r to e) })
        }
        assertEquals("" to 10000, error to pdf!!.code)
        // The PDF is fetched from the returned pdfPath and its text is extracted with PDFBox. Only
        // the January reading may appear, because the February one is outside the window.
        val text = Loader.loadPDF(URL(pdf.pdfPath).readBytes()).use { PDFTextStripper().getText(it) }
        assertTrue(text, text.contains("2026-01-05 07:30:00") && text.contains("141!"))
        assertFalse(text, text.contains("2026-02-10"))
    }

    companion object {
        /**
         * The authorize request and the token exchange both use this value, so the code is
         * redeemed for the same redirect it was issued to.
         */
        const val REDIRECT = "calrazo.main.microlifeconnectedhealth://login"
    }
}
