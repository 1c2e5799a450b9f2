/*
 * Runs an oxygen measurement timer once per second. It updates the elapsed-time text and progress
 * bar from the shared MainActivity.measuringTime counter. When the counter reaches the target, it
 * closes the dialog and saves the reading through the activity's view model.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.widget.ProgressBar
import android.widget.TextView

class OxygenMeasureRunnable(
    private val timeText: TextView,
    private val userMeasuringTime: Int,
    private val taskScoreBar: ProgressBar,
    private val activity: MainActivity,
) : Runnable {
    override fun run() {
        timeText.text = "${MainActivity.measuringTime} s"
        // Example: 15 of 30 seconds gives 50 percent, which is truncated to an int.
        val score = MainActivity.measuringTime.toFloat() / userMeasuringTime * 100
        taskScoreBar.progress = score.toInt()
        if (MainActivity.measuringTime == userMeasuringTime) {
            activity.bottomDialog.dismiss()

            activity.viewModel.saveOxy(
                activity.accountId,
                activity.oxygenSPOs,
                activity.oxygenPlus,
                activity.oxygenPis,
                MainActivity.measuringTime,
            )

        } else {
            // The run reposts itself one second later before incrementing the counter.
            activity.mHandler!!.postDelayed(this, 1000)
            MainActivity.measuringTime++
        }
    }
}
