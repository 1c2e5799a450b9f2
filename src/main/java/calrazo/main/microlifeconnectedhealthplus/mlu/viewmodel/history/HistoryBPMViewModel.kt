/*
 * Manages the blood pressure history screen. It keeps a date window (zpTimestamp to epTimestamp)
 * and a display mode (segmentValue: 1 day, 2 week, 3 month, 4 year), and asks ReproduceRepository
 * for the records inside that window. getBPMbyDatetime sets the first window from the newest
 * record, and getPreviousDayHistory and getNextDayHistory then shift it one step at a time. Every
 * one of these paths ends in getBPMHistoryByDate, which posts its result to dateBPMList. The
 * caller passes that list to checkBPMList, which publishes it raw and also bucketed into per-hour,
 * per-day or per-month averages for the chart.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class HistoryBPMViewModel(
    private val reproduceRepository: ReproduceRepository,
) : ViewModel() {
    /**
     * All coroutines here run on the main dispatcher under this Job, so LiveData can be set
     * directly with value. Cancelling the Job in onCleared stops pending repository calls from
     * writing after the ViewModel is gone.
     */
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * getBPM must run before getBPMbyDatetime reads bpmList.value, because reading an unassigned
     * lateinit throws. Each getBPM call replaces the LiveData object, so observers attached to the
     * previous instance do not see the new one.
     */
    lateinit var bpmList: LiveData<List<BPM>>
    /**
     * Read by getPreviousDayHistory and getNextDayHistory. It stays empty until the caller assigns
     * it, and those methods query with whatever it holds.
     */
    var accountId = ""

    /**
     * Display mode that selects how windows move and how distributionDayList buckets records: 1 =
     * 24 hours, 2 = 7 days, 3 = 30 days, 4 = 12 months.
     */
    val segmentValue: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 1 }
    val isBtnPress: MutableLiveData<Boolean> = MutableLiveData()

    private val _notifyList = MutableLiveData<List<BPM>>()
    val notifyList: LiveData<List<BPM>>
        get() = _notifyList

    val isBPM = MutableLiveData<Boolean>()

    private val _circleList = MutableLiveData<List<BPM>>()
    val circleList: LiveData<List<BPM>>
        get() = _circleList

    val notifyDistribute: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    val dateBPMList = MutableLiveData<List<BPM>>()

    /**
     * Captured once when the ViewModel is built. Every "today" used below is the day of
     * construction, even if the screen stays open past midnight.
     */
    val nowTime = Calendar.getInstance().timeInMillis
    /**
     * Window bounds are kept as strings in the "date time" shape. Everything below splits them on
     * the first space and uses the date part, so any new value must keep that shape. Both bounds
     * start on today's date.
     */
    val zpTimestamp: MutableLiveData<String> =
        MutableLiveData<String>().apply { value = TimeUtils.timestampToDate(nowTime) + " 00:00" }
    val epTimestamp: MutableLiveData<String> =
        MutableLiveData<String>().apply { value = TimeUtils.timestampToDate(nowTime) + " 23:59" }
    val dayText: MutableLiveData<String> = MutableLiveData()
    val sysText: MutableLiveData<String> = MutableLiveData<String>().apply { value = "- -" }
    val diaText: MutableLiveData<String> = MutableLiveData<String>().apply { value = "- -" }

    val profile = MutableLiveData<Profile>()
    val isProfile = MutableLiveData<Boolean>()

    /**
     * Becomes true once both isProfile and isBPM are true. Each source only updates it when that
     * source turns true, so a source going false never sets it back to false.
     */
    val setChart = MediatorLiveData<Boolean>().apply {
        // Local helper. It does the same thing as a plain logical AND of the two flags.
        fun checkSource(a: Boolean, b: Boolean) = a && b

        // If isProfile turns true while isBPM has no value yet, the missing value counts as false
        // and setChart is set to false.
        addSource(isProfile) {
            if (it) {
                value = checkSource(it, isBPM.value ?: false)
            }
        }
        addSource(isBPM) {
            if (it) {
                value = checkSource(isProfile.value ?: false, it)
            }
        }
    }

    /**
     * Assigns the repository's LiveData of all records for the account. Nothing runs here until
     * something observes bpmList.
     */
    fun getBPM(accountId: String) {
        bpmList = reproduceRepository.getAllBPM(accountId)
    }

    /**
     * The profile arrives asynchronously. Until it does, profile.value is null, and every
     * formatted dayText update in this class is skipped.
     */
    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    /**
     * Shifts the window one step back in time for the current mode, refreshes dayText and then
     * refetches. In modes 2 to 4 the shift never lands in the future, so no clamp is needed.
     */
    fun getPreviousDayHistory() {
        when (segmentValue.value) {
            1 -> {
                // If the start bound is null, the step is taken from "2000-01-01". In day mode the
                // new window is the single day before the old start.
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newDate = TimeUtils.getDaysAgo(temp, -1)
                zpTimestamp.value = "$newDate 00:00"
                epTimestamp.value = "$newDate 23:59"
                if (profile.value != null)
                    dayText.value = TimeUtils.changeDateWithShow(newDate, profile.value!!.dateFormat)
            }
            2 -> {
                // Week mode is anchored on the end date. If the old window was D−6..D, the new one
                // is D−13..D−7: the seven days just before the old start.
                val temp = epTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newZPost = TimeUtils.getDaysAgo(temp, -13)
                val newEPost = TimeUtils.getDaysAgo(temp, -7)
                zpTimestamp.value = "$newZPost 00:00"
                epTimestamp.value = "$newEPost 23:59"
            }
            3 -> {
                // Month mode is anchored on the start date. If the old start was S, the new window
                // is S−30..S−1, a 30-day span that ends the day before S.
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newZPost = TimeUtils.getDaysAgo(temp, -30)
                val newEPost = TimeUtils.getDaysAgo(temp, -1)
                zpTimestamp.value = "$newZPost 00:00"
                epTimestamp.value = "$newEPost 23:59"
            }
            4 -> {
                // Year mode moves both bounds with getYearsAgo, using the end date as the base and
                // different step and flag arguments for each bound.
                val temp = epTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newZPost = TimeUtils.getYearsAgo(temp, -2, true)
                val newEPost = TimeUtils.getYearsAgo(temp, -1, false)
                zpTimestamp.value = "$newZPost 00:00"
                epTimestamp.value = "$newEPost 23:59"
            }
        }

        // Range modes show "start - end" in the profile's date format. Day mode already set its
        // single-date label inside the when.
        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val newZPost = TimeUtils.changeDateWithShow(
                    zpTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                val newEPost = TimeUtils.changeDateWithShow(
                    epTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                dayText.value = "$newZPost - $newEPost"
            }
        }

        // The !! operators rely on both bounds having been set, either at construction or by the
        // branches above.
        getBPMHistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Shifts the window one step forward. It checks each candidate end against today (from
     * nowTime) with TimeUtils.compareDate. When compareDate returns -1 for today against the new
     * end, the step is not taken.
     */
    fun getNextDayHistory() {
        val dateStr = TimeUtils.timestampToDate(nowTime)

        when (segmentValue.value) {
            1 -> {
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newDate = TimeUtils.getDaysAgo(temp, 1)

                // Day mode moves to the next day only if compareDate(today, newDate) is not -1.
                if (TimeUtils.compareDate(dateStr, newDate) != -1) {
                    zpTimestamp.value = "$newDate 00:00"
                    epTimestamp.value = "$newDate 23:59"

                    if (profile.value != null)
                        dayText.value =
                            TimeUtils.changeDateWithShow(newDate, profile.value!!.dateFormat)
                } else {
                    // Otherwise the window is left as it was. dayText shows today's raw date, or
                    // today's date in the profile format if a profile is loaded.
                    dayText.value = dateStr

                    if (profile.value != null)
                        dayText.value =
                            TimeUtils.changeDateWithShow(dateStr, profile.value!!.dateFormat)
                }
            }
            2 -> {
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                // Week mode moves forward from the start date. If the old start was S, the
                // candidate window is S+7..S+13.
                val newZPost = TimeUtils.getDaysAgo(temp, 7)
                val newEPost = TimeUtils.getDaysAgo(temp, 13)

                if (TimeUtils.compareDate(dateStr, newEPost) != -1) {
                    zpTimestamp.value = "$newZPost 00:00"
                    epTimestamp.value = "$newEPost 23:59"
                } else {
                    // If that would pass today, the window is pinned to the last seven days:
                    // today−6 through today.
                    val temp2 = TimeUtils.getDaysAgo(dateStr, -6)

                    zpTimestamp.value = "$temp2 00:00"
                    epTimestamp.value = "$dateStr 23:59"
                }
            }
            3 -> {
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                val newZPost = TimeUtils.getDaysAgo(temp, 30)
                // Month mode moves forward from the start date. If the old start was S, the
                // candidate window is S+30..S+59, which is 30 days long, the same as the backward
                // step.
                val newEPost = TimeUtils.getDaysAgo(temp, 59)

                if (TimeUtils.compareDate(dateStr, newEPost) != -1) {
                    zpTimestamp.value = "$newZPost 00:00"
                    epTimestamp.value = "$newEPost 23:59"
                } else {
                    // If that would pass today, the window becomes the last 30 days ending today.
                    val temp2 = TimeUtils.getDaysAgo(dateStr, -29)
                    zpTimestamp.value = "$temp2 00:00"
                    epTimestamp.value = "$dateStr 23:59"
                }
            }
            4 -> {
                val temp = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
                // Year mode moves forward from the start date, using getYearsAgo with different
                // step and flag arguments for each bound.
                val newZPost = TimeUtils.getYearsAgo(temp, 1, true)
                val newEPost = TimeUtils.getYearsAgo(temp, 2, false)

                if (TimeUtils.compareDate(dateStr, newEPost) != -1) {
                    zpTimestamp.value = "$newZPost 00:00"
                    epTimestamp.value = "$newEPost 23:59"
                } else {
                    // If the candidate end would pass today, the window is pinned to end today,
                    // with its start derived from today by getYearsAgo.
                    val temp2 = TimeUtils.getYearsAgo(dateStr, -1, true)
                    zpTimestamp.value = "$temp2 00:00"
                    epTimestamp.value = "$dateStr 23:59"
                }
            }
        }

        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val newZPost = TimeUtils.changeDateWithShow(
                    zpTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                val newEPost = TimeUtils.changeDateWithShow(
                    epTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                dayText.value = "$newZPost - $newEPost"
            }
        }

        // The query always runs, even when the day-mode clamp left the window unchanged.
        getBPMHistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Builds one placeholder BPM per chart slot for the current mode, with a date label and zero
     * values. Each slot that has records gets the rounded mean of their sys, dia and pul. Slots
     * without records stay at 0, so the result always has the full slot count.
     */
    private fun distributionDayList(bpmList: List<BPM>): List<BPM> {
        val newList: ArrayList<BPM> = arrayListOf()
        // Parses the date part of the window bounds. If parse returns null, the current time is
        // used instead.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // The nested checks mean: mode 1 takes the outer else (hours), mode 2 the middle else
        // (week), mode 3 the inner else (month), and any other value the 12-month branch.
        if (segmentValue.value != 1) {
            if (segmentValue.value != 2) {
                if (segmentValue.value != 3) {
                    val datetime = epTimestamp.value!!.split(" ")[0]
                    // Twelve monthly slots that end at the month of the window's end date. Slot i
                    // is the first day of the month i months before it.
                    for (i in 0 until 12) {
                        val bpmTemp =
                            BPM(0L, "", "", 0, 0, 0, "", "", 0, 0, 0, 0, "", "", "", "")
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.time = df.parse(datetime) ?: calendar.time
                        // The day is set to the 1st before subtracting months, so every label ends
                        // in "-01" and the month arithmetic starts from a day that exists in every
                        // month.
                        calendar[Calendar.DAY_OF_MONTH] = 1

                        calendar.add(Calendar.MONTH, -i)
                        val strDT = TimeUtils.timestampToDate(calendar.timeInMillis)

                        newList.add(bpmTemp)
                        newList[i].date = strDT

                        if (newList.size > 1) {
                            // After each append the list is sorted by its date string, so it stays
                            // in ascending order. This relies on the "yyyy-MM-dd" labels sorting
                            // chronologically.
                            newList.sortBy { it.date }
                        }
                    }

                    if (bpmList.isNotEmpty()) {
                        // Records are grouped by month number only, and the year is ignored.
                        // Inside a 12-month window each month number appears once, so each group
                        // maps to exactly one slot.
                        val map = bpmList.groupBy { it.date.split(" ")[0].split("-")[1] }

                        bpmList.forEach { bpm ->
                            val tempDate = bpm.date.split(" ")[0].split("-")[1]
                            // The whole group is summed again for every record in it. This repeats
                            // work but gives the same result for each record in the group.
                            val count = map.getValue(tempDate).size

                            var sysValue = 0
                            var diaValue = 0
                            var pulValue = 0

                            for (i in 0 until count) {
                                sysValue += map.getValue(tempDate)[i].sys
                                diaValue += map.getValue(tempDate)[i].dia
                                pulValue += map.getValue(tempDate)[i].pul

                                // On the last member of a group with more than one record, the
                                // sums become rounded means. For example, sys 121 and 124 give 245
                                // / 2 = 122.5, and roundToInt rounds that to 123.
                                if (map.getValue(tempDate).size > 1 && i == map.getValue(tempDate).size - 1) {
                                    sysValue =
                                        (sysValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                    diaValue =
                                        (diaValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                    pulValue =
                                        (pulValue / map.getValue(tempDate).size.toFloat()).roundToInt()

                                    // Finds the slot whose month number (the middle part of the
                                    // label) matches the group key. A record whose month has no
                                    // slot is skipped by the safe call.
                                    newList.find { it.date.split("-")[1] == tempDate }?.sys =
                                        sysValue
                                    newList.find { it.date.split("-")[1] == tempDate }?.pul =
                                        pulValue
                                    newList.find { it.date.split("-")[1] == tempDate }?.dia =
                                        diaValue
                                } else if (map.getValue(tempDate).size == 1) {
                                    // A single record is copied straight into its slot.
                                    newList.find { it.date.split("-")[1] == tempDate }?.sys =
                                        bpm.sys
                                    newList.find { it.date.split("-")[1] == tempDate }?.pul =
                                        bpm.pul
                                    newList.find { it.date.split("-")[1] == tempDate }?.dia =
                                        bpm.dia
                                }
                            }
                        }
                    }
                } else {
                    val datetime = epTimestamp.value!!.split(" ")[0]
                    // Thirty daily slots ending at the window's end date. Day i back from the end
                    // is appended, then the list is re-sorted so it runs oldest to newest.
                    for (i in 0 until 30) {
                        val bpmTemp =
                            BPM(0L, "", "", 0, 0, 0, "", "", 0, 0, 0, 0, "", "", "", "")
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.time = df.parse(datetime) ?: calendar.time

                        calendar.add(Calendar.DAY_OF_YEAR, -i)
                        val strDT = TimeUtils.timestampToDate(calendar.timeInMillis)

                        newList.add(bpmTemp)
                        newList[i].date = strDT

                        if (newList.size > 1)
                            newList.sortBy { it.date }
                    }

                    if (bpmList.isNotEmpty()) {
                        // Records are grouped by the date part before the space, so a group holds
                        // exactly one calendar day.
                        val map = bpmList.groupBy { it.date.split(" ")[0] }

                        bpmList.forEach { bpm ->
                            val tempDate = bpm.date.split(" ")[0]
                            val count = map.getValue(tempDate).size

                            var sysValue = 0
                            var diaValue = 0
                            var pulValue = 0

                            for (i in 0 until count) {
                                sysValue += map.getValue(tempDate)[i].sys
                                diaValue += map.getValue(tempDate)[i].dia
                                pulValue += map.getValue(tempDate)[i].pul

                                // Days with several readings get rounded means. For example, dia
                                // 80, 85 and 88 give 253 / 3 ≈ 84.33, which rounds to 84.
                                if (map.getValue(tempDate).size > 1 && i == map.getValue(tempDate).size - 1) {
                                    sysValue =
                                        (sysValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                    diaValue =
                                        (diaValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                    pulValue =
                                        (pulValue / map.getValue(tempDate).size.toFloat()).roundToInt()

                                    newList.find { it.date == tempDate }?.sys = sysValue
                                    newList.find { it.date == tempDate }?.dia = diaValue
                                    newList.find { it.date == tempDate }?.pul = pulValue
                                } else if (map.getValue(tempDate).size == 1) {
                                    // With a single reading, sysValue and the other sums hold
                                    // exactly that reading after one pass of the loop.
                                    newList.find { it.date == tempDate }?.sys = sysValue
                                    newList.find { it.date == tempDate }?.dia = diaValue
                                    newList.find { it.date == tempDate }?.pul = pulValue
                                }
                            }
                        }
                    }
                }
            } else {
                val datetime = zpTimestamp.value!!.split(" ")[0]
                // Seven daily slots counted forward from the window's start date. They are already
                // in ascending order, so no sort is needed.
                for (i in 0 until 7) {
                    val bpmTemp =
                        BPM(0L, "", "", 0, 0, 0, "", "", 0, 0, 0, 0, "", "", "", "")
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = df.parse(datetime) ?: calendar.time

                    calendar.add(Calendar.DAY_OF_YEAR, i)
                    val strDT = TimeUtils.timestampToDate(calendar.timeInMillis)

                    newList.add(bpmTemp)
                    newList[i].date = strDT
                }

                if (bpmList.isNotEmpty()) {
                    val map = bpmList.groupBy { it.date.split(" ")[0] }

                    bpmList.forEach { bpm ->
                        val tempDate = bpm.date.split(" ")[0]
                        val count = map.getValue(tempDate).size

                        var sysValue = 0
                        var diaValue = 0
                        var pulValue = 0

                        for (i in 0 until count) {
                            sysValue += map.getValue(tempDate)[i].sys
                            diaValue += map.getValue(tempDate)[i].dia
                            pulValue += map.getValue(tempDate)[i].pul

                            if (map.getValue(tempDate).size > 1 && i == map.getValue(tempDate).size - 1) {
                                sysValue =
                                    (sysValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                diaValue =
                                    (diaValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                                pulValue =
                                    (pulValue / map.getValue(tempDate).size.toFloat()).roundToInt()

                                newList.find { it.date == tempDate }?.sys = sysValue
                                newList.find { it.date == tempDate }?.dia = diaValue
                                newList.find { it.date == tempDate }?.pul = pulValue
                            } else if (map.getValue(tempDate).size == 1) {
                                newList.find { it.date == tempDate }?.sys = sysValue
                                newList.find { it.date == tempDate }?.dia = diaValue
                                newList.find { it.date == tempDate }?.pul = pulValue
                            }
                        }
                    }
                }
            }
        } else {
            // Twenty-four hourly slots, zero-padded to match the two-digit hour taken from each
            // record, for example "08:00".
            for (i in 0 until 24) {
                val bpmTemp =
                    BPM(0L, "", "", 0, 0, 0, "", "", 0, 0, 0, 0, "", "", "", "")
                newList.add(bpmTemp)
                newList[i].date = if (i < 10) "0$i:00" else "$i:00"
            }

            if (bpmList.isNotEmpty()) {
                // Records are grouped by the hour in their time part. Every record date must
                // contain a space and a colon, or the split indexing throws.
                val map = bpmList.groupBy { it.date.split(" ")[1].split(":")[0] }

                bpmList.forEach { bpm ->
                    val tempDate = bpm.date.split(" ")[1].split(":")[0]
                    val count = map.getValue(tempDate).size

                    var sysValue = 0
                    var diaValue = 0
                    var pulValue = 0

                    for (i in 0 until count) {
                        sysValue += map.getValue(tempDate)[i].sys
                        diaValue += map.getValue(tempDate)[i].dia
                        pulValue += map.getValue(tempDate)[i].pul

                        // Readings within the same hour are averaged. For example, pul 70 and 75
                        // give 72.5, which rounds to 73.
                        if (map.getValue(tempDate).size > 1 && i == map.getValue(tempDate).size - 1) {
                            sysValue =
                                (sysValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                            diaValue =
                                (diaValue / map.getValue(tempDate).size.toFloat()).roundToInt()
                            pulValue =
                                (pulValue / map.getValue(tempDate).size.toFloat()).roundToInt()

                            // The slot key is rebuilt as "HH:00" to match the labels created
                            // above.
                            newList.find { it.date == "$tempDate:00" }?.sys = sysValue
                            newList.find { it.date == "$tempDate:00" }?.dia = diaValue
                            newList.find { it.date == "$tempDate:00" }?.pul = pulValue
                        } else if (map.getValue(tempDate).size == 1) {
                            newList.find { it.date == "$tempDate:00" }?.sys = sysValue
                            newList.find { it.date == "$tempDate:00" }?.dia = diaValue
                            newList.find { it.date == "$tempDate:00" }?.pul = pulValue
                        }
                    }
                }
            }
        }
        return newList
    }

    /**
     * Sets the first window for mode typeValue from the full record list in bpmList, then
     * refreshes the range label and fetches. If bpmList.value is null, no branch changes the
     * window, and the current bounds are fetched.
     */
    fun getBPMbyDatetime(accountId: String, typeValue: Int) {
        when (typeValue) {
            1 -> {  // Step1 Day
                // The window is set only once the all-records LiveData has delivered a list.
                if (bpmList.value != null) {
                    if (bpmList.value!!.isEmpty()) {
                        zpTimestamp.value = TimeUtils.timestampToDate(nowTime) + " 00:00"
                        epTimestamp.value = TimeUtils.timestampToDate(nowTime) + " 23:59"
                    } else {
                        // Only move to the latest record when this account has any
                        if (bpmList.value!!.filter { it.accountId == accountId }.isNotEmpty()) {
                            // The record with the greatest date string is taken from the whole
                            // list, which is not filtered by accountId. Its day becomes the
                            // window.
                            val timestamp = TimeUtils.timeToTimestamp(
                                bpmList.value!!.sortedByDescending { it.date }[0].date
                            )

                            zpTimestamp.value = TimeUtils.timestampToDate(timestamp) + " 00:00"
                            epTimestamp.value = TimeUtils.timestampToDate(timestamp) + " 23:59"
                        }
                    }

                    // The day-mode label is set here from the start date. Range labels are built
                    // after the when.
                    if (profile.value != null) {
                        val newZPost = TimeUtils.changeDateWithShow(
                            zpTimestamp.value!!.split(" ")[0],
                            profile.value!!.dateFormat
                        )
                        dayText.value = newZPost
                    }
                }
            }
            2 -> {  // Step7 Week
                if (bpmList.value != null) {
                    if (bpmList.value!!.isEmpty()) {
                        // Six calendar days back, so the empty week range is seven days including
                        // today.
                        zpTimestamp.value = TimeUtils.getDaysAgo(TimeUtils.timestampToDate(nowTime), -6) + " 00:00"
                        epTimestamp.value = TimeUtils.timestampToDate(nowTime) + " 23:59"
                    } else {
                        // The newest record's day ends the week, and the start is six days
                        // earlier, for seven days in total.
                        val endPoint =
                            bpmList.value!!.sortedByDescending { it.date }[0].date.split(" ")[0]
                        val startPoint = TimeUtils.getDaysAgo(endPoint, -6)
                        zpTimestamp.value = "$startPoint 00:00"
                        epTimestamp.value = "$endPoint 23:59"
                    }
                }
            }
            3 -> {  // Step30 Month
                if (bpmList.value != null) {
                    // With no records, the window is the current calendar month, from the 1st at
                    // 00:00 to its last day at 23:59.
                    if (bpmList.value!!.isEmpty()) {
                        val visibleEndMoment = Calendar.getInstance()
                        // Sets the 1st of the month and zeroes the milliseconds, seconds, minutes
                        // and hour to get the start of the month.
                        visibleEndMoment[Calendar.DATE] = 1; visibleEndMoment.clear(Calendar.MILLISECOND);visibleEndMoment.clear(
                        Calendar.SECOND);
                        visibleEndMoment.clear(Calendar.MINUTE);visibleEndMoment[Calendar.HOUR_OF_DAY] = 0
                        val visibleXRangeMin = visibleEndMoment.timeInMillis

                        // Last day of month 23:59
                        visibleEndMoment[Calendar.DATE] =
                            visibleEndMoment.getActualMaximum(Calendar.DAY_OF_MONTH);
                        // After moving to the month's last day (getActualMaximum handles 28 to
                        // 31), the time is set to 23:59 with seconds and milliseconds cleared.
                        visibleEndMoment.clear(Calendar.MILLISECOND);visibleEndMoment.clear(Calendar.SECOND);
                        visibleEndMoment[Calendar.MINUTE] = 59;visibleEndMoment[Calendar.HOUR_OF_DAY] =
                        23
                        val visibleXRangeMax = visibleEndMoment.timeInMillis

                        zpTimestamp.value = TimeUtils.timestampToDateTime(visibleXRangeMin)
                        epTimestamp.value = TimeUtils.timestampToDateTime(visibleXRangeMax)
                    } else {
                        // With records, the window covers 30 days, from 29 days before the newest
                        // record's day through that day.
                        val timestamp = TimeUtils.timeToTimestamp(
                            bpmList.value!!.sortedByDescending { it.date }[0].date
                        )

                        val calendar = Calendar.getInstance()
                        val tempInstance =
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(TimeUtils.timestampToDate(timestamp))
                        calendar.time = tempInstance ?: calendar.time

                        // The parsed date is already midnight. Resetting hour and minute keeps the
                        // start at 00:00 before subtracting days.
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0

                        calendar.add(Calendar.DAY_OF_YEAR, -29)
                        val startPoint = TimeUtils.timestampToDate(calendar.timeInMillis)
                        zpTimestamp.value = "$startPoint 00:00"
                        epTimestamp.value = "${TimeUtils.timestampToDate(timestamp)} 23:59"
                    }
                }
            }
            4 -> {  // Step365 Year
                if (bpmList.value != null) {
                    // With no records, the window is the current calendar year, from day 1 at
                    // 00:00 to its last day at 23:59. getActualMaximum allows for leap years.
                    if (bpmList.value!!.isEmpty()) {
                        val visibleEndMoment = Calendar.getInstance()
                        visibleEndMoment[Calendar.DAY_OF_YEAR] = 1; visibleEndMoment.clear(Calendar.MILLISECOND);
                        visibleEndMoment.clear(Calendar.SECOND)
                        visibleEndMoment.clear(Calendar.MINUTE);
                        visibleEndMoment[Calendar.HOUR_OF_DAY] = 0

                        val visibleXRangeMin = visibleEndMoment.timeInMillis

                        // last day of year 23:59
                        visibleEndMoment[Calendar.DAY_OF_YEAR] =
                            visibleEndMoment.getActualMaximum(Calendar.DAY_OF_YEAR)
                        // Sets 23:59 on the year's last day, with seconds and milliseconds
                        // cleared.
                        visibleEndMoment.clear(Calendar.MILLISECOND);visibleEndMoment.clear(Calendar.SECOND)
                        visibleEndMoment[Calendar.MINUTE] = 59;
                        visibleEndMoment[Calendar.HOUR_OF_DAY] = 23
                        visibleEndMoment[Calendar.YEAR] = visibleEndMoment[Calendar.YEAR]
                        val visibleXRangeMax = visibleEndMoment.timeInMillis

                        zpTimestamp.value = TimeUtils.timestampToDateTime(visibleXRangeMin)
                        epTimestamp.value = TimeUtils.timestampToDateTime(visibleXRangeMax)
                    } else {
                        val timestamp = TimeUtils.timeToTimestamp(
                            bpmList.value!!.sortedByDescending { it.date }[0].date
                        )

                        val calendar = Calendar.getInstance()
                        val tempInstance =
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(TimeUtils.timestampToDate(timestamp))
                        calendar.time = tempInstance ?: calendar.time
                        // Going back one year, forward one month, then to the 1st gives a start at
                        // the beginning of the month eleven months before the newest record's
                        // month. For example, a newest record in month M of year Y gives a start
                        // of the 1st of month M+1 in year Y−1, which is twelve calendar months
                        // including M.
                        calendar.add(Calendar.YEAR, -1)

                        calendar.add(Calendar.MONTH, 1)
                        calendar[Calendar.DAY_OF_MONTH] = 1

                        zpTimestamp.value =
                            TimeUtils.timestampToDate(calendar.timeInMillis) + " 00:00"
                        epTimestamp.value = TimeUtils.timestampToDate(timestamp) + " 23:59"
                    }
                }
            }
        }

        // Logs the chosen window bounds.
        Logger.e("zpTimestamp.value: ${zpTimestamp.value}, epTimestamp.value: ${epTimestamp.value}")

        // The label follows segmentValue, not typeValue. The caller must update segmentValue to
        // the new mode before calling, or the label will match the old mode.
        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val newZPost = TimeUtils.changeDateWithShow(
                    zpTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                val newEPost = TimeUtils.changeDateWithShow(
                    epTimestamp.value!!.split(" ")[0],
                    profile.value!!.dateFormat
                )
                dayText.value = "$newZPost - $newEPost"
            }
        }

        getBPMHistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Runs on the main scope and posts the repository's records for the account between the two
     * bound strings to dateBPMList. Every window change in this class ends here.
     */
    fun getBPMHistoryByDate(accountId: String, startPoint: String, endPoint: String) {
        coroutineScope.launch {
            Logger.d("history getBPMHistoryByDate(), startPoint=$startPoint, endPoint=$endPoint")
            dateBPMList.value = reproduceRepository.getBPMHistoryByDate(
                accountId,
                startPoint,
                endPoint
            )
        }
    }

    /**
     * Publishes the raw list for circleList and the bucketed averages for notifyList. An empty
     * input still yields the full set of zeroed slots for the current mode, so the chart always
     * has its axis labels.
     */
    fun checkBPMList(bpmList: List<BPM>) {
        if (bpmList.isNotEmpty()) {
            _circleList.value = bpmList
            _notifyList.value = distributionDayList(bpmList)
        } else {
            _circleList.value = listOf()
            _notifyList.value = distributionDayList(listOf())
        }
    }
}
