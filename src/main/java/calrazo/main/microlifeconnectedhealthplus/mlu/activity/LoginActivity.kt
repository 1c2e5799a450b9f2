/*
 * Runs the onboarding pager and the login step: the user either stays offline or signs in to the
 * cloud account and then syncs. The activity registers itself as the listener for each cloud API
 * callback it handles. A sign-in code that comes back through the launch intent goes through
 * postToken to checkToken, and then to getToken. getToken saves the tokens and asks for four
 * record histories plus the member data. Each response sets a count and a done flag on the view
 * model and calls checkCloudData. Once all five flags are set, checkCloudData compares cloud
 * counts with the local list sizes kept in the companion object and picks the SyncActivity mode.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import android.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGetBPMHistoryListener
import com.dalrito.model.cloud.listener.OnGetBTEventListListener
import com.dalrito.model.cloud.listener.OnGetMemberDataListener
import com.dalrito.model.cloud.listener.OnGetOxymeterHistoryListener
import com.dalrito.model.cloud.listener.OnGetSystemListener
import com.dalrito.model.cloud.listener.OnGetTokenListener
import com.dalrito.model.cloud.listener.OnGetWeightHistoryListener
import com.dalrito.model.cloud.model.BPMHistory
import com.dalrito.model.cloud.model.BTEventList
import com.dalrito.model.cloud.model.Login
import com.dalrito.model.cloud.model.OxymeterHistory
import com.dalrito.model.cloud.model.SystemInfo
import com.dalrito.model.cloud.model.Token
import com.dalrito.model.cloud.model.WeightHistory
import java.util.UUID
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.LoginCircleAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.LoginViewPagerAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityLogin02Binding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.observeOnce
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.Permission
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.PermissionHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog.AppRemider
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request.Action
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LoginViewModel

/**
 * The activity implements every listener interface itself, so baseCloudApi responses come back to
 * the override methods below instead of to separate objects.
 */
class LoginActivity : BaseActivity(),
        OnGetSystemListener, OnGetTokenListener, OnGetMemberDataListener,
        OnGetBPMHistoryListener, OnGetWeightHistoryListener, OnGetBTEventListListener, OnGetOxymeterHistoryListener {

    lateinit var binding: ActivityLogin02Binding
    lateinit var loginViewPagerAdapter: LoginViewPagerAdapter

    private val TAG = javaClass.simpleName

    /**
     * The view model is created lazily through the factory from getVmFactory, so it is first built
     * when setObserver or initParam reads it.
     */
    val viewModel: LoginViewModel by viewModels {
        getVmFactory(this)
    }

    /**
     * Local record counts, filled by the LiveData observers and read in checkCloudData; they are
     * companion fields, so they are shared by every instance and keep their last values until
     * overwritten.
     */
    companion object {
        var bpmSize = 0
        var weightSize = 0
        var btSize = 0
        var spoSize = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@LoginActivity, R.layout.activity_login02)
        binding.lifecycleOwner = this
        val view = binding.root
        hideNavigationBar(view)
        initParam()
    }

    /**
     * System and token listeners are set before any request is made, so the replies reach
     * getSystemMessage and getToken. getTokenFromWeb runs last and feeds postToken, whose observer
     * from setObserver passes the code on to checkToken.
     */
    override fun initParam() {
        binding.introduceText.text = getString(R.string.navigation_page1)
        loginViewPagerAdapter = LoginViewPagerAdapter(supportFragmentManager, lifecycle)
        baseCloudApi.setOnGetSystemListener(this)
        baseCloudApi.setOnGetTokenListener(this)

        Logger.v("$TAG: initParam(), checkAccessToken(): ${checkAccessToken()}")
        setListener()
        setObserver()
        setViewPager()
        setUiPageViewController()
        getTokenFromWeb()
    }

    /**
     * 按鈕監聽：點擊事件
     */
    private fun setListener() {
        binding.privacyBtn.setOnClickListener { privacyBtnClick() }
        binding.cloudBtn.setOnClickListener { cloudBtnClick() }
    }

    /**
     * LiveData<>.observe {} Observer
     */
    private fun setObserver() {
        Logger.d("$TAG: setObserver()")

        // A non-null code, including an empty one, reveals the token view and goes to checkToken,
        // which rejects the empty case.
        viewModel.postToken.observe(this, { postToken ->
            if (postToken != null) {
                binding.tokenView.visibility = View.VISIBLE
                Logger.d("Login, setObserver(), postToken= $postToken")
                checkToken(postToken)
            }
        })

        // Only the list size is kept; a null list leaves the previous companion value in place,
        // and so does each of the next three observers.
        viewModel.bpmList.observe(this, { bpmList ->
            if (bpmList != null) {
                bpmSize = bpmList.size
            }
        })

        viewModel.weightList.observe(this, { weightList ->
            if (weightList != null) {
                weightSize = weightList.size
            }
        })

        viewModel.btList.observe(this, { btList ->
            if (btList != null) {
                btSize = btList.size
            }
        })

        viewModel.spoList.observe(this, { spoList ->
            if (spoList != null) {
                spoSize = spoList.size
            }
        })

        // An empty profile list marks this as a first entry; any non-null list, empty or not, then
        // leads to sendAPI when checkAccessToken passes.
        viewModel.profileDb.observe(this, { profileDb ->
            if (profileDb != null) {
                Logger.d("$TAG: .profileDb.observe(), profileDb= $profileDb, [${profileDb.size}]")
                if (profileDb.isEmpty() == true) {
                    viewModel.isFirstIn = true
                    Logger.d("$TAG: .isFirstIn: ${viewModel.isFirstIn} ")
                }

                if (checkAccessToken()) {
                    sendAPI()
                }
            }
        })
    }

    /**
     * 取得SystemInfo
     */
    private fun sendAPI() {
        // The machine type is chosen once, before the asynchronous token request, and captured by
        // the completion listener.
        val machineType = if (AppUtil().isTableDevice(this)) MachineType.PAD else MachineType.PHONE
        // getSystemInfo is sent only inside the completion listener and only if the messaging
        // token was fetched; on failure the error is logged and no system request is made.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result

                // The device's ANDROID_ID is sent together with the machine type and messaging
                // token; the reply is handled by getSystemMessage.
                val androidId: String =
                        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
                baseCloudApi.getSystemInfo(androidId, machineType.value, token)
                Logger.w("$TAG, sendAPI(), machineType: $machineType, androidId: $androidId")
            } else {
                Logger.e("$TAG: FirebaseMessaging.getInstance(), Error !! ${it.exception}")
            }
        }
        // This log line runs without waiting for the messaging token, so it can appear before the
        // log inside the listener.
        Logger.w("$TAG, sendAPI(), MachineType: $machineType")
    }

    /**
     * 設置ViewPager
     */
    private fun setViewPager() {
        Logger.w("$TAG, setViewPager(), ")
        binding.loginViewpager.adapter = loginViewPagerAdapter
        binding.loginViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Logger.w("$TAG, onPageSelected(), position = $position")
                // The dot indicator follows the pager through the selectedPosition value of
                // LoginCircleAdapter; the cast fails if the recycler view holds another adapter
                // type.
                val adapter = binding.loginCircleRecyclerView.adapter
                (adapter as LoginCircleAdapter).selectedPosition.value = position

                // The page at index 10 is the only one that shows the login controls; on every
                // other page both buttons are GONE and the welcome views are INVISIBLE.
                if (position == 10) {
                    // The privacy button is shown in both branches; the only difference is that
                    // the cloud button text is resized when the inherited MLU value equals "MLU".
                    if ("MLU" == this@LoginActivity.MLU) {
                        binding.privacyBtn.visibility = View.VISIBLE
                        changeTXTSize()
                    } else {
                        binding.privacyBtn.visibility = View.VISIBLE
                    }

                    // When isCN() is true, privacy mode is set to 1, the cloud button stays hidden
                    // and the location and storage permission request runs, so only the offline
                    // path is offered.
                    if (isCN()) {
                        AppUtil.PrivacyMode.write(this@LoginActivity, 1)
                        binding.cloudBtn.visibility = View.INVISIBLE

                        showPrivacyPolicy()
                    } else {
                        binding.cloudBtn.visibility = View.VISIBLE
                    }
                    binding.loginWelcometo.visibility = View.VISIBLE
                    binding.imageView.visibility = View.VISIBLE
                    binding.loginLocation.visibility = View.VISIBLE
                    binding.loginInfo.visibility = View.VISIBLE
                } else {
                    binding.privacyBtn.visibility = View.GONE
                    binding.cloudBtn.visibility = View.GONE
                    binding.loginWelcometo.visibility = View.INVISIBLE
                    binding.imageView.visibility = View.INVISIBLE
                    binding.loginLocation.visibility = View.INVISIBLE
                    binding.loginInfo.visibility = View.INVISIBLE
                }

                // Pages 0 to 3 and 10 have their own text; any other index, for example 5, falls
                // back to navigation_page5.
                when (position) {
                    0 -> binding.introduceText.text = getString(R.string.navigation_page1)
                    1 -> binding.introduceText.text = getString(R.string.navigation_page2)
                    2 -> binding.introduceText.text = getString(R.string.navigation_page3)
                    3 -> binding.introduceText.text = getString(R.string.navigation_page4)
                    10 -> binding.introduceText.text = getString(R.string.login_note_info2)
                    else -> binding.introduceText.text = getString(R.string.navigation_page5)
                }
                super.onPageSelected(position)
            }
        })
        //頁面切換效果切換
        binding.loginViewpager.setPageTransformer(FadePageTransformer())
    }

    /**
     * Request location and storage permissions with a reminder
     */
    fun showPrivacyPolicy() {
        // The permission request for the location and storage groups starts only when
        // PermissionHelper().show returns true for this activity and the given flag; both
        // callbacks do nothing, so the result does not change the flow.
        if (PermissionHelper().show(this, 0x0030)) {
            PermissionHelper().with(this).permission(Permission.GROUP.LOCATION, Permission.GROUP.STORAGE)
                    .reminder(AppRemider())
                    .onCallback(
                            object : Action {
                                override fun onSuccess() {
                                }
                                override fun onCancel() {
                                }
                            }
                    ).start()
        }
    }

    /**
     * 設置點點Indicator
     */
    private fun setUiPageViewController() {
        Logger.d("$TAG: setUiPageViewController(),")

        val adapterCircle = LoginCircleAdapter()
        binding.loginCircleRecyclerView.adapter = adapterCircle
        binding.loginCircleRecyclerView.addItemDecoration(adapterCircle.decoration)

        // dotCount is seeded with the pager's page count before it is observed, so the observer
        // receives that count once the lifecycle is started and sizes the dots from it.
        viewModel.dotCount.value = loginViewPagerAdapter.itemCount
        viewModel.dotCount.observe(this, { dotCount ->
            if (dotCount != null) {
                Logger.w("setUiPageViewController(), viewModel.dotCount: $dotCount ")
                adapterCircle.submitCount(dotCount)
            }
        })
    }

    /**
     * 離線登入
     */
    private fun privacyBtnClick() {
        // Alarms for the current accountId are cancelled before either branch, and the dialog's
        // confirm handler restarts them.
        AlarmClockOperate().cancelAllAlarm(this, accountId)

        // Privacy mode 0 means the user is being switched away from the cloud account, so a
        // confirmation dialog comes first; any other mode goes straight to MainActivity.
        if (AppUtil.PrivacyMode.read(this) == 0) {
            runOnUiThread {
                val builder1 = AlertDialog.Builder(this)
                builder1.setPositiveButton(R.string.confirm) { dialog, _ ->
                    //回復預設ID
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                            .putString("account_id", "-1")
                            .apply()

                    // After confirmation the stored account id is reset to "-1" and privacy mode
                    // becomes 1, so a later click takes the else branch without the dialog.
                    AppUtil.PrivacyMode.write(this, 1)

                    //開啟我的AlarmClock
                    AlarmClockOperate().startAllAlarm(this, accountId)

                    // The profile is cleaned only when the view model reports privacy mode 0 for
                    // this account.
                    if (viewModel.returnPrivacyMode(accountId) == 0) {
                        viewModel.updateCleanProfile(accountId)
                    }

                    Logger.d("privacyBtnClick() -> ProfileFragment.")
                    goPage(MainActivity::class.java, true, null)

                    dialog.dismiss()
                }
                builder1.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _ -> dialog.dismiss() }
                builder1.setMessage(R.string.alert_confirm_privacy)
                        .setTitle(R.string.caution)
                        .setCancelable(false)

                val alert = builder1.create()
                // The dialog is handed to dialogHideNavigationBar instead of being shown here;
                // cancel only dismisses it and leaves alarms cancelled.
                dialogHideNavigationBar(alert)
            }
        } else {
            // Same profile clean-up as in the dialog path, but without resetting the stored
            // account id.
            if (viewModel.returnPrivacyMode(accountId) == 0) {
                Logger.d("First initial creat profile !!")
                viewModel.updateCleanProfile(accountId)
            }
            goPage(MainActivity::class.java, true, null)
        }
    }

    /**
     * 打雲端
     */
    private fun cloudBtnClick() {
        // 清除移除所有的AlarmClock
        AlarmClockOperate().cancelAllAlarm(this, accountId)

        // Alarms are cancelled and the profile may be cleaned before privacy mode is set to 0, so
        // a cloud login starts from a cleared local profile state.
        if (viewModel.returnPrivacyMode(accountId) == 0) {
            viewModel.updateCleanProfile(accountId)
        }

        AppUtil.PrivacyMode.write(this, 0)
        val url = "https://account.healthcloud.example/oauth2/authorize?redirect_uri=" + redirectUri +
                "&client_id=" + baseCloudApi.client_id() +
                "&response_type=code" + "&state=" + UUID.randomUUID() + "&region=" + baseCloudApi.countryCode()

        Logger.d("$TAG: cloudBtnClick(), url: $url")

        // The sign-in page is opened by goLoginWeb with the redirect URI and the current language
        // code; the reply returns as intent data read by getTokenFromWeb.
        baseCloudApi.goLoginWeb(this, redirectUri, CountryType.getLanguageCode())
    }

    /**
     * The span covers indexes 0 to 5 exclusive, which is exactly "Cloud", set to 24 dip because
     * the second AbsoluteSizeSpan argument is true; "\n(Recommended)" keeps the button's own size.
     */
    private fun changeTXTSize() {
        //設置字體的大小
        val ss = SpannableString("Cloud\n(Recommended)")
        //0-5的範圍的字體大小設為24
        val ass = AbsoluteSizeSpan(24, true)

        ss.setSpan(ass, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //設置到View中
        binding.cloudBtn.text = ss
    }

    private fun getTokenFromWeb() {
        val data = intent.data
        // Only intents with this scheme are treated as sign-in returns; any other intent leaves
        // postToken untouched, so no token request is made.
        if (data != null && data.scheme == "calrazo.main.microlifeconnectedhealth") {
            Logger.d("$TAG: getTokenFromWeb(), getQueryParameter= ${data.getQueryParameter("code")}")
            // a code is taken only with the state of the sign-in page this app opened
            viewModel.postToken.value = if (baseCloudApi.isLoginState(data.getQueryParameter("state")))
                // A missing code or a state rejected by isLoginState both post "", which
                // checkToken turns into an error toast and finish().
                data.getQueryParameter("code") ?: "" else ""
        }
    }

    /**
     * 檢查 Token
     */
    private fun checkToken(code: String) {
        Logger.d("$TAG: checkToken(), code: $code, redirectUri: $redirectUri")
        // Only a non-empty code is exchanged for tokens through the authorization_code grant, and
        // the same redirectUri is passed that the sign-in page used.
        if (code != "") {
            baseCloudApi.getToken(BaseCloud2GApi.GrantType.authorization_code, code, redirectUri)
        } else {
            showToast(this@LoginActivity, "Error")
            finish()
        }
    }

    /**
     * Called by every history and member callback; it acts only once all five done flags are true,
     * so the last response to arrive decides the next screen.
     */
    private fun checkCloudData() {
        Logger.d("$TAG: checkCloudData(), isBPMOk:" + "${viewModel.isBPMOk}, " +
                "isWeightOk:" + "${viewModel.isWeightOk}, " +
                "isBtEventOk:" + "${viewModel.isBtEventOk}, " +
                "isProfileOk:" + "${viewModel.isProfileOk}"
        )
        if (viewModel.isBPMOk && viewModel.isWeightOk && viewModel.isBtEventOk && viewModel.isOxygenOk && viewModel.isProfileOk) {
            Logger.i("$TAG: checkCloudData() cc_bpm:${viewModel.ccBpm}, cc_weight:${viewModel.ccWeight}, cc_btEvent:${viewModel.ccBtEvent}, cloud_name:${viewModel.cloudName}," +
                    " bpmSize= $bpmSize, weightSize= $weightSize, btSize= $btSize, cloudName= ${viewModel.cloudName}")

            // The sync question is asked only when the cloud has no records of any kind and the
            // device has at least one local record. For example, all cloud counts 0 and bpmSize 3
            // shows the dialog, while ccBpm 5 goes to the else branch.
            if (viewModel.ccBpm == 0 && viewModel.ccWeight == 0 && viewModel.ccBtEvent == 0 && viewModel.ccSpo2 == 0 &&
                    (bpmSize > 0 || weightSize > 0 || btSize > 0 || spoSize > 0)) {
                Logger.w("$TAG: checkCloudData(), Sync Local data to cloud !!")
                runOnUiThread {
                    val builder = AlertDialog.Builder(this)
                            .setPositiveButton(R.string.yes) { _, _ ->
                                Logger.d("$TAG:checkCloudData(), Passed Yes !!")
                                // Yes opens SyncActivity with "update". No waits for one non-null
                                // isDeleteOk value before dismissing and opening it with
                                // "update4Profile".
                                goPage(SyncActivity::class.java, true, "update")
                            }
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                viewModel.isDeleteOk.observeOnce(this, { isDeleteOk ->
                                    if (isDeleteOk != null) {
                                        dialog.dismiss()
                                        Logger.d("$TAG:checkCloudData(), Passed No !!")
                                        goPage(SyncActivity::class.java, true, "update4Profile")
                                    }
                                })
                            }
                            .setMessage(R.string.ask_sync)
                            .setTitle(R.string.caution)
                    val alert = builder.create()
                    dialogHideNavigationBar(alert)
                }

                // firstCreateUser is written right after the dialog is posted, before the user
                // answers.
                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                        .putBoolean("firstCreateUser", true)
                        .apply()
            } else {
                // When the cloud already has data, or the device has none, the token is refreshed
                // and SyncActivity starts in "sync" mode without asking.
                refreshToken()
                goPage(SyncActivity::class.java, true, "sync")
            }
        }
    }

    /**
     * Only an empty error string counts as success; a null error fails the equals check and, like
     * any other error, returns the user to LogoActivity.
     */
    override fun getToken(token: Token?, error: String?) {
        Logger.d("$TAG: getToken(${token?.info}, $error)")
        if (error.equals("")) {
            // With no error but a missing token or a code other than 10000, nothing is saved and
            // no data requests are made, so the login flow stops here.
            if (token != null && token.code == 10000) {
                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                        .putString("access_token", token.access_token)
                        .apply()
                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                        .putString("refresh_token", token.refresh_token)
                        .apply()

                Logger.d("$TAG: Login access_token saved")
                // All five data listeners are registered before the five requests below, so each
                // reply reaches its callback in this activity.
                baseCloudApi.setOnGetBPMHistoryListener(this)
                baseCloudApi.setOnGetWeightHistoryListener(this)
                baseCloudApi.setOnGetBTEventListListener(this)
                baseCloudApi.setOnGetOxymeterHistoryListener(this)
                baseCloudApi.setOnGetMemberDataListener(this)

                // Every history request uses the modify-date time type with empty strings and zero
                // numbers for its other arguments.
                val bpmTeap = BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate
                baseCloudApi.getBPMHistoryInfo(bpmTeap, "", "", 0, 0)
                baseCloudApi.getWeightHistoryInfo(bpmTeap, "", "", 0, 0)
                baseCloudApi.getBTEventListInfo(bpmTeap, "", "", 0, 0)
                baseCloudApi.getOxymeterHistory(bpmTeap, "", "", 0, 0)
                baseCloudApi.getMemberData()
            }
        } else {
            Logger.e("$TAG, Error !! token is $token ")
            goPage(LogoActivity::class.java, true, null)
        }
    }

    /**
     * The system-info reply is only logged; neither outcome changes the login flow.
     */
    override fun getSystemMessage(error: String?, systemInfo: SystemInfo?) {
        if (error == null && systemInfo != null) {
            Logger.e("$TAG: getSystemMessage($error, ${systemInfo.info} ")
        } else {
            Logger.e("$TAG: getSystemMessage(error: $error, ${systemInfo?.info})")
        }
    }

    /**
     * The account id and email are saved only on code 10000 with an empty error; a non-empty or
     * null error is only logged.
     */
    override fun getMemberDataResponse(login: Login?, error: String?) {
        Logger.e("$TAG: getMemberDataResponse(${login?.info}, e =$error)")
        if (error == "" && login != null) {
            if (login.getCode() == 10000) {
                accountId = java.lang.String.valueOf(login.getAccount_id())
                Logger.d("Login, getMemberDataResponse(), accountId =$accountId, email =${login.getData().getEmail()}")

                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                        .putString("account_id", accountId)
                        .apply()
                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                        .putString("last_login", login.getData().getEmail())
                        .apply()

                // checkCloudData runs only when the view model's getMemberDataResponse returns
                // true; alarms for the new accountId are restarted either way.
                if (viewModel.getMemberDataResponse(login)) {
                    checkCloudData()
                }

                //開啟儲存的AlarmClock
                AlarmClockOperate().startAllAlarm(this, accountId)
            }
        } else {
            Logger.e("$TAG: Error !! login is $login")
        }
    }

    /**
     * Code 10000 stores the cloud total, while code 10 is treated as an empty history with count
     * 0. Both mark blood pressure as done, and any other code or an error leaves the flag false,
     * so checkCloudData never continues.
     */
    override fun getBPMHistoryMessage(bpmHistory: BPMHistory?, error: String?) {
        Logger.e("$TAG: getBPMHistoryMessage(${bpmHistory?.info}, $error)")
        if (error == "" && bpmHistory != null) {
            if (bpmHistory.code == 10000) {
                viewModel.ccBpm = bpmHistory.total_num
                viewModel.isBPMOk = true
                checkCloudData()
            } else if (bpmHistory.code == 10) {
                viewModel.ccBpm = 0
                viewModel.isBPMOk = true
                checkCloudData()
            }
        }
    }

    /**
     * Same rule as the blood pressure reply: 10000 keeps total_num, 10 sets the weight count to 0,
     * and any other result leaves isWeightOk false.
     */
    override fun getWeightHistoryMessage(weightHistory: WeightHistory?, error: String?) {
        Logger.e("$TAG: getWeightHistoryMessage(${weightHistory?.info}, $error)")
        if (error == "" && weightHistory != null) {
            if (weightHistory.code == 10000) {
                viewModel.ccWeight = weightHistory.total_num
                viewModel.isWeightOk = true
                checkCloudData()
            } else if (weightHistory.code == 10) {
                viewModel.ccWeight = 0
                viewModel.isWeightOk = true
                checkCloudData()
            }
        }
    }

    /**
     * Event-list totals follow the same 10000 and 10 rule and set isBtEventOk before checking
     * whether all replies have arrived.
     */
    override fun getBTEventListmessage(eventList: BTEventList?, error: String?) {
        Logger.e("$TAG: getBTEventListmessage(${eventList?.info}, $error): ${eventList?.info}")
        if (error == "" && eventList != null) {
            if (eventList.code == 10000) {
                viewModel.ccBtEvent = eventList.total_num
                viewModel.isBtEventOk = true
                checkCloudData()
            } else if (eventList.code == 10) {
                viewModel.ccBtEvent = 0
                viewModel.isBtEventOk = true
                checkCloudData()
            }
        }
    }

    /**
     * Oxygen results set ccSpo2 and isOxygenOk by the same rule; this flag is also required by
     * checkCloudData, although its log line does not print it.
     */
    override fun getOxymeterHistoryMessage(oxymeterHistory: OxymeterHistory?, error: String?) {
        Logger.e("$TAG: getOxymeterHistoryMessage(${oxymeterHistory?.info}, $error)")
        if (error == "" && oxymeterHistory != null) {
            if (oxymeterHistory.code == 10000) {
                viewModel.ccSpo2 = oxymeterHistory.total_num
                viewModel.isOxygenOk = true
                checkCloudData()
            } else if (oxymeterHistory.code == 10) {
                viewModel.ccSpo2 = 0
                viewModel.isOxygenOk = true
                checkCloudData()
            }
        }
    }
}
