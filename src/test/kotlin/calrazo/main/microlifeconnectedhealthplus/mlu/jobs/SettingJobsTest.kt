/*
 * Drives the settings screens end to end under Robolectric, and it runs them as a user would. Each
 * test starts a fresh SettingRun, signs in or stays offline, and opens the settings tab. It then
 * taps through the profile, device list and e-mail contact screens. Results are read back from the
 * Room profile and reading tables, the shared preferences and the cloud's records. The helpers
 * build on each other: settings opens the tab, profile opens the profile screen on top of it, and
 * pick and pickPhoto answer the dialogs and the gallery request that screen raises; the last tests
 * call UnitUtil directly and check the picker ranges in both unit systems.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.ProfileBottomSheetDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ContactDeleteFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ContactEditOrAddFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ContactManagementFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.DeviceFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.SettingFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import com.google.gson.Gson
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Profile, units, targets, devices, e-mail contacts (J46-J57), run from the app's start as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    /**
     * Rebuilt before every test and closed after it, so each test starts again from the app's
     * start.
     */
    private lateinit var r: SettingRun

    @Before
    fun start() {
        r = SettingRun()
    }

    @After
    fun stop() = r.close()

    /**
     * Every test enters the settings through here; signedIn chooses the signed-in or the offline
     * start, and the settings tab is opened only after that choice.
     */
    private fun settings(signedIn: Boolean = false): SettingRun {
        if (signedIn) r.signedIn() else r.offline()
        r.tab(R.id.navigation_setting)
        return r
    }

    /**
     * Looks the id up in the main activity's whole view tree, so it finds a view of whichever
     * fragment is shown at the time.
     */
    private fun view(id: Int): View = r.main.findViewById(id)

    /** My profile from the settings; the top one, should the first-use check have opened it as well. */
    private fun profile(): ProfileFragment {
        // The top fragment on the navigation stack is taken, because a first-use check may have
        // pushed a profile screen as well; the cast fails the test if anything else is on top.
        r.tap(R.id.setting_my_profile, 1500)
        return r.navFragments.last() as ProfileFragment
    }

    /** Opens a value picker from the profile screen and answers it. */
    private fun pick(opener: View, set: (ProfileBottomSheetDialog) -> Unit = {}): ProfileBottomSheetDialog {
        // Whatever set changes on the dialog is applied before confirm is tapped. The dialog is
        // returned so callers can read its pickers afterwards, as the range test does.
        r.tap(opener)
        val dialog = r.shown<ProfileBottomSheetDialog>()
        set(dialog)
        r.tap(dialog.binding.confirmBtnProfile)
        return dialog
    }

    /**
     * Fixed bytes the gallery hands back; the saved photo file and the cloud copy are compared
     * with them byte for byte.
     */
    private val photo = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4, 5)

    /** The gallery's answer to the profile's photo request. */
    private fun pickPhoto(profile: ProfileFragment) {
        // Tapping the camera icon must come first: it makes the activity ask for content, and the
        // result below answers that request.
        r.tap(profile.binding.profileCamera)
        val uri = Uri.parse("content://media/external/images/1")
        // The stream is registered under the uri before the result arrives, so the profile can
        // read the bytes when it handles the returned data.
        shadowOf(r.run.app.contentResolver).registerInputStream(uri, photo.inputStream())
        val asked = shadowOf(r.main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        // The result is sent back with the very intent that was asked for, as when a user picks
        // the picture.
        shadowOf(r.main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
        r.settle()
    }

    /**
     * Read again from Room on every access; the !! fails the test if the account has no profile
     * row.
     */
    private val storedProfile get() = r.room { getProfile(r.accountId)!! }

    @Test
    fun `J46 the profile is edited, refused without a name, saved to Room and shown again`() {
        settings()
        var p = profile()
        p.binding.profileNameInput.setText("Ann Lee")
        r.tap(p.binding.femaleRadioBtnProfile)
        r.tap(p.binding.profileBirthText)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(1985, 2, 1)
        r.tap(r.dialogButton(Dialog.BUTTON_POSITIVE))
        pick(p.binding.profileHeightText) { it.binding.profilePicker.value = 168 }
        // The weight picker holds whole kilograms on the left and tenths on the right: 61 and 5
        // give 61.5 kg.
        pick(p.binding.profileWeightText) { it.binding.profilePickerLeft.value = 61; it.binding.profilePickerRight.value = 5 }
        pickPhoto(p)

        // An empty name is refused with the null-name alert and the profile screen stays open.
        p.binding.profileNameInput.setText("")
        r.tap(p.binding.profileSave)
        assertEquals(r.main.getString(R.string.alert_null_name), r.alertMessage())
        assertTrue(r.navFragments.last() is ProfileFragment)

        p.binding.profileNameInput.setText("Ann Lee")
        r.tap(p.binding.profileSave, 1500)
        assertTrue(r.navFragments.last() is SettingFragment)
        val saved = storedProfile
        // Female is stored as gender "1", and the birthday keeps only the year and month.
        assertEquals(listOf("Ann Lee", "1", "1985-03", 168, 61.5f), listOf(saved.name, saved.gender, saved.birthday, saved.height, saved.weight))
        assertArrayEquals(photo, java.io.File(saved.photo).readBytes())

        p = profile()
        assertEquals("Ann Lee", p.binding.profileNameInput.text.toString())
        assertTrue(p.binding.femaleRadioBtnProfile.isChecked)
        // The profile shows the birthday with a slash, and height and weight with their unit
        // labels.
        assertTrue(r.texts().containsAll(listOf("1985/03", "168 ${r.main.getString(R.string.cm)}", "61.5 ${r.main.getString(R.string.kg)}")))
        assertEquals(Uri.fromFile(java.io.File(saved.photo)), p.viewModel.imageUri.value)
        // a save of the name alone keeps the photo
        p.binding.profileNameInput.setText("Ann Li")
        r.tap(p.binding.profileSave, 1500)
        assertEquals(listOf("Ann Li", saved.photo), listOf(storedProfile.name, storedProfile.photo))
    }

    @Test
    fun `J46 signed in, the profile and its photo go to the cloud stub`() {
        settings(signedIn = true)
        // a user with readings: the first-use check (J14) sends one without any back to the profile
        r.room { addBPM(BPM(1, "u", r.accountId, 120, 80, 70, "2026-12-01 08:00:00", "AM", 0, 0, 0, 1, null, null, null, null)) }
        val p = profile()
        p.binding.profileNameInput.setText("Bo Chen")
        pickPhoto(p)
        r.tap(p.binding.profileSave, 3000)
        assertTrue(r.navFragments.last() is SettingFragment)
        // The cloud's member data holds the saved name and a photo URL, and the content behind
        // that URL must equal the picked bytes.
        val member = r.cloud("api/get_member_data").getAsJsonObject("data")
        assertEquals("Bo Chen", member.get("name").asString)
        assertArrayEquals(photo, URL(member.get("photo").asString).readBytes())
        assertEquals("Bo Chen", storedProfile.name)
        // A second save that changes only the name must keep the same local photo path and leave
        // the cloud photo as it was.
        val photoPath = storedProfile.photo
        val p2 = profile()
        assertEquals(Uri.fromFile(java.io.File(photoPath)), p2.viewModel.imageUri.value)
        p2.binding.profileNameInput.setText("Bo Chan")
        r.tap(p2.binding.profileSave, 3000)
        assertEquals(listOf("Bo Chan", photoPath), listOf(storedProfile.name, storedProfile.photo))
        assertArrayEquals(photo, URL(r.cloud("api/get_member_data").getAsJsonObject("data").get("photo").asString).readBytes())
    }

    @Test
    fun `J47 units and date format are saved and the readings show in them`() {
        settings()
        val p = profile()
        p.binding.profileNameInput.setText("Ann")
        // Imperial units, kPa and the date-format row are all switched, and each is stored as 1.
        r.tap(p.binding.imperialRadioBtnProfile)
        r.tap(p.binding.kpaRadioBtnProfile)
        r.tap(p.binding.profileDateFormatTargetText)
        r.tap(p.binding.profileSave, 1500)
        val saved = storedProfile
        assertEquals(listOf(1, 1, 1), listOf(saved.unitType, saved.sysUnit, saved.dateFormat))

        val p2 = profile()
        assertTrue(p2.binding.imperialRadioBtnProfile.isChecked && p2.binding.kpaRadioBtnProfile.isChecked)
        // The systolic target is expected as the screen converts it, through the same UnitUtil
        // conversion.
        assertEquals("${UnitUtil().mmHgToKpa(saved.targetSys.toInt())}", p2.binding.profileSystoleText.text.toString())
        assertTrue(p2.binding.profileWeightText.text.toString().endsWith(r.main.getString(R.string.lb)))

        // The reading is stamped with the current time so the overview tab, opened next, includes
        // it.
        val now = calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils.getCurrentTimeWithSecondFormat(true)
        r.room { addBPM(BPM(1, "u", r.accountId, 120, 80, 70, now, "AM", 0, 0, 0, 1, null, null, null, null)) }
        r.tab(R.id.navigation_overview)
        // 120/80 mmHg shows as 16 and 11 kPa: 120 × 0.1333 ≈ 16.0 and 80 × 0.1333 ≈ 10.7, which
        // becomes 11.
        assertTrue(r.texts().toString(), r.texts().containsAll(listOf("16", "11", r.main.getString(R.string.kpa))))
    }

    @Test
    fun `J48 each picker opens on the current value, returns the chosen one, and the switches turn targets on and off`() {
        settings()
        val before = storedProfile
        var p = profile()
        p.binding.profileNameInput.setText("Ann")
        pick(p.binding.profileSystoleClick) {
            // The picker must open on the stored target before the new value is set.
            assertEquals(before.targetSys.toInt(), it.binding.profilePicker.value)
            it.binding.profilePicker.value = 142
        }
        assertEquals("142", p.binding.profileSystoleText.text.toString())
        r.tap(p.binding.profileDiaClick)
        r.shown<ProfileBottomSheetDialog>().binding.profilePicker.value = 60
        // Cancel throws away the 60 just set, so the diastolic text keeps the stored target.
        r.tap(r.shown<ProfileBottomSheetDialog>().binding.cancelBtnProfile)
        assertEquals(before.targetDia.toInt().toString(), p.binding.profileDiastoleText.text.toString())
        pick(p.binding.measuringTimeClick) {
            // The measuring-time picker's value is an index into its displayed labels, and the
            // label at that index is the stored value.
            assertEquals("${before.measuringTime}", it.binding.profilePicker.displayedValues[it.binding.profilePicker.value])
            // Index 2 is the label "60", which is saved as measuringTime.
            it.binding.profilePicker.value = 2
        }
        pick(p.binding.oxygenClick) { it.binding.profilePicker.value = 90 }
        // The systolic switch may start either way, so its state is kept and the saved flag is
        // expected to be the opposite.
        val switchOn = p.binding.systoleSwitchProfile.isChecked
        r.tap(p.binding.systoleSwitchProfile)
        // Both of these flags start at 1, so tapping each switch turns it off and 0 is expected
        // for both.
        assertEquals(listOf(1, 1), listOf(before.oxygenActivity, before.measuringTimeActivity))
        r.tap(p.binding.oxygenSwitch)
        r.tap(p.binding.measuringTimeSwitch)
        r.tap(p.binding.profileSave, 1500)

        val saved = storedProfile
        // Expected: 142 from the picker, the flipped systolic flag, 60 from index 2, oxygen 90,
        // the untouched diastolic target, and both other switches off.
        assertEquals(listOf(142f, if (switchOn) 0 else 1, 60, 90, before.targetDia, 0, 0),
            listOf(saved.targetSys, saved.targetSysActivity, saved.measuringTime, saved.oxygen, saved.targetDia,
                saved.oxygenActivity, saved.measuringTimeActivity))
        p = profile()
        pick(p.binding.measuringTimeClick) { assertEquals("60", it.binding.profilePicker.displayedValues[it.binding.profilePicker.value]) }
        pick(p.binding.oxygenClick) { assertEquals(90, it.binding.profilePicker.value) }
        assertEquals(switchOn, !p.binding.systoleSwitchProfile.isChecked)
    }

    @Test
    fun `J49 deleting all my data removes every kind of reading of the account, SpO2 included`() {
        settings()
        val me = r.accountId
        r.room {
            addBPM(BPM(1, "u", me, 120, 80, 70, "2026-12-01 08:00:00", "AM", 0, 0, 0, 1, null, null, null, null))
            addWeight(Weight(1, me, 70f, 22f, 20f, "2026-12-01 08:00:00", 50f, 3f, 30f, 1500f, 5f, null, null, null, null))
            addBT(BT(1, 1, me, 36.6f, 24f, "2026-12-01 08:00:00", null, null, null, null))
            addSPO(SPO2(1, me, "[97]", "[70]", "[5]", 97f, 70f, 5f, 30L, "2026-12-01 08:00:00", null, null, null, null))
            // A reading under another account must survive, which shows the delete is limited to
            // this account.
            addSPO(SPO2(2, "other", "[97]", "[70]", "[5]", 97f, 70f, 5f, 30L, "2026-12-01 08:00:00", null, null, null, null))
        }
        // The delete button sits on the profile screen, so the profile is opened first.
        r.tap(profile().binding.profileDeleteBtn, 1000)
        r.room {
            assertEquals(listOf(0, 0, 0, 0), listOf(getAllBPM2(me).size, getWeight2(me).size, getBT2(me).size, getAllSPO(me).size))
            assertEquals(1, getAllSPO("other").size)
        }
    }

    @Test
    fun `J50 change password opens the account's page with the token and language`() {
        settings(signedIn = true)
        profile().binding.profileChangePasswordBt.performClick()
        // The page is not a screen of the app, so it is read from the application's next started
        // activity.
        val page = shadowOf(r.run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The URL is the cloud base, the change-password path, the stored access token and a fixed
        // en-us language.
        assertEquals(r.run.cloud.baseUrl() + "account/changenewpassword?accesstoken=" + r.prefs.getString("access_token", "") +
            "&lang=en-us", page.dataString)
    }

    /**
     * commit writes the list at once, so device_lists is in place before the app reads it.
     */
    private fun storeDevices(vararg devices: Device) =
        r.prefs.edit().putString("device_lists", Gson().toJson(devices.toList())).commit()

    private val devices get() = view(R.id.setting_devices_recycler_view) as androidx.recyclerview.widget.RecyclerView
    /**
     * Only the first text of each row, the shown name, is compared.
     */
    private val deviceRows get() = r.rowTexts(devices).map { it.first() }

    @Test
    fun `J51 the device list shows the stored devices and the cloud's, each once whatever its MAC case`() {
        storeDevices(Device("bpm", "A7 Touch BT", "00:11:22:33:44:01", "0", "0", "0", "0"))
        r.signedIn()
        // Each model is added twice, once with a lower-case MAC and once with an upper-case one,
        // and the list must show it once.
        for ((type, model, mac) in listOf(Triple("2", "BFS 810", "aa:bb:cc:dd:ee:02"), Triple("2", "BFS 810", "AA:BB:CC:DD:EE:02"),
                Triple("3", "NC150 BT", "aa:bb:cc:dd:ee:03"), Triple("3", "NC150 BT", "AA:BB:CC:DD:EE:03"))) {
            r.cloud("api/add_device", mapOf("device_type" to type, "device_model" to model, "mac_address" to mac))
        }
        r.tab(R.id.navigation_setting)
        // The stored bpm shows under its resource name, not its model text; three rows in all,
        // compared sorted so their order does not matter.
        assertEquals(listOf(r.main.getString(R.string.BP3GT1_6F), "BFS 810", "NC150 BT").sorted(), deviceRows.sorted())
    }

    @Test
    fun `J52 a device's details show its picture by model, its name and MAC`() {
        storeDevices(Device("oxygen", "OXY500 BT", "00:11:22:33:44:05", "0", "0", "0", "0"),
            Device("weight", "WS200 BT", "00:11:22:33:44:06", "0", "0", "0", "0"))
        settings()
        // Row 1 is the scale and row 0 the oxygen meter; the MAC's last digit is 5 plus the row,
        // so row 1 gives 06.
        for ((row, picture) in listOf(1 to R.drawable.ws200_bt_120x120px, 0 to R.drawable.oxy_210_bt_half_v2)) {
            // Swiping a row shows its buttons, and button 1 opens the device details.
            r.swipeAndTap(devices, row, 1)
            val details = r.shown<DeviceFragment>().requireView()
            assertEquals(picture, shadowOf(details.findViewById<ImageView>(R.id.img_device_icon).drawable).createdFromResId)
            assertTrue(r.run.texts(details).containsAll(listOf(if (row == 1) "WS200 BT" else "OXY500 BT", "00:11:22:33:44:0${5 + row}")))
            // Back returns to the list so the next row can be swiped.
            r.back()
        }
    }

    @Test
    fun `J53 removing a device deletes it from the cloud stub and the stored list`() {
        storeDevices(Device("bpm", "B3 BT", "00:11:22:33:44:07", "0", "0", "0", "0"),
            Device("weight", "BFS 810", "00:11:22:33:44:08", "0", "0", "0", "0"))
        settings(signedIn = true)
        // the scale, connected (behind the key check, as the device jobs run it)
        r.main.baseProtocol = stubs.devices.PastKeyCheck.baseProtocol(r.main)
        // The scale link's listeners record every connect state and data answer, so they can be
        // checked after the removal.
        val scaleLink = com.dalrito.model.protocol.Global.eBodyProtocol
        val link = com.dalrito.model.protocol.Recorder()
        val answers = com.dalrito.model.protocol.Recorder()
        scaleLink.setOnConnectStateListener(link.listener())
        scaleLink.setOnDataResponseListener(answers.listener())
        scaleLink.startScan()
        stubs.devices.StandInScale("00:11:22:33:44:08").advertise()
        r.settle()
        // Connects to the one device the scan found; single fails the test if the scan found none
        // or several.
        scaleLink.connect(link.args("onScanResult").single()[0] as android.bluetooth.BluetoothDevice)
        r.settle()

        val rows = deviceRows
        // Button 0 of a swiped row removes the device; the row is found by its name, not by a
        // fixed position.
        r.swipeAndTap(devices, rows.indexOf("BFS 810"), 0)
        r.settle(1500)
        assertEquals(listOf("B3 BT"), deviceRows)
        // Removing the connected scale also makes it answer one delete-all-users request.
        assertEquals(1, answers.args("onDeleteAllUsersSuccess").size)
        // These protocol links live in a shared global object, so they are cleared to keep this
        // connection out of later tests.
        com.dalrito.model.protocol.Global.protocol = null
        com.dalrito.model.protocol.Global.eBodyProtocol = null
        com.dalrito.model.protocol.Global.oxygenProtocol = null
        val cloud = r.cloud("api/get_device_list?time_type=0")
        // The cloud keeps the removed scale as a record marked delete instead of dropping it.
        assertEquals("delete", cloud.getAsJsonArray("weight")[0].asJsonObject.get("data_type").asString)
        assertFalse(r.prefs.getString("device_lists", "")!!.contains("00:11:22:33:44:08"))
        // Leaving the tab and coming back rebuilds the list from what was stored, and the scale
        // must still be missing.
        r.tab(R.id.navigation_reminder)
        r.tab(R.id.navigation_setting)
        assertEquals(listOf("B3 BT"), deviceRows)
    }

    @Test
    fun `J53 two devices removed before the cloud answers are the two that go`() {
        storeDevices(Device("bt", "NC150 BT", "00:11:22:33:44:09", "0", "0", "0", "0"),
            Device("oxygen", "OXY500 BT", "00:11:22:33:44:0A", "0", "0", "0", "0"),
            Device("oxygen", "OXY500 BT", "00:11:22:33:44:0B", "0", "0", "0", "0"))
        settings(signedIn = true)
        // Waits for the list to load before the delete buttons are placed.
        r.settle(1000)
        val setting = r.shown<SettingFragment>()
        // Rows 1 and 2 are the two oxygen meters. Each delete button is placed on a one-pixel
        // rectangle and clicked at its centre, both before the settle, so both removals run before
        // the cloud answers.
        for (row in listOf(1, 2)) setting.deleteButton(row).run { place(android.graphics.RectF(0f, 0f, 1f, 1f), row); onClick(0.5f, 0.5f) }
        r.settle(1500)
        assertEquals(listOf("NC150 BT"), deviceRows)
        // Neither OXY500 BT entry may remain in the stored list.
        assertFalse(r.prefs.getString("device_lists", "")!!.contains("OXY500 BT"))
    }

    @Test
    fun `J54 the clear-memory switch is saved where MainActivity reads it and shown again`() {
        settings()
        val switch = view(R.id.delete_switch) as CompoundButton
        assertFalse(switch.isChecked)
        r.tap(switch)
        // The switch writes isDeleteBPMData to the shared preferences at once.
        assertTrue(r.prefs.getBoolean("isDeleteBPMData", false))
        // Switching tabs and back builds the screen again, and it must read the value anew.
        r.tab(R.id.navigation_reminder)
        r.tab(R.id.navigation_setting)
        assertTrue((view(R.id.delete_switch) as CompoundButton).isChecked)
        r.tap(view(R.id.delete_switch))
        assertFalse(r.prefs.getBoolean("isDeleteBPMData", true))
    }

    private fun contacts(vararg names: String): SettingRun {
        settings(signedIn = true)
        // Each name goes to the cloud with its lower-cased form as the mail's local part, before
        // the contact screen opens, so its first load already holds them.
        names.forEach { r.cloud("api/add_mail_notification", mapOf("name" to it, "email" to it.lowercase() + "@example.com")) }
        r.tap(R.id.setting_contact, 1500)
        return r
    }

    /**
     * The first text of each contact row, the name.
     */
    private val contactRows get() = r.rowTexts(r.shown<ContactManagementFragment>().requireView().findViewById(R.id.contact_recycler)).map { it.first() }

    /**
     * Maps each contact name to its mail_id; if a name repeats, associate keeps the last one.
     */
    private fun mailIds() = r.cloud("api/get_mail_notification?time_type=0").getAsJsonArray("data")
        .associate { it.asJsonObject.get("name").asString to it.asJsonObject.get("mail_id").asString }

    @Test
    fun `J55 the contacts come from the cloud stub, deleted ones left out, and pulling down refreshes them`() {
        contacts("Ann", "Ben", "Cid")
        // A delete is an edit with delete set to 1 and a blank name and e-mail. The screen is then
        // left and reopened so the list loads again.
        r.cloud("api/edit_mail_notification", mapOf("mail_id" to mailIds()["Ben"]!!, "name" to "", "email" to "", "delete" to "1"))
        r.back()
        r.tap(R.id.setting_contact, 1500)
        assertEquals(listOf("Ann", "Cid"), contactRows.sorted())

        r.cloud("api/add_mail_notification", mapOf("name" to "Dee", "email" to "dee@example.com"))
        val pull = r.shown<ContactManagementFragment>().requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view)
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull-down would call it.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").run {
            isAccessible = true
            (get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        r.settle(1500)
        assertEquals(listOf("Ann", "Cid", "Dee"), contactRows.sorted())
        // The spinner must stop once the refresh has loaded.
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun `J56 a contact is added and edited, an empty name or a malformed address is refused`() {
        contacts("Ann")
        r.tap(R.id.add_contact_btn)
        val edit = r.shown<ContactEditOrAddFragment>().requireView()
        val name = edit.findViewById<android.widget.EditText>(R.id.contact_name_edit)
        val mail = edit.findViewById<android.widget.EditText>(R.id.contact_email_edit)
        // A valid address with an empty name tests the name check on its own.
        mail.setText("eve@example.com")
        r.tap(edit.findViewById<View>(R.id.save_contact))
        assertEquals(r.main.getString(R.string.alert_null_name), r.alertMessage())
        name.setText("Eve")
        // A name with an address whose domain has no dot tests the address check on its own.
        mail.setText("eve@example")
        r.tap(edit.findViewById<View>(R.id.save_contact))
        assertEquals(r.main.getString(R.string.alert_error_email), r.alertMessage())
        mail.setText("eve@example.com")
        r.tap(edit.findViewById<View>(R.id.save_contact), 1500)
        assertEquals(listOf("Ann", "Eve"), contactRows.sorted())

        // Tapping the row opens the same edit screen, filled in with that contact.
        r.tap(r.row(r.shown<ContactManagementFragment>().requireView().findViewById(R.id.contact_recycler), contactRows.indexOf("Eve")))
        r.shown<ContactEditOrAddFragment>().requireView().findViewById<android.widget.EditText>(R.id.contact_email_edit).setText("eve@mail.example.com")
        r.tap(r.shown<ContactEditOrAddFragment>().requireView().findViewById<View>(R.id.save_contact), 1500)
        val stored = r.cloud("api/get_mail_notification?time_type=0").getAsJsonArray("data").map { it.asJsonObject }
        // The edit changes the cloud record in place: only one Eve exists, and it has the new
        // address.
        assertEquals("eve@mail.example.com", stored.single { it.get("name").asString == "Eve" }.get("email").asString)
        assertTrue(r.navFragments.last() is ContactManagementFragment)
    }

    @Test
    fun `J57 several contacts are deleted at once and the list then stays`() {
        contacts("Ann", "Ben", "Cid")
        r.tap(R.id.contact_btn_select_contact)
        val list = r.shown<ContactDeleteFragment>().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contact_delete_recycler)
        val names = r.rowTexts(list).map { it.first() }
        // Rows are found by name, so no fixed order from the cloud is assumed.
        r.tap(r.row(list, names.indexOf("Ann")))
        r.tap(r.row(list, names.indexOf("Cid")))
        r.tap(r.shown<ContactDeleteFragment>().requireView().findViewById<View>(R.id.contact_delete_btn), 2000)

        assertEquals(listOf("Ben"), contactRows)
        val flags = r.cloud("api/get_mail_notification?time_type=0").getAsJsonArray("data")
            .associate { it.asJsonObject.get("name").asString to it.asJsonObject.get("data_type").asString }
        // Deleted contacts stay in the cloud marked delete, and the kept one is still marked add.
        assertEquals(mapOf("Ann" to "delete", "Ben" to "add", "Cid" to "delete"), flags)
        r.settle(1500)
        assertTrue(r.navFragments.last() is ContactManagementFragment)
        // The delete screen must open again after a delete.
        r.tap(R.id.contact_btn_select_contact, 1500)
        assertTrue(r.navFragments.last() is ContactDeleteFragment)
    }

    @Test
    fun `unit conversions both ways`() {
        val u = UnitUtil()
        // 120 mmHg is 16.0 kPa, and 16 kPa converts back to 120 mmHg once cut to an integer.
        assertEquals(listOf(16, 120), listOf(u.mmHgToKpa(120), u.kpa2mmHg(16).toInt()))
        // A round trip through pounds must return 70 kg to within 0.01.
        assertEquals(70f, u.lb2kg(u.kg2lb(70f)), 0.01f)
        // 180 cm is 70.87 in, that is 5 ft and 10.87 in, shown as 11 in.
        assertEquals(listOf(5, 11), listOf(u.cm2ft(180f), u.cm2inch(180f)))
        // 5 ft 11 in is 71 in, or 180.34 cm, returned as 180.
        assertEquals(180, u.inch2cm(5, 11))
        // 100 cm is 39.37 in, so 3 ft; 91.44 cm is exactly 36 in, so 3 ft and 0 in.
        assertEquals(listOf(3, 0), listOf(u.cm2ft(100f), u.cm2inch(91.44f)))
    }

    @Test
    fun `imperial height carries twelve inches into a foot`() {
        val u = UnitUtil()
        // 182 cm is 71.65 in, that is 5 ft and 11.65 in; the inches round to 12, which must become
        // 6 ft 0 in rather than 5 ft 12 in.
        assertEquals(listOf(6, 0), listOf(u.cm2ft(182f), u.cm2inch(182f)))
    }

    @Test
    fun `picker ranges per value and unit`() {
        settings()
        val p = profile()
        fun range(opener: View) = pick(opener).binding.let {
            // Two-part values show the left picker in place of the single one, so the range comes
            // from whichever picker the dialog made visible.
            val picker = if (it.profilePicker.visibility == View.VISIBLE) it.profilePicker else it.profilePickerLeft
            picker.minValue to picker.maxValue
        }
        assertEquals(100 to 220, range(p.binding.profileHeightText))
        // Weight runs from 5 to 150 kg, and in imperial from 11 to 330 lb, which is 5 × 2.2 and
        // 150 × 2.2.
        assertEquals(5 to 150, range(p.binding.profileWeightText))
        assertEquals(20 to 200, range(p.binding.profileSystoleClick))
        assertEquals(35 to 100, range(p.binding.oxygenClick))
        assertEquals(0 to 18, range(p.binding.measuringTimeClick))
        // After switching to imperial and kPa, the same openers must give the converted ranges.
        r.tap(p.binding.imperialRadioBtnProfile)
        r.tap(p.binding.kpaRadioBtnProfile)
        // Height is now picked in whole feet, from 3 to 7.
        assertEquals(3 to 7, range(p.binding.profileHeightText))
        assertEquals(11 to 330, range(p.binding.profileWeightText))
        assertEquals(3 to 37, range(p.binding.profileSystoleClick))
    }
}
