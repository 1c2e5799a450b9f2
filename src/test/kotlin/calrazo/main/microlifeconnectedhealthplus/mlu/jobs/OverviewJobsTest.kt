/*
 * Drives the overview screen's four cards (blood pressure, temperature, SpO2 and weight at card
 * indexes 0 to 3) through a MainRun harness that starts the app. Readings are either seeded
 * straight into Room or typed into each card's bottom sheet and carried through its steps with
 * repeated next taps. Each test then checks the card's text, the red marking, the number of list
 * rows, the rows in Room and, when signed in, the history the cloud stub returns. Offline tests
 * seed rows under the account id "-1", and signed-in tests use app.accountId. A card must be
 * fetched and the harness settled before its views are read, and a sheet must be shown before its
 * pickers are set.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.jobs

import android.view.View
import androidx.core.content.ContextCompat
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.OverviewBPMBottomSheetDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.OverviewBTBottomSheetDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.OverviewSPO2BottomSheetDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.OverviewWeightBottomSheetDialog
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewSpO2Fragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewWeightFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.UserEventFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.UserEventsFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import android.app.DatePickerDialog
import android.app.Dialog
import android.widget.TextView
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.NoteFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.UserEventsDialog
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The overview cards, readings entered by hand, patients and notes (J15-J24), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class OverviewJobsTest {
    /**
     * JUnit builds a new instance of the test class for each test method, so each test starts from
     * its own MainRun, and close() ends it after the test.
     */
    private val app = MainRun()

    @After
    fun close() = app.close()

    /**
     * Builds a timestamp in the same "yyyy-MM-dd HH:mm:ss" form the seeded readings use, set to
     * the whole hour. For example, daysAgo(40) with the default hour gives 09:00:00 on the day
     * forty days before today.
     */
    private fun daysAgo(days: Long, hour: Int = 9): String =
        LocalDateTime.now().minusDays(days).withHour(hour).withMinute(0).withSecond(0)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /**
     * True only when the text colour equals the red_chart colour exactly; every other colour
     * counts as not red.
     */
    private fun red(view: TextView) = view.currentTextColor == ContextCompat.getColor(app.main, R.color.red_chart)

    /** The date step: the user picks today. */
    private fun today(picker: android.widget.DatePicker) {
        val now = LocalDateTime.now()
        // DatePicker counts months from 0, so March (monthValue 3) is passed as 2.
        picker.updateDate(now.year, now.monthValue - 1, now.dayOfMonth)
    }

    /**
     * A settle follows each click so the sheet can move to its next step before the next click
     * lands.
     */
    private fun next(button: View, times: Int = 1) = repeat(times) { button.performClick(); app.settle(200) }

    /** The blood-pressure sheet from the card's circle: pressure, pulse, time, date (days back). */
    private fun enterBpm(sys: Int, dia: Int, pul: Int, daysBack: Int): OverviewBPMBottomSheetDialog {
        // Card 0 is the blood-pressure page, and tapping its circle opens the entry sheet.
        app.card<ItemOverviewBPMFragment>(0).binding.overviewBpmCircleView.performClick()
        app.settle()
        val sheet = app.shown<OverviewBPMBottomSheetDialog>()
        sheet.binding.sysNumberPicker.value = sys
        sheet.binding.daNumberPicker.value = dia
        sheet.binding.pulNumberPicker.value = pul
        // With daysBack 2, the date is set to two days before today.
        val day = LocalDateTime.now().minusDays(daysBack.toLong())
        sheet.binding.datePicker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // Four next taps carry the sheet to its save. The longer settle that follows gives the
        // save time to reach Room and the cloud stub.
        next(sheet.binding.nextBtn, 4)
        app.settle(1500)
        // The sheet is returned so a test can check that it stays open after a refused entry.
        return sheet
    }

    // ---- one test per job ----------------------------------------------------------------------

    /** J15: newest reading, readings of the last 30 days only, values over the active targets (135/85) in red. */
    @Test
    fun bloodPressureCardShowsNewestReadingAndLast30Days() {
        app.offline()
        app.room {
            // This reading is 40 days old, outside the 30-day window, so both its high values must
            // stay off the card.
            addBPM(BPM(1000001, "0", "-1", 150, 95, 70, daysAgo(40), "AM", 0, 0, 0, 1, null, null, null, null))
            addBPM(BPM(1000002, "0", "-1", 128, 88, 66, daysAgo(1), "AM", 0, 0, 0, 1, null, null, null, null))
            addBPM(BPM(1000003, "0", "-1", 122, 79, 61, daysAgo(3), "AM", 0, 0, 0, 1, null, null, null, null))
        }
        val card = app.card<ItemOverviewBPMFragment>(0)
        app.settle()
        // The newest reading is yesterday's 128/88/66, not the 150/95 row seeded first, so the
        // card goes by time and not by insertion order.
        assertEquals(listOf("128", "88", "66"), listOf(card.binding.sysData.text, card.binding.diaData.text, card.binding.pulData.text).map { it.toString() })
        // 128 is below the systolic target of 135 and stays normal, while 88 is above the
        // diastolic target of 85 and turns red.
        assertEquals(listOf(false, true), listOf(red(card.binding.sysData), red(card.binding.diaData)))
        // Only the 1-day and 3-day readings fall within 30 days, which gives 2 rows.
        assertEquals(2, card.binding.bpmRecyclerview.adapter!!.itemCount)
    }

    /** J16: two readings through the sheet, signed in: in Room, at the cloud stub, newest on the card; sys < dia refused. */
    @Test
    fun bloodPressureEnteredByHand() {
        app.signedIn()
        // The first entry is dated two days back and the second today, so 142/91/77 is the newest.
        enterBpm(131, 84, 70, 2)
        enterBpm(142, 91, 77, 0)
        val stored = app.room { getAllBPM2(app.accountId) }
        // Room returns the rows newest first: today's reading before the one from two days ago.
        assertEquals(listOf(listOf(142, 91, 77), listOf(131, 84, 70)), stored.map { listOf(it.sys, it.dia, it.pul) })
        val cloud = app.cloud("api/get_bpm_history_data").getAsJsonArray("data")
        // The readings are compared as a set, so the order in which the cloud stub returns them
        // does not matter.
        assertEquals(setOf("131/84", "142/91"), cloud.map { it.asJsonObject.let { r -> r["sys"].asString + "/" + r["dia"].asString } }.toSet())
        val card = app.card<ItemOverviewBPMFragment>(0)
        assertEquals("142", card.binding.sysData.text.toString())

        // A systolic value of 90 below a diastolic value of 100 must be refused.
        val sheet = enterBpm(90, 100, 60, 0)
        assertEquals(app.main.getString(R.string.overview_bpm_add_error), ShadowToast.getTextOfLatestToast())
        // After the refusal the sheet is still added and Room still holds only the 2 earlier
        // readings.
        assertTrue(sheet.isAdded)
        assertEquals(2, app.room { getAllBPM2(app.accountId) }.size)
    }

    /** J17: the chosen patient's newest temperature, in °F when the profile says so; another chip, another patient. */
    @Test
    fun temperatureCardShowsTheChosenPatientsNewestReading() {
        app.offline()
        app.room {
            // unitType 1 switches the temperature display to °F.
            updateProfile(getProfile("-1")!!.apply { name = "Ann"; birthday = "1985-03"; unitType = 1 })
            // Ben's date of 2021 is later than Ann's 2020, which makes Ben the patient on the
            // first chip.
            addEvent(BTUserEvent(11, "-1", "Ann", "Ann", "2020-01-01"))
            addEvent(BTUserEvent(12, "-1", "Ben", "Ben", "2021-01-01"))
            // Ben has 36.5 two days ago and 38.0 yesterday, and Ann has 37.0 yesterday, so each
            // patient's newest value differs.
            addBT(BT(1000001, 12, "-1", 36.5f, 22f, daysAgo(2), null, null, null, null))
            addBT(BT(1000002, 12, "-1", 38.0f, 22f, daysAgo(1), null, null, null, null))
            addBT(BT(1000003, 11, "-1", 37.0f, 22f, daysAgo(1), null, null, null, null))
        }
        val card = app.card<ItemOverviewBTFragment>(1)
        app.settle()
        // 38.0 × 9/5 + 32 = 100.4. Ben's older 36.5 is not shown.
        assertEquals("100.4", card.binding.btData.text.toString()) // Ben (newest patient), 38.0 °C
        assertTrue(red(card.binding.btData))
        val chips = card.binding.userEventRecyclerview
        // Chip 1 is Ann. Her 37.0 gives 37.0 × 9/5 + 32 = 98.6.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.settle()
        assertEquals("98.6", card.binding.btData.text.toString()) // Ann, 37.0 °C
    }

    /** J18: a temperature for the chosen patient, signed in: Room, cloud stub, card; a time in the future is refused. */
    @Test
    fun temperatureEnteredByHand() {
        app.signedIn()
        // The patient must exist before the sheet opens, because the reading is stored against the
        // chosen patient's id.
        app.room { addEvent(BTUserEvent(1, app.accountId, "Ann", "Ann", "2015-05-06")) }
        val card = app.card<ItemOverviewBTFragment>(1)
        val patient = app.room { getBTEvents2(app.accountId) }.single()
        card.binding.overviewBtCircleView.performClick()
        app.settle()
        val sheet = app.shown<OverviewBTBottomSheetDialog>()
        today(sheet.binding.datePicker)
        // The whole-degree picker set to 38 and the tenths picker set to 2 give 38.2.
        sheet.binding.btNumberPicker.value = 38
        sheet.binding.btPointNumberPicker.value = 2
        next(sheet.binding.nextBtn, 3)
        app.settle(1500)
        val stored = app.room { getBT2(app.accountId) }.single()
        // eventId ties the stored reading to the patient read back from Room.
        assertEquals(listOf(patient.id, 38.2f), listOf(stored.eventId, stored.bodyTemp))
        val cloud = app.cloud("api/get_bt_history_data").getAsJsonArray("data").single().asJsonObject
        assertEquals(38.2f, cloud["body_temp"].asFloat)
        assertEquals("38.2", app.card<ItemOverviewBTFragment>(1).binding.btData.text.toString())

        val now = LocalDateTime.now()
        // The hour after now is only valid today before 23:00; at 23:xx, hour + 1 would be 24, so
        // this part is skipped then.
        if (now.hour < 23) {
            app.card<ItemOverviewBTFragment>(1).binding.overviewBtCircleView.performClick()
            app.settle()
            val late = app.shown<OverviewBTBottomSheetDialog>()
            today(late.binding.datePicker)
            late.binding.timePicker.hour = now.hour + 1
            next(late.binding.nextBtn, 3)
            assertEquals(app.main.getString(R.string.out_time_msg), ShadowToast.getTextOfLatestToast())
            // The refused entry adds nothing, and the one earlier reading remains.
            assertEquals(1, app.room { getBT2(app.accountId) }.size)
        }
    }

    /** J19: add two patients (a name already used is refused), then the list holds both, newest first. */
    @Test
    fun patientsAddedListedAndDuplicateRefused() {
        app.offline()
        val card = app.card<ItemOverviewBTFragment>(1)
        // With no patient, the card shows its empty layout, which holds the add-first button.
        assertEquals(View.VISIBLE, card.binding.btNoDataLayout.visibility)
        // add expects the patient form to be the shown screen. It types the name, picks the date
        // in the date dialog and saves.
        fun add(name: String, year: Int) {
            val form = app.shown<UserEventFragment>()
            form.binding.patientNameInput.setText(name)
            form.binding.dateDisplay.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // Month 4 is May, because the dialog counts months from 0.
                updateDate(year, 4, 6)
                getButton(Dialog.BUTTON_POSITIVE).performClick()
            }
            app.settle()
            form.binding.saveEvent.performClick()
            app.settle()
        }
        card.binding.addBtFirstData.performClick()
        app.settle()
        add("Ann", 2015)
        app.shown<UserEventsFragment>().binding.overviewAddEventBtn.performClick()
        app.settle()
        add("Ben", 2018)
        val list = app.shown<UserEventsFragment>()
        // Ben, added last, is listed first.
        assertEquals(listOf("Ben", "Ann"), list.viewModel.listEventData.value!!.map { it.event })

        list.binding.overviewAddEventBtn.performClick()
        app.settle()
        // "Ann" again, with another birth year, is refused on the name alone.
        add("Ann", 2019)
        assertTrue(ShadowToast.showedToast("Repeat patient name"))
        // Room still holds only the two patients.
        assertEquals(2, app.room { getBTEvents2("-1") }.size)
    }

    /** J20: newest SpO2 of the last 90 days on the circle, the list without older readings, low SpO2 in red. */
    @Test
    fun spo2CardShowsNewestReadingAndLast90Days() {
        app.offline()
        app.room {
            // This reading is 120 days old, outside the 90-day window.
            addSPO(SPO2(1000001, "-1", "", "", "", 97f, 70f, 5f, 0, daysAgo(120), null, null, null, null))
            addSPO(SPO2(1000002, "-1", "", "", "", 96f, 66f, 4f, 0, daysAgo(20), null, null, null, null))
            addSPO(SPO2(1000003, "-1", "", "", "", 91f, 81f, 3f, 0, daysAgo(2), null, null, null, null))
        }
        val card = app.card<ItemOverviewSpO2Fragment>(2)
        app.settle()
        // The newest reading within 90 days is the 2-day one: 91 % with pulse 81.
        assertEquals(listOf("91", "81"), listOf(card.binding.spo2Data.text.toString(), card.binding.pulData.text.toString()))
        assertTrue(red(card.binding.spo2Data)) // below the profile's 94 %
        // The 20-day and 2-day readings are listed, and the 120-day one is not.
        assertEquals(2, card.binding.spo2Recyclerview.adapter!!.itemCount)
    }

    /** J21: an SpO2 reading through the sheet, signed in: Room, cloud stub, card. */
    @Test
    fun spo2EnteredByHand() {
        app.signedIn()
        app.card<ItemOverviewSpO2Fragment>(2).binding.overviewSpo2CircleView.performClick()
        app.settle()
        val sheet = app.shown<OverviewSPO2BottomSheetDialog>()
        today(sheet.binding.datePicker)
        sheet.binding.spo2NumberPicker.value = 96
        sheet.binding.pulNumberPicker.value = 68
        sheet.binding.piNumberPicker.value = 7
        // This sheet takes five next taps to reach its save.
        next(sheet.binding.nextBtn, 5)
        app.settle(1500)
        val stored = app.room { getAllSPO(app.accountId) }.single()
        // The whole numbers 96, 68 and 7 come back from Room as floats.
        assertEquals(listOf(96f, 68f, 7f), listOf(stored.avgSpo, stored.avgPlus, stored.avgPi))
        val cloud = app.cloud("api/get_oximeter_history_data").getAsJsonArray("data").single().asJsonObject
        assertEquals(96f, cloud["spo2"].asFloat)
        assertEquals("96", app.card<ItemOverviewSpO2Fragment>(2).binding.spo2Data.text.toString())

        val now = LocalDateTime.now()
        // Skipped from 23:00 on, because hour + 1 would leave the day.
        if (now.hour < 23) { // a time in the future is refused at the date step
            app.card<ItemOverviewSpO2Fragment>(2).binding.overviewSpo2CircleView.performClick()
            app.settle()
            val late = app.shown<OverviewSPO2BottomSheetDialog>()
            today(late.binding.datePicker)
            late.binding.timePicker.hour = now.hour + 1
            next(late.binding.nextBtn, 5)
            assertEquals(app.main.getString(R.string.out_time_msg), ShadowToast.getTextOfLatestToast())
            assertEquals(1, app.room { getAllSPO(app.accountId) }.size)
        }
    }

    /** J22: newest weight, BMI and body fat of the last 90 days, in lb when the profile says so. */
    @Test
    fun weightCardShowsNewestReadingInTheProfilesUnit() {
        app.offline()
        app.room {
            updateProfile(getProfile("-1")!!.apply { name = "Ann"; birthday = "1985-03"; unitType = 1 })
            // This reading is 200 days old, outside the 90-day window.
            addWeight(Weight(1000001, "-1", 90f, 30f, 30f, daysAgo(200), 0f, 0f, 0f, 0f, 0f, null, null, null, null))
            addWeight(Weight(1000002, "-1", 75f, 24f, 22f, daysAgo(9), 0f, 0f, 0f, 0f, 0f, null, null, null, null))
            addWeight(Weight(1000003, "-1", 72.5f, 23.1f, 21.4f, daysAgo(1), 0f, 0f, 0f, 0f, 0f, null, null, null, null))
        }
        val card = app.card<ItemOverviewWeightFragment>(3)
        app.settle()
        // 72.5 kg × 2.20462 ≈ 159.83 lb, shown to one decimal as 159.8. BMI and body fat have no
        // unit to convert and show as stored.
        assertEquals(listOf("159.8", "23.1", "21.4"), listOf(card.binding.weightData, card.binding.bmiDataWeight, card.binding.bodyFatDataWeight).map { it.text.toString() })
        assertEquals(app.main.getString(R.string.lb), card.binding.weightUnit.text.toString())
        // Only the 9-day and 1-day readings are listed.
        assertEquals(2, card.binding.weightRecyclerview.adapter!!.itemCount)
    }

    /** J23: a weight through the sheet, signed in: Room, cloud stub, card. */
    @Test
    fun weightEnteredByHand() {
        app.signedIn()
        app.card<ItemOverviewWeightFragment>(3).binding.overviewWeightCircleView.performClick()
        app.settle()
        val sheet = app.shown<OverviewWeightBottomSheetDialog>()
        today(sheet.binding.datePicker)
        // Each value comes from a whole picker and a tenths picker: 70 and 5 give 70.5, 22 and 3
        // give 22.3, and 18 and 4 give 18.4.
        sheet.binding.weightNumberPicker.value = 70
        sheet.binding.weightPointNumberPicker.value = 5
        sheet.binding.bmiNumberPicker.value = 22
        sheet.binding.bmiPointNumberPicker.value = 3
        sheet.binding.bodyFatNumberPicker.value = 18
        sheet.binding.bodyFatPointNumberPicker.value = 4
        next(sheet.binding.nextBtn, 5)
        app.settle(1500)
        val stored = app.room { getWeight2(app.accountId) }.single()
        assertEquals(listOf(70.5f, 22.3f, 18.4f), listOf(stored.weight, stored.bmi, stored.bodyFat))
        val cloud = app.cloud("api/get_weight_history_data").getAsJsonArray("data").single().asJsonObject
        assertEquals(70.5f, cloud["weight"].asFloat)
        assertEquals("70.5", app.card<ItemOverviewWeightFragment>(3).binding.weightData.text.toString())

        val now = LocalDateTime.now()
        // Skipped from 23:00 on for the same reason as the other sheets.
        if (now.hour < 23) { // a time in the future is refused at the date step
            app.card<ItemOverviewWeightFragment>(3).binding.overviewWeightCircleView.performClick()
            app.settle()
            val late = app.shown<OverviewWeightBottomSheetDialog>()
            today(late.binding.datePicker)
            late.binding.timePicker.hour = now.hour + 1
            next(late.binding.nextBtn, 5)
            assertEquals(app.main.getString(R.string.out_time_msg), ShadowToast.getTextOfLatestToast())
            assertEquals(1, app.room { getWeight2(app.accountId) }.size)
        }
    }

    /** J24: a note with text, a camera photo and a voice clip on a reading: in Room, at the cloud stub with both files, shown again. */
    @Test
    fun noteWithPhotoAndVoiceClip() {
        app.signedIn()
        // A reading must exist first, because the note is opened from its row in the card's list.
        enterBpm(133, 86, 72, 1)
        // Granting these permissions in the shadow makes the app's permission checks for the
        // camera and the microphone pass.
        shadowOf(app.run.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // ShadowMediaPlayer needs media info for any source it plays; here every source reports a
        // 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) } // the phone plays the clip
        // openNote taps the first row of the blood-pressure list and returns the note screen that
        // is then shown.
        fun openNote(): NoteFragment {
            val rows = app.card<ItemOverviewBPMFragment>(0).binding.bpmRecyclerview
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            app.settle()
            return app.shown()
        }
        val note = openNote()
        note.binding.noteEdit.setText("after the walk")
        note.binding.cameraIcon.performClick()
        app.settle()
        // The note screen starts the camera for a result, and the shadow records that started
        // intent.
        val camera = shadowOf(app.main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Only the last path segment of the EXTRA_OUTPUT Uri is used, to write a file of that name
        // into the app's Pictures directory.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!)
            .writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) // what the camera app saves
        // Delivering RESULT_OK for the same intent hands the capture back to the screen.
        shadowOf(app.main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        app.settle()

        val mic = note.binding.customRecorfing
        val down = SystemClock.uptimeMillis()
        // A press, then a move 300 ms later at the same spot, holds the record button down.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, 5f, 5f, 0))
        // The press is held while 2300 ms pass, and recordPath is read only after that.
        app.settle(2300)
        File(note.viewModel.recordPath!!).writeBytes(byteArrayOf(35, 33, 65, 77, 82, 10)) // what the microphone recorded
        // Releasing at the current time ends the recording.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        app.settle()
        note.binding.saveNote.performClick()
        app.settle(2000)

        val stored = app.room { getAllBPM2(app.accountId) }.single()
        assertEquals("after the walk", stored.note)
        // The stored photo path points to a file that exists, and the recording path ends in .mp3.
        assertTrue(File(stored.photoPath!!).exists())
        assertTrue(stored.recordingPath!!.endsWith(".mp3"))
        val cloud = app.cloud("api/get_bpm_history_data").getAsJsonArray("data").single().asJsonObject
        assertEquals("after the walk", cloud["note"].asString)
        assertTrue(cloud["photo"].asString.isNotEmpty() && cloud["recording"].asString.isNotEmpty())
        // The recording time sent to the cloud matches the one stored in Room.
        assertEquals(stored.recordTime, cloud["recording_time"].asString)

        // Reopening the same row shows the saved text and makes both the photo and the recording
        // visible.
        val again = openNote()
        assertEquals("after the walk", again.binding.noteEdit.text.toString())
        assertEquals(View.VISIBLE, again.binding.noteImage.visibility)
        assertEquals(View.VISIBLE, again.binding.recordingLayout.visibility)
    }

    /** J24: a camera photo cleared before the save is not sent with the note. */
    @Test
    fun noteWithClearedPhotoSendsNoPhoto() {
        app.signedIn()
        enterBpm(133, 86, 72, 1)
        shadowOf(app.run.app).grantPermissions(Manifest.permission.CAMERA)
        app.card<ItemOverviewBPMFragment>(0).binding.bpmRecyclerview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        val note = app.shown<NoteFragment>()
        note.binding.cameraIcon.performClick()
        app.settle()
        val camera = shadowOf(app.main).nextStartedActivityForResult
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!)
            .writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3))
        shadowOf(app.main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        app.settle()
        // The clear button drops the captured photo before anything is saved.
        note.binding.noteNoteImgClear.performClick()
        note.binding.noteEdit.setText("no picture")
        note.binding.saveNote.performClick()
        app.settle(2000)

        val cloud = app.cloud("api/get_bpm_history_data").getAsJsonArray("data").single().asJsonObject
        assertEquals("no picture", cloud["note"].asString)
        // The note reaches the cloud stub with an empty photo field.
        assertEquals("", cloud["photo"].asString)
    }

    // ---- the rules these jobs rest on ---------------------------------------------------------

    /** Target marking follows each value's own switch (sys off, dia on), shown in kPa. */
    @Test
    fun bloodPressureTargetsFollowTheirOwnSwitchesInKpa() {
        app.offline()
        app.room {
            // sysUnit 1 shows pressures in kPa, and targetSysActivity 0 turns off only the
            // systolic target.
            updateProfile(getProfile("-1")!!.apply { name = "Ann"; birthday = "1985-03"; sysUnit = 1; targetSysActivity = 0 })
            addBPM(BPM(1000001, "0", "-1", 150, 95, 70, daysAgo(1), "AM", 0, 0, 0, 1, null, null, null, null))
        }
        // The overview is reopened so the card reads the changed profile.
        app.reopenOverview()
        val card = app.card<ItemOverviewBPMFragment>(0)
        app.settle()
        // 150 mmHg × 0.1333 ≈ 20.0 kPa gives "20", and 95 × 0.1333 ≈ 12.7 gives "13", both shown
        // as whole numbers.
        assertEquals(listOf("20", "13"), listOf(card.binding.sysData.text.toString(), card.binding.diaData.text.toString()))
        // 150 is above 135, but the systolic switch is off, so it stays normal; diastolic 95 is
        // still marked red.
        assertEquals(listOf(false, true), listOf(red(card.binding.sysData), red(card.binding.diaData)))
    }

    /** Without a patient the page dots hide on the temperature page (its own add button shows), not on the SpO2 page. */
    @Test
    fun pageDotsHideOnTheTemperaturePageWithoutPatients() {
        app.offline()
        // Page 1 is temperature; with no patient the page-dot group is gone there and visible
        // again on page 2 of the same overview.
        val overview = app.toOverview(1)
        assertEquals(View.GONE, overview.binding.overviewViewGroup.visibility)
        app.toOverview(2)
        assertEquals(View.VISIBLE, overview.binding.overviewViewGroup.visibility)
    }

    /** A row swiped to the left, then one of the buttons under it tapped (buttons drawn from the right). */
    private fun swipeAndTap(list: RecyclerView, position: Int, button: Int) {
        // The row must be laid out, since findViewHolderForAdapterPosition gives null for a row
        // that is not bound.
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = item.top + item.height / 2f
        val start = SystemClock.uptimeMillis()
        // An off-screen bitmap the size of the list, used only as a target for draw calls.
        val frame = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(start, at, action, x, y, 0))
        // The finger starts 5 px inside the row's right edge.
        var x = item.right - 5f
        touch(MotionEvent.ACTION_DOWN, x, start)
        // Thirty moves, each a thirtieth of the row's width and 10 ms apart, carry the finger one
        // full row width to the left. Drawing after each move lets any swipe handling done while
        // the list draws follow the finger.
        for (i in 1..30) {
            x -= item.width / 30f
            touch(MotionEvent.ACTION_MOVE, x, start + i * 10L)
            list.draw(frame)
        }
        // The finger lifts 400 ms after the press.
        touch(MotionEvent.ACTION_UP, x, start + 400)
        // Ten more rounds of settling and drawing let the row finish opening.
        repeat(10) { app.settle(100); list.draw(frame) }
        // The buttons are taken as 80 dp wide, counted from the right edge. Button 0 is tapped 40
        // dp from the edge and button 1 at 120 dp; at density 2, that is 80 px and 240 px.
        val tapX = item.right - (button + 0.5f) * 80 * list.resources.displayMetrics.density
        val tap = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, tapX, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, tapX, y, 0))
        app.settle(800)
    }

    /** J19: a patient renamed in the edit dialog, another deleted with its readings; the list follows. */
    @Test
    fun patientsRenamedAndDeleted() {
        app.offline()
        app.room {
            addEvent(BTUserEvent(11, "-1", "Ann", "Ann", "2015-05-06"))
            addEvent(BTUserEvent(12, "-1", "Ben", "Ben", "2018-05-06"))
            addBT(BT(1000001, 11, "-1", 36.9f, 22f, daysAgo(1), null, null, null, null))
        }
        val card = app.card<ItemOverviewBTFragment>(1)
        val chips = card.binding.userEventRecyclerview
        // The last chip is the edit-patients entry, and scrolling there first makes its view
        // holder exist.
        chips.scrollToPosition(chips.adapter!!.itemCount - 1)
        app.settle()
        chips.findViewHolderForAdapterPosition(chips.adapter!!.itemCount - 1)!!.itemView.performClick() // "edit patients"
        app.settle()
        val list = app.shown<UserEventsFragment>()
        // The list is newest first, so Ben is row 0.
        swipeAndTap(list.binding.userEventsRecyclerview, 0, 1) // Ben: edit (left of delete)
        val dialog = app.shown<UserEventsDialog>()
        dialog.binding.editPatientNameInput.setText("Bea")
        dialog.binding.saveEvent.performClick()
        app.settle(1200)
        // Ben is renamed in place, and the order stays the same.
        assertEquals(listOf("Bea", "Ann"), list.viewModel.listEventData.value!!.map { it.event })

        swipeAndTap(list.binding.userEventsRecyclerview, 1, 0) // Ann: delete (rightmost)
        // The positive button confirms the delete.
        app.dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        app.settle()
        // Ann goes, and her 36.9 reading goes with her, leaving no temperature rows.
        assertEquals(listOf("Bea"), app.room { getBTEvents2("-1") }.map { it.event })
        assertEquals(0, app.room { getBT2("-1") }.size)
    }
}
