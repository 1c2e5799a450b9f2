/*
 * Shows four measurement histories (blood pressure, temperature, oxygen, body composition) as
 * ViewPager2 pages, and exports the selected type either as a server-built PDF sent by mail or as
 * a CSV built on the device and shared through an intent. Selecting a page reloads database data
 * and sets viewModel.itemType, which the history button, sendPdfApi and makeCsv then branch on.
 * The PDF path runs sendPdfApi, then a download callback that stores pdfUrl, then sendMailApi,
 * then getMailListMessage, then showMail and reportDialog. The CSV path reads date ranges, segment
 * values and chart lists from the static members of the four history page fragments. Companion
 * state such as profile, pdfUrl and contactNameList outlives each fragment instance, and the
 * lateinit profile must be set by the profile observer before either export reads it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnDownloadBPMPdfListener
import com.dalrito.model.cloud.listener.OnDownloadBTPdfListener
import com.dalrito.model.cloud.listener.OnDownloadOxymeterListener
import com.dalrito.model.cloud.listener.OnDownloadWeightPdfListener
import com.dalrito.model.cloud.listener.OnGetMailListListener
import com.dalrito.model.cloud.model.MailList
import com.dalrito.model.cloud.model.PDFResponse
import java.io.File
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryViewPagerAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.dialog.HistoryMailBottomDialog.Companion.csvField
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.MenuFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.FileConvertUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryViewModel

class HistoryFragment : BaseFragment(), OnGetMailListListener,
    OnDownloadBPMPdfListener, OnDownloadWeightPdfListener,
    OnDownloadBTPdfListener, OnDownloadOxymeterListener {
    /**
     * Log prefix built from the runtime class's simple name.
     */
    private val TAG = this.javaClass.simpleName
    /**
     * Scoped to the activity, so the lists and itemType are shared with other fragments of the
     * same activity and survive when this fragment's view is rebuilt.
     */
    private val viewModel by activityViewModels<HistoryViewModel> { getVmFactory(this) }
    lateinit var binding: FragmentHistoryBinding
    /**
     * Holds one indicator per page, created in setUiPageViewController; onPageSelected indexes
     * entries 0 to 3 directly, so the array must be filled before any page is selected.
     */
    private lateinit var dots: Array<ImageView?>
    /**
     * Kept so onDestroyView can remove the same listener instance that onCreateView added.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started. The result map holds one entry per requested
     * permission.
     */
    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var allGranted = 0
        // Counts the granted entries and shows one toast for each denied entry. For example, with
        // two permissions and one denied, allGranted ends at 1, which is not 2, so no CSV is
        // built.
        permissions.entries.forEach {
            if (it.value) allGranted += 1 else showToast(requireActivity(), "permission denied")
        }
        if (allGranted == permissions.size) {
            // After a full grant, only an account id of "-1" makes this callback re-enter makeCsv.
            if (getAccountId() == "-1") {
                makeCsv()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching; the view is attached when it is returned from
        // onCreateView.
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout follow the view's lifecycle, not the fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        //分頁器選單
        binding.viewpagerHistory.adapter = HistoryViewPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // Null lists are logged as size 0.
        Logger.v("$TAG:onCreateView(), List Size: [${(viewModel.bpmList?.size ?: 0)}, " +
                "${(viewModel.btList?.size ?: 0)}, ${(viewModel.spoList?.size ?: 0)}, ${(viewModel.weightList?.size?:0)}]")
        if (activity != null)
            (requireActivity() as MainActivity).hideTopAndBottomBar()

        // Stored on the view model; in makeCsv the weight export uses fewer columns when this is
        // true.
        viewModel.isTw = isTW()
        // Reads a stored blood pressure count so the mail icon on the first page can be shown
        // before the database lists have loaded.
        bpmListSize = AppUtil().getSharePref(binding.root.context, "CalrazoHealth").getInt("bpm_list_size", 0)
        // With a stored count of 0 the icon starts INVISIBLE.
        checkMailIcon(bpmListSize)
        // Fills viewModel.profile; the observer below copies the value into the companion profile
        // that both exports read.
        viewModel.getProfile(getAccountId())
        // Must run before the page callback is registered, because that callback writes into dots.
        setUiPageViewController()

        setToolbarMenu()

        // Each page selection reloads database data for the account and then updates the mail
        // icon, itemType, title image, button text and indicator for that position.
        binding.viewpagerHistory.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Logger.w("$TAG: registerOnPageChangeCallback(), position: $position")
                viewModel.getDBData(getAccountId())
                // On the first selection of page 0 the stored bpmListSize drives the icon and is
                // then reset to 0. Later selections use the live bpmList size.
                if (position == 0) {
                    // 設置郵件 icon
                    if (bpmListSize > 0) {
                        checkMailIcon(bpmListSize)
                        bpmListSize = 0
                    } else
                        checkMailIcon(viewModel.bpmList?.size ?: 0)

                    // itemType holds one of the companion string keys; the button listener,
                    // sendPdfApi and makeCsv all branch on it.
                    viewModel.itemType = BPM
                    // setHistoryImage also calls getDBData, so this selection triggers two
                    // reloads.
                    setHistoryImage(position)
                    binding.historyBtnHistory.text = getString(R.string.blood_pressure_values)

                    // Exactly one dot gets the selected drawable, the one at the current position.
                    dots[0]?.setBackgroundResource(R.drawable.selecteditem_dot)
                    dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                }
                if (position == 1) {
                    // 設置郵件 icon
                    checkMailIcon(viewModel.btList?.size ?: 0)
                    viewModel.itemType = BT
                    setHistoryImage(position)
                    binding.historyBtnHistory.text = getString(R.string.temperature_values)

                    dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[1]?.setBackgroundResource(R.drawable.selecteditem_dot)
                    dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                }
                if (position == 2) {
                    // 設置郵件 icon
                    checkMailIcon(viewModel.spoList?.size ?: 0)
                    viewModel.itemType = OXYGEN
                    setHistoryImage(position)
                    binding.historyBtnHistory.text = getString(R.string.oxygen_values)

                    dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[2]?.setBackgroundResource(R.drawable.selecteditem_dot)
                    dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                }
                if (position == 3) {
                    // 設置郵件 icon
                    checkMailIcon(viewModel.weightList?.size ?: 0)
                    viewModel.itemType = WEIGHT
                    setHistoryImage(position)
                    binding.historyBtnHistory.text = getString(R.string.body_composition_values)

                    dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                    dots[3]?.setBackgroundResource(R.drawable.selecteditem_dot)
                }
                super.onPageSelected(position)
            }
        })

        // Opens the history dialog for the current type and passes the same string key as the
        // navigation argument.
        binding.historyBtnHistory.setOnClickListener {
            Logger.w("$TAG, setOnClickListener, viewModel.itemType: $viewModel.itemType")
            // An itemType that matches none of the four keys falls through without navigating.
            when (viewModel.itemType) {
                BPM -> {
                    checkMailIcon(viewModel.bpmList?.size ?: 0)
                    findNavController().navigate(NavigationDirections.navigateToHistoryDialog(BPM))
                }
                BT -> {
                    checkMailIcon(viewModel.btList?.size ?: 0)
                    findNavController().navigate(NavigationDirections.navigateToHistoryDialog(BT))
                }
                OXYGEN -> {
                    checkMailIcon(viewModel.spoList?.size ?: 0)
                    findNavController().navigate(NavigationDirections.navigateToHistoryDialog(OXYGEN))
                }
                WEIGHT-> {
                    checkMailIcon(viewModel.weightList?.size ?: 0)
                    findNavController().navigate(NavigationDirections.navigateToHistoryDialog(WEIGHT))
                }
            }
        }

        // With a valid access token and a non-CN region the mail dialog opens; in every other case
        // the CSV is built on the device.
        binding.historyMailIcon.setOnClickListener {
            when {
                checkAccessToken() && !isCN() -> {
                    findNavController().navigate(NavigationDirections.navigateToHistoryMailDialog())
                }
                else -> {
                    makeCsv()
                }
            }
        }

        // Observed with the activity as lifecycle owner. Null values are skipped, so the last
        // non-null profile stays in the companion.
        viewModel.profile.observe(requireActivity()) {
            it?.let { value -> profile = value }
        }

        // Reloads the database data whenever the destination changes, for example when a history
        // dialog closes, so the static chart lists logged below reflect the latest fetch. Removed
        // with the view (onDestroyView).
        destinationListener = NavController.OnDestinationChangedListener {  controller, destination, arguments ->
            Logger.v("$TAG: " +
                    "addOnDestinationChangedListener(${controller.graph.startDestinationId}, ${destination.navigatorName}, $arguments), ")

            // Each destination change triggers a fresh database load for the current account.
            viewModel.getDBData(getAccountId())
            Logger.d("addOnDestinationChangedListener(), bpm list: [${(viewModel.bpmList?.size ?: 0)}, ${HistoryBPMFragment.bpmChartList.size}], " +
                    "bt list: [${(viewModel.btList?.size ?: 0)}, ${HistoryBTFragment.btChartList.size}], " +
                    "spo2 list: [${(viewModel.spoList?.size ?: 0)}, ${HistorySPOFragment.spoChartList.size}], " +
                    "weight list: [${(viewModel.weightList?.size ?: 0)}, ${HistoryWeightFragment.weightChartList.size}]")
        }.also { findNavController().addOnDestinationChangedListener(it) }

        // Page 0 is blood pressure, so the request that setHistoryImage sends for position 0 is
        // also sent when the view is created.
        getAddMemberActionRequest().sendBloodPressureHistory()
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the listener from the controller so that later destination changes do not reach
        // a destroyed view's binding.
        destinationListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        Logger.d("onStart(), ")
    }

    /**
     * The flag is passed straight to setUserInputEnabled, so true allows swiping and false blocks
     * it.
     */
    fun setNoSlide(noSlide : Boolean){
        binding.viewpagerHistory.setUserInputEnabled(noSlide)
    }

    //設置ViewPager2圓點數量
    private fun setUiPageViewController() {
        // Four dots, one for each page position from 0 to 3 that onPageSelected handles.
        dotCount = 4
        dots = arrayOfNulls(dotCount)
        for (i in 0 until dotCount) {
            // Each dot is a plain ImageView whose look comes only from its background drawable.
            dots[i] = ImageView(activity)
            dots[i]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so this is 6 px on every side, not 6 dp.
            params.setMargins(6, 6, 6, 6)
            // Dots are added to historyViewGroup in page order, so the child at index i matches
            // page i.
            binding.historyViewGroup.addView(dots[i], params)
        }

        // Every dot starts unselected; onPageSelected sets the selected drawable.
        dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
    }

    /**
     * Reloads database data, sets the title icon for the page position, and sends the matching
     * history request. Position 2 only sets an icon and sends no request.
     */
    fun setHistoryImage(item: Int) {
        Logger.v("$TAG: setHistoryImage($item), ")
        viewModel.getDBData(getAccountId())
        when (item) {
            0 -> {
                binding.historyTitle.setImageResource(R.drawable.history_icon_a_bpm)
                getAddMemberActionRequest().sendBloodPressureHistory()
            }
            1 -> {
                binding.historyTitle.setImageResource(R.drawable.history_icon_a_ncfr)
                getAddMemberActionRequest().sendTemperatureHistory()
            }
            2 -> {
                binding.historyTitle.setImageResource(R.drawable.reminder_icon_a_spo2_bt)
            }
            3 -> {
                binding.historyTitle.setImageResource(R.drawable.history_icon_a_ws)
                getAddMemberActionRequest().sendWeightHistory()
            }
        }
    }

    /**
     * Installs the fragment's toolbar as the activity's action bar and clears the title so only
     * the toolbar's own content shows.
     */
    private fun setToolbarMenu() {
        (requireActivity() as MainActivity).setSupportActionBar(binding.historyToolbar)
        (requireActivity() as MainActivity).supportActionBar?.title = null
        //點選打開"設定功能"
        binding.historyToolbar.setNavigationOnClickListener {
            // Despite its name, this holds the hosting activity, whose fragment manager owns
            // menu_frame.
            val fragment = requireActivity() as MainActivity
            fragment.supportFragmentManager.beginTransaction().apply {
                // A cached menu replaces whatever is in menu_frame. Otherwise a new MenuFragment
                // is added and cached through also before the commit.
                if (menuFragment != null) replace(R.id.menu_frame, menuFragment!!,"Menu").commit()//replace 是清除舊的再add()
                else add(R.id.menu_frame, MenuFragment().also { menuFragment = it },"Menu").commit()
            }
            // Clearing the cache right after the commit means the next tap takes the add branch,
            // unless menuFragment has been set again elsewhere.
            menuFragment = null
        }
        (requireActivity() as MainActivity).setVisible(true)
        // The mail icon is made visible here, but later checkMailIcon calls can hide it again
        // according to the list size.
        binding.historyMailIcon.visibility = View.VISIBLE

    }

    /**
     * A list size of 0 or less gives INVISIBLE, which keeps the icon's layout space. Any positive
     * size gives VISIBLE.
     */
    private fun checkMailIcon(listSize: Int) {
        Logger.v("$TAG: checkMailIcon($listSize), ")
        if (listSize > 0) binding.historyMailIcon.visibility = View.VISIBLE
        else binding.historyMailIcon.visibility = View.INVISIBLE
    }

    /**
     * This fragment becomes the mail-list listener before the request is made, so the reply
     * reaches getMailListMessage.
     */
    private fun sendMailApi() {
        getBaseCloudApi().setOnGetMailListListener(this)
        // The list is requested with the modify-date time type, two empty strings and two zeros as
        // its further arguments.
        getBaseCloudApi().getMailListInfo(BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate, "", "", 0, 0)
    }

    /**
     * These values are static: they are shared by all instances and persist after this fragment is
     * destroyed.
     */
    companion object {
        /**
         * Holding a fragment in a static field triggers this lint warning, which is suppressed
         * here.
         */
        @SuppressLint("StaticFieldLeak")
        private var menuFragment: MenuFragment? = null
        /**
         * These four keys are compared with viewModel.itemType and passed as the history dialog's
         * navigation argument.
         */
        const val BPM = "bpm"
        const val BT = "bt"
        const val OXYGEN = "oxygen"
        const val WEIGHT = "weight"
        /**
         * Holds the count read from shared preferences until page 0 consumes it once.
         */
        private var bpmListSize: Int = 0
        private var dotCount = 0
        /**
         * Set only by the profile observer. sendPdfApi and makeCsv read it, and reading it before
         * it is set throws UninitializedPropertyAccessException.
         */
        internal lateinit var profile: Profile
        /**
         * Keeps the same order as the names in the mail picker, so the index of a chosen name is
         * also its index here.
         */
        private var contactNameList = mutableListOf<Mail>()
        /**
         * Set by each successful PDF callback and read by showMail when the mail is sent.
         */
        private var pdfUrl: String = ""

    }

    /**
     * Mail-list reply that ends the PDF flow: it builds the contact picker and schedules the
     * completion dialog.
     */
    override fun getMailListMessage(mailList: MailList?, error: String?) {
        // A reply that arrives after this screen is gone is ignored.
        if (!isAdded) return
        // Success needs an empty error string, a non-null list and code 10000. Any other code
        // shows the server's info text, and a non-empty or null error shows that error.
        if (error == "" && mailList != null) {
            if (mailList.code == 10000) {
                Logger.i("history getMailListMessage")
                val mailStringList = mutableListOf<String>()
                contactNameList.clear()
                // Each contact adds its name to the picker list and a Mail entry at the same
                // index.
                for (i in mailList.data) {
                    contactNameList.add(Mail(i.mail_id, i.name, i.email))
                    mailStringList.add(i.name)
                }
                // A trailing "other" entry is always appended. For example, two contacts give
                // three entries, so the report dialog waits 8 s; zero contacts give one entry, so
                // it waits 4 s.
                mailStringList.add(getString(R.string.other))
                showMail(mailStringList)
                if (mailStringList.size > 1)
                    reportDialog(8, "PDF")
                else
                    reportDialog(4, "PDF")
            } else {
                alertError("mailList error ${mailList.info}")
            }
        } else {
            alertError("$error")
        }
    }

    /**
     * Runs on the UI thread and first hides the progress bar that sendPdfApi showed.
     */
    private fun showMail(mailStringList: MutableList<String>) {
        requireActivity().runOnUiThread {
            binding.historyProgressBar.hide()
            val mailStringArray: Array<String> = mailStringList.toTypedArray()
            var mailAddress = ""
            // A single entry can only be "other", so mail is sent at once with an empty address
            // and the PDF link.
            if (mailStringList.size == 1) {
                AppUtil().sendMail(requireActivity(), "", pdfUrl)
            } else {
                //建構一個選單
                MaterialAlertDialogBuilder(this.requireContext()).setSingleChoiceItems(
                    mailStringArray,
                    -1
                ) { dialog, which ->
                    //which被選取的單選按鈕的索引
                    mailAddress =
                        if (mailStringArray[which] != getString(R.string.other)) contactNameList[which].email
                        else ""
                }
                    //設定一個確認按鈕
                    .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                        AppUtil().sendMail(requireActivity(), mailAddress, pdfUrl)
                        // The address is empty when "other" is picked, and also when Confirm is
                        // pressed with no choice, because the picker starts with index -1
                        // selected.
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Hides the progress bar and shows the message on the UI thread, so the download and mail
     * callbacks can use it from any thread.
     */
    private fun alertError(error: String) {
        requireActivity().runOnUiThread {
            binding.historyProgressBar.hide()
            alert(error)
        }
    }

    /**
     * Success stores the PDF path and requests the mail list. A non-10000 code shows the server
     * info, and a non-empty or null error shows the error text.
     */
    override fun onDownloadBpm(pdfResponse: PDFResponse?, error: String?) {
        if (error == "" && pdfResponse != null) {
            if (pdfResponse.code == 10000) {
                pdfUrl = pdfResponse.pdfPath
                sendMailApi()
            } else alertError(pdfResponse.info)
        } else alertError("$error")
    }

    /**
     * Same flow as the blood pressure callback, for the weight PDF.
     */
    override fun onDownLoadWeight(pdfResponse: PDFResponse?, error: String?) {
        if (error == "" && pdfResponse != null) {
            if (pdfResponse.code == 10000) {
                pdfUrl = pdfResponse.pdfPath
                sendMailApi()
            } else alertError(pdfResponse.info)
        } else alertError("$error")
    }

    /**
     * Same flow, with a prefixed message for a failing code and an extra error log on failure.
     */
    override fun onDownloadBt(pdfResponse: PDFResponse?, error: String?) {
        if (error == "" && pdfResponse != null) {
            if (pdfResponse.code == 10000) {
                pdfUrl = pdfResponse.pdfPath
                sendMailApi()
            } else alertError("DownloadBt response error ${pdfResponse.info}")
        } else {
            alertError("$error")
            Logger.e("history DownloadBt error $error ; $pdfResponse")
        }
    }

    /**
     * Trace of the condition: error "" goes on to the code check; error null with a non-null
     * response also goes on, because the second operand is false; any non-empty error, or null
     * with no response, shows the alert.
     */
    override fun onDownLoadOxymeter(pdfResponse: PDFResponse?, error: String?) {
        if (error != "" && (error != null || pdfResponse == null)) alertError("$error")
        else if (pdfResponse != null && pdfResponse.code == 10000) {
            pdfUrl = pdfResponse.pdfPath
            sendMailApi()
        } else alertError("onDownLoadOxymeter response error ${pdfResponse?.info}")
    }

    /**
     * Shows the progress bar, registers this fragment as the listener for the current itemType,
     * and starts the matching server PDF request. The result arrives at one of the four download
     * callbacks.
     */
    fun sendPdfApi(path: String, startDay: String, endDay: String,
                   positionId: String) {
        Logger.d("sendPdfApi(), profile date format: ${profile.dateFormat}")
        // The token is refreshed before any cloud call is built.
        refreshToken()
        binding.historyProgressBar.show()
        val languageCode = getString(R.string.lang)
        // If the profile LiveData is null, this becomes the string "null".
        val unit: String = viewModel.profile.value?.unitType.toString()
        val minuteOther = AppUtil().localizationsFractionDigitsString()
        // The fraction setting maps "0.1" to "0"; every other value maps to "1".
        val minute = if (minuteOther == "0.1") "0" else "1"
        val pdf = File(path)
        Logger.i("spo itemType=" + viewModel.itemType)
        when (viewModel.itemType) {
            BPM -> {
                getBaseCloudApi().setOnDownloadBPMPdfListener(this)
                // Blood pressure, weight and oxygen format both ends of the range with mode 0.
                // Temperature uses mode 1 for the start and mode 2 for the end.
                val mStartDay = TimeUtils.dateFormatterWithMinute(0, startDay)
                val mEndDay = TimeUtils.dateFormatterWithMinute(0, endDay)
                // A disabled target (activity flag 0) is sent as "0". Otherwise the target is
                // passed through toInt, so a target of 130 becomes "130".
                val mSYSActivity =
                    if (profile.targetSysActivity == 0) "0" else profile.targetSys.toInt().toString()
                val mDIAActivity =
                    if (profile.targetDiaActivity == 0) "0" else profile.targetDia.toInt().toString()
                // No pulse target is sent; the argument is fixed at "0".
                val mPulActivity = "0"
                getBaseCloudApi().downLoadBPMPDF(
                    languageCode,
                    mStartDay,
                    mEndDay,
                    mSYSActivity,
                    mDIAActivity,
                    mPulActivity,
                    profile.sysUnit.toString(),
                    minute,
                    profile.dateFormat,
                    pdf
                )
            }
            BT -> {
                getBaseCloudApi().setOnDownloadBTPdfListener(this)
                val mStartDay = TimeUtils.dateFormatterWithMinute(1, startDay)
                val mEndDay = TimeUtils.dateFormatterWithMinute(2, endDay)
                Logger.i("history downLoadBTPDF:mStartDay=$mStartDay, mEndDay=$mEndDay, " +
                        "positionID=$positionId")
                // Passes the position id from the caller and a fixed "37.5" argument, along with
                // the unit and format settings.
                getBaseCloudApi().downLoadBTPDF(languageCode, mStartDay, mEndDay, positionId,
                    "37.5", unit, minute, profile.dateFormat, pdf
                )
            }
            WEIGHT -> {
                getBaseCloudApi().setOnDownloadWeightPdfListener(this)
                val mStartDay = TimeUtils.dateFormatterWithMinute(0, startDay)
                val mEndDay = TimeUtils.dateFormatterWithMinute(0, endDay)
                // Like the blood pressure targets, but the enabled values keep their full toString
                // form with no integer truncation.
                val mWeightActivity =
                    if (profile.targetWeightActivity == 0) "0" else profile.targetWeight.toString()
                val mBmiActivity =
                    if (profile.targetBmiActivity == 0) "0" else profile.targetBmi.toString()
                val mFatActivity =
                    if (profile.targetFatActivity == 0) "0" else profile.targetFat.toString()
                // Passes a fixed "1" before the date format argument.
                getBaseCloudApi().downLoadWeightPDF(languageCode, mStartDay, mEndDay,
                    mWeightActivity, mBmiActivity, mFatActivity, unit, minute, "1",
                    profile.dateFormat, pdf)
            }
            OXYGEN -> {
                getBaseCloudApi().setOnDownloadOxymeterListener(this)
                val mStartDay = TimeUtils.dateFormatterWithMinute(0, startDay)
                val mEndDay = TimeUtils.dateFormatterWithMinute(0, endDay)
                // The threshold comes from the LiveData profile, not the companion copy, and the
                // !! throws if that value is null.
                val threshold = viewModel.profile.value!!.oxygen.toString()
                Logger.i("history downLoadSpoPDF:mStartDay=$mStartDay, mEndDay=$mEndDay, threshold=$threshold")
                getBaseCloudApi().downLoadOxymeterPDF(languageCode, mStartDay, mEndDay, threshold,
                    unit, minute, profile.dateFormat, pdf
                )
            }
        }
    }


    // csv
    private fun makeCsv() {
        // Builds a CSV for the current itemType from the static chart lists of the history page
        // fragments, saves it, and opens a share chooser.
        Logger.d("makeCsv(), profile date format: ${profile.dateFormat}, itmeType: ${viewModel.itemType.length}")
        // 檢查權限
        val countryCode = CountryType.languageCode
        Logger.d("HistoyFragment, countryCode: $countryCode")
        // When checkPermission returns false, a permission request has been launched, and the
        // launcher callback may call makeCsv again.
        if (checkPermission()) {
            var title = ""
            var startDay = ""
            var endDay = ""
            var fileName = ""
            // segment comes from the page fragment of the current type; temperature fixes it at 0.
            var segment = 0
            when (viewModel.itemType) {
                BPM -> {
                    title = getString(R.string.bp)
                    startDay = HistoryBPMFragment.startDay
                    endDay = HistoryBPMFragment.endDay
                    segment = HistoryBPMFragment.segmentValue
                }
                BT -> {
                    title = getString(R.string.temp)
                    startDay = HistoryBTFragment.startDay
                    endDay = HistoryBTFragment.endDay
                    segment = 0
                }
                WEIGHT -> {
                    title = getString(R.string.weight)
                    startDay = HistoryWeightFragment.startDay
                    endDay = HistoryWeightFragment.endDay
                    segment = HistoryWeightFragment.segmentValue
                }
                OXYGEN -> {
                    title = getString(R.string.oxygen)
                    startDay = HistorySPOFragment.startDay
                    endDay = HistorySPOFragment.endDay
                    segment = HistorySPOFragment.segmentValue
                }
            }
            Logger.d("history makeCsv startDay = $startDay endDay=$endDay, segmentValue: $segment" )
            //讀取APP名稱
            val applicationInfo = this.requireContext().applicationInfo
            // A labelRes of 0 means the app label is a non-localized string, so that string is
            // used instead of a resource lookup.
            val stringId = applicationInfo.labelRes
            val appName = if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
                          else this.requireContext().getString(stringId)

            val titleString : Array<String>
            if (viewModel.itemType == BT) {

                if (segment == 3) {
                    titleString = arrayOf(
                        appName, "Report Date",
                        "${TimeUtils.dateFormatterWithMinute(0, startDay)}-${TimeUtils.dateFormatterWithMinute(0, endDay)}"
                    )
                    // The file name joins profile name, type title and raw-formatted dates with
                    // underscores and ends in .csv. Temperature uses mode 0 for both dates.
                    fileName = "${profile.name}_${title}_${TimeUtils.datetimeFormatRaw(0, startDay)}_${TimeUtils.datetimeFormatRaw(0, endDay)}.csv"
                } else {
                    titleString = arrayOf(appName, "Report Date", "${TimeUtils.dateTimeToMinutes(startDay, 0)}")
                    fileName = "${profile.name}_${title}_${TimeUtils.datetimeFormatRaw(0, startDay)}_${TimeUtils.datetimeFormatRaw(0, endDay)}.csv"
                }

            }
            else {
                // Non-temperature types with segment 1 name the file after the end day only. Other
                // segments name it after both days, using mode 1.
                if (segment == 1) {
                    titleString = arrayOf(appName, "Report Date", TimeUtils.dateFormatterWithMinute(0, endDay))
                    fileName = "${profile.name}_${title}_${TimeUtils.datetimeFormatRaw(0, endDay)}.csv"

                } else {
                    fileName = "${profile.name}_${title}_${TimeUtils.datetimeFormatRaw(1, startDay)}_${TimeUtils.datetimeFormatRaw(1, endDay)}.csv"
                    titleString = arrayOf(appName, "Report Date",
                        "${TimeUtils.dateFormatterWithMinute(0, startDay)}-${TimeUtils.dateFormatterWithMinute(0, endDay)}"
                    )
                }
            }
            Logger.d("phone CSV profile.dateFormat: 2, segmentValue: $segment\n" +
                    "sd: $startDay, ed: $endDay")
            // The header row has three cases. Temperature with a segment other than 3 shows only
            // the start. Other types with segment 1 show only the end. Every other case shows
            // start and end. Country codes containing "en-us" get the AM/PM conversion.
            val titleArray =
                if (segment != 3 && viewModel.itemType == BT)
                    arrayOf(appName, "Report Date",
                        "${
                            if (countryCode.contains("en-us")) {
                                TimeUtils.csvDateTime2AMPM(TimeUtils.csvDateTimeFormatChange(
                                    startDay, profile.dateFormat), profile.dateFormat)
                            } else startDay.toString()
                        }")
                else if (segment == 1 && viewModel.itemType != BT)
                    arrayOf(appName, "Report Date",
                        if (countryCode.contains("en-us")) {
                            TimeUtils.csvDateTime2AMPM(TimeUtils.csvDateTimeFormatChange(
                                endDay, profile.dateFormat), profile.dateFormat)
                        } else endDay.toString())
                else
                    arrayOf(appName, "Report Date",
                        if (countryCode.contains("en-us")) {
                            TimeUtils.csvDateTime2AMPM(TimeUtils.csvDateTimeFormatChange(
                                startDay, profile.dateFormat), profile.dateFormat
                            ) +
                                    " - " + TimeUtils.csvDateTime2AMPM(TimeUtils.csvDateTimeFormatChange(
                                endDay, profile.dateFormat), profile.dateFormat)
                        } else "$startDay-$endDay")
            // Each header cell is followed by a comma, so [app, "Report Date", range] becomes
            // "app,Report Date,range," and then a newline.
            val titleList = titleArray.toMutableList()
            Logger.d("history makeCsv fileName = $fileName /\ntitle = $titleList, [${titleList.size}]")
            val csv = StringBuilder()

            for (i in titleArray.indices) {
                csv.append(titleList[i]+ ",")
            }
            csv.append("\n")
            //讀取個人資料
            val mailTitle = listOf(
                requireActivity().getString(R.string.name),
                requireActivity().getString(R.string.email),
                requireActivity().getString(R.string.gender)
            )
            // Profile rows follow: labels for name, email and gender, then their values.
            for (i in mailTitle.indices) {
                csv.append(mailTitle[i]+ ",")
            }
            csv.append("\n")
            // A gender of "0" is written as male; any other value, including empty, is written as
            // female.
            val gender = if (profile.gender=="0") requireActivity().getString(R.string.male)
            else requireActivity().getString(R.string.female)
            val mailTitleAns = listOf(profile.name, profile.email, gender)
            for (i in mailTitleAns.indices) {
                csv.append(mailTitleAns[i]+ ",")
            }
            csv.append("\n")
            Logger.i("$TAG: profile.sysUnit: ${if (profile.sysUnit == 0) "mmhg" else "kpa"}, " +
                    "profile.unitType: ${if (profile.unitType == 0) "kg" else "lb"}")
            // Initializing Array of strings review and history header
            when(viewModel.itemType){
                // Blood pressure columns use mmHg when sysUnit is 0. Any other sysUnit converts
                // systolic and diastolic with mmHgToKpa, and pulse stays in bpm.
                BPM -> {
                    val bpmUnit = if (profile.sysUnit == 0) requireActivity().getString(R.string.mmhg)
                    else requireActivity().getString(R.string.kpa)
                    val bpmTitle = listOf(
                        requireActivity().getString(R.string.date_title),
                        "${requireActivity().getString(R.string.sys)}($bpmUnit)",
                        "${requireActivity().getString(R.string.da)}($bpmUnit)",
                        "${requireActivity().getString(R.string.pul)}(bpm)",
                        "Irregular Pulse",
                        "Cuff Fit Check",
                        "MAM",
                        requireActivity().getString(R.string.notes)
                    )
                    for (i in bpmTitle.indices) {
                        csv.append(bpmTitle[i]+ ",")
                    }
                    Logger.i("$TAG: bpmUnit: $bpmUnit, profile.sysUnit: ${profile.sysUnit}")
                    for (i in HistoryBPMFragment.bpmChartList) {
                        // pad 1 is written as detected, and any other value as not detected.
                        val irregularPulse = if (i.pad == 1) requireActivity().getString(R.string.detected)
                        else requireActivity().getString(R.string.no_detected)
                        // cuffokr 0 and 1 map to their two texts; any other value stays "not
                        // applicable".
                        var cuffFitCheck = requireActivity().getString(R.string.not_applicable)
                        if (i.cuffokr == 0) cuffFitCheck = requireActivity().getString(R.string.cuff_not_check)
                        else if (i.cuffokr == 1) cuffFitCheck = requireActivity().getString(R.string.cuff_ok_check)
                        // Any mam value of 1 or more is written as on.
                        val mam = if (i.mam >= 1) requireActivity().getString(R.string.on)
                        else requireActivity().getString(R.string.off)
                        // With date format 2 the reformatted date is written back into the list
                        // entry itself, so the static chart list keeps the new value after the
                        // export.
                        if (profile.dateFormat == 2) {
                            i.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, i.date)
                        }
                        val date =
                            if (countryCode.contains("en-us")) TimeUtils.csvDateTime2AMPM(i.date, profile.dateFormat)
                            else i.date
                        // Each data row starts with a newline, uses ", " between values, and
                        // passes the note with a leading space through csvField.
                        if (profile.sysUnit == 0) {
                            csv.append(
                                "\n$date, ${i.sys}, ${i.dia}, ${i.pul}, " +
                                        "$irregularPulse, $cuffFitCheck, $mam," + csvField(" ${i.note}")
                            )
                        } else {
                            csv.append(
                                "\n$date, ${UnitUtil().mmHgToKpa(i.sys)}, ${UnitUtil().mmHgToKpa(
                                    i.dia)}, ${i.pul}, " +
                                        "$irregularPulse, $cuffFitCheck, $mam," + csvField(" ${i.note}")
                            )
                        }
                    }
                }
                WEIGHT -> {
                    val weightUnit = if (profile.unitType == 0) requireActivity().getString(R.string.kg)
                    else requireActivity().getString(R.string.lb)
                    val weightTitle : List<String>
                    // This branch writes date, weight, body fat and note. Header cells are
                    // separated by " ," and dates are written without the AM/PM conversion.
                    if (viewModel.isTw) {
                        weightTitle = listOf(
                            requireActivity().getString(R.string.date_title),
                            "${requireActivity().getString(R.string.weight)}($weightUnit)",
                            "${requireActivity().getString(R.string.body_fat)}(%)",
                            requireActivity().getString(R.string.notes)
                        )
                        for (i in weightTitle.indices) {
                            csv.append(weightTitle[i]+ " ,")
                        }
                        for (i in HistoryWeightFragment.weightChartList) {
                            if (profile.dateFormat == 2) {
                                i.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, i.date)
                            }
                            // unitType 0 keeps kilograms; otherwise the weight goes through kg2lb.
                            // Values are formatted to one decimal.
                            if (profile.unitType == 0) csv.append(
                                "\n${i.date}, ${i.weight.formatFloat(1)}, " +
                                        "${i.bodyFat.formatFloat(1)}," +
                                        csvField(" ${i.note}")
                            )
                            else csv.append(
                                "\n${i.date}, ${UnitUtil().kg2lb(i.weight)
                                    .formatFloat(1)}, ${i.bodyFat.formatFloat(1)}," +
                                        csvField(" ${i.note}")
                            )
                        }
                    } else {
                        weightTitle = listOf(
                            requireActivity().getString(R.string.date_title),
                            "${requireActivity().getString(R.string.weight)}($weightUnit)",
                            requireActivity().getString(R.string.bmi),
                            "${requireActivity().getString(R.string.body_fat)}(%)",
                            "${requireActivity().getString(R.string.water)}(%)",
                            "${requireActivity().getString(R.string.skeleton)}($weightUnit)",
                            "${requireActivity().getString(R.string.muscle)}(%)",
                            "${requireActivity().getString(R.string.bmr)}(Kcal)",
                            "${requireActivity().getString(R.string.organ_fat)}(Kcal)",
                            requireActivity().getString(R.string.notes)
                        )
                        for (i in weightTitle.indices) {
                            csv.append(weightTitle[i]+ " ,")
                        }
                        for (i in HistoryWeightFragment.weightChartList) {
                            if (profile.dateFormat == 2) {
                                i.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, i.date)
                            }
                            val date =
                                if (countryCode.contains("en-us")) TimeUtils.csvDateTime2AMPM(i.date, profile.dateFormat)
                                else i.date
                            // In pounds, both weight and skeleton are converted with kg2lb, and
                            // BMR is written without formatFloat.
                            if (profile.unitType == 0) csv.append(
                                "\n${date}, ${i.weight.formatFloat(1)}, " +
                                        "${i.bmi.formatFloat(1)}, " +
                                        "${i.bodyFat.formatFloat(1)}, " +
                                        "${i.water.formatFloat(1)}, " +
                                        "${i.skeleton.formatFloat(1)}, " +
                                        "${i.muscle.formatFloat(1)}, " +
                                        "${i.bmr.formatFloat(1)}, " +
                                        "${i.organFat.formatFloat(1)}," +
                                        csvField(" ${i.note}")
                            ) else csv.append(
                                "\n$date, ${UnitUtil().kg2lb(i.weight).formatFloat(1)}, " +
                                        "${i.bmi.formatFloat(1)}, " +
                                        "${i.bodyFat.formatFloat(1)}, " +
                                        "${i.water.formatFloat(1)}, " +
                                        "${UnitUtil().kg2lb(i.skeleton).formatFloat(1)}, " +
                                        "${i.muscle.formatFloat(1)}, " +
                                        "${i.bmr}, " +
                                        "${i.organFat.formatFloat(1)}," +
                                        csvField(" ${i.note}")
                            )
                        }
                    }
                }
                BT -> {
                    val tempTitle : List<String>
                    // unitType 0 keeps Celsius; any other value converts each reading with
                    // tempCToF before formatting to one decimal.
                    val tempUnit = if (profile.unitType == 0) requireActivity().getString(R.string.celsius_temperature)
                    else requireActivity().getString(R.string.fahrenheit_temperature)
                    tempTitle = listOf(
                        requireActivity().getString(R.string.date_title),
                        "${requireActivity().getString(R.string.temperature)}($tempUnit)",
                        requireActivity().getString(R.string.notes)
                    )
                    for (i in tempTitle.indices) {
                        csv.append(tempTitle[i]+ ",")
                    }
                    for (i in HistoryBTFragment.btChartList) {
                        if (profile.dateFormat == 2) {
                            i.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, i.date)
                        }
                        val date =
                            if (countryCode.contains("en-us")) TimeUtils.csvDateTime2AMPM(i.date, profile.dateFormat)
                            else i.date
                        if (profile.unitType == 0) csv.append(
                            "\n${date}, ${i.bodyTemp.formatFloat(1)}," + csvField(" ${i.note}")
                        ) else csv.append(
                            "\n$date, ${UnitUtil().tempCToF(i.bodyTemp).formatFloat(1)}," + csvField(" ${i.note}")
                        )
                    }
                }
                OXYGEN -> {
                    val oxygenTitle = listOf(
                        requireActivity().getString(R.string.date_title),
                        "${requireActivity().getString(R.string.spo2)}(%)",
                        "${requireActivity().getString(R.string.pul)}(bpm)",
                        requireActivity().getString(R.string.perfusion_index),
                        requireActivity().getString(R.string.notes)
                    )
                    for (i in oxygenTitle.indices) {
                        csv.append(oxygenTitle[i]+ ",")
                    }
                    for (i in HistorySPOFragment.spoChartList) {
                        if (profile.dateFormat == 2) {
                            i.date = TimeUtils.datetimeFormatRaw(profile.dateFormat, i.date)
                        }
                        val date =
                            if (countryCode.contains("en-us")) TimeUtils.csvDateTime2AMPM(i.date, profile.dateFormat)
                            else i.date
                        // SpO2 and pulse are formatted to one decimal, parsed back to Float and
                        // rounded to a whole number. For example, "97.5" gives 98. The perfusion
                        // index keeps one decimal.
                        csv.append("\n${date}, ${i.avgSpo.formatFloat(1).toFloat().roundToInt()}, " +
                                "${i.avgPlus.formatFloat(1).toFloat().roundToInt()}, " +
                                "${i.avgPi.formatFloat(1)}," + csvField(" ${i.note}"))
                    }
                }
            }
            Logger.v("history dialog itemType = ${viewModel.itemType} makeCsv: \n$csv")
            // 儲存 CSV 並開啟分享選單
            requireActivity().runOnUiThread {
                try {
                    val csvFile = FileConvertUtil(this@HistoryFragment.requireContext())
                        .saveTextFile(this@HistoryFragment.requireContext(), fileName, csv.toString())
                    // The saved file goes in EXTRA_STREAM with the file name as subject.
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_SUBJECT, fileName)
                        putExtra(Intent.EXTRA_STREAM, csvFile)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        type = "text/csv"
                    }
                    startActivity(Intent.createChooser(intent, "OutputFile"))
                    // The completion dialog is scheduled 4 s after the chooser is started.
                    reportDialog(4,"CSV")
                } catch (e: Throwable) {
                    showToast(requireActivity(), "Csv error: ${e.message}")
                }
            }
        }
    }

    /**
     * Shows a non-cancelable "export is done" dialog after timing seconds; for example, 8 becomes
     * 8000 ms.
     */
    fun reportDialog(timing: Long, type: String){
        // Posts to the calling thread's looper; the !! throws if that thread has no looper. The
        // dialog uses the binding's context at the time it fires.
        Handler(Looper.myLooper()!!).postDelayed({
            AlertDialog.Builder(binding.root.context)
                .setCancelable(false)
                .setTitle("")
                .setMessage("The $type report export is done.")
                .setNeutralButton("OK") { d, _ ->
                    Logger.e("$TAG: $type OK in cloud mode !!")
                    d.dismiss()
                }.show()
        }, timing * 1000)
    }

    //權限檢查
    private fun checkPermission(): Boolean {
        //讀改權限狀態判斷
        val readPermission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        // 寫入權限
        val writePermission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED

        val showRead =
            shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val showWrite =
            shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Logger.v("$TAG: checkPermission(), $readPermission, $writePermission, $showRead, $showWrite")
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // A permission request is launched and false returned only when at least one storage
        // permission is missing and a rationale is due for one of them. In every other case,
        // including missing permissions with no rationale, it returns true.
        return when {
            (readPermission || writePermission) && (showRead || showWrite) -> {
                fileLauncher.launch(permissions)
                false
            }
            else -> true
        }
    }

    /**
     * Builds "<external storage root>/<saveDir>/" and returns the absolute path of that File.
     */
    private fun isExistDir(saveDir: String): String {
        // 取SD卡路徑
        val downloadCache: File
        val path: String = Environment.getExternalStorageDirectory().path
        val videoPath = "$path/$saveDir/"
        downloadCache = File(videoPath)
        // 不存在建立檔案
        if (!downloadCache.mkdirs()) {
            downloadCache.createNewFile()
        }
        return downloadCache.absolutePath
    }
}
