package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.cloud.CloudServer

/** J1: the launch screen picks login, main or sync from the stored token, sync flag and privacy mode. */
@RunWith(RobolectricTestRunner::class)
class LogoActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts LogoActivity and turns the main looper until it opens another screen. */
    private fun nextScreen(): Intent {
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(logo).nextStartedActivity?.let {
                assertTrue(logo.isFinishing)
                return it
            }
            Thread.sleep(20)
        }
        fail("LogoActivity opened no screen")
        throw AssertionError()
    }

    @Test
    fun withoutTokenThePrivacyModeChoosesLoginOrMain() {
        val start = System.currentTimeMillis()
        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
        assertTrue(System.currentTimeMillis() - start >= 2000)

        AppUtil.PrivacyMode.write(app, 1)
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun tokenAndFinishedSyncGoToSync() {
        val cloud = CloudServer.start(0)
        try {
            app.getSharedPreferences("BaseCloud2GApi", Context.MODE_PRIVATE).edit()
                .putString("main_url", cloud.baseUrl()).putString("account_url", cloud.baseUrl()).commit()
            app.getSharedPreferences("CalrazoHealth", Context.MODE_PRIVATE).edit()
                .putString("access_token", "token-1").putBoolean("syncDataOk", true).commit()

            val sync = nextScreen()
            assertEquals(SyncActivity::class.java.name, sync.component?.className)
            assertEquals("sync", sync.getStringExtra("bundle"))
        } finally {
            cloud.stop()
        }
    }
}
