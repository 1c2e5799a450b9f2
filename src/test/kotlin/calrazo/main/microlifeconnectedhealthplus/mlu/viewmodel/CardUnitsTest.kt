/*
 * Checks that the weight and temperature overview cards convert stored metric readings when the
 * account's profile selects the other unit system. A profile is stored, and both item view models
 * load it asynchronously. The test then creates each adapter's view holder without a RecyclerView
 * and calls bind directly. After the profile's unit type is swapped to 0 and the rows are bound
 * again, the cards must show the stored values unchanged.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBTAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewWeightAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceDatabase
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The overview cards show stored metric readings in the unit system of the account's profile. */
@RunWith(RobolectricTestRunner::class)
class CardUnitsTest {
    private val app get() = RuntimeEnvironment.getApplication() as ReproduceApplication
    private val repo get() = app.reproduceRepository

    @Before
    fun freshDatabase() {
        ServiceLocator.reproduceRepository = null
        ReproduceDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as ReproduceDatabase?)?.close()
            set(null, null)
        }
    }

    @Test
    fun weightAndTemperatureFollowTheProfilesUnitType() {
        runBlocking {
            repo.addProfile(Profile(0, "a", "Anna", "a@b.example", "", "1980-01-01", "F", 165, 60f, 58f, 1, 20f, 1,
                22f, 1, 1, 120f, 1, 80f, 1, 0, 0, null, 0, 0, 0, 0, 0, 30, 1, 95, 1))
        }
        // Both view models load the profile in the background; the loop runs the main looper for
        // up to 200 rounds of 10 ms until both profile values are set.
        val weightVm = ItemOverviewWeightViewModel(repo).apply { getProfile("a") }
        val btVm = ItemOverviewBTViewModel(repo).apply { getProfile("a"); isProfile.value = true }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (weightVm.profile.value != null && btVm.profile.value != null) break
            Thread.sleep(10)
        }
        // Wrapping the application in the app theme lets the row layouts resolve their theme
        // attributes when inflated into this parent.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        // View type 0 is passed directly, and the holders are bound by hand below.
        val weightRow = OverviewWeightAdapter(app, weightVm, OverviewWeightAdapter.OnClickListener { })
            .onCreateViewHolder(parent, 0)
        val btRow = OverviewBTAdapter(app, btVm, OverviewBTAdapter.OnClickListener { }).onCreateViewHolder(parent, 0)
        val weight = Weight(1, "a", 70f, 25.7f, 20f, "2024-03-10 08:00:00", 50f, 3f, 30f, 1500f, 5f, null, null, null, null)
        val bt = BT(1, 7, "a", 37.5f, 24f, "2024-03-10 08:00:00", null, null, null, null)

        weightRow.bind(weight, OverviewWeightAdapter.OnClickListener { })
        btRow.bind(bt, OverviewBTAdapter.OnClickListener { })
        // 70 kg is expected as 154.3 with the lb unit string, and 37.5 °C as 99.5. These match the
        // usual pound and Fahrenheit conversions to one decimal.
        assertEquals("154.3" to app.getString(R.string.lb), weightRow.binder.weightData.text.toString() to weightRow.binder.weightUnit.text.toString())
        assertEquals("99.5", btRow.binder.tempData.text.toString())

        // copy keeps every other profile field and only sets the unit type to 0. Binding the same
        // readings again must now show them as stored, with one decimal.
        weightVm.profile.value = weightVm.profile.value!!.copy(unitType = 0)
        btVm.profile.value = btVm.profile.value!!.copy(unitType = 0)
        weightRow.bind(weight, OverviewWeightAdapter.OnClickListener { })
        btRow.bind(bt, OverviewBTAdapter.OnClickListener { })
        assertEquals("70.0", weightRow.binder.weightData.text.toString())
        assertEquals("37.5", btRow.binder.tempData.text.toString())
    }
}
