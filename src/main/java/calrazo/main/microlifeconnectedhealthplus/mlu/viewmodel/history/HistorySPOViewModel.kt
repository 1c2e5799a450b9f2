/*
 * Keeps the state behind an SpO2 history screen: a date window held as start and end strings, the
 * readings fetched for that window, and per-slot averages for a chart. getDbData loads the profile
 * and the account's full SpO2 list. getSPO2byDatetime then places the first window, around the
 * newest reading when there is data. getPreviousDayHistory and getNextDayHistory slide that window
 * by one segment length. Each of these three ends in getSpo2HistoryByDate, which replaces any
 * running query and publishes the rows. checkSpo2List turns a list into zero-filled hour, day or
 * month slots holding averaged avgSpo, avgPlus and avgPi values; segmentValue decides window
 * length, label text and slot layout throughout.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

// Segment values: 1 = day, 2 = week, 3 = month, 4 = year
class HistorySPOViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    /**
     * Parent of every coroutine launched here; cancelling it in onCleared stops them all,
     * including a history query still running.
     */
    private var viewModelJob = Job()
    /**
     * Runs on the main dispatcher, so LiveData values are assigned directly with value inside the
     * coroutines.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    /**
     * Handle of the latest getSpo2HistoryByDate query, kept so the next call can cancel it before
     * starting another.
     */
    private var historyJob: Job? = null
    /**
     * Account used by getPreviousDayHistory and getNextDayHistory when they refetch; it must be
     * set before they run, since they take no account argument.
     */
    var accountId: String = ""
    val segmentValue = MutableLiveData<Int>()
    val btnPressType = MutableLiveData<Int>()

    val spoDb = reproduceRepository.getAllSPO()
    /**
     * Full list for the account, set by getDbData; getSPO2byDatetime reads it to place the first
     * window.
     */
    val spoList = MutableLiveData<List<SPO2>>()
    private val _notifyList = MutableLiveData<List<SPO2>>()
    private val _circleList = MutableLiveData<List<SPO2>>()


    /**
     * Read-only views of the chart lists; only checkSpo2List writes the backing values.
     */
    val notifyList: LiveData<List<SPO2>>
        get() = _notifyList

    val circleList: LiveData<List<SPO2>>
        get() = _circleList

    /**
     * Counts finished loads in getDbData: each call adds one for the profile block and one for the
     * list block, so it rises by two per call. It starts at 0 from init; were it null, the safe
     * call would keep it null.
     */
    val notifyDistribute = MutableLiveData<Int>()

    /**
     * Readings inside the current window, set only by the latest getSpo2HistoryByDate query.
     */
    val dateSpo2List = MutableLiveData<List<SPO2>>()


    /**
     * Captured once when the ViewModel is built, so the today used for the default window and for
     * the forward clamp stays fixed even past midnight.
     */
    val nowTime = Calendar.getInstance().timeInMillis
    /**
     * Window start and end as a date, a space, then a time; code throughout splits on the space
     * and uses the date part, so that shape must be kept.
     */
    val zpTimestamp = MutableLiveData<String>()
    val epTimestamp = MutableLiveData<String>()
    /**
     * Label for the window: one date for the day segment, otherwise start and end joined by " - ",
     * formatted with the profile's dateFormat when a profile is loaded.
     */
    val dayText = MutableLiveData<String>()
    val spo2Text = MutableLiveData<String>()

    val profile = MutableLiveData<Profile>()

    /**
     * Both async blocks start at once and finish in whatever order the repository calls complete,
     * so observers cannot rely on profile being set before spoList.
     */
    fun getDbData(accountId: String) {
        coroutineScope.launch {
            async {
                // The profile is fetched again only when none is loaded or it belongs to another
                // account; either way the counter moves exactly once in this block.
                var profileItem = profile.value
                if (profileItem != null) {
                    if (profileItem.accountId != accountId) {
                        profile.value = reproduceRepository.getProfile(accountId)
                        notifyDistribute.value = notifyDistribute.value?.plus(1)
                    } else {
                        notifyDistribute.value = notifyDistribute.value?.plus(1)
                    }
                } else {
                    profile.value = reproduceRepository.getProfile(accountId)
                    notifyDistribute.value = notifyDistribute.value?.plus(1)
                }
            }
            async {
                spoList.value = reproduceRepository.getAllSPO(accountId)
                notifyDistribute.value = notifyDistribute.value?.plus(1)
            }
        }
    }

    /**
     * Starts on the day segment with a window covering today from 00:00 to 23:59; "- -" is the
     * placeholder value of spo2Text.
     */
    init {
        segmentValue.value = 1
        notifyDistribute.value = 0
        zpTimestamp.value = "${TimeUtils.timestampToDate(nowTime)} 00:00"
        epTimestamp.value = "${TimeUtils.timestampToDate(nowTime)} 23:59"
        spo2Text.value = "- -"
    }

    /**
     * Moves the window one segment length back. Day and month read the current start, week and
     * year read the current end, and the new bounds are derived from that one date.
     */
    fun getPreviousDayHistory() {
        val tmpKey = when (segmentValue.value) {
            1 -> zpTimestamp.value
            2 -> epTimestamp.value
            3 -> zpTimestamp.value
            4 -> epTimestamp.value
            else -> "2000-01-01"
        }

        val key = (tmpKey ?: "2000-01-01").split(" ")
        when (segmentValue.value) {
            1 -> {
                // Example: a start on day D becomes day D-1, with bounds 00:00 and 23:59 on that
                // day.
                val tmp = TimeUtils.getDaysAgo(key[0], -1)
                zpTimestamp.value = "$tmp 00:00"
                epTimestamp.value = "$tmp 23:59"

                if (profile.value != null) {
                    val profile = profile.value!!
                    val dateFormat = profile.dateFormat
                    dayText.value = TimeUtils.changeDateWithShow(tmp, dateFormat)
                }
            }
            2 -> {
                // From an end on day E the new window runs from E-13 to E-7, the seven days before
                // a window of E-6 to E.
                val fmdate = TimeUtils.getDaysAgo(key[0], -13)
                val emdate = TimeUtils.getDaysAgo(key[0], -7)

                zpTimestamp.value = "$fmdate 00:00"
                epTimestamp.value = "$emdate 23:59"
            }
            3 -> {
                // From a start on day S the new window runs from S-30 to S-1, thirty days just
                // before the current start.
                val fmdate = TimeUtils.getDaysAgo(key[0], -30)
                val emdate = TimeUtils.getDaysAgo(key[0], -1)

                zpTimestamp.value = "$fmdate 00:00"
                epTimestamp.value = "$emdate 23:59"
            }
            4 -> {
                // Both year bounds come from the current end date through getYearsAgo, with
                // different offsets and flags for start and end.
                val fydate = TimeUtils.getYearsAgo(key[0], -2, true)
                val eydate = TimeUtils.getYearsAgo(key[0], -1, false)

                zpTimestamp.value = "$fydate 00:00"
                epTimestamp.value = "$eydate 23:59"
            }
        }

        // Range segments get a "start - end" label here, since the day label was already set in
        // its branch; without a profile the label is left unchanged.
        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val profile = profile.value!!
                val dateFormat = profile.dateFormat
                val startDate = zpTimestamp.value!!.split(" ")
                val endDate = epTimestamp.value!!.split(" ")
                val tmpDate =
                    "${TimeUtils.changeDateWithShow(startDate[0], dateFormat)} - ${TimeUtils.changeDateWithShow(
                        endDate[0],
                        dateFormat
                    )}"

                dayText.value = tmpDate
            }
        }
        // The !! relies on both bounds being non-null; init sets them and each branch above only
        // writes strings.
        getSpo2HistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Moves the window one segment length forward, but not past today: each branch builds a
     * candidate from the current start and checks its end against today with compareDate.
     */
    fun getNextDayHistory() {
        val currentDate = TimeUtils.timestampToDate(nowTime)
        val tmpKey = when (segmentValue.value) {
            1 -> zpTimestamp.value
            2 -> zpTimestamp.value
            3 -> zpTimestamp.value
            4 -> zpTimestamp.value
            else -> "2000-01-01"
        }

        val key = (tmpKey ?: "2000-01-01").split(" ")
        when (segmentValue.value) {
            1 -> {
                val tmp = TimeUtils.getDaysAgo(key[0], 1)
                // When compareDate(today, candidate) returns -1 the window stays where it is and
                // only the label resets to today; any other result accepts the next day.
                val result = TimeUtils.compareDate(currentDate, tmp)

                if (result != -1) {
                    zpTimestamp.value = "$tmp 00:00"
                    epTimestamp.value = "$tmp 23:59"

                    if (profile.value != null) {
                        val profile = profile.value!!
                        val dateFormat = profile.dateFormat
                        dayText.value = TimeUtils.changeDateWithShow(tmp, dateFormat)
                    }

                } else {
                    // Raw date used as the label when no profile is loaded; replaced just below by
                    // the formatted date when one is.
                    dayText.value = currentDate

                    if (profile.value != null) {
                        val profile = profile.value!!
                        val dateFormat = profile.dateFormat
                        dayText.value = TimeUtils.changeDateWithShow(currentDate, dateFormat)
                    }
                }
            }
            2 -> {
                // From a start on day S the candidate is S+7 to S+13, the seven days after a
                // window of S to S+6.
                val fmdate = TimeUtils.getDaysAgo(key[0], 7)
                val emdate = TimeUtils.getDaysAgo(key[0], 13)

                val result = TimeUtils.compareDate(currentDate, emdate)

                if (result != -1) {
                    zpTimestamp.value = "$fmdate 00:00"
                    epTimestamp.value = "$emdate 23:59"
                } else {
                    // Clamp: seven days ending today, from today-6 to today.
                    val fmdate = TimeUtils.getDaysAgo(currentDate, -6)
                    zpTimestamp.value = "$fmdate 00:00"
                    epTimestamp.value = "$currentDate 23:59"
                }
            }
            3 -> {
                // From a start on day S the candidate is S+30 to S+59, the thirty days after a
                // window of S to S+29; on clamp the window becomes today-29 to today.
                val fmdate = TimeUtils.getDaysAgo(key[0], 30)
                val emdate = TimeUtils.getDaysAgo(key[0], 59)

                val result = TimeUtils.compareDate(currentDate, emdate)

                if (result != -1) {
                    zpTimestamp.value = "$fmdate 00:00"
                    epTimestamp.value = "$emdate 23:59"
                } else {
                    val fmdate = TimeUtils.getDaysAgo(currentDate, -29)
                    zpTimestamp.value = "$fmdate 00:00"
                    epTimestamp.value = "$currentDate 23:59"
                }
            }
            4 -> {
                // The candidate year window comes from the start date via getYearsAgo; if
                // compareDate returns -1 for its end, the window is pinned to end today and start
                // at getYearsAgo(today, -1, true).
                val fydate = TimeUtils.getYearsAgo(key[0], 1, true)
                val eydate = TimeUtils.getYearsAgo(key[0], 2, false)

                val result = TimeUtils.compareDate(currentDate, eydate)

                if (result != -1) {
                    zpTimestamp.value = "$fydate 00:00"
                    epTimestamp.value = "$eydate 23:59"
                } else {
                    val fmdate = TimeUtils.getYearsAgo(currentDate, -1, true)
                    zpTimestamp.value = "$fmdate 00:00"
                    epTimestamp.value = "$currentDate 23:59"
                }
            }
        }

        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val profile = profile.value!!
                val dateFormat = profile.dateFormat
                val startDate = zpTimestamp.value!!.split(" ")
                val endDate = epTimestamp.value!!.split(" ")
                val tmpDate =
                    "${TimeUtils.changeDateWithShow(startDate[0], dateFormat)} - ${TimeUtils.changeDateWithShow(
                        endDate[0],
                        dateFormat
                    )}"

                dayText.value = tmpDate
            }
        }
        // The query runs even when the window did not move, so the list is refreshed on every
        // press.
        getSpo2HistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Builds fixed slots for the current segment and writes into each the mean of the readings
     * falling in it. Slots with no reading keep 0 in all three values, and the slot range comes
     * from zpTimestamp or epTimestamp, not from the list.
     */
    private fun distributionDayList(spoList: List<SPO2>): List<SPO2> {
        val groupSpoList = arrayListOf<SPO2>()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        when (segmentValue.value) {
            1 -> {
                // 24 hour slots labelled 00:00 to 23:00; the two-digit padding must match the hour
                // text cut from reading dates, or lookups miss.
                for (i in 0 until 24) {
                    groupSpoList.add(SPO2(0L, "", "", "", "", 0F, 0F, 0F, 0L, "","", "", "", ""))
                    groupSpoList[i].date = if (i < 10) "0$i:00" else "$i:00"
                }
                if (spoList.isNotEmpty()) {
                    // Readings are grouped by hour text: the part after the space, cut at the
                    // first colon, so a time of 08:15 gives "08".
                    val result = spoList.groupBy { s ->
                        val key = s.date.split(" ")
                        key[1].split(":")[0]
                    }

                    // Each reading's whole group is summed again. The division happens only at the
                    // last index of a group with more than one entry, and the slot is overwritten
                    // every step, so the value left is the mean. Example: readings 96 and 98 in
                    // hour 08 sum to 194, then 97 lands in slot 08:00. A single reading is stored
                    // as is.
                    for (bpm in spoList) {
                        val key = bpm.date.split(" ")
                        val tmp = key[1].split(":")[0]
                        val lenth = result.getValue(tmp).size
                        var sos = 0F
                        var plus = 0F
                        var pi = 0F

                        for (j in 0 until lenth) {
                            sos += result.getValue(tmp)[j].avgSpo
                            plus += result.getValue(tmp)[j].avgPlus
                            pi += result.getValue(tmp)[j].avgPi

                            //group result is the average plus
                            if (result.getValue(tmp).size > 1 && j == result.getValue(tmp).size - 1) {
                                sos /= result.getValue(tmp).size
                                plus /= result.getValue(tmp).size
                                pi /= result.getValue(tmp).size
                            }
                            groupSpoList.firstOrNull { it.date == "$tmp:00" }?.avgSpo = sos
                            groupSpoList.firstOrNull { it.date == "$tmp:00" }?.avgPlus = plus
                            groupSpoList.firstOrNull { it.date == "$tmp:00" }?.avgPi = pi
                        }
                    }
                }
            }
            2 -> {
                // Seven daily slots from the window start forward, start+0 to start+6, labelled
                // with the same date text the readings are grouped on.
                val key = zpTimestamp.value!!.split(" ")
                for (i in 0 until 7) {
                    groupSpoList.add(SPO2(0L, "", "", "", "", 0F, 0F, 0F, 0L, "", "","", "", ""))
                    val calendar = Calendar.getInstance()
                    // If parsing yields null, the current time is used as the base date.
                    calendar.time = sdf.parse(key[0]) ?: calendar.time
                    calendar.add(Calendar.DAY_OF_YEAR, i)

                    val dataFormat = TimeUtils.timestampToDate(calendar.timeInMillis)
                    groupSpoList[i].date = dataFormat
                }
                if (spoList.isNotEmpty()) {
                    // Grouped by the date before the space; readings outside the seven slots find
                    // no slot, and the safe call drops them.
                    val result = spoList.groupBy { s ->
                        val key = s.date.split(" ")
                        key[0]
                    }

                    for (bpm in spoList) {
                        val key = bpm.date.split(" ")
                        val tmp = key[0]
                        val lenth = result.getValue(tmp).size
                        var sos = 0F
                        var plus = 0F
                        var pi = 0F

                        for (j in 0 until lenth) {
                            sos += result.getValue(tmp)[j].avgSpo
                            plus += result.getValue(tmp)[j].avgPlus
                            pi += result.getValue(tmp)[j].avgPi

                            //group result is the average plus
                            if (result.getValue(tmp).size > 1 && j == result.getValue(tmp).size - 1) {
                                sos /= result.getValue(tmp).size
                                plus /= result.getValue(tmp).size
                                pi /= result.getValue(tmp).size
                            }
                            groupSpoList.firstOrNull { it.date == tmp }?.avgSpo = sos
                            groupSpoList.firstOrNull { it.date == tmp }?.avgPlus = plus
                            groupSpoList.firstOrNull { it.date == tmp }?.avgPi = pi
                        }
                    }
                }
            }
            3 -> {
                // Thirty daily slots counted back from the window end, end-0 to end-29, then
                // sorted so the chart runs oldest first; string order matches date order for the
                // yyyy-MM-dd form parsed here.
                val key = epTimestamp.value!!.split(" ")
                for (i in 0 until 30) {
                    groupSpoList.add(SPO2(0L, "", "", "", "", 0F, 0F, 0F, 0L, "","", "", "", ""))
                    val calendar = Calendar.getInstance()
                    calendar.time = sdf.parse(key[0]) ?: calendar.time
                    calendar.add(Calendar.DAY_OF_YEAR, -i)

                    val dataFormat = TimeUtils.timestampToDate(calendar.timeInMillis)

                    groupSpoList[i].date = dataFormat

                    if (groupSpoList.size > 1) {
                        // Each slot's date is written before the sort, so reordering earlier slots
                        // does not disturb it, and the order left after the loop is ascending.
                        groupSpoList.sortBy { it.date }
                    }
                }
                if (spoList.isNotEmpty()) {
                    val result = spoList.groupBy { s ->
                        val key = s.date.split(" ")
                        key[0]
                    }

                    for (bpm in spoList) {
                        val key = bpm.date.split(" ")
                        val tmp = key[0]
                        val lenth = result.getValue(tmp).size
                        var sos = 0F
                        var plus = 0F
                        var pi = 0F

                        for (j in 0 until lenth) {
                            sos += result.getValue(tmp)[j].avgSpo
                            plus += result.getValue(tmp)[j].avgPlus
                            pi += result.getValue(tmp)[j].avgPi

                            //group result is the average plus
                            if (result.getValue(tmp).size > 1 && j == result.getValue(tmp).size - 1) {
                                sos /= result.getValue(tmp).size
                                plus /= result.getValue(tmp).size
                                pi /= result.getValue(tmp).size
                            }
                            groupSpoList.firstOrNull { it.date == tmp }?.avgSpo = sos
                            groupSpoList.firstOrNull { it.date == tmp }?.avgPlus = plus
                            groupSpoList.firstOrNull { it.date == tmp }?.avgPi = pi
                        }
                    }
                }
            }
            else -> {
                // Any other segment value, including null, is treated as the year view: twelve
                // monthly slots for the end month and the 11 before it, sorted oldest first.
                val key = epTimestamp.value!!.split(" ")
                for (i in 0 until 12) {
                    groupSpoList.add(SPO2(0L, "", "", "", "", 0F, 0F, 0F, 0L, "", "","", "", ""))
                    val calendar = Calendar.getInstance()
                    calendar.time = sdf.parse(key[0]) ?: calendar.time
                    // Setting day 1 before going back months makes each label the first of its
                    // month.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.add(Calendar.MONTH, -i)

                    val dataFormat = TimeUtils.timestampToDate(calendar.timeInMillis)

                    groupSpoList[i].date = dataFormat

                    if (groupSpoList.size > 1) {
                        groupSpoList.sortBy { it.date }
                    }
                }

                if (spoList.isNotEmpty()) {
                    // Grouped by the month field alone, so readings with the same month number in
                    // different years share one group; slots are matched on the same field.
                    val result = spoList.groupBy { s ->
                        val key = s.date.split(" ")
                        val dates = key[0].split("-")
                        dates[1]
                    }

                    for (bpm in spoList) {
                        val key = bpm.date.split(" ")
                        val dates = key[0].split("-")
                        val tmp = dates[1]
                        val lenth = result.getValue(tmp).size
                        var sos = 0F
                        var plus = 0F
                        var pi = 0F

                        for (j in 0 until lenth) {
                            sos += result.getValue(tmp)[j].avgSpo
                            plus += result.getValue(tmp)[j].avgPlus
                            pi += result.getValue(tmp)[j].avgPi

                            //group result is the average plus
                            if (result.getValue(tmp).size > 1 && j == result.getValue(tmp).size - 1) {
                                sos /= result.getValue(tmp).size
                                plus /= result.getValue(tmp).size
                                pi /= result.getValue(tmp).size
                            }
                            groupSpoList.firstOrNull { it.date.split("-")[1] == tmp }?.avgSpo = sos
                            groupSpoList.firstOrNull { it.date.split("-")[1] == tmp }?.avgPlus = plus
                            groupSpoList.firstOrNull { it.date.split("-")[1] == tmp }?.avgPi = pi
                        }
                    }
                }
            }
        }
        Logger.d("history spo distributionDayList list size = ${groupSpoList.size}")
        return groupSpoList
    }

    /**
     * Places the first window for typeValue from the full list in spoList. It centres on the
     * newest reading when there is data, on today or the current month or year when the list is
     * empty, and changes nothing when spoList has not loaded yet.
     */
    fun getSPO2byDatetime(accountId: String, typeValue: Int) {
        when (typeValue) {
            1 -> {
                if (spoList.value != null) {
                    if (spoList.value!!.isEmpty()) {
                        zpTimestamp.value = "${TimeUtils.timestampToDate(nowTime)} 00:00"
                        epTimestamp.value = "${TimeUtils.timestampToDate(nowTime)} 23:59"
                    } else {
                        // The account filter only decides whether to move the window; the newest
                        // reading is then picked from the whole list by the greatest date string.
                        val spo2s = spoList.value!!.filter { spo2 -> spo2.accountId == accountId }
                        if (spo2s.isNotEmpty()) {
                            val newItem = spoList.value!!.sortedByDescending { spo2 -> spo2.date }[0]
                            val timeStamp = TimeUtils.timeToTimestamp(newItem.date)
                            zpTimestamp.value = "${TimeUtils.timestampToDate(timeStamp)} 00:00"
                            epTimestamp.value = "${TimeUtils.timestampToDate(timeStamp)} 23:59"
                        }
                    }

                    if (profile.value != null) {
                        val profile = profile.value!!
                        val dateFormat = profile.dateFormat
                        dayText.value = TimeUtils.changeDateWithShow(zpTimestamp.value!!.split(" ")[0], dateFormat)
                    }
                }
            }
            2 -> {
                if (spoList.value != null) {
                    if (spoList.value!!.isEmpty()) {
                        // Six calendar days back plus today gives a seven-day window.
                        zpTimestamp.value = "${TimeUtils.getDaysAgo(TimeUtils.timestampToDate(nowTime), -6)} 00:00"
                        epTimestamp.value = "${TimeUtils.timestampToDate(nowTime)} 23:59"
                    } else {
                        // Seven days ending on the newest reading's date: newest-6 to newest.
                        val newItem = spoList.value!!.sortedByDescending { spo2 -> spo2.date }[0]
                        val timeStamp = newItem.date.split(" ")[0]

                        val tmpDate = TimeUtils.getDaysAgo(timeStamp, -6)
                        zpTimestamp.value = "$tmpDate 00:00"
                        epTimestamp.value = "$timeStamp 23:59"
                    }
                }
            }
            3 -> {
                if (spoList.value != null) {
                    if (spoList.value!!.isEmpty()) {
                        // Empty list: the whole current calendar month, first day at 00:00 to last
                        // day at 23:59, both formatted with timestampToDateTime rather than built
                        // from a date and a fixed time.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.clear(Calendar.MINUTE)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        val start = calendar.timeInMillis

                        calendar.set(
                            Calendar.DAY_OF_MONTH,
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        )
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        val end = calendar.timeInMillis

                        zpTimestamp.value = TimeUtils.timestampToDateTime(start)
                        epTimestamp.value = TimeUtils.timestampToDateTime(end)
                    } else {
                        // Thirty days ending on the newest reading: its date moved back 29 days,
                        // with the start at 00:00.
                        val newItem = spoList.value!!.sortedByDescending { spo2 -> spo2.date }[0]
                        val timeStamp = TimeUtils.timeToTimestamp(newItem.date)
                        val calendar = Calendar.getInstance()
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        calendar.time = sdf.parse(TimeUtils.timestampToDate(timeStamp)) ?: calendar.time
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)

                        calendar.add(Calendar.DAY_OF_YEAR, -29)

                        zpTimestamp.value = "${TimeUtils.timestampToDate(calendar.timeInMillis)} 00:00"
                        epTimestamp.value = "${TimeUtils.timestampToDate(timeStamp)} 23:59"
                    }
                }
            }
            4 -> {
                if (spoList.value != null) {
                    if (spoList.value!!.isEmpty()) {
                        // Empty list: the whole current year, day 1 at 00:00 to the last day,
                        // taken from getActualMaximum, at 23:59.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_YEAR, 1)
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.clear(Calendar.MINUTE)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        val start = calendar.timeInMillis

                        calendar.set(
                            Calendar.DAY_OF_YEAR,
                            calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                        )
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        val year = calendar.get(Calendar.YEAR)
                        calendar.set(Calendar.YEAR, year)
                        val fydate = calendar.timeInMillis

                        zpTimestamp.value = TimeUtils.timestampToDateTime(start)
                        epTimestamp.value = TimeUtils.timestampToDateTime(fydate)
                    } else {
                        val newItem = spoList.value!!.sortedByDescending { spo2 -> spo2.date }[0]
                        val endPoint = TimeUtils.timeToTimestamp(newItem.date)
                        val calendar = Calendar.getInstance()
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        calendar.time = sdf.parse(TimeUtils.timestampToDate(endPoint)) ?: calendar.time

                        // One year back, then one month forward, pinned to day 1. A newest reading
                        // in month M of year Y gives a start on the first of month M+1 in year
                        // Y-1, so the window covers twelve calendar months ending with the newest
                        // one.
                        calendar.add(Calendar.YEAR, -1)
                        calendar.add(Calendar.MONTH, 1)

                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        val date = calendar.timeInMillis

                        zpTimestamp.value = "${TimeUtils.timestampToDate(date)} 00:00"
                        epTimestamp.value = "${TimeUtils.timestampToDate(endPoint)} 23:59"
                    }
                }
            }
            else -> {

            }
        }


        // The range label follows segmentValue, not typeValue, so segmentValue should already hold
        // the matching segment when this is called.
        if (segmentValue.value != 1) {
            if (profile.value != null) {
                val profile = profile.value!!
                val dateFormat = profile.dateFormat
                val startDate = zpTimestamp.value!!.split(" ")
                val endDate = epTimestamp.value!!.split(" ")
                val tmpDate =
                    "${TimeUtils.changeDateWithShow(startDate[0], dateFormat)} - ${TimeUtils.changeDateWithShow(
                        endDate[0],
                        dateFormat
                    )}"
                dayText.value = tmpDate
            }
        }
        // The fetch happens even for an unknown typeValue or an unloaded spoList, using whatever
        // window is already set.
        getSpo2HistoryByDate(accountId, zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Runs the repository query for accountId between the two "date HH:mm" bounds and publishes
     * the rows to dateSpo2List.
     */
    fun getSpo2HistoryByDate(accountId: String, startPoint: String, endPoint: String) {
        // Each call cancels the previous query, so only the latest one sets dateSpo2List.
        historyJob?.cancel()
        historyJob = coroutineScope.launch {
            Logger.d("history spo startPoint= $startPoint, endPoint= $endPoint")
            dateSpo2List.value = reproduceRepository.getSPOHistoryByDate(accountId, startPoint, endPoint)
        }
    }

    /**
     * Publishes chart input: notifyList gets the slot averages from distributionDayList and
     * circleList gets the readings as passed.
     */
    fun checkSpo2List(spoList: List<SPO2>) {
        // The slots go first: drawing them sets the threshold that colours the average.
        if (spoList.isNotEmpty()) {
            _notifyList.value = distributionDayList(spoList)
            _circleList.value = spoList
        } else {
            // An empty input still yields the full zero-valued slot list for the current segment,
            // while circleList becomes empty.
            _notifyList.value = distributionDayList(listOf())
            _circleList.value = listOf()
        }
    }

    /**
     * Cancelling the parent job stops getDbData work and any history query still running.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

}
