/*
 * Logs the integer connectivity status from NetworkUtil on each broadcast and skips the call when
 * the context is null. The intent's contents are not read.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.Receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.NetworkUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class NetworkChangeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        var status:Int
        context?.let {
            status = NetworkUtil().getConnectivityStatusString(it)
            Logger.v("NetworkChangeBroadcastReceiver status=$status")
        }
    }

}
