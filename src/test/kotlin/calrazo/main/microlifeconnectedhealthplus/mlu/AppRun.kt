package calrazo.main.microlifeconnectedhealthplus.mlu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.cloud.CloudServer
import stubs.faq.FaqServer
import java.time.Duration

/**
 * Runs the app as its start does: the stand-in cloud and FAQ servers on free local ports, the settings that point
 * the app at them, LogoActivity launched as the launcher launches it, and each activity the app starts launched
 * in its turn (Robolectric records started activities without launching them).
 */
class AppRun : AutoCloseable {
    val cloud: CloudServer = CloudServer.start(0)
    val faq: FaqServer = FaqServer.start(0)
    val app: Application = ApplicationProvider.getApplicationContext()
    val activities = mutableListOf<Activity>()
    /** Intents for other apps (browser, mail, share), as started. */
    val outside = mutableListOf<Intent>()
    val current: Activity get() = activities.last()

    init {
        app.getSharedPreferences("BaseCloud2GApi", Context.MODE_PRIVATE).edit()
            .putString("main_url", cloud.baseUrl()).putString("account_url", cloud.baseUrl()).commit()
        app.getSharedPreferences("FAQCloudApi", Context.MODE_PRIVATE).edit()
            .putString("base_url", faq.baseUrl()).commit()
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
        // a new process: the database singletons of an earlier run are dropped
        ServiceLocator.reproduceRepository = null
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
        // and FileProvider's roots, which hold an earlier run's folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /** Launches the manifest's launcher activity. */
    fun start(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup().get()
        return current
    }

    /** Lets [millis] of real and looper time pass, launching every activity of the app that gets started. */
    fun settle(millis: Long = 500): Activity {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.packageName == app.packageName) launch(next) else if (next != null) outside += next
        } while (System.currentTimeMillis() < end)
        return current
    }

    /** The texts the current screen shows. */
    fun texts(view: View = current.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun close() {
        cloud.stop()
        faq.stop()
    }
}
