/*
 * Turns the history screen now on display into a CSV file that is shared through a chooser, or
 * passes control to the matching history fragment's getMainScreen for the PDF button. When its
 * view is created it asks the activity-scoped HistoryViewModel for the profile of the stored
 * account id and keeps each non-null result in the companion's profile. The CSV builder reads
 * name, email, gender, units and date format from that profile. makeCsv takes the date range,
 * segment value and chart list from static members of the history fragment that matches
 * viewModel.itemType, builds every row in one StringBuilder, then saves and shares the file on the
 * UI thread and schedules a completion alert. checkPermission gates the export on the two storage
 * permissions, and when it starts a request, fileLauncher calls makeCsv again if both are granted.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.HistoryMailBottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistorySPOFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryWeightFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.FileConvertUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryViewModel

/**
 * Bottom sheet with three buttons: CSV runs makeCsv, PDF runs makePdf, and Cancel only dismisses
 * the sheet.
 */
@Suppress("UNUSED")
class HistoryMailBottomDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so the click handlers, the toast and reportDialog can read it only
     * after the view has been inflated.
     */
    private lateinit var binding: HistoryMailBottomSheetBinding
    private val TAG: String = javaClass.simpleName

    /**
     * Scoped to the activity, so itemType, isTw and the profile LiveData are the same objects the
     * history fragments of that activity use.
     */
    private val viewModel: HistoryViewModel by activityViewModels { vmFactory }

    companion object {
        /**
         * Shared by every instance and set only by the profile observer in onCreateView. makeCsv
         * returns without exporting if no non-null profile has arrived yet.
         */
        lateinit var profile: Profile

        /**
         * Checks the lateinit backing field so that makeCsv can return early instead of throwing
         * when profile has not been set.
         */
        private fun hasProfile(): Boolean = ::profile.isInitialized

        /**
         * Quotes a value only when it holds a comma, a double quote, CR or LF, and doubles any
         * inner quotes. For example, a,b becomes "a,b", say "hi" becomes "say ""hi""", and plain
         * text is returned unchanged. A null value becomes the text null, because toString on a
         * nullable receiver gives that string.
         */
        internal fun csvField(value: Any?): String {
            val s = value.toString()
            return if (s.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
                "\"" + s.replace("\"", "\"\"") + "\""
            } else {
                s
            }
        }
    }


    /**
     * Hides the navigation bar on the dialog window through the host BaseActivity, then runs the
     * permission check at once. A request started here can therefore finish before the user taps
     * CSV.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.i("$TAG, onCreateDialog(), ")
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                it,
                dialog.window!!.decorView,
                false
            )
        }
        // The result is ignored here. The call only matters for its side effect of launching
        // fileLauncher when a permission is missing and a rationale flag is set.
        checkPermission()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.i("$TAG, onCreateView(), ")
        binding = HistoryMailBottomSheetBinding.inflate(inflater, container, false)

        // Reads the account id from the CalrazoHealth preferences and uses "-1" both as the
        // default and when the stored value is null.
        var sharePref = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getString("account_id", "-1")
        // Starts the profile load. The result arrives through viewModel.profile, which the
        // observer below copies into the companion.
        viewModel.getProfile(sharePref ?: "-1")
        binding.buttonCsv.setOnClickListener {
            makeCsv()
        }
        binding.buttonPdf.setOnClickListener {
            makePdf()
        }
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        // Tied to viewLifecycleOwner, so updates stop when the sheet's view is destroyed. Null
        // emissions are skipped, so the last non-null profile stays in place.
        viewModel.profile.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    profile = it
                }
            }
        )

        return binding.root
    }

    /**
     * Finds the nav host, takes its first child fragment, and looks up a child of that fragment by
     * tag. The tags map bpm to f0, bt to f1, oxygen to f2 and weight to f3. That fragment's
     * getMainScreen does the PDF work. Any other itemType matches no branch, and the sheet is only
     * dismissed.
     */
    private fun makePdf() {
        when (viewModel.itemType) {
            "bpm" -> {

                (requireActivity().supportFragmentManager.findFragmentById(
                    R.id.myNavHostFragment
                )?.childFragmentManager?.fragments?.get(0)?.childFragmentManager?.findFragmentByTag("f0") as HistoryBPMFragment)
                    .getMainScreen()

            }
            "oxygen" -> {
                (requireActivity().supportFragmentManager.findFragmentById(
                    R.id.myNavHostFragment
                )?.childFragmentManager?.fragments?.get(0)?.childFragmentManager?.findFragmentByTag("f2") as HistorySPOFragment)
                    .getMainScreen()


            }
            "bt" -> {
                (requireActivity().supportFragmentManager.findFragmentById(
                    R.id.myNavHostFragment
                )?.childFragmentManager?.fragments?.get(0)?.childFragmentManager?.findFragmentByTag("f1") as HistoryBTFragment)
                    .getMainScreen()


            }
            "weight" -> {
                (requireActivity().supportFragmentManager.findFragmentById(
                    R.id.myNavHostFragment
                )?.childFragmentManager?.fragments?.get(0)?.childFragmentManager?.findFragmentByTag("f3") as HistoryWeightFragment)
                    .getMainScreen()
            }
        }

        dismiss()
    }

    /**
     * Builds the whole CSV in memory. First comes a title row with the app name, the words Report
     * Date and a date stamp. Next come a row of profile labels and a row with the profile's
     * values. Last come a header row for the measurement type followed by one row per chart item.
     * Each header cell is written as the cell text followed by a comma, so every header row ends
     * with a comma.
     */
    private fun makeCsv() {
        // Without a profile, nothing is exported and no message is shown. The sheet also stays
        // open, because dismiss is only reached further down.
        if (!hasProfile()) return
        // When this returns false, a permission request has just been launched, and fileLauncher
        // calls makeCsv again after the user answers.
        var checkPermission = checkPermission()
        Logger.d("HistoryMailBottomDialog, makeCsv checkPermission: $checkPermission, date format: ${profile.dateFormat}")
        if (checkPermission) {
            var value = ""
            var startDay = ""
            var endDay = ""
            var fileName = ""
            var segmentValue = 0
            // Body temperature has no segment value of its own and uses 0. This keeps bt on its
            // own date branches below. An unknown itemType leaves value, the dates and
            // segmentValue empty or zero.
            when (viewModel.itemType) {
                "bpm" -> {
                    value = getString(R.string.bp)
                    startDay = HistoryBPMFragment.startDay
                    endDay = HistoryBPMFragment.endDay
                    segmentValue = HistoryBPMFragment.segmentValue
                }
                "oxygen" -> {
                    value = getString(R.string.oxygen)
                    startDay = HistorySPOFragment.startDay
                    endDay = HistorySPOFragment.endDay
                    segmentValue = HistorySPOFragment.segmentValue

                }

                "bt" -> {
                    value = getString(R.string.temp)
                    startDay = HistoryBTFragment.startDay
                    endDay = HistoryBTFragment.endDay
                    segmentValue = 0

                }

                "weight" -> {
                    value = getString(R.string.weight)
                    startDay = HistoryWeightFragment.startDay
                    endDay = HistoryWeightFragment.endDay
                    segmentValue = HistoryWeightFragment.segmentValue

                }
            }
            Logger.d("history dialog makeCsv startDay = $startDay, endDay=$endDay")

            val countryCode: String = CountryType.getLanguageCode()
            Logger.d("HistoyMailBottomDialog, countryCode: $countryCode")
            // Uses the label resource when there is one (labelRes not 0). Otherwise it falls back
            // to the non-localized label.
            val appName: String = requireContext().applicationInfo.run {
                if (labelRes == 0) nonLocalizedLabel.toString() else requireContext().getString(
                    labelRes
                )
            }
            var csv: MutableList<String>
            // Only fileName from this block reaches the output. The title rows set here are
            // replaced by the second block below. Temperature file names always carry start and
            // end with format 0. For other types, segment 1 uses only the end date with format 0,
            // and any other segment uses start and end with format 1.
            if (viewModel.itemType == "bt") {
                if (segmentValue == 3) {
                    fileName =
                        profile.name + "_" + value + "_" + TimeUtils.datetimeFormatRaw(
                            0,
                            startDay
                        ) + "_" + TimeUtils.datetimeFormatRaw(0, endDay) + ".csv"
                    csv = mutableListOf(
                        appName,
                        "Report Date",
                        TimeUtils.dateFormatterWithMinute(
                            0,
                            startDay
                        ) + "-" + TimeUtils.dateFormatterWithMinute(0, endDay)
                    )


                } else {
                    fileName =
                        profile.name + "_" + value + "_" + TimeUtils.datetimeFormatRaw(
                            0,
                            startDay
                        ) + "_" + TimeUtils.datetimeFormatRaw(0, endDay) + ".csv"
                    csv = mutableListOf(
                        appName,
                        "Report Date",
                        TimeUtils.dateTimeToMinutes(startDay, 0)
                    )
                }
            } else {
                if (segmentValue == 1) {
                    fileName =
                        profile.name + "_" + value + "_" + TimeUtils.datetimeFormatRaw(
                            0,
                            endDay
                        ) + ".csv"
                    csv = mutableListOf(
                        appName,
                        "Report Date",
                        TimeUtils.dateFormatterWithMinute(0, endDay)
                    )
                } else {
                    fileName =
                        profile.name + "_" + value + "_" + TimeUtils.datetimeFormatRaw(
                            1,
                            startDay
                        ) + "_" + TimeUtils.datetimeFormatRaw(1, endDay) + ".csv"
                    csv = mutableListOf(
                        appName,
                        "Report Date",
                        TimeUtils.dateFormatterWithMinute(
                            0,
                            startDay
                        ) + "-" + TimeUtils.dateFormatterWithMinute(0, endDay)
                    )
                }
            }

            Logger.d("cloud CSV profile.dateFormat: 2, segmentValue: $segmentValue")
            // This block sets the title row that is actually written. For bt with segment other
            // than 3 the stamp is only the start date. For other types with segment 1 it is only
            // the end date. Every other case writes a range, such as bpm with segment 2 or bt with
            // segment 3.
            if (segmentValue != 3 && viewModel.itemType == "bt") {
                var startStamp = startDay
                // For a language code that contains en-us, the stamp is first converted with the
                // profile's date format, then turned into AM/PM form.
                if (countryCode.contains("en-us")) {
                    startStamp =
                        TimeUtils.csvDateTime2AMPM(
                            TimeUtils.csvDateTimeFormatChange(
                                startStamp,
                                profile.dateFormat
                            ), profile.dateFormat
                        )
                }
                csv = mutableListOf(
                    appName,
                    "Report Date",
                    startStamp
                )

            } else if (segmentValue == 1 && viewModel.itemType != "bt") {

                var endStamp = endDay
                if (countryCode.contains("en-us")) {
                    endStamp =
                        TimeUtils.csvDateTime2AMPM(
                            TimeUtils.csvDateTimeFormatChange(endDay, profile.dateFormat),
                            profile.dateFormat
                        )
                }
                csv = mutableListOf(
                    appName,
                    "Report Date",
                    endStamp
                )

            } else {
                var startStamp = startDay
                var endStamp = endDay
                // The separator depends on locale. An en-us range reads "start - end" with spaces,
                // and other locales get "start-end" with no spaces.
                if (countryCode.contains("en-us")) {
                    startStamp =
                        TimeUtils.csvDateTime2AMPM(
                            TimeUtils.csvDateTimeFormatChange(
                                startStamp,
                                profile.dateFormat
                            ), profile.dateFormat
                        )
                    endStamp =
                        TimeUtils.csvDateTime2AMPM(
                            TimeUtils.csvDateTimeFormatChange(endDay, profile.dateFormat),
                            profile.dateFormat
                        )
                    endStamp = "$startStamp - $endStamp"
                } else {
                    endStamp = "$startStamp-$endStamp"
                }
                csv = mutableListOf(
                    appName,
                    "Report Date",
                    endStamp
                )
            }

            Logger.d("history dialog makeCsv fileName / title = $fileName /\n$csv, [${csv.size}] ")

            val buffer = StringBuilder()
            // Each title cell is followed by a comma, so a three-cell row comes out as
            // appName,Report Date,stamp, with a trailing comma.
            csv.mapIndexed { _, s ->
                buffer.append(s + ",")
            }
            buffer.append("\n")

            // Labels for the profile row. The values row below has the same order: name, email,
            // gender.
            val dateTile = listOf(
                requireActivity().getString(
                    R.string.name
                ),
                requireActivity().getString(
                    R.string.email
                ),
                requireActivity().getString(
                    R.string.gender
                )

            )
            dateTile.mapIndexed {
                    _, s ->
                buffer.append(s + ",")
            }
            buffer.append("\n")

            // A gender value of "0" maps to the male string, and any other value maps to the
            // female string, including null or an empty string.
            var gender =
                if (profile.gender == "0") {
                    requireActivity().getString(
                        R.string.male
                    )
                } else {
                    requireActivity().getString(
                        R.string.female
                    )
                }

            var content_ = listOf(
                profile.name,
                profile.email,
                gender
            )
            content_.mapIndexed { _, s ->
                buffer.append(s + ",")
            }
            buffer.append("\n")

            // These two strings only feed the log line below. The headers and values are chosen
            // again from profile.sysUnit and profile.unitType in each branch.
            val sysUnitStr: String =
                when (profile.sysUnit) {
                    0 -> "mmhg"
                    else -> "kpa"
                }
            val unitStr: String =
                when (profile.unitType) {
                    0 -> "kg"
                    else -> "lb"
                }
            Logger.i(
                "$TAG: profile.sysUnit: $sysUnitStr, profile.unitType: $unitStr"
            )
            // The header row is appended without a newline after it, and each data row starts with
            // "\n". Header and rows stay apart, and the file does not end with a blank line.
            when (viewModel.itemType) {
                "bpm" -> {
                    // sysUnit 0 means mmHg. Any other value labels the pressure columns kPa and
                    // converts sys and dia per row through UnitUtil.
                    val unit =
                        if (profile.sysUnit == 0) {
                            requireActivity().getString(R.string.mmhg)
                        } else {
                            requireActivity().getString(R.string.kpa)
                        }
                    val arr =
                        listOf(
                            requireActivity().getString(R.string.date_title),
                            requireActivity().getString(R.string.sys) + "(" + unit + ")",
                            requireActivity().getString(R.string.da) + "(" + unit + ")",
                            requireActivity().getString(R.string.pul) + "(bpm)",
                            "Irregular Pulse",
                            "Cuff Fit Check",
                            "MAM",
                            requireActivity().getString(R.string.notes)
                        )
                    arr.mapIndexed { _, s ->
                        buffer.append("$s,")
                    }
                    // Reads the static chart list of HistoryBPMFragment, so the rows are whatever
                    // that fragment last loaded.
                    for (item in HistoryBPMFragment.bpmChartList) {
                        // pad equal to 1 is reported as detected, and every other value as not
                        // detected.
                        val PAD =
                            if (item.pad == 1) {
                                requireActivity().getString(R.string.detected)
                            } else {
                                requireActivity().getString(R.string.no_detected)
                            }
                        // cuffokr 0 means not checked, 1 means checked OK, and any other value
                        // leaves the not-applicable text.
                        var cuffok = requireActivity().getString(R.string.not_applicable)
                        if (item.cuffokr == 0)
                            cuffok = requireActivity().getString(R.string.cuff_not_check)
                        else if (item.cuffokr == 1)
                            cuffok = requireActivity().getString(R.string.cuff_ok_check)
                        // Any mam value of 1 or more is written as on, and 0 or below as off.
                        val MAM =
                            if (item.mam >= 1) requireActivity().getString(R.string.on) else requireActivity().getString(
                                R.string.off
                            )
                        // When dateFormat is 2, the reformatted date is written back into the
                        // chart list entry itself. The fragment's list therefore keeps the new
                        // value after export, which a second export takes as it is.
                        if (profile.dateFormat == 2) {
                            item.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, item.date)
                        }
                        var date = item.date
                        // Only the value written to the file gets the AM/PM form. item.date itself
                        // keeps the date from the step above.
                        if (countryCode.contains("en-us")) {
                            date = TimeUtils.csvDateTime2AMPM(item.date, profile.dateFormat)
                        }
                        // Measurement cells are separated by a space and a comma, and only the
                        // note passes through csvField. Date, values and labels are written as
                        // they are.
                        if (profile.sysUnit == 0) {
                            buffer.append(
                                "\n" + "${date} ," + "${item.sys} ," + "${item.dia} ," + "${item.pul} ," +
                                    "${PAD} ," + "${cuffok} ," + "${MAM} ," + csvField(item.note)
                            )
                        } else {
                            buffer.append(
                                "\n" + "${date} ," + "${UnitUtil().mmHgToKpa(item.sys)} ," + "${UnitUtil().mmHgToKpa(
                                    item.dia
                                )} ," +
                                    "${item.pul} ," + "${PAD} ," + "${cuffok} ," + "${MAM} ," + csvField(" ${item.note}")
                            )
                        }
                    }
                }
                "oxygen" -> {
                    val unit = listOf(
                        requireActivity().getString(R.string.date_title),
                        requireActivity().getString(R.string.spo2) + "(%)",
                        requireActivity().getString(R.string.pul) + "(bpm)",
                        requireActivity().getString(R.string.perfusion_index),
                        requireActivity().getString(R.string.notes)

                    )
                    unit.mapIndexed { _, s ->
                        buffer.append("$s,")
                    }
                    // The dateFormat 2 step rewrites each SpO2 item's date in the fragment's list,
                    // in the same way as in the blood-pressure loop.
                    for (item in HistorySPOFragment.spoChartList) {
                        if (profile.dateFormat == 2) {
                            item.date = TimeUtils.datetimeFormatRaw(
                                profile.dateFormat,
                                item.date
                            )
                        }
                        var date = item.date
                        if (countryCode.contains("en-us")) {
                            date = TimeUtils.csvDateTime2AMPM(item.date, profile.dateFormat)
                        }

                        // SpO2 and pulse pass through formatFloat with 1, are parsed back to Float
                        // and rounded to a whole number, so a parsed 97.5 becomes 98. The
                        // perfusion index keeps the formatFloat text.
                        buffer.append(
                            "\n" + "${date}," + "${formatFloat(
                                item.avgSpo,
                                1
                            ).toFloat().roundToInt()},"

                            + "${formatFloat(item.avgPlus, 1).toFloat().roundToInt()}," +
                                "${formatFloat(item.avgPi, 1)}," + csvField(item.note)
                        )
                    }
                }
                "bt" -> {
                    // unitType 0 selects Celsius for the column label and writes bodyTemp
                    // unchanged. Any other value selects Fahrenheit and converts each value with
                    // tempCToF.
                    val unit =
                        if (profile.unitType == 0) requireActivity().getString(R.string.celsius_temperature) else requireActivity().getString(
                            R.string.fahrenheit_temperature
                        )
                    var arr =
                        listOf(
                            requireActivity().getString(R.string.date_title),
                            requireActivity().getString(R.string.temperature) + "(" + unit + ")",
                            requireActivity().getString(R.string.notes)
                        )
                    arr.mapIndexed { _, s ->
                        buffer.append("$s,")
                    }
                    // The dateFormat 2 step changes the items in HistoryBTFragment's static list
                    // in the same way as in the other branches.
                    for (item in HistoryBTFragment.btChartList) {
                        if (profile.dateFormat == 2) {
                            item.date =
                                TimeUtils.datetimeFormatRaw(profile.dateFormat, item.date)
                        }
                        var date = item.date
                        if (countryCode.contains("en-us")) {
                            date = TimeUtils.csvDateTime2AMPM(item.date, profile.dateFormat)
                        }

                        if (profile.unitType == 0) {
                            buffer.append(
                                "\n" + "${date}," + "${formatFloat(
                                    item.bodyTemp,
                                    1
                                )}," + csvField(item.note)
                            )
                        } else {
                            buffer.append(
                                "\n" + "${date}," + "${formatFloat(
                                    UnitUtil().tempCToF(item.bodyTemp),
                                    1
                                )}," + csvField(item.note)
                            )
                        }
                    }
                }

                "weight" -> {
                    // unitType 0 means kg. Any other value labels the columns lb and converts
                    // weight values with kg2lb.
                    val unit =
                        if (profile.unitType == 0) requireActivity().getString(R.string.kg) else requireActivity().getString(
                            R.string.lb
                        )
                    var arr = listOf<String>()
                    // When viewModel.isTw is true, the sheet has only weight and body fat, with
                    // cells separated by a space and a comma. The dates in this branch go out as
                    // item.date, without the en-us AM/PM step used by the other lists.
                    if (viewModel.isTw) {
                        arr =
                            listOf(
                                requireActivity().getString(R.string.date_title),
                                requireActivity().getString(R.string.weight) + "(" + unit + ")",
                                requireActivity().getString(R.string.body_fat) + "(%)",
                                requireActivity().getString(R.string.notes)
                            )
                        arr.mapIndexed { _, s ->
                            buffer.append("$s ,")
                        }
                        // Body fat is written in the same way for kg and lb. Only the weight
                        // column is converted.
                        for (item in HistoryWeightFragment.weightChartList)
                        {
                            if (profile.dateFormat == 2) {
                                item.date = TimeUtils.datetimeFormatRaw(
                                    profile.dateFormat,
                                    item.date
                                )
                            }
                            if (profile.unitType == 0) {
                                buffer.append(
                                    "\n" + "${item.date} ," + "${formatFloat(
                                        item.weight,
                                        1
                                    )} ," + "${formatFloat(item.bodyFat, 1)} ," +
                                        csvField(item.note)
                                )
                            } else {
                                buffer.append(
                                    "\n" + "${item.date} ," + "${formatFloat(
                                        UnitUtil().kg2lb(item.weight),
                                        1
                                    )} ," +
                                        "${formatFloat(item.bodyFat, 1)} ," + csvField(item.note)
                                )
                            }
                        }
                    } else {
                        // This ten-column layout covers weight, BMI, body fat, water, skeleton,
                        // muscle, BMR, organ fat and notes. The unit label is used for both weight
                        // and skeleton.
                        arr =
                            listOf(
                                requireActivity().getString(R.string.date_title),
                                requireActivity().getString(R.string.weight) + "(" + unit + ")",
                                requireActivity().getString(R.string.bmi),
                                requireActivity().getString(R.string.body_fat) + "(%)",
                                requireActivity().getString(R.string.water) + "(%)",
                                requireActivity().getString(R.string.skeleton) + "(" + unit + ")",
                                requireActivity().getString(R.string.muscle) + "(%)",
                                requireActivity().getString(R.string.bmr) + "(Kcal)",
                                requireActivity().getString(R.string.organ_fat) + "(Kcal)",
                                requireActivity().getString(R.string.notes)
                            )
                        arr.mapIndexed { _, s ->
                            buffer.append("$s ,")
                        }
                        for (item in HistoryWeightFragment.weightChartList) {
                            if (profile.dateFormat == 2) {
                                item.date = TimeUtils.datetimeFormatRaw(
                                    profile.dateFormat,
                                    item.date
                                )
                            }
                            var date = item.date
                            if (countryCode.contains("en-us")) {
                                date = TimeUtils.csvDateTime2AMPM(item.date, profile.dateFormat)
                            }
                            if (profile.unitType == 0) {
                                buffer.append(
                                    "\n" + "${date}," + "${formatFloat(
                                        item.weight,
                                        1
                                    )}," + "${formatFloat(item.bmi, 1)}," +
                                        "${formatFloat(item.bodyFat, 1)}," + "${formatFloat(
                                        item.water,
                                        1
                                    )}," + "${formatFloat(item.skeleton, 1)}," +
                                        "${formatFloat(item.muscle, 1)}," + "${formatFloat(
                                        item.bmr,
                                        1
                                    )}," + "${formatFloat(item.organFat, 1)}," +
                                        csvField(item.note)
                                )
                            } else {
                                // In lb mode both weight and skeleton go through kg2lb. BMI, body
                                // fat, water, muscle and organ fat keep the values of the kg row.
                                // BMR is written as item.bmr without formatFloat.
                                buffer.append(
                                    "\n" + "${date}," + "${formatFloat(
                                        UnitUtil().kg2lb(item.weight),
                                        1
                                    )}," + "${formatFloat(item.bmi, 1)}," +
                                        "${formatFloat(item.bodyFat, 1)}," + "${formatFloat(
                                        item.water,
                                        1
                                    )}," + "${formatFloat(
                                        UnitUtil().kg2lb(item.skeleton),
                                        1
                                    )}," +
                                        "${formatFloat(item.muscle, 1)}," + "${item.bmr}," + "${formatFloat(
                                        item.organFat,
                                        1
                                    )}," +
                                        csvField(item.note)
                                )
                            }
                        }
                    }
                }
            }

            Logger.v("history dialog itemType=${viewModel.itemType} makeCsv: \n${buffer}")

            // The sheet is dismissed before the file is written. The save and the share then run
            // in a block posted to the activity's UI thread.
            dismiss()
            requireActivity().runOnUiThread {
                // Any exception from saving the file or starting the chooser is logged and shown
                // to the user in a toast, and the completion alert is not scheduled.
                runCatching {
                    // saveTextFile stores the text under fileName and returns the Uri that is
                    // attached to the share intent as EXTRA_STREAM.
                    val fileHelper = FileConvertUtil(requireContext())
                    val uri = fileHelper.saveTextFile(
                        requireContext(),
                        fileName,
                        buffer.toString()
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app chosen in the chooser read the content Uri without holding a
                    // storage permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.type = "text/csv"
                    startActivity(Intent.createChooser(shareIntent, "OutputFile"))
                    // The completion alert is posted to appear four seconds later, while the
                    // chooser is likely still open.
                    reportDialog(4, "CSV")
                }.getOrElse {
                    Logger.e("history dialog error makeCsv: ${it.message}")
                    Toast.makeText(binding.root.context, "The CSV report export failed.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts,
     * which registerForActivityResult requires. Two permissions are requested, so a count above 1
     * means both were granted. If only one is granted, or none, the result is logged and nothing
     * more happens.
     */
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it1 ->
            var i = 0
            it1.entries.forEach {
                Logger.v(
                    "$TAG: registerForActivityResult(), it: " + it.value
                )
                if (it.value == true) i++
            }
            Logger.v("$TAG: registerForActivityResult(), i: $i")
            if (i > 1) {
                makeCsv()
            }
        }

    /**
     * Returns false only when at least one storage permission is missing and a rationale flag is
     * set for at least one of them. In that case it also launches fileLauncher. In every other
     * case, including a missing permission with neither rationale flag set, it returns true and
     * makeCsv goes on.
     */
    private fun checkPermission(): Boolean {
        val externalStorage1 =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) !=
                PackageManager.PERMISSION_GRANTED
        val externalStorage2 =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
                PackageManager.PERMISSION_GRANTED
        val externalStorage3 =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        val externalStorage4 =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        Logger.v(
            "$TAG: checkPermission(), $externalStorage1, $externalStorage2, $externalStorage3, $externalStorage4"
        )

        var allPremission = true
        val permissionArray =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        // Example: READ granted, WRITE missing and the WRITE rationale set gives (false or true)
        // and (false or true), which is true. The request is launched and the method returns
        // false.
        if ((externalStorage1 || externalStorage2) && (
                externalStorage3 ||
                    externalStorage4
                )
        ) {
            allPremission = false
            fileLauncher.launch(permissionArray)
        }
        return allPremission
    }

    /**
     * Shows a non-cancelable alert timing seconds later, so a timing of 4 gives 4000 ms. It uses
     * the looper of the calling thread, which must have one for the non-null assertion to hold.
     * The CSV path calls it from the UI thread.
     */
    fun reportDialog(timing: Long, type: String) {
        Handler(Looper.myLooper()!!).postDelayed({
            AlertDialog.Builder(binding.root.context)
                .setCancelable(false)
                .setTitle("")
                .setMessage("The $type report export is done.")
                .setNeutralButton("OK") { dialog, which ->
                    Logger.e("$TAG: $type OK in cloud mode !!")
                    dialog.dismiss()
                }
                .show()
        }, timing * 1000)
    }

    /**
     * Builds a path under the external storage root. If mkdirs returns false, for example because
     * the path already exists, createNewFile is tried instead. That call returns false and leaves
     * the path alone when something already exists there, and it can throw IOException.
     */
    @Throws(IOException::class)
    private fun isExistDir(saveDir: String): String {
        // 下載檔案路徑
        val downloadFile = File(
            Environment.getExternalStorageDirectory().path,
            saveDir
        )
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile()
        }

        return downloadFile.absolutePath
    }
}
