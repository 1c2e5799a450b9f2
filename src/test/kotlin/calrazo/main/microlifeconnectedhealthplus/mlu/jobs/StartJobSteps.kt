package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import calrazo.main.microlifeconnectedhealthplus.mlu.AppRun
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import org.json.JSONObject
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** What a user and the browser do in the start and menu jobs, and what a test reads back. */
abstract class StartJobSteps {
    val AppRun.repository: ReproduceRepository get() = ServiceLocator.provideTasksRepository(app)

    fun AppRun.prefs(name: String = "CalrazoHealth") = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun <T : View> AppRun.view(id: Int): T = current.findViewById(id)

    /** Clicks the view and lets the app answer. */
    fun AppRun.tap(view: View, millis: Long = 500): Activity {
        view.performClick()
        return settle(millis)
    }

    fun AppRun.tap(id: Int, millis: Long = 500): Activity = tap(view<View>(id), millis)

    /** Taps the toolbar's navigation icon. */
    fun AppRun.tapNavigation(toolbar: Toolbar, millis: Long = 500): Activity =
        tap(toolbar.children.first { it is ImageButton }, millis)

    fun AppRun.answer(dialogButton: Int, millis: Long = 500): Activity {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(dialogButton).performClick()
        return settle(millis)
    }

    /** The browser on the sign-in stand-in: the address it is sent back to. */
    fun browse(url: String): String {
        val page = URL(url).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        return page.getHeaderField("Location")
    }

    /** Lets the app run until [done] holds (at most 15 s). */
    fun AppRun.until(done: () -> Boolean): Activity {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) settle(50)
        return current
    }

    /** Lets the app run until it shows a screen of type T, then [after] ms more for that screen's own work. */
    inline fun <reified T : Activity> AppRun.reach(after: Long = 300): T {
        until { current is T }
        settle(after)
        return current as T
    }

    /** The browser hands the redirect to the app, as the manifest's filter takes it. */
    fun AppRun.redirect(address: String, millis: Long = 300): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address)).addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        launch(intent)
        return settle(millis)
    }

    /** A token pair of the cloud account, as the sign-in page and the token call give it. */
    fun AppRun.cloudTokens(account: String): JSONObject {
        val back = browse(cloud.baseUrl() + "oauth2/authorize?client_id=mlu-android&redirect_uri=test://back&account=$account")
        val code = Uri.parse(back).getQueryParameter("code")
        return JSONObject(call("oauth2/token", null, mapOf("client_id" to "mlu-android",
            "client_secret" to "mlu-android-secret", "redirect_uri" to "test://back",
            "grant_type" to "authorization_code", "code" to code!!)))
    }

    /** One call to the cloud stub: a form POST, or a GET when form is null. */
    fun AppRun.call(path: String, token: String?, form: Map<String, String>?): String {
        val c = URL(cloud.baseUrl() + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { out ->
                out.write(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
        }
        return c.inputStream.bufferedReader().readText()
    }

    /** The account as a returning user has it: signed in, tokens stored, last sync finished; its id. */
    fun AppRun.signedIn(tokens: JSONObject): String {
        val accountId = JSONObject(call("api/get_member_data", tokens.getString("access_token"), null)).optInt("account_id")
        for (file in listOf("CalrazoHealth", "BaseCloud2GApi")) {
            prefs(file).edit().putString("access_token", tokens.getString("access_token"))
                .putString("refresh_token", tokens.getString("refresh_token")).commit()
        }
        prefs().edit().putBoolean("syncDataOk", true).putString("account_id", "$accountId").commit()
        return "$accountId"
    }

    /** The offline account's profile as the app first writes it (LoginViewModel.updateCleanProfile). */
    fun AppRun.defaultProfile() = Profile(1, "-1", "name", "", "", "1970-06", "0", 170, 65f, 60f, 1, 20f, 1, 25f, 1, 0,
        135f, 1, 85f, 1, 0, 1, "", 1, 0, 0, 0, 244, 30, 1, 94, 1)
}
