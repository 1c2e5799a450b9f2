/*
 * onCreateView binds the layout to ProfileViewModel, asks it for the account's profile and wires
 * observers, view listeners and fragment-result listeners; each profile emission is copied by
 * showProfile into the view model's LiveData and the radio buttons and switches. Height is held in
 * cm, weights in kg and pressure targets in mmHg: showNumbers converts them for display, and
 * picker results are converted back before storing. Save sends the loaded Profile to updateProfile
 * when a token is stored, otherwise to updateLocalProfile, and a successful cloud answer sets
 * navigate2Setting, which the observer turns into navigation.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.dalrito.model.cloud.listener.OnGetModifyMemberListener
import com.dalrito.model.cloud.model.ProfileMessage
import java.io.File
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentProfileBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ProfileViewModel

/**
 * My profile: name, photo, gender, birth month, height, weight, units, date format and the
 * health targets. Each number is picked in ProfileBottomSheetDialog, which answers with a
 * fragment result under the type's key. Saving goes to Room, and to the cloud when signed in.
 */
class ProfileFragment : BaseFragment(), OnGetModifyMemberListener {
    private val TAG = javaClass.simpleName
    lateinit var binding: FragmentProfileBinding
    /**
     * Created on first read without locking; both producers passed to createViewModelLazy read
     * this one delegate, so they resolve the same owner.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE,
        ProfileFragmentOwnerProducer(ProfileFragmentFragmentProducer(this)))
    /**
     * Built on first access, in onCreateView, through the factory that getVmFactory returns.
     */
    val viewModel: ProfileViewModel by createViewModelLazy(ProfileViewModel::class,
        ProfileFragmentViewModelStoreProducer(ownerDelegate),
        ProfileFragmentCreationExtrasProducer(null, ownerDelegate)) { getVmFactory() }

    // The date formats 0, 1 and 2 that TimeUtils writes.
    private val dateFormats = listOf("YYYY/MM/DD", "DD.MM.YYYY", "MM/DD/YYYY")

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is created; a null uri, when the user backs out, leaves the
     * photo unchanged.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { setPhoto(it) }
    }

    /**
     * Each key serves twice: as the type part of the argument openPicker passes to the dialog, and
     * as the fragment-result request key setResultListener listens on.
     */
    companion object {
        const val HEIGHT = "HEIGHT"
        const val WEIGHT = "WEIGHT"
        const val SYS = "SYS"
        const val DIA = "DIA"
        const val TARGET_WEIGHT = "TARGET_WEIGHT"
        const val BMI = "BMI"
        const val BODY_FAT = "BODY_FAT"
        const val OXYGEN = "OXYGEN"
        const val MEASURING_TIME = "MEASURING_TIME"
    }

    /**
     * setResultListener runs on every view creation; setFragmentResultListener replaces an earlier
     * listener for the same key, so they do not pile up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.baseCloudApi = baseCloudApi
        viewModel.getProfile(accountId)
        setObserver()
        setListener()
        setResultListener()
        return binding.root
    }

    override fun setObserver() {
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile != null) showProfile(profile)
        }
        viewModel.navigate2Setting.observe(viewLifecycleOwner) {
            if (it == true) {
                // Cleared before navigating because LiveData replays its last value to a new
                // observer when the view is recreated, and a leftover true would navigate again.
                viewModel.navigate2Setting.value = false
                findNavController().navigate(ProfileFragmentDirections.navigateToSettingFragment())
            }
        }
    }

    /**
     * Setting isChecked below can fire the group and switch listeners from setListener, which
     * write the same values back into the view model.
     */
    private fun showProfile(profile: Profile) {
        Logger.d("$TAG: showProfile($profile)")
        viewModel.nameText.value = profile.name
        viewModel.gender.value = profile.gender
        viewModel.heightText.value = profile.height
        viewModel.weightText.value = profile.weight
        viewModel.unitType.value = profile.unitType
        viewModel.sysUnitType.value = profile.sysUnit
        viewModel.dateFormatType.value = profile.dateFormat
        viewModel.targetSyeText.value = profile.targetSys.toString()
        viewModel.targetDiaText.value = profile.targetDia.toString()
        viewModel.targetWeightText.value = profile.targetWeight.toString()
        viewModel.targetBmiText.value = profile.targetBmi.toString()
        viewModel.targetBodyFatText.value = profile.targetFat.toString()
        viewModel.sysActivity.value = profile.targetSysActivity
        viewModel.diaActivity.value = profile.targetDiaActivity
        viewModel.weightActivity.value = profile.targetWeightActivity
        viewModel.bmiActivity.value = profile.targetBmiActivity
        viewModel.fatActivity.value = profile.targetFatActivity
        viewModel.oxygenActivity.value = profile.oxygenActivity
        viewModel.oxygenText.value = profile.oxygen.toString()
        viewModel.measuringTimeActivity.value = profile.measuringTimeActivity
        viewModel.measuringTimeText.value = profile.measuringTime.toString()
        viewModel.birthdayText.value = birthdayText(profile.birthday, profile.dateFormat)
        // An http URL is shown as is; other non-empty text is a local file path, also set as
        // actualImageFile; an empty photo leaves the image as it was.
        if (profile.photo.startsWith("http")) viewModel.imageUri.value = Uri.parse(profile.photo)
        else if (profile.photo.isNotEmpty()) viewModel.actualImageFile = File(profile.photo).also { viewModel.imageUri.value = Uri.fromFile(it) }

        // Gender "0" checks male and any other value female; unitType and sysUnit 0 pick metric
        // and mmHg, other values imperial and kPa; an activity flag of 1 turns its switch on.
        binding.maleRadioBtnProfile.isChecked = profile.gender == "0"
        binding.femaleRadioBtnProfile.isChecked = profile.gender != "0"
        binding.metricRadioBtnProfile.isChecked = profile.unitType == 0
        binding.imperialRadioBtnProfile.isChecked = profile.unitType != 0
        binding.mmhgRadioBtnProfile.isChecked = profile.sysUnit == 0
        binding.kpaRadioBtnProfile.isChecked = profile.sysUnit != 0
        binding.systoleSwitchProfile.isChecked = profile.targetSysActivity == 1
        binding.diastoleSwitchProfile.isChecked = profile.targetDiaActivity == 1
        binding.profileWeightTargetSwitch.isChecked = profile.targetWeightActivity == 1
        binding.profileBmiTargetSwitch.isChecked = profile.targetBmiActivity == 1
        binding.profileBodyFatTargetSwitch.isChecked = profile.targetFatActivity == 1
        binding.oxygenSwitch.isChecked = profile.oxygenActivity == 1
        binding.measuringTimeSwitch.isChecked = profile.measuringTimeActivity == 1
        binding.profileChangePasswordBt.visibility = if (checkAccessToken()) View.VISIBLE else View.GONE
        showNumbers()
    }

    /**
     * "1970-06" as the birth month text the view model reads back: "1970/06", or "06.1970" for
     * date format 1.
     */
    private fun birthdayText(birthday: String, dateFormat: Int): String {
        // Without a dash there is one part and the text comes back unchanged, e.g. "" or "1970";
        // format 2 gets the same "1970/06" form as format 0.
        val parts = birthday.split("-")
        if (parts.size < 2) return birthday
        return if (dateFormat == 1) "${parts[1]}.${parts[0]}" else "${parts[0]}/${parts[1]}"
    }

    /**
     * Rebuilds every unit-dependent text: in imperial mode height goes through cm2ft and cm2inch
     * and weights through kg2lb, and pressure targets go through mmHgToKpa when kPa is chosen.
     */
    private fun showNumbers() {
        val metric = viewModel.unitType.value == 0
        val height = viewModel.heightText.value ?: 0
        binding.profileHeightText.text = if (metric) "$height ${getString(R.string.cm)}"
        else "${UnitUtil().cm2ft(height.toFloat())} ${getString(R.string.ft)} ${UnitUtil().cm2inch(height.toFloat())} ${getString(R.string.inch)}"
        binding.profileWeightText.text = weightText(viewModel.weightText.value ?: 0f)
        binding.profileWeightTargetText.text = weightText(viewModel.targetWeightText.value?.toFloatOrNull() ?: 0f)
        val mmHg = viewModel.sysUnitType.value == 0
        listOf(binding.profileSystoleText to viewModel.targetSyeText.value,
            binding.profileDiastoleText to viewModel.targetDiaText.value).forEach { (view, value) ->
            val target = value?.toFloatOrNull()?.toInt() ?: 0
            view.text = if (mmHg) target.toString() else UnitUtil().mmHgToKpa(target).toString()
        }
        binding.profileSystoleUnit.text = getString(if (mmHg) R.string.mmhg else R.string.kpa)
        binding.profileDiastoleUnit.text = getString(if (mmHg) R.string.mmhg else R.string.kpa)
        binding.profileDateFormatTargetText.text = dateFormats[viewModel.dateFormatType.value ?: 0]
    }

    /**
     * Takes kg; imperial mode converts with kg2lb, and both branches format through numberFormat2.
     */
    private fun weightText(kg: Float): String =
        if (viewModel.unitType.value == 0) "${UnitUtil().numberFormat2(kg)} ${getString(R.string.kg)}"
        else "${UnitUtil().numberFormat2(UnitUtil().kg2lb(kg))} ${getString(R.string.lb)}"

    override fun setListener() {
        binding.profileLeftIcon.setOnClickListener { findNavController().navigateUp() }
        binding.profileNameClear.setOnClickListener { viewModel.nameText.value = "" }
        binding.profileCamera.setOnClickListener { pickImage.launch("image/*") }
        binding.genderGroupProfile.setOnCheckedChangeListener { _, id ->
            viewModel.gender.value = if (id == R.id.male_radio_btn_profile) "0" else "1"
        }
        binding.unitGroupProfile.setOnCheckedChangeListener { _, id ->
            viewModel.unitType.value = if (id == R.id.metric_radio_btn_profile) 0 else 1
            showNumbers()
        }
        binding.pressureUnitGroupProfile.setOnCheckedChangeListener { _, id ->
            viewModel.sysUnitType.value = if (id == R.id.mmhg_radio_btn_profile) 0 else 1
            showNumbers()
        }
        binding.systoleSwitchProfile.setOnCheckedChangeListener { _, on -> viewModel.sysActivity.value = if (on) 1 else 0 }
        binding.diastoleSwitchProfile.setOnCheckedChangeListener { _, on -> viewModel.diaActivity.value = if (on) 1 else 0 }
        binding.profileWeightTargetSwitch.setOnCheckedChangeListener { _, on -> viewModel.weightActivity.value = if (on) 1 else 0 }
        binding.profileBmiTargetSwitch.setOnCheckedChangeListener { _, on -> viewModel.bmiActivity.value = if (on) 1 else 0 }
        binding.profileBodyFatTargetSwitch.setOnCheckedChangeListener { _, on -> viewModel.fatActivity.value = if (on) 1 else 0 }
        // Only these two switches also write into the loaded Profile object that save passes on;
        // with no profile loaded only the LiveData changes.
        binding.oxygenSwitch.setOnCheckedChangeListener { _, on -> (if (on) 1 else 0).let { viewModel.oxygenActivity.value = it; viewModel.profile.value?.oxygenActivity = it } }
        binding.measuringTimeSwitch.setOnCheckedChangeListener { _, on -> (if (on) 1 else 0).let { viewModel.measuringTimeActivity.value = it; viewModel.profile.value?.measuringTimeActivity = it } }
        binding.profileBirthText.setOnClickListener { pickBirthday() }
        binding.profileDateFormatTargetText.setOnClickListener {
            // Each tap steps the format 0, 1, 2 and back to 0, with the list size as modulus.
            viewModel.dateFormatType.value = ((viewModel.dateFormatType.value ?: 0) + 1) % dateFormats.size
            showNumbers()
        }

        // Height and weight pickers get the metric or imperial flag, pressure pickers the mmHg or
        // kPa flag, and BMI, body fat, oxygen and measuring time none.
        binding.profileHeightText.setOnClickListener { openPicker(HEIGHT, viewModel.unitType.value) }
        binding.profileWeightText.setOnClickListener { openPicker(WEIGHT, viewModel.unitType.value) }
        binding.profileWeightClick.setOnClickListener { openPicker(TARGET_WEIGHT, viewModel.unitType.value) }
        binding.profileSystoleClick.setOnClickListener { openPicker(SYS, viewModel.sysUnitType.value) }
        binding.profileDiaClick.setOnClickListener { openPicker(DIA, viewModel.sysUnitType.value) }
        binding.profileBmiClick.setOnClickListener { openPicker(BMI, null) }
        binding.profileBodyFatClick.setOnClickListener { openPicker(BODY_FAT, null) }
        binding.oxygenClick.setOnClickListener { openPicker(OXYGEN, null) }
        binding.measuringTimeClick.setOnClickListener { openPicker(MEASURING_TIME, null) }

        binding.profileSave.setOnClickListener { save() }
        binding.profileDeleteBtn.setOnClickListener {
            viewModel.deleteUserData(accountId)
            requireActivity().showToast(getString(R.string.save_success))
        }
        binding.profileChangePasswordBt.setOnClickListener {
            baseCloudApi.goChangePasswordWeb(requireContext(), accessToken, CountryType.getLanguageCode())
        }
    }

    /**
     * Comma-separated, e.g. account "42" with HEIGHT in metric gives "42,HEIGHT,0" and BMI gives
     * "42,BMI".
     */
    private fun openPicker(type: String, unitType: Int?) {
        val profileType = if (unitType == null) "$accountId,$type" else "$accountId,$type,$unitType"
        findNavController().navigate(ProfileFragmentDirections.navigateToProfileDialog(profileType))
    }

    /**
     * Weight and pressure results arrive in the unit the picker was opened with and are converted
     * to kg or mmHg; height is stored as given. A value that does not parse is ignored, though
     * showNumbers still redraws.
     */
    private fun setResultListener() {
        setFragmentResultListener(HEIGHT) { _, bundle ->
            bundle.getString("heightKey")?.toIntOrNull()?.let { viewModel.heightText.value = it }
            showNumbers()
        }
        setFragmentResultListener(WEIGHT) { _, bundle ->
            bundle.getString("weightKey")?.toFloatOrNull()?.let { viewModel.weightText.value = toKg(it) }
            showNumbers()
        }
        setFragmentResultListener(TARGET_WEIGHT) { _, bundle ->
            bundle.getString("targetWeightKey")?.toFloatOrNull()?.let { viewModel.targetWeightText.value = toKg(it).toString() }
            showNumbers()
        }
        setFragmentResultListener(SYS) { _, bundle ->
            bundle.getString("sysKey")?.toIntOrNull()?.let { viewModel.targetSyeText.value = toMmHg(it).toString() }
            showNumbers()
        }
        setFragmentResultListener(DIA) { _, bundle ->
            bundle.getString("diaKey")?.toIntOrNull()?.let { viewModel.targetDiaText.value = toMmHg(it).toString() }
            showNumbers()
        }
        // BMI and body fat keep their text with a decimal comma turned into a point, "22,5" to
        // "22.5"; no showNumbers call, as none of its views show them.
        setFragmentResultListener(BMI) { _, bundle ->
            bundle.getString("bmiKey")?.let { viewModel.targetBmiText.value = it.replace(",", ".") }
        }
        setFragmentResultListener(BODY_FAT) { _, bundle ->
            bundle.getString("bodyFatKey")?.let { viewModel.targetBodyFatText.value = it.replace(",", ".") }
        }
        setFragmentResultListener(OXYGEN) { _, bundle ->
            bundle.getString("oxygenKey")?.toIntOrNull()?.let {
                viewModel.oxygenText.value = it.toString()
                viewModel.profile.value?.oxygen = it
                // Also written at once to the "CalrazoHealth" preferences as userMeasuringSPO,
                // before any save.
                AppUtil().getSharePrefEditor(requireContext(), "CalrazoHealth").putInt("userMeasuringSPO", it).apply()
            }
        }
        setFragmentResultListener(MEASURING_TIME) { _, bundle ->
            bundle.getString("measuringTimeKey")?.toIntOrNull()?.let {
                viewModel.measuringTimeText.value = it.toString()
                viewModel.profile.value?.measuringTime = it
            }
        }
    }

    private fun toKg(value: Float): Float = if (viewModel.unitType.value == 0) value else UnitUtil().lb2kg(value)

    /**
     * kPa input goes through kpa2mmHg and is truncated toward zero by toInt.
     */
    private fun toMmHg(value: Int): Int =
        if (viewModel.sysUnitType.value == 0) value else UnitUtil().kpa2mmHg(value).toInt()

    /**
     * With no profile the picker opens at June 1970; DatePickerDialog months count from 0, so "06"
     * opens at index 5 and a missing month at January. The day is fixed at 1 and the chosen day is
     * dropped.
     */
    private fun pickBirthday() {
        val parts = viewModel.profile.value?.birthday?.split("-") ?: listOf("1970", "06")
        DatePickerDialog(requireContext(), { _, year, month, _ ->
            val birthday = "%04d-%02d".format(year, month + 1)
            viewModel.profile.value?.birthday = birthday
            viewModel.birthdayText.value = birthdayText(birthday, viewModel.dateFormatType.value ?: 0)
        }, parts[0].toInt(), (parts.getOrNull(1)?.toIntOrNull() ?: 1) - 1, 1).show()
    }

    private fun setPhoto(uri: Uri) {
        // The picked content is copied into app-private files under a name fixed per account, so
        // each new pick overwrites the last.
        val file = File(requireContext().filesDir, "profile_${accountId}.jpg")
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        viewModel.actualImageFile = file
        viewModel.isUpdatePhoto.value = true
        viewModel.profile.value?.photo = file.absolutePath
        viewModel.setImage(Uri.fromFile(file))
    }

    private fun save() {
        val profile = viewModel.profile.value ?: return
        if (viewModel.nameText.value.isNullOrBlank()) {
            alert(getString(R.string.alert_null_name))
            return
        }
        if (checkAccessToken()) {
            // Registered before updateProfile so the cloud answer reaches this fragment's
            // getModifyMember.
            baseCloudApi.setOnGetModifyMemberListener(this)
            viewModel.updateProfile(accountId, profile)
        } else {
            viewModel.updateLocalProfile(accountId, profile)
        }
    }

    /**
     * Success needs an error of exactly "" and code 10000; a null error or any other code shows
     * connect_error, and a detached fragment drops the answer.
     */
    override fun getModifyMember(profileMessage: ProfileMessage?, error: String?) {
        Logger.d("$TAG: getModifyMember(${profileMessage?.code}, $error)")
        val host = activity ?: return
        if (error == "" && profileMessage?.code == 10000) {
            addMemberActionRequest.sendEditProfile()
            viewModel.navigate2Setting.value = true
        } else {
            host.showToast(getString(R.string.connect_error))
        }
    }
}
