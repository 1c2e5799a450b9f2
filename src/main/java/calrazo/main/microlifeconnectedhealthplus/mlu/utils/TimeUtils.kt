/*
 * Holds stateless helpers that read the current clock, turn "yyyy-MM-dd HH:mm" style text into
 * epoch milliseconds, and reformat dates into slashed, dotted or month-first display strings,
 * 12-hour AM/PM forms and reminder times. The methods build a new SimpleDateFormat on each call
 * and use the default time zone, so no formatter is shared between calls. The one piece of shared
 * mutable state is the Calendar in calendar. Several methods take a small integer code, usually 0
 * for year-first slashes, 1 for day-first dots and 2 for month-first slashes. Parsing methods let
 * a ParseException escape on text that does not match their pattern, except dateDiff, which
 * catches it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import calrazo.main.microlifeconnectedhealthplus.mlu.R

object TimeUtils {

    /**
     * Used only as the log prefix in dateDiff.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Inclusive bounds of a 24-hour clock.
     */
    const val hourMin = 0
    const val hourMax = 23
    const val minuteMin = 0
    const val minuteMax = 59

    /**
     * First and last minute of a day in HH:mm form.
     */
    const val zeroPoint = "00:00"
    const val endPoint = "23:59"

    /**
     * Month numbers are 1-based here, while Calendar.MONTH counts from 0.
     */
    const val monthMin = 1
    const val monthMax = 12

    /**
     * Labels returned by both checkAMorPM overloads.
     */
    const val AM = "AM"
    const val PM = "PM"
    const val ALL = "ALL"

    /**
     * Created once, when the object is first initialised, so it holds that moment and not the
     * current time; any caller that changes it changes it for every other caller.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * The property already produces a JVM getter named getCalendar, so this explicit function
     * needs a different JVM name to avoid a declaration clash; Java callers see it as calendar().
     */
    @JvmName("calendar") fun getCalendar(): Calendar = calendar

    /******* common ***********************************************************************************/
    fun getCurrentTimeRawFormat(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(System.currentTimeMillis()) // 20190810152758
    /**
     * Each of these getters formats the current wall-clock time in the default zone and locale,
     * with sample output in the trailing comment.
     */
    fun getCurrentTimeSlashFormat(): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(System.currentTimeMillis()) // 2019/08/10
    fun getCurrentTimeSlashMLUFormat(): String = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(System.currentTimeMillis()) // 08/10/2019
    fun getCurrentTimeDotFormat(): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(System.currentTimeMillis()) // 10.08.2019
    /**
     * With withTime false only the date is produced, e.g. "2019-08-10"; with true, e.g.
     * "2019-08-10 12:00:00".
     */
    fun getCurrentTimeWithSecondFormat(withTime: Boolean): String = if (withTime) // 12:00:00
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
    else
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())

    /*
    * type
    * 0: 201908101118
    * 1: 20190810
    * 2: 08/10/2019 11:18
    * */
    fun datetimeFormatRaw(isDisplayTime: Int, inputTime: String): String {
        Logger.e("TimeUtile datetimeFormatRaw $isDisplayTime $inputTime")
        // Every branch parses inputTime through timeToTimestamp, so it must be "yyyy-MM-dd HH:mm",
        // with or without seconds; codes outside 0 to 2 fall back to the date-only form of code 1.
        return when (isDisplayTime) {
            // DateFormat.format accepts the Long as epoch milliseconds; "2019-08-10 11:18" becomes
            // "201908101118".
            0 -> SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(timeToTimestamp(inputTime))
            1 -> SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(timeToTimestamp(inputTime))
            // Input already in this form (an earlier export rewrote it) is returned as it is.
            2 -> if (inputTime.contains("/")) inputTime
                 else SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(timeToTimestamp(inputTime))
            else -> SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(timeToTimestamp(inputTime))
        }
    }

    @JvmStatic
    fun timeToTimestamp(date: String): Long {
        // The pattern is picked by length: "2019-08-10 11:18" has 16 characters and takes the
        // minute pattern, while "2019-08-10 11:18:05" has 19 and takes the seconds pattern.
        val simpleDateFormat: SimpleDateFormat =
            if (date.length < 17) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // parse reads from the start and ignores trailing text, and the formatter is lenient by
        // default, so out-of-range fields roll over instead of failing.
        return simpleDateFormat.parse(date).time
    }
    /**
     * Returns local midnight of the date; a trailing time such as " 11:18" is ignored by parse.
     */
    @JvmStatic
    fun dateToTimestamp(date: String): Long = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).time
    @JvmStatic
    fun timestampToDate(timestamp: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
    /**
     * Reduces a "yyyy-MM-dd" date to year and month: code 0 gives "2019/08", 1 gives "08.2019" and
     * 2 gives "08/2019"; any other code returns the literal "Error".
     */
    fun getDateWithoutDay(date: String, dateFormat: Int): String {

        val timeStamp = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).time

        val yearMonth = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        val monthYear = SimpleDateFormat("MM.yyyy", Locale.getDefault())
        val monthSlashYear = SimpleDateFormat("MM/yyyy", Locale.getDefault())

        return when (dateFormat) {
            0 -> yearMonth.format(Date(timeStamp))
            1 -> monthYear.format(Date(timeStamp))
            2 -> monthSlashYear.format(Date(timeStamp))
            else -> "Error"
        }
    }

    /**
     * Minute precision only; seconds are dropped from the output.
     */
    @JvmStatic
    fun timestampToDateTime(timestamp: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timestamp))
    @JvmStatic
    fun timestampToDateHour(isOnTheHour: Boolean): String {
        // The literal "00" minutes in the pattern cuts the display to the top of the hour.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return if (isOnTheHour) simpleDateFormat.format(Date(calendar.timeInMillis))
        else {
            // At 14:37 the result is "... 15:00" instead of "... 14:00"; at 23:xx Calendar.add
            // carries into the next day.
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            simpleDateFormat.format(Date(calendar.timeInMillis))
        }
    }

    // return 0: dateInput is unknow
    // return 1: dateNow > dateInput, or dateNow = dateInput
    // return -1: dateNow < dateInput
    fun compareDateTime(dateNow: String, dateInput: String): Int {
        // Any dateInput containing the text "null" returns 0 without being parsed; otherwise both
        // strings go through timeToTimestamp, and equal times count as 1.
        return if (dateInput.contains("null")) 0
        else if (timeToTimestamp(dateNow) >= timeToTimestamp(dateInput)) 1 else -1
    }

    /**
     * Same rule as compareDateTime, but only the date part is compared, because the date-only
     * parse ignores any time that follows.
     */
    fun compareDate(dateNow: String, dateInput: String): Int {
        return if (dateInput.contains("null")) 0
        else if (dateToTimestamp(dateNow) >= dateToTimestamp(dateInput)) 1 else -1
    }

    /**
     * only 24 hours
     * return AM, PM, ALL
     * */
    fun checkAMorPM(datetime: String): String {
        // The input must contain a space with the hour after it; hours 6 to 11 give AM, 14 to 19
        // give PM, and the rest, such as 13 in "2019-08-10 13:05", give ALL.
        val dateTimeSplit = datetime.split(" ")
        val hour: Int = dateTimeSplit[1].split(":")[0].toInt()
        return if (hour in 6..11) AM
        else if (hour in 14..19) PM
        else ALL
    }

    /******* analysis ****************************************************************************/
    fun intToWeekday(context: Context, weekday: Int): String {
        // The numbering matches Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY is 7; other
        // values give an empty string.
        return when (weekday) {
            1    -> context.getString(R.string.sunday)
            2     -> context.getString(R.string.monday)
            3    -> context.getString(R.string.tuesday)
            4  -> context.getString(R.string.wednesday)
            5   -> context.getString(R.string.thursday)
            6     -> context.getString(R.string.friday)
            7   -> context.getString(R.string.saturday)
            else -> ""
        }
    }

    /*
     * format
     * 0: 08/10
     * 1: 10.08
     * 2: 08/10
     * */
    fun dateFormatterForChartText(format: Int, date: String): String {
        Logger.v("time converter format: $format, date: $date")
        // Only the date before the first space is used, split on '-': "2019-08" keeps [2019, 08],
        // while "2019-08-31" keeps [08, 31]; code 1 reverses and dots the pair, so "2019-08-31
        // 10:00" becomes "31.08".
        val dateSplit: List<String> = date.split(" ")[0].split("-")
        Logger.v("time converter dateSplit:$dateSplit")

        val finalDate: List<String> = if (dateSplit.size == 2) { //2 -> {0: 2018, 1: 01}
            (dateSplit[0] + "/" + dateSplit[1]).split("/")
        } else { //3 -> {0: 2018, 1: 01, 2: 01}
            (dateSplit[1] + "/" + dateSplit[2]).split("/")
        }
        Logger.v("time converter finalDate:$finalDate, format:$format")
        return when (format) {
            0 -> finalDate[0] + "/" + finalDate[1]
            1 -> finalDate[1] + "." + finalDate[0]
            2 -> finalDate[0] + "/" + finalDate[1]
            else -> "Error !!"
        }
    }

    /* year, month, day: 2019-1-1 -> 2019-01-01 */
    fun dateFormatter(year: Int, month: Int, day: Int): String {
        // Pads month and day below 10 with a zero and leaves the year as it is; there is no range
        // check, so a month of 13 is written as "13".
        val y = "$year"
        val m = if (month < 10) "0$month" else "$month"
        val d = if (day < 10) "0$day" else "$day"
        return "$y-$m-$d"
    }

    fun dateFormatterWithMinute(dateFormat: Int, date: String): String {
        Logger.v("dateFormatterWithMinute: date=$date")
        // Code 0 keeps only the date, joined with hyphens in its original field order: "2019/08/10
        // 11:18" gives "2019-08-10", "08/10/2019 11:18" gives "08-10-2019", and text with neither
        // separator comes back unchanged.
        if (dateFormat == 0) {
            val detailTmp = date
            return if (detailTmp.contains("/")) {
                val t = detailTmp.split("/")
                if (t.size == 3 && t[2].contains(" ")) "${t[0]}-${t[1]}-${(t[2].split(" "))[0]}"
                else date
            } else if (detailTmp.contains("-")) {
                (detailTmp.split(" "))[0]
            } else {
                date
            }
        }

        // Other codes need "yyyy-MM-dd HH..." input: code 1 gives the start of the hour
        // ("2019-08-10 11:00"), and any other code gives its last minute ("2019-08-10 11:59"),
        // which dateTimeToMinutes leaves unshifted.
        val space = date.split(" ")
        val dateSp = space[0].split("-")
        val timeSp = space[1].split(":")

        Logger.v("dateFormatterWithMinute: space=$space, dateSp=$dateSp, timeSp=$timeSp")
        return if (dateFormat == 1) "${dateSp[0]}-${dateSp[1]}-${dateSp[2]} ${timeSp[0]}:00"
        else "${dateSp[0]}-${dateSp[1]}-${dateSp[2]} ${timeSp[0]}:59"
    }

    /*
    * which
    * 0: 2019/08/31
    * 1: 31.08.2019
    * 2: 08/31/2019
    * */
    fun changeDateWithShow(date: String, which: Int): String {
        // The separator is tested in this order: '-', then '.', otherwise '/'. Position 0 is then
        // treated as the year and position 2 as the day, so "2019-08-31" gives "31.08.2019" for
        // code 1 and "08/31/2019" for code 2.
        val dateTmp = when {
            date.contains("-") -> { //0			0	2018/01/01	2018-01-01							01/01/2018->not splitttt
                date.split("-")
            }
            date.contains(".") -> { //1		1	01.01.2018
                date.split(".")
            }
            else -> { //date.contains("/") -> //2	2	01/01/2018							2018/01/31->not splittt
                date.split("/")
            }
        }
        return when {
            // An empty date is replaced by the fixed value before any field is indexed.
            date == "" -> "2000/01/01"
            dateTmp.isNotEmpty() -> {
                when (which) {
                    0 -> date.replace("-", "/")
                    1 -> "${dateTmp[2]}.${dateTmp[1]}.${dateTmp[0]}"
                    2 -> "${dateTmp[1]}/${dateTmp[2]}/${dateTmp[0]}"
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /* time 休息提示時間,time進來為 HH:mm格式,Local時間,未做GMT轉換 */
    fun changeTime2AMPM(time: String):String{
        // Turns "18:05" into "06:05 PM"; no locale is passed, so the AM/PM text follows the
        // default locale, and both formatters share the default zone, so the time is not shifted.
        val inFormat = SimpleDateFormat("HH:mm")
        val date = inFormat.parse(time)
        val outFormat = SimpleDateFormat("hh:mm a")
        return outFormat.format(date).toString()
    }

    /*
    * which
    * 0: 2019/08/31 09:09 AM
    * 1: 31.08.2019 09:09 AM
    * 2: 08/31/2019 09:09 AM
    * */
    fun csvDateTime2AMPM(dateTime: String, which: Int): String {
        val result: String
        // Code 0 reads "yyyy/MM/dd HH:mm" when both '/' and ':' are present and the hyphen form
        // otherwise, so "2019-08-31 21:09" gives "2019/08/31 09:09 PM". Code 1 reads the hyphen or
        // dotted form, code 2 reads only the month-first slashed form, and other codes use code
        // 0's slashed path.
        result = when (which) {
            0 -> {
                if(dateTime.contains("/") && dateTime.contains(":")){
                    val inFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val date = inFormat.parse(dateTime)
                    val outFormat = SimpleDateFormat("yyyy/MM/dd hh:mm a")
                    outFormat.format(date)
                }else {
                    val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = inFormat.parse(dateTime)
                    val outFormat = SimpleDateFormat("yyyy/MM/dd hh:mm a")
                    outFormat.format(date).toString()
                }
            }
            1 -> {
                // Format 1 accepts hyphenated input and its own dotted form.
                val inFormat = SimpleDateFormat(if (dateTime.contains("-")) "yyyy-MM-dd HH:mm" else "dd.MM.yyyy HH:mm")
                val date = inFormat.parse(dateTime)
                val outFormat = SimpleDateFormat("dd.MM.yyyy hh:mm a")
                outFormat.format(date).toString()
            }
            2 -> {
                val inFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
                val date = inFormat.parse(dateTime)
                val outFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a")
                outFormat.format(date).toString()
            }
            else -> {
                val inFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                val date = inFormat.parse(dateTime)
                val outFormat = SimpleDateFormat("yyyy/MM/dd hh:mm a")
                outFormat.format(date)
            }
        }

        Logger.d("csvDateTime2AMPM, $result")
        return result
    }

    /**
     * Accepts either one date-time or a range; the result keeps the same shape, using
     * csvDateTime2AMPM's code rules.
     */
    fun btDateTime2AMPM(dateTime: String, which: Int): String {
        Logger.d("btDateTime2AMPM($dateTime, $which)")

        // a range "start - end" is converted part by part
        val result = if (dateTime.contains(" - ")) {
            // Each side is converted with the same code and then rejoined, so "2019-08-31 08:00 -
            // 2019-08-31 17:30" with code 0 gives "2019/08/31 08:00 AM - 2019/08/31 05:30 PM";
            // only the first two parts are used.
            val tmpArray = dateTime.split(" - ")
            Logger.d("btDateTime2AMPM, tmpArray: $tmpArray")

            val login = csvDateTime2AMPM(tmpArray[0], which)
            val logout = csvDateTime2AMPM(tmpArray[1], which)
            "$login - $logout"
        } else {
            csvDateTime2AMPM(dateTime, which)
        }

        Logger.d("btDateTime2AMPM(), $result")
        return result
    }

    fun usTime12HR(time24: String): String {
        var finalTime = time24
        // Only 24-hour times under a language code containing "en-us" are converted ("18:05" to
        // "06:05 PM"); anything else is returned unchanged.
        if (time24.contains(":") && CountryType.languageCode.contains("en-us")) {
            val inFormat = SimpleDateFormat("HH:mm")
            val date = inFormat.parse(time24)
            val outFormat = SimpleDateFormat("hh:mm a")
            finalTime = outFormat.format(date).toString()
        }

        return finalTime
    }

    /*
    * offset second
    * */
    fun dateTimeToMinutes(dateTime: String, offset: Int): String {
        // Unless the text contains ":59", the offset in seconds is subtracted, so "2019-08-10
        // 11:00" with 60 gives "2019-08-10 10:59", while "2019-08-10 11:59" is kept. The Duration
        // round trip returns the same milliseconds.
        val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val getD = inFormat.parse(dateTime)
        val nowD = Date()
        val finalD = if (!dateTime.contains(":59")) {
            Date(getD.time.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds - offset * 1000)
        } else {
            Date(getD.time.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds)
        }

        val outFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return outFormat.format(finalD)
    }

    /*
    * type
    * 0	2018/01/01
    * 1	01.01.2018
    * 2	01/01/2018
    * */
    fun csvDateTimeFormatChange(source: String, type: Int): String {
        // The input form is detected by separator in the order '-', '/', '.', and otherwise the
        // compact "yyyyMMddHH:mm" form is used. Input already in the target shape is returned as
        // it is (type 0 with '/', type 1 with '.'), and for type 2, slashed input is read as
        // year-first. For example, "2019-08-31 21:09" with type 1 gives "31.08.2019 21:09". Types
        // outside 0 to 2 give "".
        val finalFormat = when (type) {
            0 -> {
                if (source.contains("-")) {
                    val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    outFormat.format(date)
                } else if (source.contains("/")) source
                else if (source.contains(".")) {
                    val inFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    outFormat.format(date)
                } else {
                    val inFormat = SimpleDateFormat("yyyyMMddHH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    outFormat.format(date)
                }
            }
            1 -> {
                if (source.contains("-")) {
                    val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    outFormat.format(date)
                } else if (source.contains("/")) {
                    val inFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    outFormat.format(date)
                } else if (source.contains(".")) source
                else {
                    val inFormat = SimpleDateFormat("yyyyMMddHH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    outFormat.format(date)
                }
            }
            2 -> {
                if (source.contains("-")) {
                    val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
                    outFormat.format(date)
                } else if (source.contains("/")) {
                    val inFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
                    outFormat.format(date)
                } else if (source.contains(".")) {
                    val inFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
                    outFormat.format(date)
                } else {
                    val inFormat = SimpleDateFormat("yyyyMMddHH:mm")
                    val date = inFormat.parse(source)
                    val outFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
                    outFormat.format(date)
                }
            }
            else -> ""
        }

        Logger.d("$source -> $finalFormat, type: $type")
        return finalFormat
    }

    /**
     * Input goes through timeToTimestamp; code 0 gives the slashed year-first form and 1 the
     * dotted form, while every other code, including 2, returns "".
     */
    fun changeDateTimeWithShow(dateTime: String, formatType: Int): String = when (formatType) {
        0 -> SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            .format(timeToTimestamp(dateTime))
        1 -> SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            .format(timeToTimestamp(dateTime))
        else -> ""
    }


    /******* timer ****************************************************************************/
    fun timeFormatter(hour: Int, minute: Int, second: Int): String {
        // Each field below 10 gets a leading zero: (9, 5, 0) gives "09:05:00".
        val h = if (hour < 10) "0$hour" else "$hour"
        val m = if (minute < 10) "0$minute" else "$minute"
        val s = if (second < 10) "0$second" else "$second"
        return "$h:$m:$s"
    }
    /**
     * Two-field variant: (9, 5) gives "09:05".
     */
    fun timeFormatter(hour: Int, minute: Int): String {
        val h = if (hour < 10) "0$hour" else "$hour"
        val m = if (minute < 10) "0$minute" else "$minute"
        return "$h:$m"
    }
    fun timeSplit(date: String): String {
        // Takes the time after the first space: "2019-08-10 18:05:30" gives "18:05", or "06:05 PM"
        // under a language code containing "en-us". A lone hour is completed with ":00", and text
        // without a space gives "00:00".
        return if(date.contains(" ")) {
            val mTime = date.split(" ")[1].split(":")
            if (CountryType.languageCode.contains("en-us")) {
                if (mTime.size >= 2) {
                    val inFormat = SimpleDateFormat("HH:mm")
                    val date = inFormat.parse("${mTime[0]}:${mTime[1]}")
                    val outFormat = SimpleDateFormat("hh:mm a")
                    outFormat.format(date)
                } else if (mTime.size == 1) {
                    val inFormat = SimpleDateFormat("HH:mm")
                    val date = inFormat.parse("${mTime[0]}:00")
                    val outFormat = SimpleDateFormat("hh:mm a")
                    outFormat.format(date)
                } else {
                    val inFormat = SimpleDateFormat("HH:mm")
                    val date = inFormat.parse("${mTime[1]}:${mTime[2]}")
                    val outFormat = SimpleDateFormat("hh:mm a")
                    outFormat.format(date)
                }
            } else if (mTime.size >= 2) {
                "${mTime[0]}:${mTime[1]}"
            } else if (mTime.size == 1) {
                "${mTime[0]}:00"
            } else {
                "${mTime[1]}:${mTime[2]}"
            }
        } else {
            "00:00"
        }
    }


    /******* reminder ******************************************************************************/
    fun getHoursAgo(hoursAgo: Int): String {
        // The argument is added, so a negative value moves back in time. Clearing MINUTE leaves
        // that field unset, so the recomputed time falls on minute 0: at 14:37, -3 gives "...
        // 11:00".
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        now.add(Calendar.HOUR_OF_DAY, hoursAgo)
        now.clear(Calendar.MINUTE)
        val hourTime = now.time.time
        Logger.v("getHoursAgo(), hoursAgo=$hoursAgo, return=${timestampToDateTime(hourTime)}")
        return timestampToDateTime(hourTime)
    }

    /**
     * Same as the other overload but starts from a parsed "yyyy-MM-dd HH:mm" value: "2019-08-10
     * 11:18" with -2 gives "2019-08-10 09:00".
     */
    fun getHoursAgo(oldTime: String, offset: Int): String {
        Logger.e("getHoursAgo(), oldTime=$oldTime, offset=$offset")
        val now: Calendar = Calendar.getInstance()
        val oldTimeDate: Date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(oldTime)
        now.time = oldTimeDate
        now.add(Calendar.HOUR_OF_DAY, offset)
        now.clear(Calendar.MINUTE)
        val hourTime: Long = now.time.time
        Logger.e("getHoursAgo(), hourTime=$hourTime")
        return timestampToDateTime(hourTime)
    }

    /**
     * Adding to DAY_OF_YEAR carries across months and years: "2019-12-31" with 1 gives
     * "2020-01-01".
     */
    fun getDaysAgo(oldTime: String, offset: Int): String {
        val now: Calendar = Calendar.getInstance()
        val oldTimeDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(oldTime)
        now.time = oldTimeDate
        now.add(Calendar.DAY_OF_YEAR, offset)
        return timestampToDate(now.time.time)
    }

    /**
     * Parses "yyyy-MM" as the first day of that month and shifts it by whole years. With firstDay
     * and a negative offset it also moves one month forward, so "2019-08" with -1 gives
     * "2018-09-01". Without firstDay and with an offset of zero or more it moves one month back to
     * that month's last day, so "2018-09" with 1 gives "2019-08-31".
     */
    fun getYearsAgo(oldTime: String, offset: Int, firstDay: Boolean): String {
        val now: Calendar = Calendar.getInstance()
        val oldTimeDate = SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(oldTime)
        now.time = oldTimeDate ?: now.time
        now.add(Calendar.YEAR, offset)
        val finalDayOfAdd = if (offset < 0) -1 else 1
        if (firstDay) {
            if (finalDayOfAdd == -1) now.add(Calendar.MONTH, 1)
            now.set(Calendar.DAY_OF_MONTH, 1)
        } else {
            if (finalDayOfAdd == 1)   now.add(Calendar.MONTH, -1)
            now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        return timestampToDate(now.time.time)
    }

    /**
     * Only minutes within the hour and seconds are shown, so 3,725,000 ms (1 h 2 min 5 s) gives
     * "02:05".
     */
    fun millisecond2Time(millisecond: Int): String {
        val sec = millisecond % 3600000 % 60000 / 1000
        val min = millisecond % 3600000 / 60000
        val secondStr = if (sec < 10) "0$sec" else "$sec"
        val minStr = if (min < 10) "0$min" else "$min"
        return "$minStr:$secondStr"
    }

    /**
     * Starts from today at hour:minute:00.000. An empty weeks string schedules a daily time,
     * moving it to tomorrow once it has passed or is exactly now. Otherwise weeks holds
     * comma-separated Calendar.DAY_OF_WEEK numbers, and each one is placed in the calendar's
     * current week.
     */
    fun calculateNextTime(hour: Int, minute: Int, weeks: String): Long {
        val now = System.currentTimeMillis()
        val nextTimeCal = Calendar.getInstance()
        nextTimeCal.timeInMillis = now
        nextTimeCal.set(Calendar.HOUR_OF_DAY, hour)
        nextTimeCal.set(Calendar.MINUTE, minute)
        nextTimeCal.set(Calendar.SECOND, 0)
        nextTimeCal.set(Calendar.MILLISECOND, 0)
        var nextTime = nextTimeCal.timeInMillis

        if (weeks == "") {
            nextTime = if (nextTime <= now) {
                nextTimeCal.add(Calendar.DATE, 1) // one day later -> tomorrow
                nextTimeCal.timeInMillis
            } else {
                nextTime
            }
            return nextTime
        }

        var finalNextTime: Long = 0

        val weekList: List<String> = weeks.split(",")
        for (i in weekList.indices) {
            nextTimeCal.set(Calendar.DAY_OF_WEEK, weekList[i].toInt())
            nextTime = nextTimeCal.timeInMillis
            // A day whose time is not after now is pushed exactly seven days of milliseconds
            // later; for example, on a Wednesday with weeks "2,6", the past Monday moves to next
            // Monday and the coming Friday wins.
            nextTime = if (nextTime <= now) {
                nextTime + 604800000L // 7 days
            } else {
                nextTime
            }

            // Zero means no candidate has been found yet; after that the earliest candidate is
            // kept.
            finalNextTime = if (finalNextTime == (0).toLong()) {
                nextTime
            } else {
                minOf(nextTime, finalNextTime)
            }
        }

        Logger.d("reminder calculateNextTime now = ${timestampToDateTime(now)} ; next = ${timestampToDateTime(finalNextTime)}")
        return finalNextTime
    }

    const val timestampOfWeek: Int = 518400000

    /**
     * Current instant as local date-time in the system zone; the toEpochMilli round trip drops
     * anything finer than a millisecond.
     */
    fun getCurrentDateTime(): LocalDateTime =
        Instant.ofEpochMilli(Instant.now().toEpochMilli()).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /*
     return
    type
    0: d(day)
    1: h(hour)
    2: m(minute)
    3: s(second)
     */
    fun dateDiff(type: Int, endTime: String?): Long {
        // Both times are read at second precision, and diff is now minus endTime, so it is
        // positive when endTime is in the past. A null endTime makes the !! throw
        // NullPointerException, which the catch does not handle.
        var temp: Long = 0
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val s: String = format.format(Date(System.currentTimeMillis()))
        try {
            val d1: Date = format.parse(s)
            val d2: Date = format.parse(endTime!!)
            //毫秒ms
            val diff = d1.time - d2.time
            // Type 0 gives whole days, while types 1 to 3 give the remainder within the day, hour
            // and minute, not totals: 1 d 2 h 3 min 4 s ago gives 1, 2, 3 and 4. An unknown type
            // or a ParseException returns 0.
            val d = diff / (24 * 60 * 60 * 1000)
            val h = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val m = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000)
            val s = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000

            when (type) {
                0 -> temp = d
                1 -> temp = h
                2 -> temp = m
                3 -> temp = s
                else -> {
                }
            }

            Logger.d("$TAG, dateDiff(), day: $d, hour: $h, min: $m, sec: $s")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return temp
    }

    /**
     * Applies the same hour windows as the string overload to an hour that has already been
     * extracted.
     */
    fun checkAMorPM(hour: Int): String {
        return if (hour in 6..11) AM
        else if (hour in 14..19) PM
        else ALL
    }

}
