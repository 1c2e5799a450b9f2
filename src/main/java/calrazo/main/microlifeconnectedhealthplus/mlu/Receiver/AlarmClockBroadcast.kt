/*
 * Handles an alarm broadcast that carries an "alarmId" long extra. It loads that alarm from the
 * repository on a coroutine, then either switches it off and saves it or schedules it again
 * through AlarmClockOperate, and finally posts a notification. The notification's large icon is
 * chosen by measureModel and its text is shortened by showAlarmType. The pending broadcast result
 * is finished only when the coroutine completes.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.Receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.content.res.ResourcesCompat

import java.util.Date

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class AlarmClockBroadcast : BroadcastReceiver() {
    private var alarmData: AlarmClock? = null

    /**
     * Resolved on first use, which happens inside the coroutine, so the application lookup runs on
     * the IO dispatcher.
     */
    private val repository: ReproduceRepository by lazy {
        (ReproduceApplication.instance.applicationContext as ReproduceApplication).reproduceRepository
    }
    private var viewModelJob: CompletableJob = Job()

    /**
     * Each receiver instance has its own scope pairing this Job with the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    override fun onReceive(context: Context?, intent: Intent?) {

        // A missing intent or extra gives -1. That id is still looked up, and if the lookup
        // returns null, nothing is updated or posted.
        val clockId: Long = intent?.getLongExtra("alarmId", -1) ?: -1
        Logger.d("reminder broadcast clockId = $clockId")
        // The lookup and update run on the IO dispatcher, off the thread that calls onReceive; the
        // broadcast is kept pending until they end, so the process is not let go before.
        val pendingResult = goAsync()
        coroutineScope.launch {
            alarmData = repository.getAlarmById(clockId)
            Logger.d("reminder broadcast alarmData = ${alarmData}")
            // With no alarm found or a null context, the coroutine ends without side effects.
            alarmData?.apply {
            if (context != null) {
                // One-off alarms are switched off; repeating ones are scheduled again
                if (weeks == "" || weeks == null) {
                    alarmSwitch = false
                    Logger.d("reminder broadcast alarmData update = ${alarmData}")

                   // Persists the switched-off state so the alarm stays off.
                   repository.updateAlarm(this)
                } else {
                    AlarmClockOperate().startAlarmClock(context, this)
                }
                // Runs for both one-off and repeating alarms.
                showNotification(this, context)
            }
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }


    /**
     * Only delegates to getChanel.
     */
    private fun showNotification(alarmData:AlarmClock,mContext:Context) {
        getChanel(mContext,alarmData)
    }


    lateinit var channel: NotificationChannel
    lateinit var builder: Notification.Builder
    /**
     * The channel id is fixed, so every call registers the same channel. On later calls,
     * createNotificationChannel leaves an existing channel's importance as it was.
     */
    private val channelId = "channel01"

    /**
     * The notification id is the current time in seconds modulo Int.MAX_VALUE, so 5,000 ms gives
     * id 5. Two alarms posted within the same second share an id, and the later one replaces the
     * earlier.
     */
    private fun getChanel(context: Context,alarmData: AlarmClock) {
        // Step 2: Get Notification Manager
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Step 4: On Notification click Activity
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent that opens MainActivity. FLAG_IMMUTABLE meets the mutability-flag
        // requirement on newer Android versions.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // measureModel 2 (temperature), 3 (SpO2) and 4 (weight) pick their own icons, as on the
        // reminder list; any other value uses reminder_icon_a_bp.
        val bitmap: Bitmap = when(alarmData.measureModel){
            2-> BitmapFactory.decodeResource(
                context.resources,
                R.drawable.reminder_icon_a_bt
            )
            3-> BitmapFactory.decodeResource(
                context.resources,
                R.drawable.reminder_icon_a_spo2
            )
            4-> BitmapFactory.decodeResource(
                context.resources,
                R.drawable.reminder_icon_a_we
            )
             else-> BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.reminder_icon_a_bp
                )
        }


        // Step 1: Create Notification Channel
        channel =
            NotificationChannel(channelId, "CalraZo", NotificationManager.IMPORTANCE_HIGH)
        // Step 3: Build Notification

        builder =
            Notification.Builder(context, channelId).setChannelId(channelId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.notfication_icon)
                .setLargeIcon(bitmap).setContentTitle("CalraZo")
                .setContentText(showAlarmType(context,alarmData.alarmType)).setGroup("CalraZo")
                .setAutoCancel(true).setColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.colorPrimary, null
                    )
                )
                .setContentIntent(pendingIntent)

        // Step 5: Enable vibration
        channel.enableVibration(true)

        // Step 6: Create Notification Channel
        manager.createNotificationChannel(channel)

        // Step 7: Post Notification
        manager.notify((Date().time / 1000L % Int.MAX_VALUE).toInt(), builder.build())
    }

    /**
     * The prefixes are checked in order: doctor, medicine, reading. If R.string.medicine were
     * "Medicine", then "Medicine 2 pills" would become "Medicine". Text with none of the prefixes
     * is returned unchanged.
     */
    private fun showAlarmType(context: Context,content:String): String {
        when{
            content.startsWith(context.getString(R.string.doctor))->return context.getString(R.string.doctor)
            content.startsWith(context.getString(R.string.medicine))->return context.getString(R.string.medicine)
            content.startsWith(context.getString(R.string.reading))->return context.getString(R.string.reading)
        }
        return content
    }
}
