/*
 * Holds the state for browsing weight readings by period: a period type, a start and end timestamp
 * string, a display label, and the readings found between them. getWeight must run before
 * getWeightByDatetime, which picks an opening window from the newest reading;
 * getPreviousDayHistory and getNextDayHistory then step that window. Each of these three rewrites
 * zpTimestamp and epTimestamp, reformats dayText once a profile is loaded, and ends in
 * getWeightHistoryByDate, which fills dateWeightList from the repository. checkWeightList turns
 * readings into chart slots sized by segmentValue, and every method takes the date as the text
 * before a timestamp's first space.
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
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

/**
 * All coroutines started here run in coroutineScope, whose parent is viewModelJob, so they share
 * one lifetime that ends in onCleared.
 */
class HistoryWeightViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    /**
     * Assigned only by getWeight; reading it before getWeight has run throws
     * UninitializedPropertyAccessException, so getWeightByDatetime needs getWeight to have been
     * called first.
     */
    lateinit var weightList: LiveData<List<Weight>>
    private var viewModelJob = Job()
    /**
     * getWeightHistoryByDate reads this field for every date-range query; it starts empty and is
     * separate from the accountId parameters of getWeight and getProfile, so it must be set on its
     * own.
     */
    var accountId = ""

    /**
     * Coroutine setup variables
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops any repository call still running in coroutineScope, so
        // no LiveData here is written after the ViewModel is cleared.
        viewModelJob.cancel()
    }

    /**
     * Period type read by every navigation and bucketing method: 1 is a day, 2 seven days, 3
     * thirty days; distributionDayList treats any other value, including 4, as twelve months.
     */
    val segmentValue = MutableLiveData<Int>().apply { //Selection type counter
        value = 1
    }
    val btnPressType = MutableLiveData<Int>().apply {
        value = 0
    }
    /**
     * Bucketed averages for the chart; circleList below holds the raw readings, and
     * checkWeightList writes both.
     */
    val notifyList = MutableLiveData<List<Weight>>()
    val circleList = MutableLiveData<List<Weight>>()
    val notifyDistribute = MutableLiveData<Int>().apply {
        value = 0
    }
    /**
     * Result of the latest date-range query from getWeightHistoryByDate.
     */
    val dateWeightList = MutableLiveData<List<Weight>>()
    /**
     * Captured once when the ViewModel is created; every "today" used for clamping and for the
     * no-reading defaults comes from this instant, not from the clock at call time.
     */
    private val nowTime = Calendar.getInstance().timeInMillis
    /**
     * Window start as "date HH:mm", defaulting to today 00:00; epTimestamp is the matching end,
     * defaulting to today 23:59.
     */
    val zpTimestamp = MutableLiveData<String>().apply {
        value = TimeUtils.timestampToDate(nowTime) + " 00:00"
    }
    val epTimestamp = MutableLiveData<String>().apply {
        value = TimeUtils.timestampToDate(nowTime) + " 23:59"
    }
    /**
     * Starts as the unformatted date; only later navigation calls reformat it with the profile's
     * dateFormat.
     */
    val dayText = MutableLiveData<String>().apply {
        value = TimeUtils.timestampToDate(nowTime)
    }

    val weightLastText = MutableLiveData<String>().apply {
        value = "--"
    }

    val isTW = MutableLiveData<Boolean>().apply {
        value = false
    }

    val profile = MutableLiveData<Profile>()


    /**
     * Stores the repository's LiveData itself; getWeightByDatetime leaves the window unchanged
     * while its value is null.
     */
    fun getWeight(accountId: String) {
        weightList = reproduceRepository.getWeight(accountId)
    }

    /**
     * The profile arrives asynchronously; until it is set, the navigation methods leave dayText as
     * it was.
     */
    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value=reproduceRepository.getProfile(accountId)
        }
    }

    /**
     * Fetch view up date data
     */
    fun getPreviousDayHistory() {
        // Day mode moves the single-day window one day earlier (offset -1), keeping the 00:00 to
        // 23:59 span; a null start falls back to a fixed default date.
        if (segmentValue.value != null && segmentValue.value!! == 1) {
            val startDate = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
            val newDate =
                TimeUtils.getDaysAgo(startDate, -1)

            zpTimestamp.value = "$newDate 00:00"
            epTimestamp.value = "$newDate 23:59"

            if (profile.value != null) {
                dayText.value =
                    TimeUtils.changeDateWithShow(newDate, profile.value!!.dateFormat)
            }
        } else if (segmentValue.value != null && segmentValue.value!! == 2) {
            // Seven-day mode steps back from the current end date: start is end -13 and end is end
            // -7, so a window of days 14 to 20 becomes days 7 to 13. The value named newEndDate
            // becomes the start.
            val endDate = epTimestamp.value!!
            val endData = endDate.split(" ")[0]
            val newEndDate =
                TimeUtils.getDaysAgo(endData, -13)
            val newStartDate = TimeUtils.getDaysAgo(endData, -7)
            zpTimestamp.value = "$newEndDate 00:00"
            epTimestamp.value = "$newStartDate 23:59"
        } else if (segmentValue.value != null && segmentValue.value!! == 3) {
            // Thirty-day mode works from the current start instead: the new window runs from start
            // -30 to start -1, so a window starting on day 31 becomes days 1 to 30.
            val endDate = zpTimestamp.value!!
            val endData = endDate.split(" ")[0]
            val newEndDate =
                TimeUtils.getDaysAgo(endData, -30)
            val newStartDate = TimeUtils.getDaysAgo(endData, -1)
            zpTimestamp.value = "$newEndDate 00:00"
            epTimestamp.value = "$newStartDate 23:59"
        } else if (segmentValue.value != null && segmentValue.value!! == 4) {
            // Twelve-month mode takes both bounds from the end date through TimeUtils.getYearsAgo,
            // offset -2 with flag true for the start and -1 with flag false for the end.
            val endDate = epTimestamp.value!!
            val endData = endDate.split(" ")[0]
            val newEndDate =
                TimeUtils.getYearsAgo(endData, -2, true)
            val newStartDate = TimeUtils.getYearsAgo(endData, -1, false)
            zpTimestamp.value = "$newEndDate 00:00"
            epTimestamp.value = "$newStartDate 23:59"
        }

        // Every multi-day mode shows a "start - end" range in the profile's date format; day mode
        // set its own label above. Without a profile the label keeps its previous text.
        if (segmentValue.value == null || segmentValue.value!! != 1) {
            if (profile.value != null) {
                val s = zpTimestamp.value!!.split(" ")[0]

                val startDate=TimeUtils.changeDateWithShow(
                    s,profile.value!!.dateFormat)

                val s1 = epTimestamp.value!!.split(" ")[0]
                val endDate= TimeUtils.changeDateWithShow(
                        s1,profile.value!!.dateFormat)

                dayText.value ="$startDate - $endDate"
            }
        }

        // The query runs even when segmentValue matched no branch, in which case it repeats the
        // unchanged window.
        getWeightHistoryByDate(zpTimestamp.value!!, epTimestamp.value!!)
    }

    fun getNextDayHistory() {
        // Today's date from nowTime, fixed for the ViewModel's lifetime; each mode below uses it
        // to stop the window moving past today.
        val nowDay = TimeUtils.timestampToDate(nowTime)
        if (segmentValue.value != null && segmentValue.value!! == 1) {
            val startDate = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
            val newDate =
                TimeUtils.getDaysAgo(startDate, 1)
            // The step is taken only when compareDate(nowDay, newDate) is not -1; otherwise the
            // timestamps stay where they are and only the label is set to today.
            if (TimeUtils.compareDate(nowDay, newDate) != -1) {
                zpTimestamp.value = "$newDate 00:00"
                epTimestamp.value = "$newDate 23:59"
                if (profile.value != null) {
                    dayText.value =
                        TimeUtils.changeDateWithShow(newDate, profile.value!!.dateFormat)
                }
            } else {
                // Unformatted first, then overwritten in the profile's format when a profile
                // exists.
                dayText.value = nowDay
                if (profile.value != null) {
                    dayText.value =
                        TimeUtils.changeDateWithShow(nowDay, profile.value!!.dateFormat)
                }
            }
        } else if (segmentValue.value != null && segmentValue.value!! == 2) {
            // Seven-day mode moves forward from the current start: start +7 to start +13. If that
            // end would pass today, the window is pinned to end today and start six days earlier;
            // e.g. a window starting on day 14 becomes days 21 to 27, but with today on day 25 it
            // becomes days 19 to 25.
            val startPoint = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
            val newStartPoint =
                TimeUtils.getDaysAgo(startPoint, 7)
            val newEndPoint =
                TimeUtils.getDaysAgo(startPoint, 13)
            val resultEndPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newEndPoint else nowDay
            val resultStartPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newStartPoint else {
                    TimeUtils.getDaysAgo(nowDay, -6)
                }
            zpTimestamp.value = "$resultStartPoint 00:00"
            epTimestamp.value = "$resultEndPoint 23:59"
        } else if (segmentValue.value != null && segmentValue.value!! == 3) {
            // Thirty-day mode: start +30 to start +59, the 30 days right after the current window,
            // pinned to today -29 through today when the end would pass today.
            val startPoint = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
            val newStartPoint =
                TimeUtils.getDaysAgo(startPoint, 30)
            val newEndPoint =
                TimeUtils.getDaysAgo(startPoint, 59)
            val resultEndPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newEndPoint else nowDay
            val resultStartPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newStartPoint else {
                    TimeUtils.getDaysAgo(nowDay, -29)
                }
            zpTimestamp.value = "$resultStartPoint 00:00"
            epTimestamp.value = "$resultEndPoint 23:59"
        } else if (segmentValue.value != null && segmentValue.value!! == 4) {
            // Twelve-month mode: bounds from getYearsAgo on the start date with offsets 1 and 2,
            // pinned to a window ending today that begins at getYearsAgo(today, -1, true).
            val startPoint = zpTimestamp.value?.split(" ")?.get(0) ?: "2000-01-01"
            val newStartPoint =
                TimeUtils.getYearsAgo(startPoint, 1, true)
            val newEndPoint =
                TimeUtils.getYearsAgo(startPoint, 2, false)
            val resultEndPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newEndPoint else nowDay
            val resultStartPoint =
                if (TimeUtils.compareDate(nowDay, newEndPoint) != -1) newStartPoint else {
                    TimeUtils.getYearsAgo(nowDay, -1, true)
                }
            zpTimestamp.value = "$resultStartPoint 00:00"
            epTimestamp.value = "$resultEndPoint 23:59"
        }

        // Same range label as in getPreviousDayHistory.
        if (segmentValue.value == null || segmentValue.value!! != 1) {
            if (profile.value != null) {
                val startDate= TimeUtils.changeDateWithShow(
                    zpTimestamp.value!!.split(" ")[0],profile.value!!.dateFormat)

                val endDate= TimeUtils.changeDateWithShow(
                    epTimestamp.value!!.split(" ")[0],profile.value!!.dateFormat)

                dayText.value ="$startDate - $endDate"
            }
        }

        getWeightHistoryByDate(zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Returns a fixed set of slot rows for the current period, each holding the mean weight,
     * bodyFat and bmi of the readings in that slot. Rows are built with all-zero fields and only
     * their date set, so a slot without readings still appears, with zeros.
     */
    private fun distributionDayList(weightList: List<Weight>): List<Weight> {
        val resultList = mutableListOf<Weight>()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Seven-day mode: slot i is the window start plus i days for i from 0 to 6, so the list is
        // built in ascending order.
        if (segmentValue.value != null && segmentValue.value!! == 2) {
            val startDate = zpTimestamp.value!!
            val startData = startDate.split(" ")[0]

            for (i in 0..6) {
                val weight = Weight(
                    0L, "", 0f,
                    0f, 0f, "",
                    0f, 0f, 0f, 0f,
                    0f, "", "", "", ""
                )
                val calendar = Calendar.getInstance()

                // If parse yields null, the ?: keeps the calendar at the current time.
                calendar.time = sdf.parse(startData) ?: calendar.time

                calendar.add(Calendar.DATE, i)

                val changeDate: String = TimeUtils.timestampToDate(calendar.timeInMillis)
                resultList.add(weight)
                resultList[i].date = changeDate
            }

            if (weightList.isNotEmpty()) {
                // Readings are grouped by date part. Each reading recomputes the mean of its whole
                // group, so every reading of a day writes the same values to that day's slot; e.g.
                // readings of 70 and 72 on one day both write 71. A day with no slot is skipped by
                // firstOrNull.
                val t = weightList.groupBy { it.date.split(" ")[0] }
                for (i in weightList) {
                    val data = i.date.split(" ")[0]
                    val result = t.getValue(data)
                    var tempWeight = 0f
                    var bodyFat = 0f
                    var bmi = 0f
                    // For a group of two or more, the sums are divided by the group size only at
                    // the last element and written then; a lone reading is written as it is.
                    for (j in result.indices) {
                        tempWeight += result[j].weight
                        bodyFat += result[j].bodyFat
                        bmi += result[j].bmi
                        if (t.getValue(data).size > 1 && j == t.getValue(data).size - 1) {
                            tempWeight /= t.getValue(data).size
                            bodyFat /= t.getValue(data).size
                            bmi /= t.getValue(data).size
                            resultList.firstOrNull { it.date == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == data }?.bmi =
                                bmi
                        } else if (t.getValue(data).size == 1) {
                            resultList.firstOrNull { it.date == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == data }?.bmi =
                                bmi
                        }
                    }
                }
            }
        } else if (segmentValue.value != null && segmentValue.value!! == 1) {
            // Day mode: 24 slots labelled "00:00" to "23:00", zero-padded below 10 so they match
            // the hour text of the readings.
            for (i in 0 until 24) {
                val weight = Weight(
                    0L, "", 0f,
                    0f, 0f, "",
                    0f, 0f, 0f, 0f,
                    0f, "", "", "", ""
                )
                resultList.add(weight)
                resultList[i].date = if (i < 10) "0$i:00" else "$i:00"
            }

            if (weightList.isNotEmpty()) {
                // Groups by the hour text between the space and the first colon; the slot is found
                // by appending ":00", so a stored hour must be zero-padded to land in a slot.
                val t1 = weightList.groupBy { it.date.split(" ")[1].split(":")[0] }

                for (i in weightList) {
                    val data = TimeUtils.timeSplit(i.date).split(":")[0]

                    val s = i.date.split(" ")[1]
                    val data1 = s.split(":")[0]
                    val result = t1.getValue(data1)
                    var tempWeight = 0f
                    var bodyFat = 0f
                    var bmi = 0f
                    for (j in result.indices) {
                        tempWeight += result[j].weight
                        bodyFat += result[j].bodyFat
                        bmi += result[j].bmi
                        if (t1.getValue(data1).size > 1 && j == t1.getValue(data1).size - 1) {
                            tempWeight /= t1.getValue(data1).size
                            bodyFat /= t1.getValue(data1).size
                            bmi /= t1.getValue(data1).size

                            resultList.firstOrNull { it.date == "$data1:00" }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == "$data1:00" }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == "$data1:00" }?.bmi =
                                bmi
                        } else if (t1.getValue(data1).size == 1) {
                            resultList.firstOrNull { it.date == "$data1:00" }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == "$data1:00" }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == "$data1:00" }?.bmi =
                                bmi
                        }
                    }
                }
            }
        } else if (segmentValue.value != null && segmentValue.value!! == 3) {
            // Thirty-day mode counts back from the end date: slot i is end minus i days for i from
            // 0 to 29, and the list is re-sorted by date string after each add, so it ends up
            // ascending.
            val startDate = epTimestamp.value!!
            val startData = startDate.split(" ")[0]

            for (i in 0 until 30) {
                val weight = Weight(
                    0L, "", 0f,
                    0f, 0f, "",
                    0f, 0f, 0f, 0f,
                    0f, "", "", "", ""
                )
                val calendar = Calendar.getInstance()

                calendar.time = sdf.parse(startData) ?: calendar.time

                calendar.add(Calendar.DATE, -i)

                val changeDate: String = TimeUtils.timestampToDate(calendar.timeInMillis)
                resultList.add(weight)
                // The new row is at index i because add appends after the previous sort.
                resultList[i].date = changeDate
                if (resultList.size > 1) {
                    resultList.sortBy {
                        it.date
                    }
                }
            }

            if (weightList.isNotEmpty()) {
                val t = weightList.groupBy { it.date.split(" ")[0] }
                for (i in weightList) {
                    val data = i.date.split(" ")[0]

                    val result = t.getValue(data)
                    var tempWeight = 0f
                    var bodyFat = 0f
                    var bmi = 0f
                    for (j in result.indices) {
                        tempWeight += result[j].weight
                        bodyFat += result[j].bodyFat
                        bmi += result[j].bmi
                        if (t.getValue(data).size > 1 && j == t.getValue(data).size - 1) {
                            tempWeight /= t.getValue(data).size
                            bodyFat /= t.getValue(data).size
                            bmi /= t.getValue(data).size
                            resultList.firstOrNull { it.date == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == data }?.bmi =
                                bmi
                        } else if (t.getValue(data).size == 1) {
                            resultList.firstOrNull { it.date == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date == data }?.bmi =
                                bmi
                        }
                    }
                }
            }
        } else {
            // Any other segment value gets twelve monthly slots: the end date is moved to the
            // first of its month and stepped back i months, giving the first days of the twelve
            // months up to the end date's month.
            val startDate = epTimestamp.value!!
            val startData = startDate.split(" ")[0]

            for (i in 0 until 12) {
                val weight = Weight(
                    0L, "", 0f,
                    0f, 0f, "",
                    0f, 0f, 0f, 0f,
                    0f, "", "", "", ""
                )
                val calendar = Calendar.getInstance()

                calendar.time = sdf.parse(startData) ?: calendar.time
                // Setting the day to 1 before stepping makes every slot date the first of its
                // month.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, -i)

                val changeDate: String = TimeUtils.timestampToDate(calendar.timeInMillis)
                resultList.add(weight)
                resultList[i].date = changeDate
                if (resultList.size > 1) {
                    resultList.sortBy {
                        it.date
                    }
                }
            }

            if (weightList.isNotEmpty()) {
                // Readings are grouped and matched by month number alone, so the year part plays
                // no role in which slot a reading lands in.
                val t = weightList.groupBy { it.date.split(" ")[0].split("-")[1] }
                for (i in weightList) {
                    val data = i.date.split(" ")[0].split("-")[1]
                    val result = t.getValue(data)
                    var tempWeight = 0f
                    var bodyFat = 0f
                    var bmi = 0f
                    for (j in result.indices) {
                        tempWeight += result[j].weight
                        bodyFat += result[j].bodyFat
                        bmi += result[j].bmi
                        if (t.getValue(data).size > 1 && j == t.getValue(data).size - 1) {
                            tempWeight /= t.getValue(data).size
                            bodyFat /= t.getValue(data).size
                            bmi /= t.getValue(data).size
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.bmi =
                                bmi
                        } else if (t.getValue(data).size == 1) {
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.weight =
                                tempWeight
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.bodyFat =
                                bodyFat
                            resultList.firstOrNull { it.date.split("-")[1] == data }?.bmi =
                                bmi
                        }
                    }
                }
            }
        }

        return resultList
    }

    /**
     * Sets the opening window for a period type from the newest reading in weightList, or from
     * today, the current month or the current year when there are none, then refreshes the label
     * and runs the query. For a type outside 1 to 4, or while weightList.value is null, the window
     * is unchanged and the query repeats it.
     */
    fun getWeightByDatetime(typeValue: Int) {
        when (typeValue) {
            1 -> {
                if (weightList.value != null) {
                    //zpDate为最新记录当天
                    if (weightList.value!!.isNotEmpty()) {
                        val temp1:List<Weight> =weightList.value!!
                        // The lexical order of the date strings decides which reading counts as
                        // newest.
                        val result1:List<Weight> = temp1.sortedByDescending {it.date}
                        val newList= ArrayList<Weight>()
                        newList.addAll(result1)

                        val startDate = newList[0].date
                        // Round-trips through a timestamp so the window's date comes from
                        // TimeUtils.timestampToDate.
                        val lastDate = TimeUtils.timeToTimestamp(startDate)
                        zpTimestamp.value =
                            TimeUtils.timestampToDate(lastDate) + " 00:00"
                        epTimestamp.value =
                            TimeUtils.timestampToDate(lastDate) + " 23:59"
                    } else {
                        zpTimestamp.value =
                            TimeUtils.timestampToDate(nowTime) + " 00:00"
                        epTimestamp.value =
                            TimeUtils.timestampToDate(nowTime) + " 23:59"
                    }
                    if (profile.value != null) {
                        dayText.value = TimeUtils.changeDateWithShow(
                            zpTimestamp.value!!.split(" ")[0],profile.value!!.dateFormat)
                    }
                }
            }
            2 -> {
                if (weightList.value != null) {
                    //zpDate为最新记录的前六天
                    if (weightList.value!!.isNotEmpty()) {
                        val temp1:List<Weight> = weightList.value!!
                        val result1:List<Weight> = temp1.sortedByDescending {it.date}
                        val newList= ArrayList<Weight>()
                        newList.addAll(result1)

                        // Seven days ending on the newest reading's day: that date minus six
                        // through the same date.
                        val startDate =
                            newList[0].date.split(" ")[0]
                        zpTimestamp.value =
                            TimeUtils.getDaysAgo(startDate, -6) + " 00:00"
                        epTimestamp.value = "$startDate 23:59"
                    } else {
                        // With no readings the window is the last seven calendar days ending
                        // today.
                        zpTimestamp.value =
                            TimeUtils.getDaysAgo(TimeUtils.timestampToDate(nowTime), -6) + " 00:00"
                        epTimestamp.value =
                            TimeUtils.timestampToDate(nowTime) + " 23:59"
                    }
                }
            }
            3 -> {
                if (weightList.value != null) {
                    //zpDate为最新记录的前29天
                    if (weightList.value!!.isNotEmpty()) {
                        val temp1:List<Weight> =weightList.value!!
                        val result1:List<Weight> =temp1.sortedByDescending {it.date}
                        val newList= ArrayList<Weight>()
                        newList.addAll(result1)

                        // Thirty days ending on the newest reading's day: its date is reparsed at
                        // midnight and moved back 29 days, so a newest reading on day 30 gives a
                        // window from day 1 to day 30.
                        val lastDate =
                            newList[0].date
                        val lastTimestamp =
                            TimeUtils.timeToTimestamp(lastDate)

                        val newCalendar = Calendar.getInstance()
                        val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val data1 = dataFormat.parse(
                            TimeUtils.timestampToDate(lastTimestamp))
                        newCalendar.time = data1 ?: newCalendar.time

                        newCalendar.add(Calendar.DAY_OF_YEAR, -29)
                        val startTimestamp =
                            newCalendar.timeInMillis

                        val startDate =
                            TimeUtils.timestampToDate(startTimestamp) + " 00:00"
                        zpTimestamp.value = startDate
                        epTimestamp.value =
                            TimeUtils.timestampToDate(lastTimestamp) + " 23:59"
                    } else {
                        // The label code below splits these values on a space, so
                        // timestampToDateTime must put one between date and time.
                        val calendar = Calendar.getInstance()  // 获取当前日期
                        calendar[Calendar.DAY_OF_MONTH] = 1  // 设置为1号,当前日期既为本月第一天
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.clear(Calendar.MINUTE)
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        val first = calendar.timeInMillis  // 本月第一天

                        calendar[Calendar.DAY_OF_MONTH] =
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)  // 设置为当前月最后一天
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        val last = calendar.timeInMillis  // 本月最后一天

                        zpTimestamp.value = TimeUtils.timestampToDateTime(first)
                        epTimestamp.value = TimeUtils.timestampToDateTime(last)
                    }
                }
            }
            4 -> {
                if (weightList.value != null) {
                    //zpDate为最新记录前一年的下个月1号
                    if (weightList.value!!.isNotEmpty()) {
                        val temp1:List<Weight> = weightList.value!!
                        val result1:List<Weight> = temp1.sortedByDescending { it.date }
                        val newList= ArrayList<Weight>()
                        newList.addAll(result1)

                        val lastDate =
                            newList[0].date
                        val lastTimestamp =
                            TimeUtils.timeToTimestamp(lastDate)

                        // The start is the first of the month after the same month a year earlier:
                        // a newest reading in month 5 gives a window from the 1st of month 6 of
                        // the previous year up to that reading's day, twelve calendar months in
                        // all.
                        val newCalendar = Calendar.getInstance()
                        val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val data1 = dataFormat.parse(TimeUtils.timestampToDate(lastTimestamp))
                        newCalendar.time = data1 ?: newCalendar.time

                        newCalendar.add(Calendar.YEAR, -1)
                        newCalendar.add(Calendar.MONTH, 1)
                        newCalendar.set(Calendar.DAY_OF_MONTH, 1)
                        val startTimestamp =
                            newCalendar.timeInMillis

                        val startDate =
                            TimeUtils.timestampToDate(startTimestamp) + " 00:00"
                        zpTimestamp.value = startDate
                        epTimestamp.value =
                            TimeUtils.timestampToDate(lastTimestamp) + " 23:59"
                    } else {
                        // With no readings the window is the current calendar year, from its first
                        // day at 00:00 to its last day at 23:59.
                        val calendar = Calendar.getInstance()  // 获取当前日期

                        calendar[Calendar.DAY_OF_YEAR] = 1
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar.clear(Calendar.MINUTE)
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        val first = calendar.timeInMillis  // 今年第一天

                        calendar[Calendar.DAY_OF_YEAR] =
                            calendar.getActualMaximum(Calendar.DAY_OF_YEAR)  // 设置为今年最后一天
                        calendar.clear(Calendar.MILLISECOND)
                        calendar.clear(Calendar.SECOND)
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.YEAR] = calendar[Calendar.YEAR]
                        val last = calendar.timeInMillis  // 今年最后一天

                        zpTimestamp.value = TimeUtils.timestampToDateTime(first)
                        epTimestamp.value = TimeUtils.timestampToDateTime(last)
                    }
                }
            }
        }
        // The range label follows segmentValue, not typeValue, so segmentValue should already hold
        // the chosen type; day mode's label is set only inside case 1.
        if (segmentValue.value == null || segmentValue.value!! != 1) {
            if (profile.value != null) {
                val startDate= TimeUtils.changeDateWithShow(
                    zpTimestamp.value!!.split(" ")[0],profile.value!!.dateFormat)

                val endDate= TimeUtils.changeDateWithShow(
                    epTimestamp.value!!.split(" ")[0],profile.value!!.dateFormat)

                dayText.value ="$startDate - $endDate"
            }
        }
        getWeightHistoryByDate(zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * The query uses the accountId field, not a parameter, and the result replaces dateWeightList
     * on the main dispatcher when the repository call returns. The log prints the stored
     * timestamps, which differ from startPoint and endPoint when this is called directly with
     * other values.
     */
    fun getWeightHistoryByDate(startPoint: String, endPoint: String) {
        Logger.d("zpTimestamp=${zpTimestamp.value};epTimestamp=${epTimestamp.value}")
        coroutineScope.launch {
            dateWeightList.value =
                reproduceRepository.getWeightHistoryByDate(accountId, startPoint, endPoint)
            Logger.i("dateWeightList = ${dateWeightList.value}")
        }
    }

    /**
     * Publishes the raw list to circleList and the slotted list to notifyList; for empty input
     * notifyList still gets the full set of zero slots.
     */
    fun checkWeightList(weightList: List<Weight>) {
        if (weightList.isNotEmpty()) {
            circleList.value = weightList
            notifyList.value = distributionDayList(weightList)
        } else {
            circleList.value = emptyList()
            notifyList.value = distributionDayList(emptyList())
        }
    }
}
