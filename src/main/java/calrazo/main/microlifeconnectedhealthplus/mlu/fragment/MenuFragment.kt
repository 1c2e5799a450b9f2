/*
 * Runs the slide-out side menu: it plays a circular reveal, shows the user's name and avatar from
 * MenuViewModel, shows a notification badge with the count from the cloud push history, and offers
 * rows for help, notifications, about, support mail and log in or out. onCreateView inflates the
 * binding and then calls, in order, initView (reveal), initAnimate (row slide-ins), initParam
 * (login state, profile request, badge and push request), setClickListener and setObserver. The
 * binding, badge and countryCode are shared between these steps and the callbacks. Replies come
 * back through the profileData LiveData and through getPushHistoryMessage. closeAnimate plays the
 * reveal in reverse and then asks MainActivity to drop its menu cache.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.dalrito.model.XlogUtils
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGetPushHistoryListListener
import com.dalrito.model.cloud.model.PushResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.AboutActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.FAQActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.NotificationActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentMenuBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MenuViewModel

class MenuFragment : BaseFragment(), OnGetPushHistoryListListener {
    private val TAG = javaClass.simpleName
    /**
     * Scoped to this fragment and built by getVmFactory. It supplies profileData for setObserver
     * and clearAllData for logout.
     */
    private val viewModel: MenuViewModel by viewModels() { getVmFactory() }
    val faqWebHtml: String = "https://appapi.example/faq/4g/Home/4GFAQH.html"

    /**
     * Assigned at the end of onCreateView from CountryType.getLanguageCode(). It is read only in
     * the log-in click path, which cannot run before onCreateView returns.
     */
    lateinit var countryCode: String
    /**
     * Stays null when the account id is "-1". getPushHistoryMessage dereferences it with !!, which
     * holds only because the push request is made in the same branch that creates it.
     */
    var badge: BadgeDrawable? = null
    private lateinit var binding: FragmentMenuBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned first, because every init method called below reads binding.
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        val view = binding.root
        initView(view)
        initAnimate()
        initParam()
        setClickListener()
        setObserver()
        countryCode = CountryType.getLanguageCode()
        Logger.d("country Code: $countryCode")
        CountryType.getCountryCode()
        return binding.root
    }

    private fun initParam() {
        // The reply is not returned here. It arrives later through profileData, and LiveData hands
        // its latest value to the observer that setObserver adds a few lines later.
        viewModel.getProfile(getAccountId())
        // The label offers log-in when no access token exists and log-out otherwise. The click
        // handler for this row makes the same check to pick its branch.
        val isLogIn = checkAccessToken()
        if (!isLogIn) {
            binding.logStatus.text = getString(R.string.log_in_register)
        }else{
            binding.logStatus.text = getString(R.string.log_out)
        }
        // In the CN case the log in/out row is hidden entirely, whatever the login state.
        if (isCN())
            binding.logOutLayout.visibility = View.GONE
        if (!checkAccessToken()) {
            binding.imgCloud.visibility = View.GONE
        } else {
            binding.imgCloud.visibility = View.VISIBLE
        }
        // "-1" is treated as no account. Neither the badge nor the push-history request is set up
        // then.
        if (getAccountId() != "-1") {
            // Made before the request, so a reply that comes before the first layout finds it.
            badge = BadgeDrawable.create(binding.root.context)
            // Hidden until getPushHistoryMessage sets total_num.
            badge!!.setVisible(false)
            // The listener is registered before the request so that the reply reaches
            // getPushHistoryMessage on this fragment.
            getBaseCloudApi().setOnGetPushHistoryListListener(this)
            getBaseCloudApi().getPushHistoryList(
                BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                "",
                "",
                0,
                0
            )
            // attachBadgeDrawable needs an icon with a real size. This runs once, on the first
            // global layout: it attaches the badge at the top end and then unregisters itself so
            // the badge is not attached again.
            binding.notificationIcon.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    badge!!.setBadgeGravity(BadgeDrawable.TOP_END)
                    BadgeUtils.attachBadgeDrawable(badge!!, binding.notificationIcon)
                    binding.notificationIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun setClickListener() {
        // A tap on the menu background closes the menu. The help and about rows open their screens
        // but leave the menu open, while the notifications row also closes it.
        binding.menuLayout.setOnClickListener {
            closeAnimate()
        }
        binding.helpLayout.setOnClickListener {
            startActivity(Intent(requireActivity(),FAQActivity::class.java))
        }
        binding.notificationLayout.setOnClickListener {
            startActivity(Intent(requireActivity(),NotificationActivity::class.java))
            closeAnimate()
        }
        binding.aboutLayout.setOnClickListener {
            startActivity(Intent(requireActivity(),AboutActivity::class.java))
        }
        binding.contactSupportLayout.setOnClickListener {
            // The email button dismisses the dialog and builds the support mail. The FAQ button
            // opens FAQActivity through goPage, which requires the host to be a BaseActivity.
            AlertDialog.Builder(context).apply {
                setTitle("")
                setMessage(R.string.mail_content_dialog1)
                setCancelable(true)
                setNegativeButton(R.string.email) { dialog, which ->
                    dialog.dismiss()
                    eMailSupport()
                }
                setPositiveButton(R.string.faq) { _, _ ->
                    (requireActivity() as BaseActivity).goPage(FAQActivity::class.java, false, null)
                }
            }.create().show()
        }
        binding.logOutLayout.setOnClickListener {
            // runCatching swallows any exception from either branch, such as a failed cast or
            // requireActivity on a detached fragment. The MainActivity finish at the end is inside
            // it and runs after either branch.
            kotlin.runCatching {
                // No token: this opens LoginActivity and then the web login with the redirect URI
                // and countryCode.
                if (!checkAccessToken()) {
                    (requireActivity() as MainActivity).finish()
                    startActivity(Intent(requireActivity(),LoginActivity::class.java))
                    getBaseCloudApi().goLoginWeb(
                        requireActivity(),
                        getRedirectUri(),
                        countryCode
                    )
                    closeAnimate()
                } else {
                    // Token present: this clears the account's stored data and alarms, then wipes
                    // two preference files but keeps a few values.
                    viewModel.clearAllData(getAccountId())
                    AlarmClockOperate().cancelAllAlarm(requireActivity(), getAccountId())
                    // last_login and device_lists are read here because the clear of
                    // "CalrazoHealth" further down would otherwise lose them.
                    val last_login = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getString(
                        "last_login", ""
                    )
                    // Read before any preference file is cleared and written back after, so the
                    // privacy mode survives logout.
                    val isPrivacyMode = AppUtil.PrivacyMode.read(requireContext())
                    val device_lists = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getString(
                        "device_lists", "[]"
                    )
                    getBaseCloudApi().refreshToken()
                    AppUtil().getSharePrefEditor(requireActivity(), "ACCOUNT").clear().apply()
                    // Everything in "CalrazoHealth" is removed. Only last_login, the privacy
                    // mode and device_lists are restored, and the six sync times are written back
                    // as empty strings.
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").clear().apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "last_login", last_login
                    ).apply()

                    Logger.w("$TAG: logOutLayout.setOnClickListener(), isPrivacyMode: $isPrivacyMode")
                    AppUtil.PrivacyMode.write(requireContext(), isPrivacyMode)
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "device_lists", device_lists
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getDeviceListInfoTime", ""
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getBPMHistoryInfoTime", ""
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getWeightHistoryInfoTime", ""
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getBTEventListInfoTime", ""
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getBTHistoryInfoTime", ""
                    ).apply()
                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString(
                        "getOxymeterHistoryTime", ""
                    ).apply()

                    // After the reset, the login screen opens, the menu closes and MainActivity
                    // finishes.
                    startActivity(Intent(requireActivity(),LoginActivity::class.java))
                    closeAnimate()
                }
                (requireActivity() as MainActivity).finish()
            }
        }
    }

    override fun setObserver() {
        // A null profile is skipped, so the views keep whatever they showed before.
        viewModel.profileData.observe(viewLifecycleOwner, Observer { profile ->
            if (profile == null)
                return@Observer
            Logger.d("Menu profileData=$profile")
            val name = profile.name
            val email = profile.email
            val genderImg = profile.gender
            val file_path = profile.photo
            var genderNumber: Int
            // Gender "0" gives the male icon, and any other value, including empty, gives the
            // female icon. The chosen icon is the Glide error fallback and is also set directly
            // below.
            if (genderImg.contentEquals("0"))
                genderNumber = R.drawable.icon_male
            else
                genderNumber = R.drawable.icon_female
            binding.emailTextMenu.text = email
            binding.nameTextMenu.text = name
            binding.emailTextMenu.visibility = View.GONE
            // An empty photo path skips Glide, so the gender icon alone is the avatar. A path
            // starting with "http" is loaded from the network without using Glide's memory cache,
            // and any other path is treated as a local file.
            if (file_path != "") {
                if (file_path.startsWith("http")) {
                    var fileUri = Uri.parse(file_path)
                    fileUri = fileUri.buildUpon().build()
                    val requestOptions: RequestOptions = RequestOptions()
                        .error(genderNumber)
                    Glide.with(binding.trademarkImage.context)
                        .load(fileUri)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .apply(requestOptions)
                        .into(binding.trademarkImage)
                } else {
                    val file = File(file_path)
                    if (Uri.fromFile(file).toString() != "file:///") {
                        var fileUri = Uri.fromFile(file)
                        fileUri = fileUri.buildUpon().build()
                        val requestOptions: RequestOptions = RequestOptions()
                            .error(genderNumber)
                        Glide.with(binding.trademarkImage.context)
                            .load(fileUri)
                            .apply(requestOptions)
                            .into(binding.trademarkImage)
                    }
                }
            }
            val drawableRes = genderNumber
            // Set right after the Glide request starts, whatever branch ran above. What stays
            // visible then depends on when Glide finishes loading.
            binding.trademarkImage.setImageResource(drawableRes)
        })
    }

    /**
     * Builds a support mail with the app name and version. If the package lookup throws
     * NameNotFoundException, packageInfo stays null and the let block below sends nothing.
     */
    private fun eMailSupport() {
        val pm = requireActivity().applicationContext.packageManager
        val name = requireActivity().applicationContext.packageName
        var packageInfo: PackageInfo? = null
        try {
            // From API 33 the PackageInfoFlags overload is used. Older versions take the int
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = pm.getPackageInfo(name, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageInfo = pm.getPackageInfo(name, 1)
            }
            Logger.d("Menu packageInfo = $packageInfo, name = $name")
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e("Menu exception:${e.message}")
        }
        val mails = mutableListOf("support@mail.example")
        val stringId = requireContext().getApplicationInfo().labelRes
        // A labelRes of 0 means the label is not a resource, so nonLocalizedLabel is used instead.
        val appName =
            if (stringId == 0) requireContext().getApplicationInfo().nonLocalizedLabel.toString() else requireContext().getString(
                stringId
            )
        packageInfo?.let {
            // XlogUtils is initialised right before sendSupportMail, which receives the mail text,
            // app name, versionName, package string and recipient list.
            XlogUtils.initXlog(requireActivity(), true)
            XlogUtils.sendSupportMail(
                getString(R.string.mail_content),
                appName,
                it.versionName,
                "calrazo.main.microlifeconnectedhealthplus.mlu",
                mails
            )
        }
    }

    /**
     * recoverMenuCache requires the host to be MainActivity. The reveal waits for the pre-draw
     * callback, because the menu layout has no size before it is measured.
     */
    private fun initView(view: View) {
        (requireActivity() as MainActivity).recoverMenuCache()
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first, so the reveal runs on the first draw only.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // Calculate the current width and height of the subject
                val finalWidth = binding.menuLayout.width.toDouble()
                val finalHeight = binding.menuLayout.height.toDouble()
                // Calculate the length of the diagonal
                val finalRadius = Math.hypot(finalWidth, finalHeight).toFloat()
                val anim =
                    ViewAnimationUtils.createCircularReveal(binding.menuLayout, 0, 0, 0f, finalRadius)
                anim.duration = 500
                anim.start()
                return true
            }
        })
    }

    private fun initAnimate() {
        // The avatar grows from zero to full size about its centre over 500 ms, and fillAfter
        // keeps the final scale.
        val scaleAnimation = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 500
        scaleAnimation.fillAfter = true
        binding.trademarkImage.startAnimation(scaleAnimation)
        // Each row slides in from 600 px to the left. Durations rise by 100 ms per row, from 500
        // to 900, so lower rows land later. These are assigned with setAnimation rather than
        // started.
        binding.helpLayout.animation = setAnimations(-600f, 0f, 0f, 0f, 500)
        binding.notificationLayout.animation = setAnimations(-600f, 0f, 0f, 0f, 600)
        binding.aboutLayout.animation = setAnimations(-600f, 0f, 0f, 0f, 700)
        binding.contactSupportLayout.animation = setAnimations(-600f, 0f, 0f, 0f, 800)
        binding.logOutLayout.animation = setAnimations(-600f, 0f, 0f, 0f, 900)
    }

    /**
     * The arguments are pixel deltas from the view's own position. No fillAfter is set, but every
     * caller ends at 0, so the rows rest in place.
     */
    private fun setAnimations(
        xFrom: Float, xto: Float, yFrom: Float, yTo: Float, duration: Long
    ): TranslateAnimation {
        val animations = TranslateAnimation(xFrom, xto, yFrom, yTo)
        animations.duration = duration
        return animations
    }

    /**
     * Reverses the opening reveal: the circle shrinks from the diagonal to 0 at the top-left
     * corner.
     */
    private fun closeAnimate() {
        // Calculate the current width and height of the subject
        val finalWidth = binding.menuLayout.width.toDouble()
        val finalHeight = binding.menuLayout.height.toDouble()
        // Calculate the length of the diagonal
        val finalRadius = Math.hypot(finalWidth, finalHeight)
        val anim =
            ViewAnimationUtils.createCircularReveal(binding.menuLayout, 0, 0, finalRadius.toFloat(), 0f)
        anim.duration = 500
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The reveal's clip does not last past the animation, so alpha 0 keeps the layout
                // hidden afterwards.
                binding.menuLayout.alpha = 0f
                try {
                    // Only while attached: the layout stops taking clicks and MainActivity removes
                    // the menu cache. A NullPointerException here is caught and printed instead of
                    // crashing.
                    if (this@MenuFragment.isAdded) {
                        childFragmentManager.findFragmentByTag("Menu")
                        binding.menuLayout.isClickable = false
                        (requireActivity() as MainActivity).removeMenuCache()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    /**
     * An error equal to "" counts as a reply. In that case only code 10000 with a non-null
     * response updates the badge; for example total_num 3 shows "3". Other codes leave the badge
     * hidden.
     */
    override fun getPushHistoryMessage(pushResponse: PushResponse?, error: String?) {
        Logger.e("menu notification:info=${pushResponse?.info}; e=$error")
        if (error == "") {
            if (pushResponse != null) {
                if (pushResponse.code == 10000) {
                    runBlocking {
                        val end_of_list = pushResponse.total_num
                        Logger.d("$TAG: notification:pushResponse=${pushResponse.data}; $end_of_list")
                        badge!!.setNumber(pushResponse.total_num)
                        badge!!.setVisible(true)
                    }
                }
            }
        } else {
            // Any other error value is shown in a dismiss-only dialog, and only while the fragment
            // is added.
            if (isAdded) runBlocking {
                AlertDialog.Builder(context).apply {
                    setTitle("")
                    setMessage(error)
                    setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
            }
        }
    }
}
