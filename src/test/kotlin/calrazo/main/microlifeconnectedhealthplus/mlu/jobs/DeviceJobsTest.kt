package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.widget.TextView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewSpO2Fragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewWeightFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import com.dalrito.model.protocol.BaseProtocol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.devices.PastKeyCheck
import stubs.devices.StandInBpMonitor
import stubs.devices.StandInOximeter
import stubs.devices.StandInScale
import stubs.devices.StandInThermometer
import java.time.LocalDateTime

/**
 * Readings from the Bluetooth devices (J25-J29). The key check stays in force: the app gets no protocol
 * for its sdkId, so each run starts the app, creates the protocol past the check (stubs.devices.PastKeyCheck),
 * hands it to MainActivity as its baseProtocol, and lets the device's stand-in deliver what the device would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class DeviceJobsTest {
    private val app = MainRun()

    @After
    fun close() = app.close()

    /** Past the key check, with MainActivity's own listeners; then the BLE icon's rescan starts the scan. */
    private fun protocol(): BaseProtocol {
        assertNull(app.main.baseProtocol)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) // the phone has Bluetooth LE, switched on
        shadowOf(app.run.app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val base = PastKeyCheck.baseProtocol(app.main)
        base.setOnConnectStateListener(app.main)
        base.setOnDataResponseListener(app.main)
        app.main.baseProtocol = base
        app.main.binding.mainBleStatusIcon.performClick()
        app.settle()
        return base
    }

    private fun devices(): List<Device> = Gson().fromJson(app.prefs.getString("device_lists", "[]"),
        object : TypeToken<List<Device>>() {}.type)

    private fun bleIcon() = shadowOf(app.main.binding.mainBleStatusIcon.drawable).createdFromResId

    /** J25: the thermometer is found and connected, the icon shows it, it is kept in the device list (once) and registered as type 3. */
    @Test
    fun deviceFoundConnectedAndRegistered() {
        app.signedIn()
        val base = protocol()
        val thermometer = StandInThermometer(base, "00:11:22:33:44:77", "NC150 BT")
        thermometer.advertise()
        app.settle()
        thermometer.linkUp()
        app.settle(1500)
        assertEquals(R.drawable.history_icon_a_ncfr, bleIcon())
        assertEquals(listOf("bt" to "00:11:22:33:44:77"), devices().map { it.deviceType to it.deviceMacAddress })
        val cloud = app.cloud("api/get_device_list")
        assertEquals("00:11:22:33:44:77", cloud.getAsJsonArray("bt").single().asJsonObject["mac_address"].asString)

        thermometer.linkDown()
        app.settle()
        assertEquals(R.drawable.scan, bleIcon()) // dropped: scanning again
        thermometer.advertise()
        app.settle()
        thermometer.linkUp()
        app.settle(1500)
        assertEquals(1, devices().size) // the same MAC is listed once
    }

    /** J26: the monitor's history is saved (a reading in the future dropped), uploaded, shown with AFib; its memory cleared. */
    @Test
    fun bloodPressureMonitorImported() {
        app.signedIn()
        app.prefs.edit().putBoolean("isDeleteBPMData", true).commit()
        val base = protocol()
        val monitor = StandInBpMonitor(base, "00:11:22:33:44:66", "B6 Connect", "10010000000", true, false)
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        monitor.measure(128, 84, 71, false, now.minusDays(2))
        monitor.measure(141, 92, 80, true, now.minusHours(3))
        monitor.measure(119, 77, 64, false, now.plusDays(1))
        monitor.advertise()
        app.settle()
        monitor.linkUp()
        app.settle()
        app.dialogButton(Dialog.BUTTON_POSITIVE).performClick() // write this account's user id to the monitor
        app.settle(3000)

        assertEquals(listOf(listOf(141, 92, 1), listOf(128, 84, 0)), app.room { getAllBPM2(app.accountId) }.map { listOf(it.sys, it.dia, it.afib) })
        assertEquals(setOf("128", "141"), app.cloud("api/get_bpm_history_data").getAsJsonArray("data").map { it.asJsonObject["sys"].asString }.toSet())
        assertTrue(monitor.memory.isEmpty())
        assertEquals("bpm", devices().single().deviceType)
        val card = app.card<ItemOverviewBPMFragment>(0)
        assertEquals("141", card.binding.sysData.text.toString())
        assertEquals(android.view.View.VISIBLE, card.binding.iconAfibWarning.visibility)
    }

    /** J27: a reading is assigned to the patient chosen in the dialog: saved, uploaded, shown; a future time is refused. */
    @Test
    fun thermometerReadingAssignedToChosenPatient() {
        app.signedIn() // makes the first patient, named after the profile
        app.room { addEvent(BTUserEvent(2, app.accountId, "Ben", "Ben", "2001-01-01")) }
        app.settle()
        val base = protocol()
        val thermometer = StandInThermometer(base, "00:11:22:33:44:77", "NC150 BT")
        thermometer.advertise()
        app.settle()
        thermometer.linkUp()
        app.settle()
        thermometer.measure(38.4f, 22.5f, 0, 0, LocalDateTime.now().minusMinutes(5))
        app.settle(1500)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        val ben = names.indexOf("Ben")
        shadowOf(dialog.listView).performItemClick(ben)
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        app.settle(1500)
        val stored = app.room { getBT2(app.accountId) }.single()
        assertEquals(listOf(2L, 38.4f), listOf(stored.eventId, stored.bodyTemp))
        assertEquals(38.4f, app.cloud("api/get_bt_history_data").getAsJsonArray("data").single().asJsonObject["body_temp"].asFloat)

        thermometer.measure(36.9f, 22.5f, 0, 0, LocalDateTime.now().plusHours(2))
        app.settle(1500)
        val error = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(app.main.getString(R.string.alert_no_time_error1), error.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(1, app.room { getBT2(app.accountId) }.size)
    }

    /** J28: the live sheet shows SpO2, pulse, PI and the wave; Save stores the averages, uploads them, the card shows them. */
    @Test
    fun oximeterMeasuresLive() {
        app.signedIn()
        val base = protocol()
        val oximeter = StandInOximeter(base, "00:11:22:33:44:88", "OXY500 BT")
        oximeter.advertise()
        app.settle()
        oximeter.linkUp()
        app.settle()
        oximeter.measure(97, 72, 23)
        oximeter.measure(95, 70, 21)
        oximeter.wave(10, 40, -3)
        app.settle()
        val sheet = app.main.oxygenDialog
        assertEquals(listOf("95", "70", "2.1"), listOf(R.id.circle_spo_data, R.id.spo2_pul_data, R.id.spo2_pi_data)
            .map { sheet.findViewById<TextView>(it).text.toString() })
        sheet.findViewById<android.view.View>(R.id.spo2_save_button).performClick()
        app.settle(1500)
        val stored = app.room { getAllSPO(app.accountId) }.single()
        assertEquals(listOf(96f, 71f), listOf(stored.avgSpo, stored.avgPlus))
        assertEquals(96f, app.cloud("api/get_oximeter_history_data").getAsJsonArray("data").single().asJsonObject["spo2"].asFloat)
        assertEquals("96", app.card<ItemOverviewSpO2Fragment>(2).binding.spo2Data.text.toString())
    }

    /** J29: the profile goes to the scale, the measurement is saved, uploaded and shown. */
    @Test
    fun scaleWeighs() {
        app.signedIn()
        protocol()
        val scale = StandInScale("00:11:22:33:44:99")
        scale.advertise()
        app.settle(1500)
        val result = scale.stepOn(72.4f, 480f)
        app.settle()
        scale.sleep()
        app.settle(1500)
        val stored = app.room { getWeight2(app.accountId) }.single()
        assertEquals(listOf(72.4f, result.bmi, result.fat), listOf(stored.weight, stored.bmi, stored.bodyFat))
        assertEquals(72.4f, app.cloud("api/get_weight_history_data").getAsJsonArray("data").single().asJsonObject["weight"].asFloat)
        assertEquals("72.4", app.card<ItemOverviewWeightFragment>(3).binding.weightData.text.toString())
        assertEquals("weight", devices().single().deviceType)
    }

    // ---- the rules these jobs rest on ---------------------------------------------------------

    /** The oximeter connected again for a new measurement saves and uploads only the new readings. */
    @Test
    fun oximeterConnectedAgainSavesOnlyTheNewReadings() {
        app.signedIn()
        val oximeter = StandInOximeter(protocol(), "00:11:22:33:44:88", "OXY500 BT")
        oximeter.advertise()
        app.settle()
        for (spo2 in listOf(97, 91)) {
            oximeter.linkUp()
            app.settle()
            oximeter.measure(spo2, 72, 23)
            app.settle()
            app.main.oxygenDialog.findViewById<android.view.View>(R.id.spo2_save_button).performClick()
            app.settle(1500)
            oximeter.linkDown()
            app.settle()
        }
        assertEquals(listOf(91f, 97f), app.room { getAllSPO(app.accountId) }.map { it.avgSpo }.sorted())
        assertEquals(listOf("97", "91"), app.cloud("api/get_oximeter_history_data").getAsJsonArray("data").map { it.asJsonObject["spo2_raw_data"].asString })
    }

    /** A monitor read twice (memory kept) adds no reading twice, in Room or at the cloud; the second time the user id matches. */
    @Test
    fun monitorReadTwiceSavesEachReadingOnce() {
        app.signedIn()
        val base = protocol()
        val monitor = StandInBpMonitor(base, "00:11:22:33:44:66", "B6 Connect", "10010000000", false, false)
        monitor.measure(126, 83, 70, false, LocalDateTime.now().withSecond(0).minusDays(1))
        monitor.advertise()
        app.settle()
        monitor.linkUp()
        app.settle()
        app.dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        app.settle(3000)
        monitor.linkDown()
        app.settle()
        monitor.measure(131, 85, 74, false, LocalDateTime.now().withSecond(0).minusHours(1))
        monitor.advertise()
        app.settle()
        monitor.linkUp()
        app.settle(3000)
        assertEquals(listOf(131, 126), app.room { getAllBPM2(app.accountId) }.map { it.sys })
        assertEquals(2, app.cloud("api/get_bpm_history_data").getAsJsonArray("data").size())
        assertEquals(2, monitor.memory.size)
    }
}
