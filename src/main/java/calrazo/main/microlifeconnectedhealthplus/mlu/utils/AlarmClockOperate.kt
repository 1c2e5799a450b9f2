/*
 * Schedules and cancels exact wake-up alarms that send a broadcast to AlarmClockBroadcast with the
 * alarm's id as an extra. startAlarmClock works out the next fire time from the alarm's hour,
 * minute and week string, then registers a PendingIntent whose request code is the alarm id.
 * cancelAlarmClock rebuilds a PendingIntent with the same component and request code and cancels
 * it. startAllAlarm and cancelAllAlarm load an account's alarms from the application repository in
 * a coroutine on the main dispatcher. They then apply the single-alarm operation to each alarm
 * whose switch is on.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.Receiver.AlarmClockBroadcast
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock

class AlarmClockOperate {
    /**
     * Job that parents every coroutine launched by startAllAlarm and cancelAllAlarm; the scope
     * below runs them on the main dispatcher.
     */
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    fun startAlarmClock(
        context: Context,
        alarmData: AlarmClock,
    ) {
        val alarmId = alarmData.alarmId
        val intent: Intent
        val pendingIntent: PendingIntent
        var nextTime: Long
        Logger.v("alarm startAlarmClock : alarm = $alarmData")
        intent = Intent(context, AlarmClockBroadcast::class.java)
        intent.putExtra("alarmId", alarmId)
        //精準發送廣播
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A null weeks value is passed as an empty string, so calculateNextTime always gets a
        // non-null pattern.
        nextTime = TimeUtils.calculateNextTime(alarmData.hour, alarmData.minute, alarmData.weeks ?: "")
        // The alarm id, narrowed to Int, is the request code, so each alarm id maps to its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras when the same id is rescheduled.
        pendingIntent = PendingIntent.getBroadcast(context, alarmId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        Logger.d("alarm calculateNextTime nextTime = ${TimeUtils.timestampToDateTime(nextTime)}")
        // RTC_WAKEUP takes a wall-clock epoch time and wakes the device; the AllowWhileIdle
        // variant lets the alarm fire during Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent)
    }


    fun cancelAlarmClock(context: Context, alarmClock: AlarmClock) {
        val alarmId = alarmClock.alarmId
        val intent: Intent
        val pendingIntent: PendingIntent
        intent = Intent(context, AlarmClockBroadcast::class.java)
        Logger.d("alarm cancelAlarmClock : alarm = $alarmClock")
        // Same component and request code as in startAlarmClock, so this resolves to the
        // PendingIntent that was scheduled for this alarm; FLAG_CANCEL_CURRENT drops any existing
        // one first.
        pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmId.toInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        pendingIntent.cancel()
    }

    fun startAllAlarm(context: Context, accountId: String) {
        coroutineScope.launch {
            val alarmClockList =
                (context.applicationContext as ReproduceApplication).reproduceRepository
                    .getAlarms(accountId)
            Logger.d("alarm startAllAlarm $alarmClockList")
            // If getAlarms returns null, nothing is scheduled; alarms with alarmSwitch off are
            // skipped.
            alarmClockList?.forEach { alarmClock ->
                if (alarmClock.alarmSwitch) startAlarmClock(context, alarmClock)
            }
        }
    }

    fun cancelAllAlarm(context: Context, accountId: String) {
        coroutineScope.launch {
            val alarmClockList =
                (context.applicationContext as ReproduceApplication).reproduceRepository
                    .getAlarms(accountId)
            Logger.d("alarm cancelAllAlarm $alarmClockList")
            // Only switched-on alarms are cancelled, so an alarm switched off after scheduling is
            // left untouched here.
            alarmClockList?.forEach { alarmClock ->
                if (alarmClock.alarmSwitch) cancelAlarmClock(context, alarmClock)
            }
        }
    }
}
