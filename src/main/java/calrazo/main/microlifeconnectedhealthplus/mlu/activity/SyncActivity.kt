/*
 * Runs the cloud sync screen in one of three modes taken from the "bundle" extra: "update" sends
 * locally held records up one at a time, "update4Profile" sends only the profile, and "sync"
 * fetches five histories and the member profile. The activity registers itself on the shared
 * baseCloudApi as the listener for each reply it needs. Each reply callback either moves a
 * per-kind position counter in the view model on to the next record or sets a per-kind done flag.
 * goMain is called from many of these callbacks and leaves the screen only once all six flags are
 * set. State is shared through the view model's flags, lists and counters, the inherited token and
 * account fields, and the "CalrazoHealth" preferences.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.common.reflect.TypeToken
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGETAddBTEventListener
import com.dalrito.model.cloud.listener.OnGetAddBPMListener
import com.dalrito.model.cloud.listener.OnGetAddBTDataListener
import com.dalrito.model.cloud.listener.OnGetAddDeviceListener
import com.dalrito.model.cloud.listener.OnGetAddNoteDataListener
import com.dalrito.model.cloud.listener.OnGetAddOxymeterListener
import com.dalrito.model.cloud.listener.OnGetAddWeightListener
import com.dalrito.model.cloud.listener.OnGetBPMHistoryListener
import com.dalrito.model.cloud.listener.OnGetBTEventListListener
import com.dalrito.model.cloud.listener.OnGetBtHistoryListener
import com.dalrito.model.cloud.listener.OnGetMemberDataListener
import com.dalrito.model.cloud.listener.OnGetModifyMemberListener
import com.dalrito.model.cloud.listener.OnGetOxymeterHistoryListener
import com.dalrito.model.cloud.listener.OnGetTokenListener
import com.dalrito.model.cloud.listener.OnGetWeightHistoryListener
import com.dalrito.model.cloud.model.AddBtEvent
import com.dalrito.model.cloud.model.AddNote
import com.dalrito.model.cloud.model.BPMHistory
import com.dalrito.model.cloud.model.BTEventList
import com.dalrito.model.cloud.model.BTHistory
import com.dalrito.model.cloud.model.BaseMessage
import com.dalrito.model.cloud.model.Login
import com.dalrito.model.cloud.model.OxymeterHistory
import com.dalrito.model.cloud.model.ProfileMessage
import com.dalrito.model.cloud.model.Token
import com.dalrito.model.cloud.model.WeightHistory
import java.io.File
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivitySyncBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.SyncActivityViewModel

/**
 * One instance receives every cloud reply this screen handles; which callbacks can fire depends on
 * the listeners choseType registered for the chosen mode.
 */
class SyncActivity() : BaseActivity(), OnGetBPMHistoryListener, OnGetWeightHistoryListener,
        OnGetTokenListener, OnGetBTEventListListener, OnGetBtHistoryListener,
        OnGetAddNoteDataListener, OnGetModifyMemberListener, OnGetAddBPMListener, OnGetAddWeightListener,
        OnGETAddBTEventListener, OnGetAddBTDataListener, OnGetMemberDataListener, OnGetAddDeviceListener,
        OnGetAddOxymeterListener, OnGetOxymeterHistoryListener {
    private lateinit var binding: ActivitySyncBinding
    private val TAG = javaClass.simpleName
    /**
     * Holds the done flags, upload lists, position counters and saved query times that the
     * callbacks below read and change.
     */
    val viewModel: SyncActivityViewModel by viewModels<SyncActivityViewModel> { getVmFactory(this) }
    /**
     * Used only by sysDevice to turn the stored device list JSON back into Device objects.
     */
    private val gson: Gson = Gson()

    /**
     * Kept in the companion, so every instance shares the last value written by initParam; besides
     * the first choseType call it is only read in log lines.
     */
    companion object { var bundleType = ""}

    /**
     * The binding must exist before initParam runs, because the reply callbacks write status text
     * into binding.textSync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync) // 取代 setContentView()
        binding.lifecycleOwner = this
        hideNavigationBar(binding.root)

        Logger.d("$TAG: onCreate(), isProfileOk: ${viewModel.isProfileOk}")
        initParam()
    }

    override fun initParam() {
        // The view model gets the activity's own api object, the same one on which choseType
        // registers this activity as listener.
        viewModel.baseCloudApi = baseCloudApi
        FirebaseApp.initializeApp(this)
        val options = intent.extras
        // When the extra is missing, toString on the null result yields the text "null", which
        // matches no branch in choseType, so no request starts.
        bundleType = options?.getString("bundle").toString()
        Logger.d("$TAG: initParam(), bundleType = $bundleType")
        checkAccessToken()
        choseType(bundleType)
        // The observers are attached after choseType has started its requests; LiveData hands its
        // current value to an observer once the activity is active, so values already set still
        // arrive.
        setObserver()
    }

    private fun setObserver() {
        Logger.d("$TAG: setObserver(), ")
        // Each observer keeps only records whose accountId is "-1" as the upload list that the add
        // callbacks index by position. For example, 5 BPM records with 2 marked "-1" give an
        // updateBpmList of size 2, so that chain ends once the position reaches 2.
        viewModel.bpmAllData.observe(this, Observer {
            if (it != null) {
                Logger.i("$TAG: bpmAllData=${it.size}")
                viewModel.updateBpmList = it.filter { data -> data.accountId == "-1" }
            }
        })
        viewModel.weightAllData.observe(this, Observer {
            if (it != null) {
                Logger.i("$TAG: weightAllData=${it.size}")
                viewModel.updateWeightList = it.filter { data -> data.accountId == "-1" }
            }
        })
        viewModel.btEventAllData.observe(this, Observer {
            if (it != null) {
                Logger.i("$TAG: btEventAllData=${it.size}")
                viewModel.updateBtEventList = it.filter { data -> data.accountId == "-1" }
            }
        })
        viewModel.btAllData.observe(this, Observer {
            if (it != null) {
                Logger.i("$TAG: btAllData=${it.size}")
                viewModel.updateBtList = it.filter { data -> data.accountId == "-1" }
            }
        })
        viewModel.spoAllData.observe(this, Observer {
            if (it != null) {
                Logger.i("$TAG: spoAllData=${it.size} $bundleType")
                viewModel.updateSpoList = it.filter { data -> data.accountId == "-1" }
            }
        })
        // The value is cleared to null after each delivery, so a redelivery when the activity
        // becomes active again does not run goMain a second time; a false value is cleared without
        // calling goMain.
        viewModel.notifyGoMain.observe(this, Observer {
            if (it != null) {
                if (it) {
                    Logger.d("$TAG: .notifyGoMain.observe(), it: $it, isProfileOk: ${viewModel.isProfileOk}")
                    goMain()
                }
                viewModel.notifyGoMain.value = null
            }
        })
        // getToken sets this to "sync" after a token refresh, so the full fetch runs again with
        // the new token.
        viewModel.notifyChoseType.observe(this, Observer {
            if (it != null) {
                Logger.d("$TAG: .notifyChoseType.observe(), it: $it")
                choseType(it)
            }
        })
    }

    /**
     * Null or empty input does nothing, and a string that matches none of the branches also starts
     * no request.
     */
    private fun choseType(bType: String?) {
        if (bType != "" && bType != null) {
            Logger.v("$TAG: choseType:($bType), ")
            when (bType) {
                "" -> Logger.w("$TAG: choseType($bType) is Nothing !!")
                "update" -> {
                    // Upload listeners are set before any request, so the first reply already
                    // reaches this activity.
                    baseCloudApi.setOnGetModifyMemberListener(this)
                    baseCloudApi.setOnGetAddBPMListener(this)
                    baseCloudApi.setOnGetAddWeightListener(this)
                    baseCloudApi.setOnGetAddBTEventListener(this)
                    baseCloudApi.setOnGetAddBTDataListener(this)
                    baseCloudApi.setOnGetAddOxymeterDataListener(this)
                    baseCloudApi.setOnGetAddNoteDataListener(this)

                    viewModel.updateSyncProfile(accountId)
                    // The accessToken passed here is the inherited field, which getToken replaces
                    // after a refresh.
                    viewModel.getData(this, accessToken,"-1")
                    Logger.w("update-> id: $accountId")
                }
                "update4Profile" -> {
                    // BPM, weight, BT and SpO2 are marked done in advance, and only the
                    // modify-member listener is registered, so in this mode only the reply to
                    // updateSyncProfile is handled here.
                    viewModel.isBPMOk = true
                    viewModel.isWeightOk = true
                    viewModel.isBtOk = true
                    viewModel.isSpoOk = true
                    viewModel.isNoSync = true
                    baseCloudApi.setOnGetModifyMemberListener(this)
                    Logger.w("$TAG: update4Profile-> ${viewModel.bpmAllData.value?.size.toString() ?: "null"}")

                    viewModel.updateSyncProfile(accountId)
                }
                "sync" -> {
                    // The profile flag is set up front, so goMain's gate then waits only on the
                    // other five flags.
                    viewModel.isProfileOk = true
                    if (viewModel.isNoSync) {
                        Logger.d("$TAG: choseType($bType), isNoSync: ${viewModel.isNoSync}")
                        viewModel.isNoSync = false
                    }

                    // All five history requests below share this time type. Each one passes the
                    // time last saved under its own preference key, or "" when none is saved yet,
                    // and viewModel.today.
                    val timeType = BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate
                    baseCloudApi.setOnGetBPMHistoryListener(this)
                    baseCloudApi.setOnGetWeightHistoryListener(this)
                    baseCloudApi.setOnGetBTEventListListener(this)
                    baseCloudApi.setOnGetBtHistoryListener(this)
                    baseCloudApi.setOnGetOxymeterHistoryListener(this)
                    baseCloudApi.setOnGetMemberDataListener(this)
                    baseCloudApi.setOnGetAddDeviceListener(this)

                    Logger.d("$TAG: today= ${viewModel.today}")
                    // The matching callback writes viewModel.today back under this same key, so
                    // the next sync starts from the time this one ran.
                    viewModel.getBPMHistoryInfoTime = AppUtil().getSharePref(this, "CalrazoHealth")
                            .getString("getBPMHistoryInfoTime", "") ?: ""
                    baseCloudApi.getBPMHistoryInfo(timeType, viewModel.getBPMHistoryInfoTime, viewModel.today, 0, 0)
                    viewModel.getWeightHistoryInfoTime = AppUtil().getSharePref(this, "CalrazoHealth")
                            .getString("getWeightHistoryInfoTime", "") ?: ""
                    baseCloudApi.getWeightHistoryInfo(timeType, viewModel.getWeightHistoryInfoTime, viewModel.today, 0, 0)

                    viewModel.getBTEventListInfoTime = AppUtil().getSharePref(this, "CalrazoHealth")
                            .getString("getBTEventListInfoTime", "") ?: ""
                    baseCloudApi.getBTEventListInfo(timeType, viewModel.getBTEventListInfoTime, viewModel.today, 0, 0)
                    viewModel.getBTHistoryInfoTime = AppUtil().getSharePref(this, "CalrazoHealth")
                            .getString("getBTHistoryInfoTime", "") ?: ""
                    baseCloudApi.getBTHistoryInfo(timeType, viewModel.getBTHistoryInfoTime, viewModel.today, 0, 0)

                    viewModel.getOxymeterHistoryTime = AppUtil().getSharePref(this, "CalrazoHealth")
                            .getString("getOxymeterHistoryTime", "") ?: ""
                    baseCloudApi.getOxymeterHistory(timeType, viewModel.getOxymeterHistoryTime, viewModel.today, 0, 0)

                    // Its reply arrives in getMemberDataResponse, which always ends by calling
                    // goMain.
                    baseCloudApi.getMemberData()
                }
            }
        }
    }

    /**
     * Called after many replies; every call before the last flag is set only logs. Once all six
     * flags are true, it sends devices, stores syncDataOk, resets five flags and leaves for
     * MainActivity. isProfileOk is not reset here.
     */
    private fun goMain() {
        Logger.d("$TAG: goMain(), " +
            "${viewModel.isProfileOk}, ${viewModel.isBtOk}, ${viewModel.isWeightOk}, " +
            "${viewModel.isBPMOk}, ${viewModel.isBtEventOk}, ${viewModel.isSpoOk}")

        if (viewModel.isProfileOk &&
                viewModel.isBtOk && viewModel.isWeightOk &&
                viewModel.isBPMOk && viewModel.isBtEventOk && viewModel.isSpoOk) {
            // Device uploads are only requested here; their replies go to addDeviceMessage, which
            // only logs.
            sysDevice()
            AppUtil().getSharePrefEditor(this, "CalrazoHealth").putBoolean("syncDataOk", true).apply()
            viewModel.isBPMOk = false
            viewModel.isWeightOk = false
            viewModel.isBtOk = false
            viewModel.isBtEventOk = false
            viewModel.isSpoOk = false
            addMemberActionRequest.sendLogin()
            // The second argument is true in every goPage call in this file.
            goPage(MainActivity::class.java,true, null)
        }
    }

    /**
     * Reads "device_lists", which falls back to "[]" when unset, and uploads each device whose MAC
     * passes isValidMac. The type number comes from the deviceType prefix: "bpm" gives 1, "weight"
     * 2, "bt" 3 and "oxygen" 4. For example, a type starting "weight" is sent as 2, and a type
     * matching none of the prefixes is skipped.
     */
    private fun sysDevice(){
        val jsonDeviceList = AppUtil().getSharePref(this,"CalrazoHealth").getString("device_lists","[]")
        val listType = object : TypeToken<List<Device>>() {}.type
        // The parse sits outside runCatching, so only the per-device calls below are caught.
        val mDevice : List<Device> = gson.fromJson(jsonDeviceList, listType)
        Logger.v("$TAG: sysDevice, jsonDeviceList= $mDevice")
        for (device in mDevice) {
            val devicetype = device.deviceMacAddress
            Logger.v("$TAG: sysDevice, device= $device, $devicetype")
            // Each device has its own runCatching, so an exception for one device is logged and
            // the loop goes on to the next.
            runCatching {
                if (isValidMac(device.deviceMacAddress)){

                    if (device.deviceType.startsWith("bpm")) {
                        baseCloudApi.addDeviceInfo(1,device.deviceMode, device.deviceMacAddress, "")
                    } else if (device.deviceType.startsWith("weight")) {
                        baseCloudApi.addDeviceInfo(2,device.deviceMode, device.deviceMacAddress, "")
                    } else if (device.deviceType.startsWith("bt")) {
                        baseCloudApi.addDeviceInfo(3,device.deviceMode, device.deviceMacAddress, "")
                    } else if (device.deviceType.startsWith("oxygen")){
                        baseCloudApi.addDeviceInfo(4, device.deviceMode, device.deviceMacAddress,"")
                    }
                }
            }.onFailure { e ->
                Logger.e("$TAG: sysDevice error = ${e.message}")
            }
        }
    }

    /**
     * Because the check is error == "", a null error also counts as failure. On success the
     * account id is saved and the profile row is rewritten. On failure with a refresh token, a new
     * token is requested. Both paths end in goMain.
     */
    override fun getMemberDataResponse(login: Login?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${login?.info}, error= $error) ")
        if (error == "" && login != null) {
            if (login.code == 10000) {
                // The updated accountId is what later history and upload callbacks pass on to the
                // view model.
                accountId = login.account_id.toString()
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("account_id", accountId).apply() // 封存 account_id
                Logger.v("sync getMemberDataResponse accountId=$accountId, name=${login.data.name}, birthday=${login.data.birthday}")
                // The row is built with id 0L and the server's member fields in the order the
                // Profile constructor takes them.
                viewModel.updateProfileDb(Profile(0L, accountId, login.data.name, login.data.email,
                        login.data.photo, login.data.birthday, login.data.gender, login.data.height,
                        login.data.weight, login.data.goal_weight, login.data.weight_activity, login.data.body_fat,
                        login.data.body_fat_activity, login.data.bmi, login.data.bmi_activity, login.data.unit_type,
                        login.data.sys, login.data.sys_activity, login.data.dia, login.data.dia_activity,
                        login.data.sys_unit, login.data.threshold, login.data.conditions, login.data.register_type,
                        login.data.date_format, login.data.bp_measurement_arm, login.data.cuff_size, login.data.resistance,
                        login.data.measuringTime, login.data.measuringTime_activity, login.data.oxygen, login.data.oxygen_activity))
                Logger.w("$TAG: updateProfileDb() finish !! ")
            } else {
                Logger.e("$TAG: getMemberDataResponse(), login error code: ${login.code} ")
            }
        } else {
            Logger.e("$TAG: getMemberDataResponse(${login?.info}, e=$error), ")
            // The reply goes to getToken, which on success posts "sync" to rerun the whole fetch,
            // and on failure sends the user to the login page.
            if (refreshToken.isNotEmpty()) {
                Logger.e("$TAG: getMemberDataResponse, refresh token to Retry ...\n, redirectUri: $redirectUri, " +
                        " clientId: $clientId")
                baseCloudApi.setOnGetTokenListener(this)
                baseCloudApi.getToken(BaseCloud2GApi.GrantType.refresh_token, refreshToken, redirectUri)
            }
            // This text is set even when a token refresh has just been started.
            binding.textSync.text = " Profile get Error !! $error "
        }
        goMain()
    }

    /**
     * On code 10000 the start time is moved to today only if the reply is empty or total_num is at
     * most 500. For example, total_num 800 keeps the old time, so the next sync asks again from
     * there. Any other code marks BPM done and calls goMain. A transport error only shows text and
     * sets no flag, so goMain's gate stays closed.
     */
    override fun getBPMHistoryMessage(bpmHistory: BPMHistory?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${bpmHistory?.info}, error= $error) ")
        if (error == "" && bpmHistory != null) {
            if (bpmHistory.code == 10000) {
                if (bpmHistory.data.isEmpty() || bpmHistory.total_num <= 500) {
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("getBPMHistoryInfoTime", viewModel.today).apply()
                }
                viewModel.getBPMHistoryMessage(bpmHistory.data, bpmHistory.total_num, accountId)
            } else {
                Logger.e("$TAG: getBPMHistoryMessage(), bpmHistory error code:${bpmHistory.code}")
                runOnUiThread {
                    showToast(this, getString(R.string.connect_error))
                    viewModel.isBPMOk = true
                    goMain()
                }
            }
        } else {
            Logger.e("$TAG: getBPMHistoryMessage(${bpmHistory?.info}), e=$error), ")
            binding.textSync.text = " BPM get history Error !! $error "
        }
    }

    /**
     * Follows the same pattern as the BPM history callback, with the same 500-record rule for
     * saving the time, but a failed code shows no toast.
     */
    override fun getWeightHistoryMessage(weightHistory: WeightHistory?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${weightHistory?.info}, error= $error) ")
        if (error == "" && weightHistory != null) {
            if (weightHistory.code == 10000) {
                if (weightHistory.data.isEmpty() || weightHistory.total_num <= 500) {
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("getWeightHistoryInfoTime", viewModel.today).apply()
                }
                viewModel.getWeightHistoryMessage(weightHistory.data, weightHistory.total_num, accountId)
            } else {
                Logger.e("$TAG: getWeightHistoryMessage() WeightHistory error code:${weightHistory.code}")
                runOnUiThread {
                    viewModel.isWeightOk = true
                    goMain()
                }
            }
        } else {
            Logger.e("$TAG: getWeightHistoryMessage(${weightHistory?.info}, e=$error")
            binding.textSync.text = " Weight get history Error !! $error "
        }
    }

    /**
     * A total_num of 0 or code 10 marks both the BT and the BT-event flags done, whatever the BT
     * history reply holds. A non-empty list always saves the time, with no 500-record rule. Any
     * other code marks only the BT-event flag.
     */
    override fun getBTEventListmessage(btEventList: BTEventList?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${btEventList?.info}, error= $error) ")
        if (error == "" && btEventList != null) {
            if (btEventList.code == 10000) {
                if (btEventList.total_num == 0) {
                    runOnUiThread {
                        viewModel.isBtOk = true
                        viewModel.isBtEventOk = true
                        goMain()
                    }
                } else {
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("getBTEventListInfoTime", viewModel.today).apply()
                    viewModel.getBTEventListMessage(btEventList.data, accountId)
                }
            } else if (btEventList.code == 10) {
                runOnUiThread {
                    viewModel.isBtOk = true
                    viewModel.isBtEventOk = true
                    goMain()
                }
            } else {
                Logger.e("$TAG: getBTEventListMessage(), btEventList error code:${btEventList.code}")
                runOnUiThread {
                    viewModel.isBtEventOk = true
                    goMain()
                }
            }
        } else {
            Logger.e("$TAG: getBTEventListmessage(${btEventList?.info}, e=$error)")
            binding.textSync.text = " BT user get Error !! $error "
        }
    }

    /**
     * Uses the same time-saving rule as BPM history. A failed code marks BT done and calls goMain.
     */
    override fun getBTHistoryMessage(btHistory: BTHistory?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${btHistory?.info}, error= $error) ")
        if (error == "" && btHistory != null) {
            if (btHistory.code == 10000) {
                if (btHistory.data.isEmpty() || btHistory.total_num <= 500) {
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("getBTHistoryInfoTime", viewModel.today).apply()
                }
                viewModel.getBTHistoryMessage(btHistory.data, btHistory.total_num, accountId)
            } else {
                Logger.e("$TAG: getBTHistoryMessage(), btHistory error code: ${btHistory.code}")
                runOnUiThread {
                    viewModel.isBtOk = true
                    goMain()
                }
            }
        } else {
            Logger.e("$TAG: getBTHistoryMessage(${btHistory?.info}, e=$error)")
            binding.textSync.text = " BT History get Error !! $error "
        }
    }

    /**
     * A failed code posts true to notifyGoMain instead of calling goMain directly; the observer
     * then calls goMain and clears the value.
     */
    override fun getOxymeterHistoryMessage(oxymeterHistory: OxymeterHistory?, error: String?) {
        Logger.d("$TAG: getMemberDataResponse(${oxymeterHistory?.info}, error= $error) ")
        if (error == "" && oxymeterHistory != null) {
            if (oxymeterHistory.code == 10000) {
                if (oxymeterHistory.data.isEmpty() || oxymeterHistory.total_num <= 500) {
                    AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("getOxymeterHistoryTime", viewModel.today).apply()
                }
                viewModel.getOxymeterHistoryMessage(oxymeterHistory.data, oxymeterHistory.total_num, accountId)
            } else {
                Logger.e("$TAG: getBTHistoryMessage(), oxymeterHistory error code: ${oxymeterHistory.code}")
                runOnUiThread {
                    viewModel.isSpoOk = true
                    viewModel.notifyGoMain.value = true
                }
            }
        } else {
            Logger.e("$TAG: getOxymeterHistoryMessage(${oxymeterHistory?.info}, e=$error)")
            binding.textSync.text = " Oxymeter get history Error !! $error "
        }
    }

    /**
     * Counts down one note upload per reply, whether it failed or not, against the count raised in
     * getAddOxymeterMessage. For example, two notes sent give a count of 2, and the second reply
     * brings it to 0 and calls updateSyncDataOk.
     */
    override fun getAddNoteDataMessage(addNote: AddNote?, error: String?) {
        Logger.d("$TAG: getAddNoteDataMessage error=$error, addNote=${addNote?.info}")
        runOnUiThread {
            viewModel.updatePositionNote = viewModel.updatePositionNote - 1
            if (viewModel.updatePositionNote == 0) viewModel.updateSyncDataOk()
        }
    }

    /**
     * The condition reads as (error non-empty and non-null) or profileMsg null. Either case shows
     * the error, opens the login page and finishes this activity. A non-null reply whose code is
     * not 10000 is only logged.
     */
    override fun getModifyMember(profileMsg: ProfileMessage?, error: String?) {
        if (error != "" && error != null || profileMsg == null) {
            Logger.e("$TAG: getModifyMember(${profileMsg?.info}, e=$error)")
            binding.textSync.text = " Profile modify Error !! $error "
            goPage(LoginActivity::class.java, true, null)
            finish()
        } else {
            if (profileMsg?.code == 10000) {
                viewModel.getModifyMember(profileMsg, accountId)
                binding.textSync.append(", Profile OK")
            } else {
                Logger.e("$TAG: getModifyMember(), profileMsg error code: ${profileMsg?.code}")
            }
        }
    }

    override fun getAddBPMMessage(baseMsg: BaseMessage?, error: String?) {
        // Sent for every reply, before the result is checked.
        addMemberActionRequest.sendAddBloodPressure()
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                runOnUiThread {
                    // On success the next step of the BPM chain is left to the view model.
                    viewModel.getAddBPMMessage(this, accessToken)
                    // The contains check keeps the label from being appended once per record.
                    if (!binding.textSync.text.contains("BPM")) binding.textSync.append(", BPM")
                }
            } else {
                Logger.e("$TAG: getAddBPMMessage(), baseMsg error code: ${baseMsg.code}")
                runOnUiThread {
                    // A non-success code skips this BPM record and moves on to the next one, or to
                    // weight after the last record.
                    viewModel.updatePositionBPM += 1
                    // For example, with 3 queued records and a failure at position 2, the counter
                    // becomes 3, which is at least 3. The counter then resets to 0, BPM is marked
                    // done and the weight uploads start.
                    if (viewModel.updatePositionBPM >= viewModel.updateBpmList.size) {
                        viewModel.updatePositionBPM = 0
                        viewModel.isBPMOk = true
                        viewModel.updateWeight(this, accessToken)
                    } else {
                        viewModel.updateSyncBPM(this, accessToken, viewModel.updatePositionBPM)
                    }
                }
            }
        } else {
            // On a transport error no further upload request is made from this callback, so the
            // chain stops here.
            binding.textSync.text = " BPM add Error !! $error "
            Logger.e("$TAG: getAddBPMMessage(${baseMsg?.info}, e=$error)")
        }
    }

    /**
     * On code 10000 the next step is left to the view model; at the end of the list the chain
     * moves on to BT events.
     */
    override fun getAddWeightMessage(baseMsg: BaseMessage?, error: String?) {
        if (error == "" && baseMsg != null) {
            // Both the success and the skip path run on the UI thread here.
            runOnUiThread {
                if (baseMsg.code == 10000) {
                    viewModel.getAddWeightMessage(this, accessToken)
                    if (!binding.textSync.text.contains("Weight")) binding.textSync.append(", Weight")
                } else {
                    Logger.e("$TAG: getAddWeightMessage(), baseMsg error code: ${baseMsg.code}")
                    // A non-success code skips this weight record, as for BPM.
                    viewModel.updatePositionWeight += 1
                    if (viewModel.updatePositionWeight >= viewModel.updateWeightList.size) {
                        viewModel.updatePositionWeight = 0
                        viewModel.isWeightOk = true
                        viewModel.updateBtEvent(this, accessToken)
                    } else {
                        viewModel.updateSyncWeight(this, accessToken, viewModel.updatePositionWeight)
                    }
                }
            }
        } else {
            // As for BPM, a transport error ends the chain without setting the weight flag.
            binding.textSync.text = " Weight add Error !! $error "
            Logger.e("$TAG: getAddWeightMessage(${baseMsg?.info} ,e=$error)")
        }
    }

    /**
     * Both a success and a failed code advance the counter, and the end of the list starts the BT
     * uploads. For example, with 2 queued events, position 0 becomes 1 and event 1 is sent, then 1
     * becomes 2, which resets the counter and calls updateBt. No done flag is set in this
     * callback.
     */
    override fun getAddBtEvent(addBtEvent: AddBtEvent?, error: String?) {
        if (error != "" && error != null || addBtEvent == null) {
            binding.textSync.text = " bt User add Error !! $error "
            Logger.e("$TAG: getAddBtEvent(${addBtEvent?.info}, e=$error)")
        } else {
            if (addBtEvent?.code == 10000) {
                runOnUiThread {
                    viewModel.updatePositionBtEvent += 1
                    // The check looks for "User", the second word of the appended ", bt User".
                    if (!binding.textSync.text.contains("User")) binding.textSync.append(", bt User")
                    if (viewModel.updatePositionBtEvent >= viewModel.updateBtEventList.size) {
                        viewModel.updatePositionBtEvent = 0
                        viewModel.updateBt(accessToken)
                        // Returning here ends only the runOnUiThread block.
                        return@runOnUiThread
                    } else {
                        viewModel.updateBtEvent(this, viewModel.updateBtEventList, accessToken, viewModel.updatePositionBtEvent)
                    }
                }
            } else {
                Logger.e("$TAG: getAddBtEvent(), addBtEvent error code: ${addBtEvent?.code}")
                // A failed code skips this event and moves on, as a success does.
                runOnUiThread {
                    viewModel.updatePositionBtEvent += 1
                    if (viewModel.updatePositionBtEvent >= viewModel.updateBtEventList.size) {
                        viewModel.updatePositionBtEvent = 0
                        viewModel.updateBt(accessToken)
                    } else {
                        viewModel.updateBtEvent(this, viewModel.updateBtEventList, accessToken, viewModel.updatePositionBtEvent)
                    }
                }
            }
        }
    }

    /**
     * On code 10000 the next step is left to the view model. A failed code skips the record, and
     * after the last record BT is marked done and the SpO2 uploads start.
     */
    override fun getAddBTDataMessage(baseMsg: BaseMessage?, error: String?) {
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                runOnUiThread {
                    viewModel.getAddBTDataMessage(accessToken)
                    if (!binding.textSync.text.contains("BT")) binding.textSync.append(", BT")
                }
            } else {
                Logger.e("$TAG: getAddBTDataMessage(), baseMsg error code: ${baseMsg.code}")
                // A non-success code skips this BT record and moves on, or to SpO2 after the last.
                runOnUiThread {
                    viewModel.updatePositionBt += 1
                    if (viewModel.updatePositionBt >= viewModel.updateBtList.size) {
                        viewModel.updatePositionBt = 0
                        viewModel.isBtOk = true
                        viewModel.updateOxygen(accessToken)
                    } else {
                        viewModel.updateBt(accessToken, viewModel.updatePositionBt)
                    }
                }
            }
        } else {
            // A transport error shows text only and starts no further upload.
            binding.textSync.text = " BT add Error !! $error "
            Logger.e("$TAG: getAddBTDataMessage(${baseMsg?.info}, e=$error)")
        }
    }

    /**
     * Ends the upload chain. After the last SpO2 record, SpO2 is marked done and updateSyncDataOk
     * runs.
     */
    override fun getAddOxymeterMessage(baseMsg: BaseMessage?, error: String?) {
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                runOnUiThread {
                    // The record is read before the counter moves, so the counter must still be
                    // below the list size when this reply arrives.
                    val spo = viewModel.updateSpoList[viewModel.updatePositionOxygen]
                    if (spo.note != null || spo.photoPath != null || spo.recordingPath != null) {
                        // A note is sent when any of the note, photo or recording is set. It is
                        // labelled with the one-based position as text and "4", and a missing path
                        // becomes File(""). For example, the record at position 0 is sent as "1".
                        baseCloudApi.addNoteDataInfo((viewModel.updatePositionOxygen + 1).toString(), "4", spo.note, File(spo.photoPath ?: ""), File(spo.recordingPath ?: ""), spo.recordTime)
                        // Each note sent raises the count that getAddNoteDataMessage counts back
                        // down.
                        viewModel.updatePositionNote += 1
                    }

                    viewModel.updatePositionOxygen += 1
                    Logger.i("$TAG: getAddOxymeterMessage(), updatePositionOxygen = ${viewModel.updatePositionOxygen}")

                    if (!binding.textSync.text.contains("SPO2")) binding.textSync.append(", SPO2")
                    // For example, with one record, position 0 becomes 1, which is at least 1, so
                    // the counter resets, SpO2 is marked done and updateSyncDataOk runs.
                    if (viewModel.updatePositionOxygen >= viewModel.updateSpoList.size) {
                        viewModel.updatePositionOxygen = 0
                        viewModel.isSpoOk = true
                        viewModel.updateSyncDataOk()
                        return@runOnUiThread
                    } else {
                        viewModel.updateOxygen(accessToken, viewModel.updatePositionOxygen)
                    }
                }
            } else {
                Logger.e("$TAG: getAddOxymeterMessage(), baseMsg error code: ${baseMsg.code}")
                // A failed code skips this record and moves on to the next one, or finishes the
                // SpO2 part after the last record.
                runOnUiThread {
                    viewModel.updatePositionOxygen += 1
                    if (viewModel.updatePositionOxygen >= viewModel.updateSpoList.size) {
                        viewModel.updatePositionOxygen = 0
                        viewModel.isSpoOk = true
                        viewModel.updateSyncDataOk()
                    } else {
                        viewModel.updateOxygen(accessToken, viewModel.updatePositionOxygen)
                    }
                }
            }

        } else {
            // A transport error shows text only and leaves the SpO2 flag unset.
            binding.textSync.text = " SPO2 add Error !! $error "
            Logger.e("$TAG: getAddOxymeterMessage(${baseMsg?.info}, e=$error)")
        }
    }

    /**
     * Receives the replies to sysDevice's uploads; the "sync" branch registers it, and it only
     * logs.
     */
    override fun addDeviceMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.d("$TAG: addDeviceMessage(${baseMsg?.info}, e=$error)")
    }

    /**
     * On success both tokens are saved to preferences and to the inherited fields, then "sync" is
     * posted so the observer reruns the full fetch. Any failure opens the login page, without the
     * finish call that getModifyMember makes.
     */
    override fun getToken(token: Token?, error: String?) {
        Logger.d("$TAG: getToken($error)")
        if (error == "") {
            if (token != null && token.code == 10000) {
                // The new tokens are stored before "sync" is posted below.
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("access_token", token.access_token).apply()        // 封存 access_token
                AppUtil().getSharePrefEditor(this, "CalrazoHealth").putString("refresh_token", token.refresh_token).apply()    // 封存 refresh_token
                accessToken = token.access_token
                refreshToken = token.refresh_token
                Logger.w("$TAG: new accessToken and refreshToken saved, bundleType: $bundleType ")
                viewModel.notifyChoseType.value = "sync"
            } else {
                Logger.e("Error !! token is ${token?.code}, to relogin page. ")
                goPage(LoginActivity::class.java, true, null)
            }
        } else {
            Logger.e("Error !! toget refresh token error, code is $error. to relogin page.")
            goPage(LoginActivity::class.java, true, null)
        }
    }
}
