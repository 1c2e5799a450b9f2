/*
 * Drives BaseProtocol, OxygenProtocol and EBodyProtocol with simulated devices that feed their
 * link callbacks. Apart from the first test, the protocols come from PastKeyCheck, because
 * getInstance with the app's id yields none. Listeners are Recorder proxies, so assertions read
 * the recorded callback names and arguments. Device actions post their results to the main looper,
 * so each step is followed by idle() before anything is asserted. The order is scan then
 * advertise, and connect then linkUp.
 */
package com.dalrito.model.protocol

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.dalrito.model.bluetooth.MyBluetoothLE
import com.dalrito.model.data.DRecord
import com.dalrito.model.data.EBodyMeasureData
import com.dalrito.model.data.Oxygen
import com.dalrito.model.data.ThermoMeasureData
import com.dalrito.model.data.User
import com.dalrito.model.data.VersionData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.devices.PastKeyCheck
import stubs.devices.StandInBpMonitor
import stubs.devices.StandInOximeter
import stubs.devices.StandInScale
import stubs.devices.StandInThermometer
import java.time.LocalDateTime
import java.util.Calendar

/** The device protocols behind their key check, fed by the stand-in devices of stubs/host/devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtocolTest {
    /**
     * JUnit builds a new test object per test, so each test gets its own set-up Activity and an
     * empty Recorder.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recorder = Recorder()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity's sdkId ("YOUR_SDK_ID") is listed in no group: no protocol is handed out. */
    @Test
    fun keyCheckGivesNoProtocolForTheAppsSdkId() {
        val sdkId = "YOUR_SDK_ID"
        // Global.protocol is cleared first, so the null check after getInstance shows that the
        // call stored nothing there.
        Global.protocol = null
        assertNull(BaseProtocol.getInstance(activity, false, true, sdkId, false))
        assertNull(Global.protocol)
        assertNull(EBodyProtocol.getInstance(activity, false, true, sdkId))
        assertNull(EBodyProtocol.getInstanceForBase(activity, false, true, sdkId))
        assertNull(OxygenProtocol.getInstance(activity, false, false, sdkId))
        assertNull(OxygenProtocol.getInstance(MyBluetoothLE.getInstance(activity, false, 600), false, false, sdkId))
    }

    /** Frames of the oximeter become SpO2, pulse and PI (bytes read unsigned), then the wave. */
    @Test
    fun oxygenProtocolParsesTheOximetersFrames() {
        val oxygen = PastKeyCheck.oxygenProtocol(activity)
        val readings = mutableListOf<Oxygen>()
        // Fields are copied into a new Oxygen, so a reading keeps its delivered values even if the
        // delivered object is changed later.
        oxygen.setOnDataResponseListener { readings.add(Oxygen().apply { Plus = it.Plus; SPO = it.SPO; Pi = it.Pi; spoDataArray = it.spoDataArray }) }
        val oximeter = StandInOximeter(oxygen, "00:11:22:33:44:55", "OXY550 BT")
        oximeter.measure(97, 130, 23)
        oximeter.wave(10, 40, -3)
        idle()

        // Example: measure(97, 130, 23) arrives as the strings "97", "130" and "23". 130 does not
        // fit a signed byte, so it only survives if the byte is read unsigned.
        assertEquals(listOf("97", "130", "23"), readings[0].let { listOf(it.SPO, it.Plus, it.Pi) })
        assertNull(readings[1].SPO)
        // The wave frame is a second reading with no SpO2; its array starts with 0x80 followed by
        // the raw samples 10, 40 and -3.
        assertArrayEquals(byteArrayOf(0x80.toByte(), 10, 40, -3), readings[1].spoDataArray)
    }

    /** The monitor's history and the thermometer's reading reach the app's data listener. */
    @Test
    fun baseProtocolDeliversBpHistoryAndThermometerReading() {
        val base = PastKeyCheck.baseProtocol(activity)
        base.setOnConnectStateListener(recorder.listener())
        base.setOnDataResponseListener(recorder.listener())

        val monitor = StandInBpMonitor(base, "00:11:22:33:44:66", "B6 Connect", "10010000000", true, true)
        val yesterday = LocalDateTime.now().minusDays(1)
        monitor.measure(128, 84, 71, false, yesterday)
        monitor.measure(135, 88, 76, true, yesterday.plusHours(2))
        // Scanning must start before the monitor advertises, or no onScanResult is recorded. The
        // result gives mac, name, RSSI -60 and the BPM type.
        base.startScan(10, BaseProtocol.DeviceType.DEVICE_TYPE_ALL)
        monitor.advertise()
        idle()
        assertEquals(listOf("00:11:22:33:44:66", "B6 Connect", -60, BaseProtocol.DeviceType.DEVICE_TYPE_BPM), recorder.args("onScanResult").single())

        base.connect(monitor.mac, BaseProtocol.DeviceType.DEVICE_TYPE_BPM)
        monitor.linkUp()
        idle()
        assertEquals(listOf(BaseProtocol.ConnectState.Connected, BaseProtocol.DeviceType.DEVICE_TYPE_BPM), recorder.args("onConnectionState").single())
        // On connect the protocol reads the user and version without being asked: the user ID
        // comes from the monitor's constructor, and the AFib option is set.
        val (user, version) = recorder.args("onResponseReadUserAndVersionData").single()
        assertEquals("10010000000", (user as User).ID)
        assertEquals(true, (version as VersionData).isOptionAfib)

        base.readHistorysOrCurrDataAndSyncTiming()
        idle()
        val history = (recorder.args("onResponseReadHistory").single()[0] as DRecord).mData
        // Both stored readings come back in the order they were taken, with each AFib flag kept.
        assertEquals(listOf(listOf(128, 84, 71, false), listOf(135, 88, 76, true)), history.map { listOf(it.systole, it.dia, it.hr, it.isAfib) })
        assertEquals(yesterday.hour, history[0].hour)

        val thermometer = StandInThermometer(base, "00:11:22:33:44:77", "NC150 BT")
        base.connect(thermometer.mac, BaseProtocol.DeviceType.DEVICE_TYPE_THERMO)
        thermometer.linkUp()
        thermometer.measure(36.8f, 22.5f, 0, 0, yesterday)
        idle()
        assertEquals(listOf(BaseProtocol.ConnectState.Connected, BaseProtocol.DeviceType.DEVICE_TYPE_THERMO), recorder.args("onConnectionState").last())
        val reading = recorder.args("onResponseUploadMeasureData").single()[0] as ThermoMeasureData
        // The year is stored as an offset from 2000; for example, a reading taken in 2025 gives
        // 25.
        assertEquals(listOf(36.8f, 22.5f, yesterday.year - 2000), listOf(reading.measureTemperature, reading.ambientTemperature, reading.year))
    }

    /** MainActivity drops the thermometer again on its Disconnect report: that must not report again. */
    @Test
    fun aDroppedLinkIsReportedOnce() {
        val base = PastKeyCheck.baseProtocol(activity)
        base.setOnConnectStateListener(recorder.listener())
        base.setOnDataResponseListener(recorder.listener())
        val thermometer = StandInThermometer(base, "00:11:22:33:44:78", "3MW1-4B")
        base.connect(thermometer.mac, BaseProtocol.DeviceType.DEVICE_TYPE_THERMO)
        thermometer.linkUp()
        idle()
        base.disconnect(BaseProtocol.DeviceType.DEVICE_TYPE_THERMO)
        idle()
        // The second disconnect on an already dropped link must add no second Disconnect entry, so
        // the recorded states stay Connected, Disconnect.
        base.disconnect(BaseProtocol.DeviceType.DEVICE_TYPE_THERMO)
        idle()
        assertEquals(listOf(BaseProtocol.ConnectState.Connected, BaseProtocol.ConnectState.Disconnect), recorder.args("onConnectionState").map { it[0] })
        assertEquals(false, base.isConnected(BaseProtocol.DeviceType.DEVICE_TYPE_ALL))
    }

    /** On the shared link the oximeter's codes and frames go through OxygenProtocol. */
    @Test
    fun baseProtocolRoutesTheOximeterThroughOxygenProtocol() {
        val base = PastKeyCheck.baseProtocol(activity)
        base.setOnConnectStateListener(recorder.listener())
        base.setOnDataResponseListener(recorder.listener())
        val oximeter = StandInOximeter(base, "00:11:22:33:44:88", "OXY500 BT")
        base.connect(oximeter.mac, BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen)
        oximeter.linkUp()
        oximeter.measure(98, 66, 41)
        idle()
        assertEquals(listOf(BaseProtocol.ConnectState.Connected, BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen), recorder.args("onConnectionState").single())
        // Oximeter data on the shared link arrives through onResponseReadOxygenData with the SpO2
        // as a string.
        assertEquals("98", (recorder.args("onResponseReadOxygenData").single()[0] as Oxygen).SPO)
        assertEquals(true, base.isConnected(BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen))

        // made on the shared link, it bonds as well: it waits for the device's bond state
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // The BLUETOOTH_CONNECT permission, granted just above, is needed for bonding on newer
        // Android versions. The assertion then checks that bond registered bondedBTReceiver for
        // bond-state broadcasts.
        Global.oxygenProtocol.bond(oximeter.mac)
        assertTrue(shadowOf(activity.application).getReceiversForIntent(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            .contains(Global.oxygenProtocol.bondedBTReceiver))
    }

    /** The scale is found, connects awake, takes the user and delivers its measurement. */
    @Test
    fun eBodyProtocolDeliversTheScalesMeasurement() {
        val eBody = PastKeyCheck.eBodyProtocol(activity)
        // A separate Recorder keeps the scale's connection callbacks apart from its data
        // callbacks.
        val connect = Recorder()
        eBody.setOnConnectStateListener(connect.listener())
        eBody.setOnDataResponseListener(recorder.listener())
        val scale = StandInScale("00:11:22:33:44:99")
        eBody.startScan()
        scale.advertise()
        idle()
        // The scan result's first argument is the BluetoothDevice that connect then takes.
        val device = connect.args("onScanResult").single()[0] as android.bluetooth.BluetoothDevice
        eBody.connect(device)
        idle()
        assertEquals(listOf(EBodyProtocol.ConnectState.Connected, EBodyProtocol.ConnectState.ScaleWake), connect.args("onConnectionState").map { it[0] })

        // In this example the id "ab123" comes back as "00000000123", eleven characters long.
        assertEquals("00000000123", eBody.sendUserInfoToScale("Ann", "ab123", 30, 0, 60f, 165, 500f, 0))
        val sent = scale.stepOn(60f, 480f)
        idle()
        assertEquals(1, recorder.args("onUserInfoUpdateSuccess").size)
        val (data, resistance) = recorder.args("onResponseMeasureResult2").single()
        data as EBodyMeasureData
        assertEquals(480f, resistance)
        assertEquals(listOf(60f, sent.bmi, sent.fat, sent.bmr), listOf(data.weight, data.bmi, data.fat, data.kcal))
        // 60 kg at 165 cm gives 60 / 1.65² = 60 / 2.7225 ≈ 22.04.
        assertEquals(22.04f, data.bmi, 0.01f)
        // The measurement carries the current calendar year and unit 0.
        assertEquals(listOf(Calendar.getInstance().get(Calendar.YEAR), 0), listOf(data.year, data.unit))
    }
}
