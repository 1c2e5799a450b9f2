/*
 * Runs the app's main screen and acts as the hub for Bluetooth health devices: it asks for
 * Bluetooth and location permissions, obtains a BaseProtocol instance, scans, and connects by
 * device type (blood pressure monitor, thermometer, body scale, oximeter). Readings arrive through
 * the protocol's connection and data callbacks and are handed to MainActivityViewModel. The view
 * model raises LiveData flags (onCheckedDb, clearEBodyMeasureData, notifySpoInsert, statusResult),
 * and the observers here turn them into cloud uploads through baseCloudApi. The upload listener
 * callbacks hide the progress bar and, for blood pressure, send the next saved record.
 * Companion-object fields hold data shared across instances, such as cached record lists, scale
 * measurements and the alert dialogs. Navigation changes drive the toolbar, the bottom bar and the
 * blinking BLE status icon.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrito.model.XlogUtils
import com.dalrito.model.cloud.listener.OnGetAddBPMListener
import com.dalrito.model.cloud.listener.OnGetAddBTDataListener
import com.dalrito.model.cloud.listener.OnGetAddDeviceListener
import com.dalrito.model.cloud.listener.OnGetAddOxymeterListener
import com.dalrito.model.cloud.listener.OnGetAddWeightListener
import com.dalrito.model.cloud.model.BaseMessage
import com.dalrito.model.data.CurrentAndMData
import com.dalrito.model.data.DRecord
import com.dalrito.model.data.DeviceInfo
import com.dalrito.model.data.EBodyMeasureData
import com.dalrito.model.data.Oxygen
import com.dalrito.model.data.ThermoMeasureData
import com.dalrito.model.data.User
import com.dalrito.model.data.VersionData
import com.dalrito.model.protocol.BaseProtocol
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.chrono.ChronoLocalDateTime
import java.util.Arrays
import java.util.Calendar
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.WaveView
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityMainBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.MenuFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryWeightFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewSpO2Fragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.ReminderTypeFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.RepeatReminderFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.NetworkUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.Permission
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.PermissionHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.alertDialog.AppRemider
import calrazo.main.microlifeconnectedhealthplus.mlu.permissionhelper.request.Action
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel

class MainActivity : BaseActivity(), BaseProtocol.OnConnectStateListener, BaseProtocol.OnDataResponseListener,
    OnGetAddBPMListener, OnGetAddWeightListener, OnGetAddBTDataListener, OnGetAddDeviceListener,
    OnGetAddOxymeterListener {
    private val TAG: String = this::class.java.simpleName
    /**
     * Built through getVmFactory and bound to the layout in onCreate. Every observer in
     * setObserver and every device callback reads and writes device state here, such as
     * macAddress, deviceModel, postType, bpmSaveList, btDeviceId and isOxygenUp.
     */
    val viewModel by viewModels<MainActivityViewModel> { getVmFactory(this) }
    /**
     * Finishes this activity when a "main_finish" broadcast arrives. Its activity field is set in
     * initParam. It is registered at the end of onCreate and unregistered in onDestroy.
     */
    private val mainReceiver = MainReceiver()
    private val gson = Gson()
    /**
     * Assigned first in onCreate. Every later step, and every callback that touches a view,
     * depends on it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Stays null until getProtocol runs. That happens only after the Bluetooth permission check
     * passes in initParam, or lazily in startScan. Every call goes through ?., so protocol actions
     * are silently skipped while it is null.
     */
    var baseProtocol: BaseProtocol? = null
    /**
     * The inflated oximeter bottom-sheet layout, rebuilt by every showOxygenView call.
     * onResponseReadOxygenData looks up its value labels each time a reading arrives.
     */
    lateinit var oxygenDialog: View
    /**
     * Created in showOxygenView. openOxygenView reads it when a measurement is already running.
     * The oximeter Disconnect branch wraps dismiss in runCatching, which absorbs the exception
     * thrown if the sheet was never built.
     */
    lateinit var bottomDialog: BottomSheetDialog
    lateinit var countArray: IntArray
    /**
     * SpO2 samples from one oximeter session, kept only when they fall in 35..100. Like oxygenPlus
     * and oxygenPis, the list is cleared when the oximeter connects or a new oximeter view is
     * opened. It is passed to saveOxy and sent in notifySpoInsert as a comma-joined string.
     */
    val oxygenSPOs: MutableList<String> = mutableListOf()
    /**
     * Pulse samples from one oximeter session, kept only in the range 25..250 by
     * onResponseReadOxygenData.
     */
    val oxygenPlus: MutableList<String> = mutableListOf()
    /**
     * Perfusion-index samples, each the integer part of the raw value divided by 10, and only
     * positive ones.
     */
    val oxygenPis: MutableList<String> = mutableListOf()
    /**
     * Waveform points from the oximeter, stored as strings and uploaded with notifySpoInsert. It
     * is cleared when a connection starts, after a successful upload, or right away when there is
     * no access token.
     */
    private val spoDataArray: MutableList<String> = mutableListOf()
    /**
     * Points to the WaveView inside the current oxygenDialog and is reassigned whenever the dialog
     * is rebuilt. Wave bytes from onResponseReadOxygenData are drawn on it.
     */
    private lateinit var waveShowView: WaveView
    /**
     * Built once in initParam and not cancelable. bTRunnable shows it when a thermometer reading
     * arrives but the account has no BT events to assign the reading to.
     */
    private lateinit var btDialog: AlertDialog
    /**
     * Created lazily by setBarTime on the main looper. It carries the one-second ticks of the
     * oximeter countdown, so clearing its queue stops a countdown that is still running.
     */
    var mHandler: Handler? = null

    /**
     * Builds the UI and wiring in a fixed order. The binding must exist before the toolbar,
     * navigation and listener setup reach into its views. initParam requests the profile before
     * setObserver attaches the profile observers. Because LiveData hands its latest value to a new
     * observer, a profile already loaded is still seen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates activity_main through data binding. It must come before every other step, since
        // they all read binding views.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Lets the layout's LiveData expressions update with this activity's lifecycle, and stop
        // doing so after it is destroyed.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // hide navigation bar
        val root = binding.root
        hideNavigationBar(root)

        // Stored in the companion object, where it can be read without holding an Activity
        // reference.
        PACKAGE_NAME = applicationContext.packageName
        initParam()
        setToolbarMenu()
        setupNavController()
        setObserver()
        setListener()
        binding.bottomNavigation.clearAnimation()
        // finish broadcast receiver
        registerReceiver(mainReceiver, IntentFilter("main_finish"))
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the network and location alerts on every start and stores them in the
        // companion's lateinit fields. checkSettings reads them during startScan, so they must
        // exist before the permission chain can reach a scan. runCatching logs any failure instead
        // of crashing the start.
        runCatching {
            // Opens the system location settings. locationAlert's confirm button fires it.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            networkAlert = AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getString(R.string.connect_error))
                .setPositiveButton(getString(R.string.confirm), null)
                .create()
            locationAlert = AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Check Location")
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    startActivity(intent)
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
            // isScanPermission both checks and, when Bluetooth permission is missing, requests it
            // (code 10) and returns false. Only when it returns true does checkPermission run, and
            // checkPermission can go on to startScan.
            if (isScanPermission()) {
                checkPermission()
            }
        }.onFailure {
            Logger.e("error=${it.message}")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.v("$TAG: onRequestPermissionsResult()," +
                "requestCode: $requestCode, " +
                Arrays.toString(grantResults)
        )
        // Code 1001 answers the location and storage request from checkPermission. Only the first
        // grant result is checked, so a grant of the first listed permission is enough to start
        // logging and scanning even if a later one was denied.
        if ((requestCode == 1001) && (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)) {
            XlogUtils.initXlog(this, true)
            startScan()
        } else if (requestCode == 1001) {
            showToast(this, "permission fail")
        }
        // Code 10 answers the Bluetooth request from isScanPermission. A grant re-runs
        // checkPermission, which then either scans or asks for location and storage.
        if ((requestCode == 10) && (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)) {
            checkPermission()
        } else if (requestCode == 10) {
            showToast(this, "permission fail")
        }
    }

    override fun onResume() {
        super.onResume()
        // Only logs whether Bluetooth is enabled for the BPM type. It prints null while
        // baseProtocol has not been created.
        Logger.v("$TAG: onResume()," +
                " baseProtocol: " +
                "${baseProtocol?.isEnableBt(BaseProtocol.DeviceType.DEVICE_TYPE_BPM)}"
        )
    }

    override fun onStop() {
        super.onStop()
        // Disconnects the BPM first when it is connected, then stops every scan and disconnects
        // every device type, so no connection outlives a stopped activity. Scanning resumes only
        // through the permission chain in onStart. Errors are caught twice: the inner try prints
        // the stack trace and the outer runCatching logs anything left.
        runCatching {
            try {
                if (baseProtocol?.isConnected(BaseProtocol.DeviceType.DEVICE_TYPE_BPM) == true) {
                    baseProtocol?.disconnectBPM()
                }
                baseProtocol?.stopScan(BaseProtocol.DeviceType.DEVICE_TYPE_ALL)
                baseProtocol?.disconnect(BaseProtocol.DeviceType.DEVICE_TYPE_ALL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.onFailure {
            Logger.e("onStop error=${it.message}")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            // Disconnects all devices and unregisters mainReceiver inside runCatching. An
            // unregister failure is logged instead of thrown.
            baseProtocol?.disconnect(BaseProtocol.DeviceType.DEVICE_TYPE_ALL)
            unregisterReceiver(mainReceiver)
            //clear
            AppUtil.ViewPagerItem.clear(this)
        }.onFailure {
            Logger.e("onDestroy error=${it.message}")
        }

    }

    /**
     * One-time setup called from onCreate. It runs before the observers exist, so its getProfile
     * request is delivered later through the profile LiveData.
     */
    override fun initParam() {
        // Gives the receiver the activity it must finish. Until this runs, MainReceiver ignores
        // the broadcast.
        mainReceiver.activity = this
        // The protocol is created here only when Bluetooth permission is already granted.
        // Otherwise the same call fires the permission request, and startScan creates the protocol
        // later.
        if (isScanPermission()) getProtocol()
        // These companion lists outlive the activity. They are reset here so that scale
        // measurements or device-read BPM records from an earlier instance are not reused.
        eBodyMeasureData = mutableListOf()
        bpmListFromDevice = emptyList()
        // Routes device-upload results from addDevice to addDeviceMessage.
        baseCloudApi.setOnGetAddDeviceListener(this)
        // A non-cancelable alert that only the confirm button closes. It tells the user that a
        // thermometer reading has no patient event to go to.
        btDialog =
            AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getString(R.string.add_patient_alert))
                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false).create()
        Logger.d("$TAG: initParam(), getProfile(${getAccountId()})")
        // The result lands on viewModel.profile, whose observer calls firstProfileSet.
        viewModel.getProfile(getAccountId())
    }


    /**
     * Connects view-model state to uploads and navigation. Each one-shot flag is reset after it is
     * handled (to false or null), so a redelivered value, for example after a configuration
     * change, does not upload the same data twice. Cloud requests use baseCloudApi, whose
     * listeners are set right before each call.
     */
    private fun setObserver() {
        // Stores every BPM record in the companion's allBPMData and saves its size in preferences.
        // The first non-null value also makes isAllBPMDataInit true, which firstProfileSet checks.
        viewModel.bpmAllData.observe(this@MainActivity) {
            if (null != it) {
                Logger.v("$TAG: BPM all data = ${it.size}")
                allBPMData = it
                val sharePrefEditor = AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                sharePrefEditor.putInt("bpm_list_size", allBPMData.size).apply()
            }
        }
        viewModel.btAllData.observe(this@MainActivity) {
            if (null != it) {
                Logger.v("$TAG: BT all data = ${it.size}")
                allBTData = it
            }
        }
        // Only events whose accountId matches the current account are kept. Their event names
        // become the choices in the thermometer patient dialog.
        viewModel.btEventAllData.observe(this@MainActivity) {
            if (null != it) {
                Logger.v("$TAG: BT Event data = ${it.size}")
                allBtEventData = it.filter { event ->
                    event.accountId == getAccountId()
                }
            }
        }
        viewModel.userId.observe(this@MainActivity) {
            Logger.e("$TAG: observe userId= $it")
        }
        //addBT
        viewModel.statusResult.observe(this@MainActivity) {
            // True means viewModel.btData holds a saved thermometer record that must be sent to
            // the cloud with the connected device's MAC address. It is reset to false afterwards,
            // so the next observation does not send the record again.
            Logger.v("$TAG: statusResult, it= $it")
            if (it == true) {
                baseCloudApi.setOnGetAddBTDataListener(this)
                baseCloudApi.addBtDataInfo(
                    viewModel.btData.eventId,
                    viewModel.btData.id.toInt(),
                    viewModel.btData.bodyTemp,
                    viewModel.btData.roomTemp,
                    viewModel.btData.date,
                    viewModel.macAddress
                )
                getAddMemberActionRequest().sendAddTemperature()
                viewModel.statusResult.value = false
            }
        }
        //ebody
        viewModel.clearEBodyMeasureData.observe(this@MainActivity) {
            // Set after the view model has stored the scale measurements queued by insertEbody.
            // The in-memory list is cleared. With a token, uploadWeight is sent and
            // getAddWeightMessage hides the progress bar. Without a token, the progress bar is
            // hidden here. The flag is reset to null so this runs once per signal.
            if (null != it) {
                if (it) {
                    if (eBodyMeasureData.isNotEmpty()) {
                        eBodyMeasureData.clear()
                    }
                    if (checkAccessToken()) {
                        baseCloudApi.setOnGetAddWeightListener(this@MainActivity)
                        if (viewModel.uploadWeight.value != null) {
                            Logger.d("$TAG: upload weight=${viewModel.uploadWeight.value}")
                            baseCloudApi.addWeightInfo(
                                viewModel.uploadWeight.value!!.id.toInt(),
                                viewModel.uploadWeight.value!!.weight,
                                viewModel.uploadWeight.value!!.bmi,
                                viewModel.uploadWeight.value!!.bodyFat,
                                viewModel.uploadWeight.value!!.water,
                                viewModel.uploadWeight.value!!.skeleton,
                                viewModel.uploadWeight.value!!.muscle,
                                viewModel.uploadWeight.value!!.bmr,
                                viewModel.uploadWeight.value!!.organFat,
                                viewModel.uploadWeight.value!!.date,
                                viewModel.macAddress
                            )
                        }
                    } else {
                        showProgressbar(false)

                    }
                    viewModel.clearEBodyMeasureData.value = null
                }
            }
        }
        //BPM
        viewModel.onCheckedDb.observe(this@MainActivity) {
            // Set after checkDbOrWrite has compared the device history with the database. With a
            // token, the first entry of bpmSaveList is uploaded and getAddBPMMessage sends the
            // remaining entries one by one. Without a token, only a success toast is shown. In
            // both cases the device is then cleaned up or disconnected.
            if (null != it) {
                if (it) {
                    Logger.d("${TAG}: bpmSaveList size = ${viewModel.bpmSaveList.size}")
                    if (viewModel.bpmSaveList.isNotEmpty()) {
                        if (checkAccessToken()) {
                            // upload the first saved record
                            viewModel.bpmPosition = 0
                            baseCloudApi.setOnGetAddBPMListener(this@MainActivity)
                            Logger.v("$TAG: After check bpm db.\n" +
                                    "userId = ${viewModel.userId.value}, " +
                                    "id = ${viewModel.bpmSaveList[0].id}, " +
                                    "time = ${viewModel.bpmSaveList[0].date}, " +
                                    "sys = ${viewModel.bpmSaveList[0].sys}, " +
                                    "dia = ${viewModel.bpmSaveList[0].dia}, " +
                                    "afib = ${viewModel.bpmSaveList[0].afib}"
                            )
                            baseCloudApi.addBPMInfo(
                                viewModel.userId.value,
                                viewModel.bpmSaveList[0].id,
                                viewModel.bpmSaveList[0].sys,
                                viewModel.bpmSaveList[0].dia,
                                viewModel.bpmSaveList[0].pul,
                                viewModel.bpmSaveList[0].afib,
                                viewModel.bpmSaveList[0].pad,
                                viewModel.bpmSaveList[0].mam,
                                viewModel.bpmSaveList[0].cuffokr,
                                viewModel.bpmSaveList[0].date,
                                viewModel.macAddress
                            )
                            getAddMemberActionRequest().sendAddBloodPressure()
                        } else {
                            showToast(this ,getString(R.string.save_success))
                            showProgressbar(false)
                        }
                    } else {
                        showProgressbar(false)
                    }
                    // Reset here because onResponseReadUserAndVersionData sets these option flags
                    // for each connected monitor.
                    viewModel.isPad.value = false
                    viewModel.isAfib.value = false
                    // With the isDeleteBPMData preference on, the history on the device is
                    // cleared, and onResponseClearHistory(true) then disconnects. With it off, the
                    // monitor is disconnected at once.
                    if (AppUtil().getSharePref(this@MainActivity, "CalrazoHealth").getBoolean("isDeleteBPMData", false)){
                        baseProtocol?.clearAllHistorys()
                    } else {
                        baseProtocol?.disconnectBPM()
                    }
                    // Resetting to false keeps the observer from uploading the same list again
                    // when the value is delivered again.
                    viewModel.onCheckedDb.value = false
                }
            }
        }
        viewModel.notifySpoInsert.observe(this@MainActivity) {
            // Set once the oximeter session has been saved. Each sample list is flattened for
            // upload: toString on ["97", "98"] gives "[97, 98]", and removing brackets and spaces
            // leaves "97,98". An empty list becomes an empty string.
            if (null != it) {
                if (it) {
                    Logger.v("$TAG: spo notifySpoInsert")
                    if (checkAccessToken()) {
                        baseCloudApi.setOnGetAddOxymeterDataListener(this@MainActivity)
                        showProgressbar(true)
                        Logger.v("$TAG: spoDataArray list size = ${spoDataArray.size}")
                        baseCloudApi.addOxymeterInfo(
                            viewModel.spoUpdate.id,
                            viewModel.spoUpdate.avgSpo,
                            viewModel.spoUpdate.avgPlus,
                            viewModel.spoUpdate.avgPi,
                            oxygenSPOs.toString().replace("[","").replace("]","").replace(" ",""),
                            oxygenPlus.toString().replace("[","").replace("]","").replace(" ",""),
                            oxygenPis.toString().replace("[","").replace("]","").replace(" ",""),
                            spoDataArray.toString().replace("[","").replace("]","").replace(" ",""),
                            viewModel.spoUpdate.measuringTime,
                            viewModel.spoUpdate.date,
                            viewModel.macAddress
                        )
                    } else {
                        // Without a token nothing is uploaded, so the collected readings are
                        // cleared here. With a token, spoDataArray is cleared when the upload
                        // succeeds, and all of them when the oximeter connects again.
                        showToast(this ,getString(R.string.save_success))
                        spoDataArray.clear()
                        oxygenPlus.clear()
                        oxygenSPOs.clear()
                        oxygenPis.clear()
                        Logger.e("$TAG: notifySpoInsert.observe(), clean spoDataArray, oxygenPlus, oxygenSPOs, oxygenPis list.")
                    }
                }
                // Cleared whether the flag was true or false, so each signal is handled once.
                viewModel.notifySpoInsert.value = null
            }
        }

        // A change to the profile list fetches the current profile again and re-runs
        // firstProfileSet. The fetch then triggers the profile observer, so firstProfileSet can
        // run twice for one change.
        viewModel.profileData.observe(this@MainActivity) {
            if (null != it) {
                viewModel.getProfile(getAccountId())
                Logger.d("$TAG: profileData.observe(), getProfile(${getAccountId()}), profile list size: ${viewModel.profileData.value?.size}")
                firstProfileSet()
            }
        }

        // Each profile load re-checks whether the user must be sent to the profile screen, and
        // refreshes the BLE icon.
        viewModel.profile.observe(this@MainActivity) {
            if (null != it) {
                Logger.d("$TAG: profile= $it")
                firstProfileSet()
            }
        }
    }

    private fun setListener() {
        // Each tab navigates the nav host to its screen and returns true, so the tab is shown as
        // selected. Unknown items return false and the selection does not change. The overview
        // route passes the stored view-pager index, so the overview opens on the page it was last
        // left on.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            Logger.v("$TAG: setListener(), item.itemId: ${item.itemId}")
            when (item.itemId) {
                R.id.navigation_overview -> {
                    val read = AppUtil.ViewPagerItem.read(this)
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToOverviewFragment(read)
                    )
                    true
                }
                R.id.navigation_history -> {
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToHistoryFragment()
                    )
                    true
                }
                R.id.navigation_reminder -> {
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToReminderFragment()
                    )
                    true
                }
                R.id.navigation_setting -> {
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToSettingFragment()
                    )
                    true
                }
                else -> false
            }
        }
        //main left icon
        binding.mainLeftIcon.setOnClickListener {
            // Uses the activity's back handling, including the re-navigation in onBackPressed.
            onBackPressed()
        }
        //main add icon
        binding.mainAddIcon.setOnClickListener {
            // Sets the IsAlarmNull flag to true, together with opening the add-reminder screen
            // with a null argument.
            AppUtil.IsAlarmNull.write(this, true)
            findNavController(R.id.myNavHostFragment).navigate(
                NavigationDirections.navigateToAddReminder(null)
            )
        }
        binding.contactBtnSelectContact.setOnClickListener {
            findNavController(R.id.myNavHostFragment).navigate(
                    NavigationDirections.navigateToContactDelete()
            )
        }
        binding.mainBleStatusIcon.setOnClickListener {
            // A tap restarts scanning and shows the update icon for one second. A main-thread post
            // then restores the scan icon and sets the icon enabled again.
            startScan()
            binding.mainBleStatusIcon.setImageDrawable(
                getDrawable(R.drawable.icon_update01)
            )
            // The click runs on the main thread, so myLooper is not null here.
            Handler(Looper.myLooper()!!).postDelayed({
                binding.mainBleStatusIcon.isEnabled = true
                binding.mainBleStatusIcon.setImageDrawable(getDrawable(R.drawable.scan))
            }, 1000)
        }

    }

    private fun setToolbarMenu() {
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.title = null
        // Each tap puts a new MenuFragment tagged "Menu" in menu_frame in place of the last one. The
        // reference is dropped after the commit.
        binding.mainToolbar.setNavigationOnClickListener {
            // Uses the fragment manager to put a menu fragment into menu_frame. menu_frame's
            // visibility is changed separately by removeMenuCache and recoverMenuCache.
            supportFragmentManager.beginTransaction().apply {
                if (menuFragment != null) {
                    replace(R.id.menu_frame, menuFragment!!, "Menu").commit()
                } else {
                    menuFragment = MenuFragment()
                    replace(R.id.menu_frame, menuFragment!!, "Menu").commit()
                }
                menuFragment = null
            }
        }
    }

    /**
     * Sets the visibility of the add-reminder icon. The destination listener in setupNavController
     * sets this icon too, so the next navigation change can undo this.
     */
    fun hideAddBtn(hide: Boolean) {
        if (hide) {
            binding.mainAddIcon.visibility = View.GONE
        } else {
            binding.mainAddIcon.visibility = View.VISIBLE
        }
    }

    private fun setupNavController() {
        // Runs on every destination change. The first when records the screen type in the view
        // model, and a destination it does not list keeps the previous type. The second when sets
        // up the toolbar, the bottom bar, the left/add icons and isBLE.
        findNavController(R.id.myNavHostFragment).addOnDestinationChangedListener { controller, _, _ ->
            val id = controller.currentDestination?.id
            Logger.v("$TAG: setupNavController(), Controller: ${controller.currentDestination}, id: $id")
            // Screens observed through currentFragmentType. Destinations such as deviceFragment or
            // the history bottom dialogs are not listed, so the earlier value stays.
            viewModel.currentFragmentType.value = when (id) {
                R.id.overViewFragment -> CurrentFragmentType.OVERVIEW
                R.id.reminderFragment -> CurrentFragmentType.REMINDER
                R.id.historyFragment -> CurrentFragmentType.HISTORY
                R.id.settingFragment -> CurrentFragmentType.SETTING
                R.id.userEventsFragment -> CurrentFragmentType.PATIENT_MANAGEMENT
                R.id.userEventFragment -> CurrentFragmentType.PATIENT_ADD
                R.id.addReminderFragment -> CurrentFragmentType.ADD_REMINDER
                R.id.repeatReminderFragment -> CurrentFragmentType.REPEAT
                R.id.reminderTypeFragment -> CurrentFragmentType.TO_DO
                R.id.profileFragment -> CurrentFragmentType.PROFILE
                R.id.contactManagementFragment -> CurrentFragmentType.CONTACT_MANAGEMENT
                R.id.contactEditOrAddFragment -> CurrentFragmentType.CONTACT_EDIT
                R.id.contactDeleteFragment -> CurrentFragmentType.CONTACT_DELETE
                else -> viewModel.currentFragmentType.value
            }
            // Only the overview sets isBLE to true, so it is the only screen where the BLE status
            // icon is shown and blinks. Branches that set only a few views leave every other view
            // as the previous destination set it.
            when (id) {
                R.id.overViewFragment -> {
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.mainLeftIcon.visibility = View.GONE
                    binding.mainAddIcon.visibility = View.GONE
                    binding.mainToolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_list_black_24dp, null)
                    // Must be set before showBLE, which reads isBLE to choose between showing and
                    // hiding the icon.
                    isBLE = true
                    showBLE(ResourcesCompat.getDrawable(resources, R.drawable.scan, null))
                }
                R.id.userEventsFragment -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.mainToolbar.navigationIcon = null
                    binding.mainLeftIcon.visibility = View.VISIBLE
                    binding.mainAddIcon.visibility = View.GONE
                    isBLE = false
                    showBLE(null)
                }
                // Only hides the toolbar. The bottom bar and icons keep whatever state the
                // previous destination left.
                R.id.userEventFragment -> {
                    binding.mainToolbar.visibility = View.GONE
                }
                R.id.reminderFragment -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.toolbarTitle.visibility = View.VISIBLE
                    binding.mainToolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_list_black_24dp, null)
                    binding.mainLeftIcon.visibility = View.GONE
                    isBLE = false
                    showBLE(null)
                }
                R.id.addReminderFragment -> {
                    binding.mainToolbar.visibility = View.GONE
                }
                R.id.repeatReminderFragment -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.mainToolbar.navigationIcon = null
                    binding.mainLeftIcon.visibility = View.VISIBLE
                    binding.mainAddIcon.visibility = View.GONE
                }
                R.id.reminderTypeFragment -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.mainToolbar.navigationIcon = null
                    binding.mainLeftIcon.visibility = View.VISIBLE
                    binding.mainAddIcon.visibility = View.GONE
                }
                R.id.profileFragment -> {
                    binding.mainToolbar.visibility = View.GONE
                    binding.bottomNavigation.visibility = View.GONE
                }
                // The toolbar and bottom bar are left as they were. Only the navigation icon is
                // removed and the back icon shown.
                R.id.deviceFragment -> {
                    binding.mainToolbar.navigationIcon = null
                    binding.mainLeftIcon.visibility = View.VISIBLE
                }
                R.id.contactManagementFragment -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.mainToolbar.navigationIcon = null
                    binding.bottomNavigation.visibility = View.GONE
                    binding.mainLeftIcon.visibility = View.VISIBLE
                    // contactBtnSelectContact is made visible only here. The default branch hides
                    // it again, and the other branches leave it as it is.
                    binding.contactBtnSelectContact.visibility = View.VISIBLE
                }
                R.id.contactEditOrAddFragment -> {
                    binding.mainToolbar.visibility = View.GONE
                }
                R.id.contactDeleteFragment -> {
                    binding.mainToolbar.visibility = View.GONE
                }
                else -> {
                    Logger.v("$TAG: setupNavController(), R.id.historyFragment ... ")
                    // The default layout is applied to any destination not listed above, except
                    // history, its bottom dialogs, notes and the profile sheet. Those keep the
                    // chrome of the screen under them. For example, historyFragment changes
                    // nothing here, and the overview tab look stays as it was.
                    if (id != R.id.historyFragment &&
                        id != R.id.historyBottomDialog &&
                        id != R.id.historyMailBottomDialog &&
                        id != R.id.noteFragment &&
                        id != R.id.profileBottomSheetDialog
                    ) {
                        binding.bottomNavigation.visibility = View.VISIBLE
                        binding.mainToolbar.visibility = View.VISIBLE
                        binding.toolbarTitle.visibility = View.VISIBLE
                        binding.mainToolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_list_black_24dp, null)
                        binding.mainLeftIcon.visibility = View.GONE
                        binding.mainAddIcon.visibility = View.GONE
                        isBLE = false
                        showBLE(null)
                        binding.contactBtnSelectContact.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun hideTopAndBottomBar() {
        // Hides only the toolbar and makes the bottom navigation visible. runCatching logs the
        // error if binding is not yet set.
        runCatching {
            binding.mainToolbar.visibility = View.GONE
            binding.bottomNavigation.visibility = View.VISIBLE
        }.onFailure {
            Logger.e("hideTopAndBottomBar ${it.message}")
        }
    }

    /**
     * Returns whether scanning may go ahead. On Android 12 (S) and later, it returns true only
     * when BLUETOOTH_SCAN and BLUETOOTH_CONNECT are both granted and no rationale is flagged.
     * Otherwise it requests scan, connect and advertise with request code 10 and returns false,
     * and the answer arrives in onRequestPermissionsResult. Below S it returns true without
     * checking.
     */
    private fun isScanPermission(): Boolean {
        var permissions = false
        // check permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permisssionScan = ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
            val permisssionConnect = ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
            val permissionDeniedScan =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.BLUETOOTH_SCAN
                )
            val permissionDeniedConnect =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.BLUETOOTH_CONNECT
                )
            Logger.v("$TAG: isScanPermission(), " +
                    "$permisssionScan, " +
                    "$permisssionConnect, " +
                    "$permissionDeniedScan, " +
                    "$permissionDeniedConnect"
            )
            val permissions_ = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
            )
            // Each flag is true when the permission is NOT granted. Missing scan or connect
            // permission triggers the request.
            if (permisssionScan || permisssionConnect) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions_,
                    10
                )
            } else if (permissionDeniedScan || permissionDeniedConnect) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions_,
                    10
                )
            } else {
                permissions = true
            }
        } else {
            permissions = true
        }
        return permissions
    }

    /**
     * Starts scanning only when coarse location, fine location, read storage and write storage are
     * all granted. If any is missing, it goes through the PermissionHelper flow when isCN() is
     * true, or through a plain system request with code 1001. The request result comes back to
     * onRequestPermissionsResult, or to the helper's onSuccess.
     */
    private fun checkPermission() {
        val accessCoarseLocationPermission = ActivityCompat.checkSelfPermission(
            this, android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        val accessFineLocationPermission = ActivityCompat.checkSelfPermission(
            this, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED

        val readStoragePermission = ActivityCompat.checkSelfPermission(
            this, android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
        val writeStoragePermission = ActivityCompat.checkSelfPermission(
            this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED

        Logger.v("$TAG: checkPermission(), ")
        if (!(accessCoarseLocationPermission ||
                    accessFineLocationPermission ||
                    readStoragePermission ||
                    writeStoragePermission)
        ) {
            startScan()
        } else if (isCN()) {
            // The helper request for the location group starts only when
            // PermissionHelper().show(this, 1) returns true. Otherwise this branch does nothing.
            // onSuccess checks the Bluetooth permission again before scanning.
            if (PermissionHelper().show(this, 1)) {
                PermissionHelper().with(this)
                    .permission(*arrayOf(Permission.GROUP.LOCATION))
                    .reminder(AppRemider())
                    .onCallback(object : Action {
                        override fun onSuccess() {
                            if (isScanPermission()) {
                                startScan()
                            }
                        }

                        override fun onCancel() {}
                    }).start()
            }
        } else {
            // Asks for all four permissions at once. onRequestPermissionsResult only looks at the
            // first result for code 1001.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1001
            )
        }
    }

    fun removeMenuCache() {
        // Hides the frame that hosts the menu fragment. recoverMenuCache shows it again.
        binding.menuFrame.visibility = View.GONE
    }

    fun recoverMenuCache() {
        binding.menuFrame.visibility = View.VISIBLE
    }

    fun showProgressbar(isShow: Boolean) {
        // Upload callbacks in this class call it through runOnUiThread.
        if (isShow) {
            binding.mainProgressBar.show()
        } else {
            binding.mainProgressBar.hide()
        }
    }

    private fun setEventPosition(eventPosition: Int) {
        // Saves the patient index chosen in the thermometer dialog under "eventPosition" in the
        // shared preferences.
        AppUtil().getSharePrefEditor(this, "CalrazoHealth")
            .putInt("eventPosition", eventPosition).apply()
    }

    private fun showBLE(blue: Drawable?) {
        binding.mainBleStatusIcon.clearAnimation()
        // When Bluetooth is reported off, the disconnect drawable is used whatever was passed in.
        // If baseProtocol is null, the comparison null == false is false, so the given drawable is
        // used. A null drawable clears the image.
        val blueOrRed = if (baseProtocol?.isEnableBt(BaseProtocol.DeviceType.DEVICE_TYPE_ALL) == false)
            ResourcesCompat.getDrawable(resources, R.drawable.disconnect, null) else blue
        // isBLE comes from the destination listener. While it is false, the icon is hidden and any
        // blink is stopped, even when a device connects.
        if (isBLE) {
            binding.mainBleStatusIcon.visibility = View.VISIBLE
            binding.mainBleStatusIcon.setImageDrawable(blueOrRed)
            blink(binding.mainBleStatusIcon)
        } else {
            binding.mainBleStatusIcon.visibility = View.GONE
            binding.mainBleStatusIcon.clearAnimation()
        }
    }

    private fun blink(
        animView: View,
        blinkTimes: Int = -1,
        blinkDuration: Long = 500,
        startOffset: Long = 200,
        fromAlpha: Float = 0.0f,
        toAlpha: Float = 1.0f,
        repeatMode: Int = 2
    ) {
        // Fades from fully transparent to opaque over 500 ms after a 200 ms offset. repeatCount -1
        // is Animation.INFINITE and repeatMode 2 is Animation.REVERSE, so the icon pulses until
        // clearAnimation is called. showBLE and onConnectionState call it.
        val aa = AlphaAnimation(fromAlpha, toAlpha)
        aa.duration = blinkDuration
        aa.startOffset = startOffset
        aa.repeatMode = repeatMode
        aa.repeatCount = blinkTimes
        animView.startAnimation(aa)
    }

    /**
     * State kept in the class rather than the instance. It outlives any single activity, which is
     * why initParam resets the scale and device BPM lists.
     */
    companion object {
        // whether the BLE status icon is shown in the toolbar
        var isBLE = false
        /**
         * Built anew in every onStart. checkSettings shows them only while the user has an access
         * token. Before the first onStart they are uninitialised, and checkSettings' runCatching
         * absorbs that.
         */
        lateinit var locationAlert: AlertDialog
        lateinit var networkAlert: AlertDialog
        var PACKAGE_NAME: String = ""
        /**
         * Seconds counted by the oximeter countdown in setBarTime and passed to saveOxy.
         * setBarTime only adds to it. openOxygenView and the oximeter Connected branch set it back
         * to 0.
         */
        var measuringTime = 0
        val USER_ID = 1L
        const val sdkId = "YOUR_SDK_ID"
        private var bpmListFromDevice: List<BPM>? = null
        private var allBTData: List<BT>? = null
        private var allBtEventData: List<BTUserEvent>? = null
        private var curDevice: BluetoothDevice? = null
        /**
         * Held by setToolbarMenu only long enough to commit a transaction. It is set back to null
         * after each tap.
         */
        private var menuFragment: MenuFragment? = null
        /**
         * Filled by the bpmAllData observer. It stays uninitialised until the first non-null
         * emission. Check isAllBPMDataInit before reading it.
         */
        private lateinit var allBPMData: List<BPM>
        private lateinit var eBodyMeasureData: MutableList<EBodyMeasureData>
        /**
         * Lets callers check whether the bpmAllData observer has stored data yet, without touching
         * the lateinit field.
         */
        fun isAllBPMDataInit(): Boolean {
            return ::allBPMData.isInitialized
        }
    }


    /**
     * Sends the user to the profile screen when the account looks new. With a token, that means
     * the BPM data is loaded, contains no records, and there are no BT events. Without a token, it
     * means the first stored profile still has a name containing "name" and a birthday containing
     * "1970-06". Any exception, for example from a null or empty profile list, is printed and
     * skipped, so the BLE icon refresh at the end still runs.
     */
    private fun firstProfileSet() {
        //first set profile
        val tmpToken = checkAccessToken()
        Logger.d("firstProfileSet(), tmpToken: $tmpToken ")
        try {
            if (isAllBPMDataInit()) {
                Logger.d(
                    "BPM: ${allBPMData.size}, " +
                            "BT: ${allBTData?.size}, " +
                            "spo2: ${spoDataArray.size}, " +
                            "weight: ${HistoryWeightFragment.weightChartList.size}, " +
                            "[0].id: ${viewModel.profileData.value?.get(0)?.id}, "
                )
                Logger.d("BT Event size: ${allBtEventData?.size} ")
            }
            if (tmpToken && isAllBPMDataInit()) {
                // Example: with a token, allBPMData empty and allBtEventData null, the profile
                // screen opens. One stored BPM record, or one BT event, keeps the user where they
                // are.
                if (allBPMData.isEmpty() && (allBtEventData == null || allBtEventData!!.isEmpty())) {
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToProfile()
                    )
                }
            }
            if (!tmpToken) {
                if ((viewModel.profileData.value!![0].name.contains("name")) &&
                    (viewModel.profileData.value!![0].birthday.contains("1970-06"))
                ) {
                    findNavController(R.id.myNavHostFragment).navigate(
                        NavigationDirections.navigateToProfile()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every profile update, so the icon reflects the current Bluetooth state after
        // profile changes.
        showBLE(ResourcesCompat.getDrawable(resources, R.drawable.scan, null))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back action runs first. The label checked below belongs to the destination
        // reached after popping.
        super.onBackPressed()
        Logger.v("$TAG: onBackPressed(), ${findNavController(R.id.myNavHostFragment).currentDestination?.label}")
        val destinationLabel = findNavController(R.id.myNavHostFragment).currentDestination?.label
        // After popping back to the overview or a user-event screen, it navigates to the overview
        // again with the stored view-pager index, so the overview opens on the page it was last
        // left on.
        if ((destinationLabel == "OverViewFragment") || (destinationLabel == "UserEventFragment") ||
            (destinationLabel == "UserEventsFragment")
        ) {
            val read = AppUtil.ViewPagerItem.read(this@MainActivity)
            Logger.v("$TAG: onBackPressed(), $read")
            findNavController(R.id.myNavHostFragment).navigate(NavigationDirections.navigateToOverviewFragment(read))
        } else if (destinationLabel == "AddReminderFragment") {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.myNavHostFragment)
            // The nav host's first child fragment is told apart by its toString, which for a
            // Fragment begins with the class's simple name. A name containing "Repeat" is cast to
            // RepeatReminderFragment, and one containing "Type" to ReminderTypeFragment. Anything
            // else does nothing.
            val fragment = navHostFragment?.childFragmentManager!!.fragments[0]
            if (fragment.toString().contains("Repeat")) {
                (fragment as RepeatReminderFragment).navigate2AddReminder()
            } else if (fragment.toString().contains("Type")) {
                (fragment as ReminderTypeFragment).navigate2AddReminder()
            }
        }
    }

    // start to scan device
    private fun startScan() {
        // Returns early only when the protocol reports Bluetooth as unsupported. While
        // baseProtocol is null the check gives null, so it passes and getProtocol creates the
        // instance. checkSettings may then show the network or location alert. A ScanFinish state
        // calls this again, so scanning repeats until a device connects or onStop stops it.
        Logger.v("$TAG: startScan(), isSupportBluetooth: ${baseProtocol?.isSupportBluetooth(BaseProtocol.DeviceType.DEVICE_TYPE_ALL)}")
        if ((baseProtocol?.isSupportBluetooth(BaseProtocol.DeviceType.DEVICE_TYPE_ALL) == false)) return
        if (baseProtocol == null) {
            getProtocol()
        }
        Logger.d("$TAG: startScan(), isEnableBt: [${baseProtocol?.isEnableBt(BaseProtocol.DeviceType.DEVICE_TYPE_ALL)}]")
        XlogUtils.initXlog(this, true)
        checkSettings()
        // Scans for every device type. The value 10 is passed to the protocol as given.
        baseProtocol?.startScan(10, BaseProtocol.DeviceType.DEVICE_TYPE_ALL)
        showBLE(ResourcesCompat.getDrawable(resources, R.drawable.scan, null))
    }

    private fun getProtocol() {
        // Gets the shared protocol instance with sdkId and the fixed flags. It then registers this
        // activity for connection and data callbacks, which is how every onScanResult,
        // onConnectionState and onResponse* method here gets called.
        baseProtocol = BaseProtocol.getInstance(
            this, false,
            true, sdkId, false
        )
        baseProtocol?.setOnConnectStateListener(this)
        baseProtocol?.setOnDataResponseListener(this)
    }

    private fun checkSettings() {
        // Shows networkAlert when NetworkUtil reports connectivity status 0, and locationAlert
        // when the GPS provider is off. Each shows only if it is not already showing and the user
        // has an access token. Failures, including alerts not yet built, are logged.
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        runCatching {
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (NetworkUtil().getConnectivityStatusString(this) == 0) {
                if (!networkAlert.isShowing && checkAccessToken()) {
                    dialogHideNavigationBar(networkAlert)
                }
            }
            if (!isGpsEnabled) {
                if (!locationAlert.isShowing && checkAccessToken()) {
                    dialogHideNavigationBar(locationAlert)
                }
            }
        }.onFailure {
            Logger.e("$TAG: checkLocation ${it.message}")
        }

    }

    /**
     * Records the connected device locally and on the cloud. The device list is stored as JSON
     * under "device_lists" in the shared preferences and defaults to "[]". A new entry is added
     * only when MAC and model are set, the MAC is valid, and no stored entry has the same MAC,
     * compared case-insensitively. The cloud upload runs even for a MAC already stored, unless the
     * account id is "-1".
     */
    private fun addDevice(deviceType: String, error: Array<Int>?) {
        val gsonList = AppUtil().getSharePref(this, "CalrazoHealth")
            .getString("device_lists", "[]")
        // Gson needs the TypeToken to restore a generic MutableList<Device> from the JSON string.
        val deviceList: MutableList<Device> =
            gson.fromJson(gsonList, object : TypeToken<MutableList<Device?>?>() {}.type)
        Logger.d("$TAG: addDevice(${deviceType}, ${error})")
        if (viewModel.macAddress.isNotEmpty()
            && viewModel.deviceModel.isNotEmpty()
            && isValidMac(viewModel.macAddress)
        ) {
            // Stored in upper case, so the later comparisons and the saved entry all use the same
            // case.
            viewModel.macAddress = viewModel.macAddress.uppercase()
            // for macAddress repeat action
            var flag = true
            deviceList.forEach {
                if (it.deviceMacAddress.uppercase() == viewModel.macAddress) {
                    Logger.e("$TAG: addDevice(), flag = false, ${it.deviceMacAddress}")
                    flag = false
                }
            }
            if (flag) {
                Logger.v(
                    "$TAG: deviceList add deviceType = $deviceType," +
                            "deviceModel=${viewModel.deviceModel}, macAddress = ${viewModel.macAddress}, " +
                            "err: ${!error.isNullOrEmpty()}"
                )

                // The error array comes only from onResponseReadDeviceInfo with six counts, and
                // its entries 0 to 3 are stored. Devices added on connection pass null and get "0"
                // for all four fields.
                if (!error.isNullOrEmpty()) {
                    deviceList.add(
                        Device(
                            deviceType,
                            viewModel.deviceModel,
                            viewModel.macAddress.uppercase(),
                            error[0].toString(),
                            error[1].toString(),
                            error[2].toString(),
                            error[3].toString()
                        )
                    )
                } else {
                    deviceList.add(
                        Device(
                            deviceType,
                            viewModel.deviceModel,
                            viewModel.macAddress.uppercase(),
                            "0",
                            "0",
                            "0",
                            "0"
                        )
                    )
                }
                Logger.d("$TAG: 11 gson device_lists: ${gson.toJson(deviceList)}")
                AppUtil().getSharePrefEditor(this, "CalrazoHealth")
                    .putString("device_lists", gson.toJson(deviceList)).apply()
            }
            Logger.d("$TAG: 22 gson device_lists: ${deviceList.size}")
            // account id -1 does not upload the device
            if (getAccountId() != "-1") {
                // postType was set when the device connected. The !! throws if it is still null,
                // and onConnectionState's runCatching absorbs that.
                baseCloudApi.addDeviceInfo(
                    viewModel.postType.value!!,
                    viewModel.deviceModel,
                    viewModel.macAddress,
                    ""
                )
            }
        }
    }

    /**
     * Sends the current profile to a woken scale: name, age, gender, weight, height and stored
     * impedance. Without a loaded profile nothing is sent, and btDeviceId keeps its earlier value
     * for requestOfflineData.
     */
    private fun sendUserInfoToScale() {
        if (viewModel.profile.value != null) {
            val profile = viewModel.profile.value!!
            val username = profile.name
            val age = viewModel.getAge()
            val sex = profile.gender.toInt()
            val weight = profile.weight
            val height = profile.height
            val useEmailId = profile.email.isNotEmpty() && checkAccessToken()
            // Falls back to 244 before any measurement has stored an impedance.
            // onResponseMeasureResult2 saves each new value under this key.
            val userImpedance = AppUtil().getSharePref(this, "CalrazoHealth")
                .getFloat("userImpedance", 244f)
            // first 11 md5 hex chars, letters a-f mapped to digits 0-5
            fun emailToDigits (email: String): String = AppUtil().md5(email).substring(0, 11).replace("a", "0")
                .replace("b", "1")
                .replace("c", "2")
                .replace("d", "3")
                .replace("e", "4")
                .replace("f", "5")
            setUserImpedance(userImpedance)
            // The user id sent is the digit form of the email, for example a hash starting "a1f3"
            // gives "0153". Without an email or a token it is eleven zeros. The protocol's return
            // value is kept as a string, and requestOfflineData uses it next.
            viewModel.btDeviceId =
                baseProtocol?.sendUserInfoToScale(
                    username,
                    if (useEmailId) emailToDigits(profile.email) else "00000000000",
                    age,
                    sex,
                    weight,
                    height,
                    getUserImpedance(),
                    0
                )
                    .toString()

        }
    }

    private fun requestOfflineData() {
        // Needs btDeviceId from sendUserInfoToScale. ScaleWake calls the two in that order.
        baseProtocol?.requestOfflineData(viewModel.btDeviceId)
        Logger.e("$TAG: 1111 requestOfflineData btDeviceId= ${viewModel.btDeviceId}")
    }


    private fun nc150ErrorShow(errorCode: Int) {
        // Always shows the same message. errorCode only goes to the log.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.alert_no_time_error1))
            .setTitle("")
            .setCancelable(true)
            .setNegativeButton("OK", null)
            .show()
        Logger.e("$TAG: nc150ErrorShow($errorCode) ")
    }

    /**
     * Called when the scale goes to sleep. The view model stores the scale measurements collected
     * so far and later raises clearEBodyMeasureData. That observer clears the list, uploads, and
     * ends the progress shown here.
     */
    private fun insertEbody() {
        showProgressbar(true)
        viewModel.insertEbody(eBodyMeasureData, getAccountId())
        if (checkAccessToken()) {
            getAddMemberActionRequest().sendAddWeight()
        }
    }

    private fun showOxygenView() {
        // A countdown runs only when the profile's measuringTimeActivity is 1. Its length is the
        // profile's measuringTime, or 30 seconds when no profile is loaded.
        val isOpenMeasure =(viewModel.profile.value?.measuringTimeActivity == 1)
        val userMeasuringTime = viewModel.profile.value?.measuringTime?:30
        Logger.v("$TAG: showOxygenView(), asd profile=${viewModel.profile.value}, userMeasuringTime = $userMeasuringTime")
        // A new sheet and layout are built on every call, and waveShowView and the value labels
        // are looked up again. Because it is new, the isShowing check below always passes.
        bottomDialog = BottomSheetDialog(this)
        oxygenDialog = LayoutInflater.from(this).inflate(R.layout.bottom_oxygen_view, null)
        bottomDialog.setContentView(oxygenDialog)
        (oxygenDialog.parent as ViewGroup).setBackgroundResource(getColor(R.color.transparent))
        waveShowView = oxygenDialog.findViewById(R.id.wave_view)
        oxygenDialog.findViewById<Button>(R.id.spo2_save_button).apply {
            // Saves the samples only while a session is running. The view model's later
            // notifySpoInsert leads to the cloud upload.
            setOnClickListener {
                bottomDialog.dismiss()
                if (viewModel.isOxygenUp) {
                    viewModel.saveOxy(getAccountId(),oxygenSPOs, oxygenPlus, oxygenPis, measuringTime)
                }
            }
        }

        if (!bottomDialog.isShowing) {

            // Lays the sheet out edge to edge and hides the navigation bar. A swipe brings the
            // bars back for a moment.
            bottomDialog.window?.apply {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                WindowInsetsControllerCompat(this, this.decorView).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                }
            }
            bottomDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomDialog.show()
        }
        val progressTime = oxygenDialog.findViewById<TextView>(R.id.progress_bar_time_label)
        // Both labels start at the configured length, for example "30 s", or "00 s" when there is
        // no countdown.
        progressTime.text = if (isOpenMeasure) "$userMeasuringTime s" else "00 s"

        val progressTimeText = oxygenDialog.findViewById<TextView>(R.id.progress_bar_time_text)
        progressTimeText.text = if (isOpenMeasure) "$userMeasuringTime s" else "00 s"

        val mTaskProgressBar = oxygenDialog.findViewById<ProgressBar>(R.id.mTaskScoreBar)
        mTaskProgressBar.progress = 0
        if (isOpenMeasure) {
            setBarTime(progressTimeText, userMeasuringTime, mTaskProgressBar)
        }

    }

    /**
     * Counts measuringTime up once a second and shows the elapsed seconds and the percentage done.
     * The first tick runs right away, so the display starts at "1 s". With time = 30, tick 15
     * gives 50 and tick 30 gives 100. At 100 the label is set to "30 s" and no further tick is
     * posted.
     */
    private fun setBarTime(textView: TextView, time: Int, progressBar: ProgressBar){
        if (mHandler == null){
            mHandler = Handler(Looper.getMainLooper())
        }
        // Clears ticks still queued from an earlier countdown, so two chains never run at once.
        // The first tick is posted on a separate Handler. Every later tick goes through mHandler.
        mHandler!!.removeCallbacksAndMessages(null)
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                measuringTime += 1
                val progress = (measuringTime.toFloat()/time.toFloat())*100
                textView.text = "${measuringTime} s"
                progressBar.progress = progress.toInt()

                if (progress>=100){
                    textView.text = "${time} s"
                    return
                }
                mHandler?.postDelayed(this, 1000)
            }
        })
    }



    /**
     * Shows the existing sheet again while a session is running. Otherwise it starts a new
     * session: the counter goes back to 0, isOxygenUp is set, the sheet is built and the three
     * sample lists are cleared. bottomDialog must already exist for the running branch.
     */
    fun openOxygenView() {
        Logger.d("$TAG: openOxygenView(), ${viewModel.isOxygenUp}")
        if (viewModel.isOxygenUp) {
            if (!bottomDialog.isShowing) {
                bottomDialog.show()
            }
        } else {
            measuringTime = 0
            viewModel.isOxygenUp = true
            showOxygenView()
            oxygenPlus.clear()
            oxygenSPOs.clear()
            oxygenPis.clear()
            Logger.e("$TAG: showOxygenView(), clean oxygenPlus, oxygenSPOs, oxygenPis list.")
        }
    }

    /**
     * Keeps the MAC and name for addDevice, falling back to "" for null. It stops scanning for the
     * found type before connecting. BPM, oximeter and thermometer are connected directly. The 4G
     * BPM is bonded instead. A null or other type is only logged.
     */
    override fun onScanResult(mac: String?, name: String?, rssi: Int, type: BaseProtocol.DeviceType?) {
        Logger.v("$TAG: onScanResult($mac, $name, $rssi, $type), ")
        viewModel.macAddress = mac ?: ""
        viewModel.deviceModel = name ?: ""
        if (type != null) {
            baseProtocol?.stopScan(type)
        }
        when (type) {
            BaseProtocol.DeviceType.DEVICE_TYPE_BPM,
            BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen,
            BaseProtocol.DeviceType.DEVICE_TYPE_THERMO -> baseProtocol?.connect(mac, type)
            BaseProtocol.DeviceType.DEVICE_TYPE_BPM_4G -> baseProtocol?.bond(mac, type)
            else -> Logger.e(" onScanResult(), Error !! Device Type: $type")
        }
    }

    /**
     * Scale scan results come in through this overload. Its model name is fixed, and it connects
     * as DEVICE_TYPE_EBODY.
     */
    override fun onScanResult(bluetoothDevice: BluetoothDevice?, type: BaseProtocol.DeviceType?) {
        Logger.i("$TAG: onScanResult(${bluetoothDevice?.name}, ${type?.name})")
        if (bluetoothDevice != null) {
            curDevice = bluetoothDevice
            viewModel.macAddress = bluetoothDevice.address
            viewModel.deviceModel = "WS200 BT"
            baseProtocol?.connect(bluetoothDevice, BaseProtocol.DeviceType.DEVICE_TYPE_EBODY)
        }
    }

    override fun onBtStateChanged(isEnable: Boolean) {
        Logger.v("$TAG: onBtStateChanged($isEnable), ")
        // Scanning starts again as soon as Bluetooth is turned back on.
        if (isEnable) {
            startScan()
        } else {
            showToast(this, "onBtStateChanged false")
        }
    }

    /**
     * Reacts to device connection states. Connected sets postType and the device icon. The
     * thermometer, scale and oximeter are registered through addDevice here, while the BPM is
     * registered later from onResponseReadDeviceInfo. Disconnect resets the device and starts
     * scanning again. The scale's wake and sleep states drive its data exchange. Errors are logged
     * at info level.
     */
    override fun onConnectionState(connectState: BaseProtocol.ConnectState, deviceType: BaseProtocol.DeviceType?) {
        Logger.v("$TAG: 1111 onConnectionState(${connectState.name}, $deviceType)")
        runCatching {
            when (connectState) {
                BaseProtocol.ConnectState.Connected -> {
                    binding.mainBleStatusIcon.clearAnimation()
                    when (deviceType) {
                        BaseProtocol.DeviceType.DEVICE_TYPE_BPM,
                        BaseProtocol.DeviceType.DEVICE_TYPE_BPM_4G -> {
                            // postType is 1 for BPM, 2 for the scale, 3 for thermometer and 4 for
                            // oximeter. addDevice sends this value with the device upload.
                            viewModel.postType.value = 1
                            showBLE(ResourcesCompat.getDrawable(resources, R.drawable.history_icon_a_bpm, null))
                        }
                        BaseProtocol.DeviceType.DEVICE_TYPE_THERMO -> {
                            viewModel.postType.value = 3
                            showBLE(ResourcesCompat.getDrawable(resources, R.drawable.history_icon_a_ncfr, null))
                            addDevice("bt", null)
                        }
                        BaseProtocol.DeviceType.DEVICE_TYPE_EBODY -> {
                            viewModel.postType.value = 2
                            showBLE(ResourcesCompat.getDrawable(resources, R.drawable.history_icon_a_ws, null))
                            addDevice("weight", null)
                        }
                        BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen -> {
                            viewModel.postType.value = 4
                            showBLE(ResourcesCompat.getDrawable(resources, R.drawable.reminder_icon_a_spo2_bt, null))
                            // A static flag that the SpO2 overview fragment reads to know whether
                            // an oximeter is connected.
                            ItemOverviewSpO2Fragment.oxygenConnected = true
                            addDevice("oxygen", null)
                            // Each new oximeter connection starts a fresh session: all four sample
                            // lists and the counter are reset before the sheet opens.
                            oxygenPlus.clear()
                            oxygenSPOs.clear()
                            oxygenPis.clear()
                            spoDataArray.clear()
                            measuringTime = 0
                            viewModel.isOxygenUp = true
                            showOxygenView()
                        }
                        else -> {}
                    }
                }
                BaseProtocol.ConnectState.Disconnect -> {
                    binding.mainBleStatusIcon.clearAnimation()
                    // The disconnect icon is shown for every device type. Scanning then restarts
                    // for all types.
                    showBLE(ResourcesCompat.getDrawable(resources, R.drawable.disconnect, null))
                    when (deviceType) {
                        BaseProtocol.DeviceType.DEVICE_TYPE_Oxygen -> {
                            // Ends the oximeter session, so late readings are ignored by
                            // onResponseReadOxygenData. The sheet is closed in runCatching in case
                            // it was never built.
                            viewModel.isOxygenUp = false
                            ItemOverviewSpO2Fragment.oxygenConnected = false
                            runCatching {
                                bottomDialog.dismiss()
                            }
                        }
                        BaseProtocol.DeviceType.DEVICE_TYPE_THERMO -> {
                            baseProtocol?.disconnect(BaseProtocol.DeviceType.DEVICE_TYPE_THERMO)
                        }
                        else -> {}
                    }
                    startScan()
                }
                BaseProtocol.ConnectState.ScaleSleep -> {
                    // The scale's sleep state marks the end of a weighing, so the measurements
                    // collected by onResponseMeasureResult2 are stored and uploaded.
                    insertEbody()
                }
                BaseProtocol.ConnectState.ScaleWake -> {
                    binding.mainBleStatusIcon.clearAnimation()
                    showBLE(ResourcesCompat.getDrawable(resources, R.drawable.history_icon_a_ws, null))
                    runCatching {
                        // Sends the user profile first, because requestOfflineData uses the
                        // btDeviceId it returns.
                        sendUserInfoToScale()
                        Logger.v("$TAG: 1111 ScaleWake btId=${viewModel.btDeviceId}, ${getUserImpedance()}")
                        requestOfflineData()
                    }.onFailure {
                        Logger.e("error = ${it.message}")
                    }
                }
                BaseProtocol.ConnectState.BONDNONE -> {
                    // The message text is linkified, and the message view gets LinkMovementMethod
                    // so the links respond to taps.
                    val dialog = AlertDialog.Builder(this)
                        .setMessage(SpannableString(getString(R.string.checkTheBluetooth)).apply {
                            Linkify.addLinks(this, Linkify.ALL)
                        })
                        .setPositiveButton(getString(R.string.confirm)) { dialog, _ -> dialog.dismiss() }
                        .create()
                    dialogHideNavigationBar(dialog)
                    (dialog.findViewById<View>(android.R.id.message) as TextView).movementMethod = LinkMovementMethod.getInstance()
                }
                BaseProtocol.ConnectState.ConnectTimeout -> {
                    binding.mainBleStatusIcon.clearAnimation()
                    showBLE(ResourcesCompat.getDrawable(resources, R.drawable.disconnect, null))
                }
                BaseProtocol.ConnectState.ScanFinish -> {
                    // When a scan ends without a connection, a new one starts.
                    startScan()
                }
                else -> {}
            }
        }.onFailure {
            Logger.i("onConnectionState error= ${it.message}")
        }

    }

    override fun onResponseClearLastData(isSuccess: Boolean) {
        Logger.v("$TAG: onResponseClearLastData($isSuccess)")
    }

    override fun onResponseWriteUser(isSuccess: Boolean) {
        Logger.v("$TAG: onResponseWriteUser($isSuccess)")
        // After the user is written to the monitor, history is read and time synced, the same as
        // when the ids match.
        if (isSuccess) {
            baseProtocol?.readHistorysOrCurrDataAndSyncTiming()
        }
    }

    override fun onResponseReadLastData(dData: CurrentAndMData?, historyMeasuremeNumber: Int, userNumber: Int, mamState: Int, isNoRecord: Boolean) {
        Logger.v("$TAG: onResponseReadLastData($dData, $historyMeasuremeNumber, $userNumber, $mamState, $isNoRecord)")
    }

    override fun onResponseReadDeviceTime(deviceInfo: DeviceInfo?) {
        Logger.v("$TAG: onResponseReadDeviceTime($deviceInfo)")
    }

    /**
     * Checks which user the monitor is set to before reading its history. The afib and IHB options
     * are stored for the record flags. When the device id contains "1001" or "1002", the user is
     * asked whether to write the app's user id. Otherwise the ids are compared. A match reads
     * history at once. A mismatch asks for two confirmations before overwriting, and cancelling
     * the second disconnects.
     */
    override fun onResponseReadUserAndVersionData(
        user: User,
        versionData: VersionData
    ) {
        Logger.v("$TAG: onResponseReadUserAndVersionData($user, $versionData)")
        viewModel.isAfib.value = versionData.isOptionAfib
        viewModel.isPad.value = versionData.isOptionIHB
        if (user.ID.contains("1001") || user.ID.contains("1002")) {
            // Dialogs are built with runOnUiThread, since this callback comes from the protocol.
            runOnUiThread {
                val dialog = AlertDialog.Builder(this)
                    .setMessage(
                        getString(
                            R.string.alert_bpm,
                            user.NO.toString(),
                            user.NO.toString()
                        )
                    )
                    .setPositiveButton(getString(R.string.confirm)
                    ) { _, _ ->
                        viewModel.userId.value = viewModel.getUserId(getAccountId())
                        baseProtocol?.writeUserData(viewModel.userId.value, viewModel.getAge())
                    }.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    .create()
                dialogHideNavigationBar(dialog)
            }
        } else {
            viewModel.userId.value = viewModel.getUserId(getAccountId())
            Logger.e("$TAG: viewModel.userId=${user.ID}")
            // A substring check: a device id that contains the app's user id anywhere counts as a
            // match.
            if (user.ID.contains(viewModel.userId.value!!)) {
                Logger.d("$TAG: userId : ${viewModel.userId.value} user id match.")
                baseProtocol?.readHistorysOrCurrDataAndSyncTiming()
            } else {
                Logger.d("$TAG: userId : ${viewModel.userId.value} user id Not match!!")
                runOnUiThread {
                    val dialog = AlertDialog.Builder(this)
                        .setMessage(getString(R.string.alert_bpm_error_id))
                        .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                            val dialog = AlertDialog.Builder(this)
                                .setMessage(getString(R.string.alert_overwritten_data_message))
                                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                                    baseProtocol?.writeUserData(
                                        viewModel.userId.value,
                                        viewModel.getAge()
                                    )
                                }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                                    baseProtocol?.disconnectBPM()
                                    dialog.dismiss()
                                }.create()
                            dialogHideNavigationBar(dialog)
                        }.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                        .create()
                    dialogHideNavigationBar(dialog)
                }
            }
        }
    }

    override fun onResponseClearHistory(isSuccess: Boolean) {
        Logger.v("$TAG: onResponseClearHistory")
        // Reached from the onCheckedDb observer when history deletion is on. The monitor is
        // disconnected only after a successful clear.
        if (isSuccess) {
            baseProtocol?.disconnectBPM()
        }
    }

    /**
     * Called after history has been read. It collects the device's error counts for codes 1, 2, 3,
     * 5, 6 and 15, then registers the monitor as "bpm". A null deviceInfo throws at the !!.
     */
    override fun onResponseReadDeviceInfo(deviceInfo: DeviceInfo?) {
        Logger.v("$TAG: onResponseReadDeviceInfo(0x0B): $deviceInfo")
        //error
        addDevice(
            "bpm",
            arrayOf(
                deviceInfo?.getErrHappendTimes(1)!!,
                deviceInfo?.getErrHappendTimes(2)!!,
                deviceInfo?.getErrHappendTimes(3)!!,
                deviceInfo?.getErrHappendTimes(5)!!,
                deviceInfo?.getErrHappendTimes(6)!!,
                deviceInfo?.getErrHappendTimes(15)!!
            )
        )
    }

    override fun onResponseWriteDeviceTime(isSuccess: Boolean) {
        Logger.v("$TAG: onResponseWriteDeviceTime")
    }

    /**
     * A static nested receiver, so it reaches the activity only through the reference set in
     * initParam.
     */
    class MainReceiver : BroadcastReceiver() {
        var activity: Activity? = null
        override fun onReceive(context: Context, intent: Intent) {
            Logger.i("MainReceiver,onReceive(${intent.dataString} ")
            // Only the "main_finish" action, with a set activity that is a MainActivity, leads to
            // finish.
            if (intent.action == "main_finish" && activity != null && activity is MainActivity) {
                activity?.finish()
            }
        }
    }

    /**
     * Receives the monitor's stored readings. It keeps records whose month is 1 to 12 and whose
     * time is before now, then passes them to checkDbOrWrite. That work later sets onCheckedDb.
     * Examples: month 13 is skipped, February 30 throws and is dropped, a reading dated tomorrow
     * is dropped. Device info is read afterwards in every case.
     */
    override fun onResponseReadHistory(dRecord: DRecord?) {
        Logger.v("$TAG: onResponseReadHistory(), dRecord=${dRecord?.mData?.size}")
        val afibCount = AppUtil().getSharePref(this, "CalrazoHealth").getInt("afib_count", 0)
        // Shown here and hidden by the onCheckedDb handling or the end of the BPM upload chain.
        showProgressbar(true)
        // filter correct time bpm data
        val allDeviceBPM: MutableList<CurrentAndMData> = mutableListOf()
        if (dRecord?.mData != null) {
            dRecord.mData.forEach {
                Logger.d("$TAG: BPM measure date in month: ${it.month}")
                if (it.month > 0 && it.month < 13) {
                    var add = false
                    try {
                        val currentDate = TimeUtils.getCurrentDateTime()
                        val bpmDate = LocalDateTime.of(
                            it.year,
                            it.month,
                            it.day,
                            it.hour,
                            it.minute,
                            0
                        )
                        // add stays false when LocalDateTime rejects the fields. An impossible
                        // date is treated the same as a future one.
                        add = currentDate.isAfter(bpmDate as ChronoLocalDateTime<*>)
                        Logger.v("$TAG: (data/current): $bpmDate / $currentDate, $add")
                    } catch (e: DateTimeException) {
                        e.printStackTrace()
                    }
                    if (add) {
                        allDeviceBPM.add(it)
                    } else {
                        Logger.d("$TAG: Error!! data record time is future. ")
                    }
                }
            }

            Logger.d("$TAG: bpmDeviceList.size: ${allDeviceBPM.size}, allBPMData.size: ${allBPMData.size}")
            // allBPMData is the companion's lateinit list, filled by the bpmAllData observer.
            viewModel.checkDbOrWrite(getAccountId(), allBPMData, allDeviceBPM, afibCount, this)
        }

        Logger.v("$TAG: onResponseReadHistory(), to read Device Info...")
        // call read device after read history offline
        baseProtocol?.readDeviceInfo()
    }

    override fun onResponseDeviceInfo(macAddress: String?, workMode: Int, batteryVoltage: Float) {
        Logger.v("$TAG: onResponseDeviceInfo(macAddress= $macAddress " +
                ", workMode= $workMode , batteryVoltage=$batteryVoltage), ")
    }

    /**
     * Handles thermometer readings. Mode-0 readings with a bad time or error flag are rejected.
     * The others are queued in thermoMeasureDataList. A main-looper poller waits until isUpload is
     * false, then runs bTRunnable. bTRunnable asks which patient event gets the oldest queued
     * reading and saves it through addBT.
     */
    override fun onResponseUploadMeasureData(thermoMeasureData: ThermoMeasureData?) {
        Logger.v("$TAG: onResponseUploadMeasureData(thermoMeasureData= ${thermoMeasureData.toString()})")
        // Without any BT event it only shows btDialog. With events and a queued reading, it shows
        // a single-choice dialog set to the first event. isUpload stays true until confirm, which
        // holds back the other pollers.
        val bTRunnable = Runnable {
            val eventList = allBtEventData!!.map { it.event }.toTypedArray()
            var eventPosition = 0
            if (eventList.isNotEmpty()) {
                viewModel.isUpload.value = true
                viewModel.isShowing.value = true
                Logger.d("$TAG: onResponseUploadMeasureData(), thermoMeasureDataList = ${viewModel.thermoMeasureDataList}")
                if (viewModel.thermoMeasureDataList.size > 0) {
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(getString(R.string.which_patient_assign))
                        .setSingleChoiceItems(eventList, 0) { _, item ->
                            Logger.v("$TAG: thermo item = $item")
                            eventPosition = item
                        }
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                            setEventPosition(eventPosition)
                            // Readings go out oldest first. Each confirm removes one from the
                            // front of the queue.
                            val data = viewModel.thermoMeasureDataList[0]
                            Logger.v("$TAG: thermo data = $data")
                            viewModel.thermoMeasureDataList.removeAt(0)
                            //second
                            val second: Int =
                                if (Calendar.getInstance().get(Calendar.SECOND) == 0) Calendar.getInstance().get(Calendar.SECOND)
                                else Calendar.getInstance().get(Calendar.SECOND) - 1
                            val measuredTime =
                                "${TimeUtils.dateFormatter(data.year + 2000, data.month, data.day)} " +
                                        "${TimeUtils.timeFormatter(data.hour, data.minute, second)}"
                            Logger.v("$TAG: thermo event id = ${allBtEventData!![eventPosition].id}")
                            val bodyTemp = data.measureTemperature
                            val roomTemp = data.ambientTemperature
                            // The last argument of addBT is false with a token and true without
                            // one. Only the token path shows progress, and statusResult later
                            // leads to the cloud upload.
                            if (checkAccessToken()) {
                                showProgressbar(true)
                                viewModel.addBT(allBtEventData!![eventPosition].id, getAccountId(), bodyTemp, roomTemp, measuredTime, false)
                            } else {

                                viewModel.addBT(allBtEventData!![eventPosition].id, getAccountId(), bodyTemp, roomTemp, measuredTime, true)
                                showToast(this ,getString(R.string.save_success))
                            }
                            //finally set false
                            viewModel.isUpload.value = false
                            viewModel.isShowing.value = false
                        }
                        .create()
                    dialogHideNavigationBar(dialog)
                } else {
                    viewModel.isUpload.value = false
                }
            } else {
                if (!btDialog.isShowing) {
                    btDialog.show()
                }
            }
        }

        if (thermoMeasureData != null) {
            // Only mode-0 readings are checked and queued. Readings in other modes skip both, but
            // still start the poller if earlier readings are waiting.
            if (thermoMeasureData.mode == 0) {
                //check time
                val isFuture = try {
                    val currentDate = TimeUtils.getCurrentDateTime()
                    val bpmDate = LocalDateTime.of(
                        thermoMeasureData.year + 2000,
                        thermoMeasureData.month,
                        thermoMeasureData.day,
                        thermoMeasureData.hour,
                        thermoMeasureData.minute,
                        0
                    )
                    Logger.v("$TAG:onResponseUploadMeasureData(), time, " +
                            "$currentDate / $bpmDate ")
                    currentDate.isBefore(bpmDate as ChronoLocalDateTime<*>)
                } catch (e: DateTimeException) {
                    e.printStackTrace()
                    false
                }
                // Rejected when the time is in the future, year is 63, month is 15, day is 63, or
                // flagErr is non-zero. The error dialog appears only when flagErr is 0. The return
                // skips both queueing and the poller.
                if (isFuture ||
                    thermoMeasureData.year == 63 ||
                    thermoMeasureData.month == 15 ||
                    thermoMeasureData.day == 63 ||
                    thermoMeasureData.flagErr != 0) {
                    Logger.d("$TAG: onResponseUploadMeasureData: month = ${thermoMeasureData.month}, day = ${thermoMeasureData.day}, " +
                            "flagErr = ${thermoMeasureData.flagErr}")
                    if (thermoMeasureData.flagErr == 0) {
                        nc150ErrorShow(thermoMeasureData.flagErr)
                    }
                    return
                }
                viewModel.thermoMeasureDataList.add(thermoMeasureData)
            }
            // Polls once a second on the main looper while an assignment dialog is open. Once
            // isUpload is false it posts bTRunnable and removes itself. Each reading that reaches
            // this point starts its own poller.
            if (viewModel.thermoMeasureDataList.size >= 1) {
                val bTHandler =
                    Handler(Looper.getMainLooper())
                bTHandler.post(object :
                    Runnable {
                    override fun run() {
                        if (viewModel.isUpload.value == true) {
                            bTHandler.postDelayed(this, 1000)
                        } else {
                            Handler(Looper.getMainLooper()).post(bTRunnable)
                            bTHandler.removeCallbacks(this)
                        }
                    }
                })
            }
        }

    }

    /**
     * Applies an oximeter reading only while a session is running. isOxygenUp is set true in this
     * file only together with a showOxygenView call, which builds oxygenDialog. Each value outside
     * its range is neither shown nor stored.
     */
    override fun onResponseReadOxygenData(oxygen: Oxygen?) {
        Logger.v("$TAG: onResponseReadOxygenData(), ")
        if (viewModel.isOxygenUp && oxygen != null) {
            val circleSpoData = oxygenDialog.findViewById<TextView>(R.id.circle_spo_data)
            if (oxygen.SPO != null) {
                val spo = oxygen.SPO.toFloat()
                if ( spo in 35f..100f) {
                    circleSpoData.text = spo.roundToInt().toString()
                    oxygenSPOs.add(oxygen.SPO)
                }
            }
            val spoPul = oxygenDialog.findViewById<TextView>(R.id.spo2_pul_data)
            if( oxygen.Plus != null ) {
                val plus = oxygen.Plus.toFloat()
                if (plus in 25f..250f){
                    spoPul.text = plus.roundToInt().toString()
                    oxygenPlus.add(oxygen.Plus)
                }
            }
            val spo2Pi = oxygenDialog.findViewById<TextView>(R.id.spo2_pi_data)
            if (oxygen.Pi != null) {
                // The raw value is divided by 10 for display, and only the integer part is stored.
                // Example: a raw 23 shows "2.3" and stores "2".
                val pi = oxygen.Pi.toFloat() / 10f
                if (pi > 0f) {
                    spo2Pi.text = formatFloat(pi, 1)
                    oxygenPis.add(pi.toInt().toString())
                }
            }
            if (oxygen.spoDataArray != null) {
                for (b in oxygen.spoDataArray) {
                    // Each wave byte is drawn and stored on the UI thread, in arrival order.
                    runOnUiThread {
                        val value = b.toFloat()
                        // non-positive wave points are stored as 0
                        val point: Byte = if (!(value > 0f)) 0 else b
                        spoDataArray.add(point.toString())
                        waveShowView.showLine(value)
                    }
                }
            }
        }
    }

    /**
     * Saves the impedance the scale reports, in memory and in preferences, where
     * sendUserInfoToScale reads it at the next wake. The measurement is queued for insertEbody
     * only when a profile is loaded, with the profile's height (or 170) attached. Without a
     * profile it is dropped.
     */
    override fun onResponseMeasureResult2(
        eBodyMeasureData: EBodyMeasureData?,
        userImpedance: Float
    ) {
        Logger.v("$TAG: 1111 onResponseMeasureResult2(eBodyMeasureData= $eBodyMeasureData, userImpedance= $userImpedance)")
        setUserImpedance(userImpedance)
        AppUtil().getSharePrefEditor(this, "CalrazoHealth").putFloat("userImpedance", getUserImpedance()).apply()
        if (null != eBodyMeasureData && viewModel.profile.value != null) {
            eBodyMeasureData.height = viewModel.profile.value?.height ?:170
            MainActivity.eBodyMeasureData.add(eBodyMeasureData)
        }
    }

    override fun onDeleteAllUsersSuccess() {
        Logger.v("$TAG: onDeleteAllUsersSuccess")
    }

    override fun onUserInfoUpdateSuccess() {
        Logger.v("$TAG: onUserInfoUpdateSuccess")
    }

    /**
     * Continues the BPM upload chain that the onCheckedDb observer starts. Each response with code
     * 10000 sends the next record. Example with three records: success at 0 sends 1, success at 1
     * sends 2, and success at 2 clears the list, hides progress and shows the toast. An error or
     * null message only hides progress.
     */
    override fun getAddBPMMessage(baseMessage: BaseMessage?, error: String?) {
        Logger.v("$TAG: getAddBPMMessage : position=${viewModel.bpmPosition}")
        if ((error != null && error != "") || baseMessage == null) {
            Logger.e("$TAG: getAddBPMMessage(), error=$error, msg = ${baseMessage?.info}, code = ${baseMessage?.code}")
            runOnUiThread {
                showProgressbar(false)
            }
        } else if (baseMessage.code == 10000) {
            // bpmPosition is the index of the record just uploaded. The next one is sent only
            // while entries remain after it.
            if (viewModel.bpmSaveList.isNotEmpty() && viewModel.bpmPosition < (viewModel.bpmSaveList.size - 1)) {
                viewModel.bpmPosition += 1
                baseCloudApi.addBPMInfo(
                    viewModel.userId.value,
                    viewModel.bpmSaveList[viewModel.bpmPosition].id,
                    viewModel.bpmSaveList[viewModel.bpmPosition].sys,
                    viewModel.bpmSaveList[viewModel.bpmPosition].dia,
                    viewModel.bpmSaveList[viewModel.bpmPosition].pul,
                    viewModel.bpmSaveList[viewModel.bpmPosition].afib,
                    viewModel.bpmSaveList[viewModel.bpmPosition].pad,
                    viewModel.bpmSaveList[viewModel.bpmPosition].mam,
                    viewModel.bpmSaveList[viewModel.bpmPosition].cuffokr,
                    viewModel.bpmSaveList[viewModel.bpmPosition].date,
                    viewModel.macAddress
                )
                getAddMemberActionRequest().sendAddBloodPressure()
            } else {
                runOnUiThread {
                    // After the last record is uploaded, the saved list and the companion's
                    // allBPMData are both emptied.
                    viewModel.bpmSaveList.clear()
                    allBPMData = emptyList()
                    showProgressbar(false)
                    showToast(this ,getString(R.string.save_success))
                }
            }
            Logger.v("$TAG: getAddBPMMessage(), upload success")
        } else {
            // Any other response code stops the chain at the current bpmPosition, as an error does.
            // The remaining records stay in bpmSaveList.
            Logger.e("$TAG: getAddBPMMessage(), msg = ${baseMessage.info}, code = ${baseMessage.code}")
            runOnUiThread {
                showProgressbar(false)
            }
        }

    }

    /**
     * Shows the success toast only for an empty or null error with code 10000. The progress bar is
     * hidden in every case.
     */
    override fun getAddWeightMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.v("$TAG: 1111 getAddWeightMessage(msg= ${baseMsg?.info}" +
                ", error= $error)")
        if (error == "" || error == null) {
            // success
            if (null != baseMsg) {
                if (baseMsg.code == 10000) {
                    Logger.i("$TAG: getAddWeightMessage success")
                    runOnUiThread {
                        showToast(this ,getString(R.string.save_success))
                    }
                }
            }
        }
        runOnUiThread {
            showProgressbar(false)
        }
    }

    /**
     * Hides the progress bar whatever the outcome. The result is only written to the log.
     */
    override fun getAddBTDataMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("$TAG: getAddBTDataMessage(msg = ${baseMsg?.info}, error = $error) ")
        if (error != "" || baseMsg == null) {
            runOnUiThread {
                showProgressbar(false)
            }
        } else {
            runOnUiThread {
                showProgressbar(false)
            }
        }
    }

    /**
     * Clearing the MAC and model makes a later addDevice call without a new scan result fail its
     * non-empty check, so the same device is not registered again.
     */
    override fun addDeviceMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("$TAG: addDeviceMessage(m=${baseMsg?.info}, e=$error), ")
        runOnUiThread {
            showProgressbar(false)
            //clean
            viewModel.macAddress = ""
            viewModel.deviceModel = ""
        }
    }

    /**
     * Only a success clears spoDataArray. The other sample lists stay until the next oximeter
     * connection or openOxygenView. Every outcome hides the progress bar.
     */
    override fun getAddOxymeterMessage(baseMessage: BaseMessage?, error: String?) {
        Logger.e(
            "$TAG: getAddOxymeterMessage(i=${baseMessage?.info}" +
                    ", e=$error)"
        )
        if ((error != null && error != "") || baseMessage == null) {
            runOnUiThread {
                showProgressbar(false)
            }
        } else if (baseMessage.code == 10000) {
            // success
            spoDataArray.clear()
            runOnUiThread {
                showProgressbar(false)
            }
        } else {
            runOnUiThread {
                showProgressbar(false)
            }
        }
    }

}
