/*
 * Keeps a moving time window over body-temperature readings for one chosen event and turns it into
 * chart and list data. The window is the pair of "yyyy-MM-dd HH:mm" strings zpTimestamp (start)
 * and epTimestamp (end), and segmentValue picks its size: 1 for one hour, 2 for four hours, 3 for
 * a day. getBtAndEvent must run first because it sets the lateinit LiveData that getBTByDatetime
 * and getEventId read. getBTByDatetime, getPreviousHourHistory and getNextHourHistory set the
 * window and the dayText label, then reload dateBTList. checkBTList turns the readings for eventId
 * into per-slot maxima in notifyList.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

/**
 * Time strings throughout are compared, split on the space and cut at fixed indexes, so every
 * value written to zpTimestamp or epTimestamp must stay in the 16-character "yyyy-MM-dd HH:mm"
 * shape.
 */
class HistoryBTViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {

    private val TAG = javaClass.simpleName

    /**
     * Every coroutine here runs in uiScope on the main dispatcher, so cancelling this job in
     * onCleared also cancels repository loads that are still running.
     */
    private var viewModelJob = Job()
    private val uiScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * The selected event shared by checkBTList, getBTByDatetime and getRangeTimeByLastBt; it stays
     * 0 until getEventId finds a non-empty event list.
     */
    var eventId: Long = 0

    lateinit var btEventList: LiveData<List<BTUserEvent>>
    lateinit var btList: LiveData<List<BT>>

    /**
     * 1, 2 and 3 select the one-hour, four-hour and day windows in every branch below; checkBTList
     * sends any other value to the day layout.
     */
    val segmentValue = MutableLiveData<Int>().apply { value = 1 }
    val eventItem = MutableLiveData<Int>().apply { value = 0 }
    val notifyList = MutableLiveData<List<BT>>()
    val circleList = MutableLiveData<List<BT>>()

    /**
     * Read once when the ViewModel is built and never refreshed, so the "now" limit in
     * getNextHourHistory and the empty-data defaults in getBTByDatetime stay fixed at creation
     * time.
     */
    private val nowTime = Calendar.getInstance().timeInMillis

    /**
     * The window starts as the whole calendar date of nowTime, from 00:00 to 23:59, until one of
     * the navigation methods replaces it.
     */
    val zpTimestamp = MutableLiveData<String>().apply {
        value = "${TimeUtils.timestampToDate(nowTime)} 00:00"
    }
    val epTimestamp = MutableLiveData<String>().apply {
        value = "${TimeUtils.timestampToDate(nowTime)} 23:59"
        Logger.d(" >> epTimestamp value: $value, endPoint: 23:59")
    }

    val dayText = MutableLiveData<String>()
    val dateBTList = MutableLiveData<List<BT>>()
    val isTW = MutableLiveData<Boolean>().apply { value = false }

    val profile = MutableLiveData<Profile>()

    /**
     * Both results are LiveData owned by the repository; they must be assigned before getEventId
     * or getBTByDatetime reads them, or the lateinit access throws.
     */
    fun getBtAndEvent(accountId: String) {
        btEventList = reproduceRepository.getBTEvents(accountId)
        btList = reproduceRepository.getBT(accountId)
    }

    /**
     * The profile supplies dateFormat for dayText, and every label branch checks for a null
     * profile, so labels stay unchanged until this load has finished.
     */
    fun getProfile(accountId: String) {
        uiScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    /**
     * Moves the window one step back in time. Each segment recomputes both ends from one anchor,
     * then relabels the window and reloads dateBTList for it.
     */
    fun getPreviousHourHistory() {
        var setTime = ""
        Logger.d("getPreviousHourHistory(), segmentValue: ${segmentValue.value}, ${zpTimestamp.value} ")
        // One-hour step: the start is offset by -1 hour, and the end is the same hour with its
        // minutes replaced, so a new start of "… 10:00" gives an end of "… 10:59".
        if (segmentValue.value == 1) {
            setTime = zpTimestamp.value ?: "2000-01-01 00:00"
            val updateDate = TimeUtils.getHoursAgo(setTime, -1)
            Logger.d("getPreviousHourHistory(), updateDate: $updateDate ")
            zpTimestamp.value = updateDate
            // replaceAfter swaps everything after the first ':' for "59", so only the minutes
            // change.
            epTimestamp.value = updateDate.replaceAfter(":", "59")

            Logger.d("getPreviousHourHistory(), zp: ${zpTimestamp.value}, ep: ${epTimestamp.value} ")

            profile.value?.let {
                val updateSplit = updateDate.split(" ")
                dayText.value = "${TimeUtils.changeDateWithShow(updateSplit[0], it.dateFormat)} ${updateSplit[1]}"

            }

        } else if (segmentValue.value == 2) {
            // Four-hour step: both new ends are offsets (-4 and -1 hours) from the old start, and
            // the end again gets its minutes forced to 59.
            setTime = zpTimestamp.value ?: "2000-01-01 00:00"
            zpTimestamp.value = TimeUtils.getHoursAgo(setTime, -4)
            epTimestamp.value =
                TimeUtils.getHoursAgo(setTime, -1).replaceAfter(":", "59")
            Logger.d("getPreviousHourHistory(), setTime: $setTime, zpTimestamp.value: ${zpTimestamp.value}, epTimestamp.value: ${epTimestamp.value}")
        } else if (segmentValue.value == 3) {
            // Day step: this one is anchored on the old end, with offsets of -47 and -24 hours,
            // not on the start.
            setTime = epTimestamp.value ?: "2000-01-01 23:59"
            zpTimestamp.value =
                TimeUtils.getHoursAgo(setTime, -47)
            epTimestamp.value =
                TimeUtils.getHoursAgo(setTime, -24).replaceAfter(":", "59")
        }
        // Multi-hour windows are labelled "start - end" with both dates in the profile's format;
        // the one-hour label was already set above, and without a profile the old label is kept.
        if (segmentValue.value != 1 && profile.value != null) {
            val zValue = zpTimestamp.value!!.split(" ")
            val eValue = epTimestamp.value!!.split(" ")
            dayText.value = TimeUtils.changeDateWithShow(zValue[0], profile.value!!.dateFormat) + " " + zValue[1] + " - " +
                            TimeUtils.changeDateWithShow(eValue[0], profile.value!!.dateFormat) + " " + eValue[1]
        }
        Logger.d("getPreviousHourHistory(), segmentValue.value: ${segmentValue.value}, setTime: $setTime, datText: ${dayText.value} ")
        // The non-null assertions hold because both timestamps have initial values and the
        // branches above only ever assign non-null strings.
        getRangeTimeByLastBt(zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Moves the window one step forward. Each branch checks the proposed end with compareDateTime
     * against the creation time, and any result other than -1 lets the step go ahead. Otherwise
     * the window is pinned to end at the hour that holds the creation time.
     */
    fun getNextHourHistory() {
        var setTime = ""
        // compareTime comes from nowTime and not from the clock at call time, so the pin point
        // never advances while this ViewModel lives.
        val compareTime = TimeUtils.timestampToDateTime(nowTime)
        Logger.d("getNextHourHistory(), compareTime: $compareTime")
        when (segmentValue.value) {
            1 -> {
                setTime = zpTimestamp.value ?: "2000-01-01 00:00"
                val update = TimeUtils.getHoursAgo(setTime, 1)
                // In the one-hour case the proposed start itself is what gets checked, not a
                // separate end time.
                if (TimeUtils.compareDateTime(compareTime, update) != -1) {
                    zpTimestamp.value = update
                    epTimestamp.value = update.replaceAfter(":", "59")
                    profile.value?.let {
                        val updateSplit = update.split(" ")
                        dayText.value = "${TimeUtils.changeDateWithShow(updateSplit[0], it.dateFormat)} ${updateSplit[1]}"
                    }
                } else {
                    // Fallback: the same hour as compareTime, with minutes set to 00 and 59, so a
                    // compareTime of "… 14:37" gives "… 14:00" to "… 14:59".
                    zpTimestamp.value = compareTime.replaceAfter(":", "00")
                    epTimestamp.value = compareTime.replaceAfter(":", "59")
                    profile.value?.let {
                        val timeSplit = zpTimestamp.value!!.split(" ")
                        dayText.value = "${TimeUtils.changeDateWithShow(timeSplit[0], it.dateFormat)} ${timeSplit[1]}"
                    }
                }
            }
            2 -> {
                // Four-hour forward steps are anchored on the old end, with offsets +1 and +4
                // hours; going back uses the start.
                setTime = epTimestamp.value ?: "2000-01-01 00:00"
                val fUpdate = TimeUtils.getHoursAgo(setTime, 1)
                val sUpdate = TimeUtils.getHoursAgo(setTime, 4)
                // Only the far end, sUpdate, is checked against compareTime; fUpdate is taken as
                // the new start without its own check.
                if (TimeUtils.compareDateTime(compareTime, sUpdate) != -1) {
                    zpTimestamp.value = fUpdate
                    epTimestamp.value = sUpdate.replaceAfter(":", "59")
                } else {
                    // The pinned four-hour window ends at compareTime's hour :59 and starts three
                    // hours before compareTime.
                    zpTimestamp.value = TimeUtils.getHoursAgo(compareTime, -3)
                    epTimestamp.value = compareTime.replaceAfter(":", "59")
                }
                Logger.d("getNextHourHistory(), setTime: $setTime, zpTimestamp: $zpTimestamp, epTimestamp: $epTimestamp")
            }
            3 -> {
                // Day forward steps are anchored on the old start, with offsets +24 and +47 hours,
                // the reverse of the backward step, which uses the end.
                setTime = zpTimestamp.value ?: "2000-01-01 23:59"
                Logger.e("3 setTime: $setTime")

                val stUpdate = TimeUtils.getHoursAgo(setTime, 24)
                val ndUpdate = TimeUtils.getHoursAgo(setTime, 24 * 2 - 1)

                // When the proposed end does not pass the check, the day window becomes the 24
                // hours ending at compareTime's hour, with the start at offset -23.
                if (TimeUtils.compareDateTime(compareTime, ndUpdate) != -1) {
                    zpTimestamp.value = stUpdate
                    epTimestamp.value = ndUpdate.replaceAfter(":", "59")
                } else {
                    zpTimestamp.value = TimeUtils.getHoursAgo(compareTime, -23)
                    epTimestamp.value = compareTime.replaceAfter(":", "59")
                }
            }
        }
        Logger.e("$TAG, setTime: $setTime, zpTimestamp: ${zpTimestamp.value}, epTimestamp: ${epTimestamp.value}")
        // Same "start - end" labelling as the backward step, done only for multi-hour windows and
        // only once the profile is loaded.
        if (segmentValue.value != 1 && profile.value != null) {
            val zValue = zpTimestamp.value!!.split(" ")
            val eValue = epTimestamp.value!!.split(" ")
            dayText.value = "${TimeUtils.changeDateWithShow(zValue[0], profile.value!!.dateFormat)} ${zValue[1]} - " +
                            "${TimeUtils.changeDateWithShow(eValue[0], profile.value!!.dateFormat)} ${eValue[1]}"
        }
        Logger.d("getNextHourHistory(), compareTime: $compareTime, " +
                "segmentValue.value: ${segmentValue.value}, setTime: $setTime, datText: ${dayText.value} ")
        getRangeTimeByLastBt(zpTimestamp.value!!, epTimestamp.value!!)
    }

    /**
     * Splits the shown hour into 5-minute slots and keeps the highest reading of each.
     */
    private fun distribution1HourList(btList: List<BT>) {
        val btData = mutableListOf<BT>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val timeList = ArrayList<String>()

        uiScope.launch {
            if (btList.isNotEmpty()) {
                val instance = Calendar.getInstance()

                // The slots take the event id from the first reading; checkBTList passes a list
                // already filtered to eventId, so this matches the selected event.
                val setId = btList[0].eventId

                val sTime = dateFormat.parse(zpTimestamp.value.toString())
                instance.time = sTime ?: instance.time
                // Starting from the top of the hour makes the boundaries land on :00, :05 … :55
                // and the next :00.
                instance.clear(Calendar.MINUTE)
                instance.clear(Calendar.SECOND)

                // Thirteen boundaries give twelve five-minute slots. Each boundary gets an empty
                // placeholder BT whose date is that boundary time.
                for (i in 0..12) {
                    if (i != 0 ) {
                        instance.add(Calendar.MINUTE, 5)
                    }
                    val ty = TimeUtils.timestampToDateTime(instance.timeInMillis)
                    btData.add(BT(0, 0, "", 0f, 0f, "", "", "", "", ""))
                    timeList.add(ty)
                    btData[i].date = ty
                    btData[i].eventId = setId
                }

                // Only the first twelve entries are filled. The last boundary is never queried and
                // stays in notifyList as an empty placeholder.
                for (i in 0 until btData.size-1) {
                    var list: List<BT>?

                    var bt = btData[i]
                    // Each slot is loaded separately from its own start up to a bound that
                    // TimeUtils.dateTimeToMinutes derives from the next boundary.
                    list = reproduceRepository.getRangeTimeByLastBt(setId,
                        timeList[i],
                        TimeUtils.dateTimeToMinutes(timeList[i + 1], 60))
                    // The slot time is saved before the placeholder may be swapped out, because
                    // the chosen reading carries its own date.
                    val date = bt.date
                    if (list != null) {
                        // The highest bodyTemp wins, and an empty result keeps the placeholder.
                        // The chosen BT object then has its date overwritten with the slot start,
                        // so the charted point sits on the slot boundary and not at the reading's
                        // own time.
                        bt = list.maxByOrNull { it.bodyTemp } ?: btData[i]
                        btData[i] = bt
                        btData[i].date = date
                    }
                }

                // Published only after every slot query has finished, so observers never see a
                // list that is partly filled.
                notifyList.value = btData

            } else {
                notifyList.value = btData
            }
        }
    }

    /**
     * Splits the shown four hours into 15-minute slots and keeps the highest reading of each.
     */
    private fun distribution4HourList(btList: List<BT>) {
        val btData = mutableListOf<BT>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val timeList = ArrayList<String>()

        uiScope.launch {
            if (btList.isNotEmpty()) {
                val instance = Calendar.getInstance()

                val setId = btList[0].eventId

                val sTime = dateFormat.parse(zpTimestamp.value!!)
                instance.time = sTime ?: instance.time
                instance.clear(Calendar.MINUTE)
                instance.clear(Calendar.SECOND)

                // Seventeen boundaries, fifteen minutes apart, give sixteen slots that cover four
                // hours from the top of the starting hour.
                for (i in 0..16) {
                    if (i != 0) {
                        instance.add(Calendar.MINUTE, 15)
                    }
                    // The final boundary is pulled back one minute (60000 ms) so that it ends at
                    // :59, like epTimestamp; from a 10:00 start it is 13:59 and not 14:00.
                    if (i == 16){
                        instance.timeInMillis = instance.timeInMillis - 60000
                    }
                    val ty = TimeUtils.timestampToDateTime(instance.timeInMillis)
                    btData.add(BT(0, 0, "", 0f, 0f, "", "", "", "", ""))
                    timeList.add(ty)
                    btData[i].date = ty
                    btData[i].eventId = setId
                }

                for (i in 0 until btData.size -1) {
                    var list: List<BT>?
                    var bt =btData[i]

                    list = reproduceRepository.getRangeTimeByLastBt(setId,
                        timeList[i],
                        TimeUtils.dateTimeToMinutes(timeList[i + 1], 60))
                    val date = bt.date
                    if (list != null) {
                        bt = list.maxByOrNull { it.bodyTemp } ?: btData[i]
                        btData[i] = bt
                        btData[i].date = date
                        Logger.d("ttt list[$i]: $date")
                    }

                }
                notifyList.value = btData

            } else {
                notifyList.value = btData
            }
        }
    }

    /**
     * Splits the shown day into hourly slots and keeps the highest reading of each.
     */
    private fun distributionDayList(btList: List<BT>) {
        val btData = mutableListOf<BT>()
        val timeList = ArrayList<String>()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        uiScope.launch {

            if (btList.isNotEmpty()) {

                val instance = Calendar.getInstance()

                val day = zpTimestamp.value!!
                val setId = btList[0].eventId

                // Each boundary is recomputed from the parsed start plus i hours, not added step
                // by step, so the 25 points sit exactly 0 to 24 hours after zpTimestamp.
                for (i in 0..24) {
                    val sTime = format.parse(day) ?: instance.time
                    instance.time = sTime
                    instance.add(Calendar.HOUR, i)

                    // As in the four-hour layout, the 24-hour boundary is moved back one minute so
                    // the last slot ends at the :59 of the 23rd hour.
                    if (i == 24){
                        instance.timeInMillis = (instance.timeInMillis.minus(60000))
                    }
                    val ty = TimeUtils.timestampToDateTime(instance.timeInMillis)
                    btData.add(BT(0, 0, "", 0f, 0f, "", "", "", "", ""))
                    timeList.add(ty)
                    btData[i].date = ty
                    btData[i].eventId = setId
                }


                for (i in 0 until btData.size - 1) {
                    var list: List<BT>?

                    var bt = btData[i]
                    list = reproduceRepository.getRangeTimeByLastBt(
                        setId,
                        timeList[i],
                        TimeUtils.dateTimeToMinutes(timeList[i + 1], 60)
                    )
                    val date = bt.date
                    if (list != null) {
                        bt = list.maxByOrNull { it.bodyTemp } ?: btData[i]
                        btData[i] = bt
                        btData[i].date = date
                    }
                }

                notifyList.value = btData
            } else {
                notifyList.value = btData
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getBTByDatetime(typeValue: Int) {
        Logger.e(" getBTByDatetime($typeValue), ${btList.value}")
        // runBlocking runs this body straight through on the calling thread; the body assigns
        // LiveData.value, so the caller must be on the main thread.
        runBlocking {
            if (btList.value != null) {
                if (btList.value!!.isNotEmpty()) {
                    // Dates are sorted as strings. That works because the fixed-width "yyyy-MM-dd
                    // HH:mm" form sorts in time order. latest[0] is the newest reading for
                    // eventId, and the fallback literal is used when the event has none.
                    val latest = btList.value!!.filter { it.eventId == eventId }
                        .sortedByDescending { it.date }
                    val date = if (latest.isNotEmpty()) {
                        latest[0].date
                    } else {
                        "2000-01-01 00:00"
                    }

                    // Longer dates are cut to their first 16 characters, which drops anything
                    // after the minutes, such as ":ss", so the replaceRange(14, 16) calls below
                    // hit the minute digits.
                    val datetime =
                        if (date.length >= 17) {
                            date.subSequence(0, 16).toString()
                        } else {
                            date
                        }
                    Logger.d("getBTByDatetime($typeValue) when ")
                    when (typeValue) {
                        1 -> {
                            // Indexes 14 to 15 are the minutes, so a latest reading at "… 14:37"
                            // gives a window of "… 14:00" to "… 14:59".
                            zpTimestamp.value = datetime.replaceRange(14, 16, "00").toString()
                            epTimestamp.value = datetime.replaceRange(14, 16, "59").toString()

                            profile.value?.let {
                                val zpList = zpTimestamp.value!!.split(" ")
                                dayText.value = "${TimeUtils.changeDateWithShow(zpList[0], it.dateFormat)} ${zpList[1]}"

                            }
                        }
                        2 -> {
                            zpTimestamp.value =
                                TimeUtils.getHoursAgo(
                                    datetime,
                                    -3
                                )
                            epTimestamp.value = datetime.replaceRange(14, 16, "59").toString()
                            Logger.d("getBTByDatetime(), zpTimestamp: $zpTimestamp, epTimestamp: $epTimestamp")
                        }
                        3 -> {
                            zpTimestamp.value =
                                TimeUtils.getHoursAgo(datetime, -23)
                            epTimestamp.value = datetime.replaceRange(14, 16, "59").toString()
                        }
                    }

                } else {
                    // With a loaded but empty list, the windows are built around nowTime and not
                    // around a reading; the one-hour ends come from TimeUtils.timestampToDateHour.
                    when (typeValue) {
                        1 -> {
                            zpTimestamp.value = TimeUtils.timestampToDateHour(true)
                            epTimestamp.value = TimeUtils.timestampToDateHour(false)
                            profile.value?.let {
                                val zpList = zpTimestamp.value!!.split(" ")
                                Logger.d("getBTByDatetime($typeValue), zpTimestamp.value: ${zpList.toTypedArray()}, ep: ${epTimestamp.value}")
                                dayText.value = "${TimeUtils.changeDateWithShow(zpList[0], it.dateFormat)} ${zpList[1]}"

                            }
                        }
                        2 -> {
                            zpTimestamp.value =
                                TimeUtils.getHoursAgo(TimeUtils.timestampToDateTime(nowTime), -3)
                            val date1 = Date(nowTime)
                            Logger.d("getBTByDatetime($typeValue), zpTimestamp.value: ${zpTimestamp.value}, Date(nowTime): $date1")

                            epTimestamp.value =
                                SimpleDateFormat("yyyy-MM-dd HH:59", Locale.getDefault()).format(
                                    Date(nowTime)
                                )
                        }
                        3 -> {
                            zpTimestamp.value =
                                TimeUtils.getHoursAgo(
                                    TimeUtils.timestampToDateTime(nowTime),
                                    -23
                                )
                            epTimestamp.value = SimpleDateFormat("yyyy-MM-dd HH:59", Locale.getDefault()).format(Date(nowTime))
                            Logger.d("getBTByDatetime($typeValue), zp: ${zpTimestamp.value}, ep: ${epTimestamp.value}")
                        }
                    }
                }

                Logger.e("typeValue: $typeValue, zp: ${zpTimestamp.value}, ep: ${epTimestamp.value}")
                // The range label is built here for types 2 and 3 only; type 1 set its single-time
                // label inside the branches above.
                if (typeValue != 1 && profile.value != null) {
                    val zValue = zpTimestamp.value!!.split(" ")
                    val eValue = epTimestamp.value!!.split(" ")
                    dayText.value = "${TimeUtils.changeDateWithShow(zValue[0], profile.value!!.dateFormat)} ${zValue[1]} - " +
                                    "${TimeUtils.changeDateWithShow(eValue[0], profile.value!!.dateFormat)} ${eValue[1]}"
                    Logger.d("typeValue: $typeValue, [0]: ${zValue[0]}, [1]: ${eValue[0]}")
                }
                // The ?: "" fallbacks cannot be reached after the branches above, which always
                // assign both timestamps.
                getRangeTimeByLastBt(zpTimestamp.value ?: "", epTimestamp.value ?: "")
            } else {
                Logger.e("BT Data is null !!")
            }
        }
    }

    /**
     * Loads every reading for eventId between the two bounds into dateBTList. The load runs in a
     * coroutine, so the result arrives after this method returns.
     */
    private fun getRangeTimeByLastBt(startPoint: String, endPoint: String) {
        uiScope.launch {
            Logger.v("history bt getRangeTimeByLastBt eventId = $eventId, zpTimestamp = ${zpTimestamp.value}, epTimestamp=${epTimestamp.value}")
            dateBTList.value = reproduceRepository.getRangeTimeByLastBt(eventId, startPoint, endPoint)
            Logger.d("getRangeTimeByLastBt($startPoint, $endPoint), dateBTList = ${dateBTList.value}")
        }
    }

    /**
     * Receives the full reading list. It publishes the selected event's readings as they are to
     * circleList, and their per-slot maxima to notifyList.
     */
    fun checkBTList(btList: List<BT>) {
        Logger.d("checkBTList eventId=$eventId, btList: $btList")
        if (btList.isNotEmpty()) {
            // An input that is not empty but holds no readings for eventId still goes to a
            // distribution method, which then publishes an empty notifyList.
            circleList.value = btList.filter { it.eventId == eventId }
            Logger.d("circleList.value: ${circleList.value}")
            when (segmentValue.value) {
                1 -> {
                    distribution1HourList(btList.filter { it.eventId == eventId })
                }
                2 -> {
                    distribution4HourList(btList.filter { it.eventId == eventId })
                }
                else -> {
                    distributionDayList(btList.filter { it.eventId == eventId })
                }
            }
        } else {
            circleList.value = listOf()
            notifyList.value = listOf()
        }
    }

    /**
     * index must be within btEventList, or the list access throws. A null list leaves eventId
     * unchanged, and an empty list resets it to 0.
     */
    fun getEventId(index: Int) {
        if (btEventList.value != null) {
            eventId =
                if (btEventList.value!!.isNotEmpty()) btEventList.value!![index].id
                else 0
        }
        Logger.d("history bt chosenEventId = $eventId")
    }

}
