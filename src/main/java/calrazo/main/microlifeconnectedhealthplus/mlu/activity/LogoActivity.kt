/*
 * Shows the logo screen at launch and picks the first page from two stored flags: the access token
 * check and the syncDataOk preference. When both hold, it fetches the Firebase messaging token,
 * sends the device id, device class and token through the cloud API's system info call, then opens
 * SyncActivity. Otherwise it waits two seconds and opens LoginActivity or MainActivity. It also
 * implements the cloud API's token and member data callbacks, which write tokens or account fields
 * to the CalrazoHealth preferences.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrito.model.cloud.listener.OnGetMemberDataListener
import com.dalrito.model.cloud.listener.OnGetSystemListener
import com.dalrito.model.cloud.listener.OnGetTokenListener
import com.dalrito.model.cloud.model.Login
import com.dalrito.model.cloud.model.SystemInfo
import com.dalrito.model.cloud.model.Token
import java.util.Timer
import java.util.TimerTask
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityLogoBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LogoViewModel

class LogoActivity : BaseActivity(), OnGetSystemListener, OnGetTokenListener, OnGetMemberDataListener {

    /**
     * Holds the delayed start-page task scheduled in initParam; onDestroy cancels it so that no
     * navigation fires after the activity is gone.
     */
    private val timer = Timer()

    private lateinit var binding: ActivityLogoBinding
    private val TAG = javaClass.simpleName
    val viewModel: LogoViewModel by viewModels { getVmFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logo)
        Logger.w(TAG + ": onCreate(), ")

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Runs on every creation, using whatever account id is stored at this moment.
        AlarmClockOperate().startAllAlarm(this, getAccountId()) //設定所有鬧鐘
        FirebaseApp.initializeApp(this)

        // hide navigation bar
        this.hideNavigationBar(binding.root)

        initParam()
    }

    override fun initParam() {
        Logger.w("$TAG: initParam()")
        // A missing preference reads as false.
        checkSyncData = AppUtil().getSharePref(this, "CalrazoHealth").getBoolean("syncDataOk", false)
        getBaseCloudApi().setOnGetSystemListener(this)
        Logger.i("$TAG: checkAccessToken:${checkAccessToken()}, checkSyncData: $checkSyncData")
        // Both flags true goes straight to sendAPI, and any false flag takes the delayed path.
        // Example: a valid token with the sync flag false starts the timer, whose check !(true ||
        // false) is false, so MainActivity opens.
        if(!checkAccessToken() || !checkSyncData) {
            // show the logo for two seconds, then choose the start page
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Flags are checked again after the delay. Only when both are false does
                    // privacy mode decide: 0 sends the user to LoginActivity and any other value
                    // to MainActivity.
                    if (!(checkAccessToken() || checkSyncData)) {
                        val isPrivacyMode = AppUtil.PrivacyMode.read(this@LogoActivity)
                        Logger.v("LogoActivity:isPrivacyMode= ${isPrivacyMode}")
                        if (isPrivacyMode == 0) goPage(LoginActivity::class.java, true, null)
                        else goPage(MainActivity::class.java, true, null)
                    } else {
                        goPage(MainActivity::class.java, true, null)
                    }
                }
            }, 2000)
        }else {
            sendAPI()
        }
    }

    private fun sendAPI() {
        Logger.v("$TAG: sendAPI(), ")
        // The tablet check picks PAD or PHONE, and the system info call receives its string value.
        val machineType = if (AppUtil().isTableDevice(this)) MachineType.PAD else MachineType.PHONE
        // Get token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed FCM token fetch skips the system info request and goes on to sync.
                syncCloudData()
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val fcmToken = task.result
            val androidId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // syncCloudData is called right after the request is issued, and getSystemMessage
            // below does nothing with any reply.
            getBaseCloudApi().getSystemInfo(androidId, machineType.value, fcmToken)
            syncCloudData()
            Logger.w("$TAG: sendAPI(), machineType: $machineType, androidId: $androidId")
        })

        // Runs before the token callback, so this log line comes before the one inside the
        // listener.
        Logger.w("$TAG: sendAPI(), MachineType: $machineType")
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    private fun syncCloudData() {
        Logger.v("$TAG: syncCloudData(), ")
        // Both outcomes of the token fetch end here and pass "sync" to goPage.
        goPage(SyncActivity::class.java, true, "sync")
    }

    /**
     * Left empty, so system info replies are received but not acted on.
     */
    override fun getSystemMessage(error: String?, systemInfo: SystemInfo?) {

    }

    /**
     * Acts only when error equals the empty string. Code 10000 stores both tokens and reruns
     * sendAPI, so a new FCM token fetch and SyncActivity follow. Codes 5103 and 5003 open
     * LoginActivity. A null token or any other code leaves the screen as it is.
     */
    override fun getToken(token: Token?, error: String?) {
        Logger.d("Logo, getToken(" + token?.code + ", " + error + ") ")
        if (error == "") {
            if (token != null && token.code == 10000) {
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("access_token", token.access_token).apply()
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("refresh_token", token.refresh_token).apply()
                sendAPI()
            } else if ((token != null && token.code == 5103) || (token != null && token.code == 5003)) {
                goPage(LoginActivity::class.java, true, null)
            }
        }
    }


    /**
     * Handles only error equal to the empty string with code 10000. The account id is set first so
     * that getAccountId returns the new value both for the stored account_id and for the view
     * model call. login.data?.email passes null when data is null.
     */
    override fun getMemberDataResponse(login: Login?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${login?.info}, e= $error) ")

        if (error == ""){
            if (login != null && login.code == 10000) {
                this.setAccountId(login.account_id.toString())
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("account_id", this.getAccountId()).apply()
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("last_email", login.data?.email).apply()
                viewModel.getMemberDataResponse(login,getAccountId())
            }
        }
    }
    companion object{
        /**
         * Static, so it is shared by every LogoActivity instance and keeps the value from the last
         * initParam read.
         */
        private var checkSyncData = false
    }
}
