/*
 * Shows a bottom sheet with number pickers for editing one profile setting, such as height,
 * weight, a blood pressure target, a target weight, BMI, body fat, oxygen or measuring time, and
 * returns the chosen value as a fragment result. A comma-separated argument string in the view
 * model is split into an account id, a setting type and an optional unit type. Setting the account
 * id loads the profile, and the loaded profile drives setUI, which configures the pickers for that
 * type and unit. On confirm, passData reads the same pickers back and publishes a string under the
 * type's own request key and bundle key.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogProfileBottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.BMI
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.BODY_FAT
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.DIA
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.HEIGHT
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.MEASURING_TIME
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.OXYGEN
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.SYS
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.TARGET_WEIGHT
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting.ProfileFragment.Companion.WEIGHT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.ProfileBottomDialogViewModel

/**
 * The dialog uses either one picker (profilePicker) or a left/right pair joined by
 * profileUnitCenter, depending on the setting type. Each branch of setUI hides the pickers that
 * branch does not use, and passData must read the same pickers that setUI filled.
 */
class ProfileBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be used before that runs.
     */
    lateinit var binding: DialogProfileBottomSheetBinding
    private val TAG = ProfileBottomSheetDialog::class.java.simpleName
    /**
     * The view model factory gets profileType from the navigation arguments; requireArguments
     * throws if the dialog was opened without arguments.
     */
    private val viewModel: ProfileBottomDialogViewModel by viewModels {
        getVmFactory(ProfileBottomSheetDialogArgs.fromBundle(requireArguments()).profileType)
    }
    /**
     * Measuring-time choices in seconds, from 30 to 300 in steps of 15, giving 19 entries. The
     * MEASURING_TIME picker works on indexes 0 to 18 into this array and shows these strings
     * instead, so editing the list changes both the picker range and the value passData returns.
     */
    private val measuringTimeList = arrayOf(
        "30",
        "45",
        "60",
        "75",
        "90",
        "105",
        "120",
        "135",
        "150",
        "165",
        "180",
        "195",
        "210",
        "225",
        "240",
        "255",
        "270",
        "285",
        "300"
    )


    /**
     * Builds the default bottom sheet dialog and asks the hosting BaseActivity to hide the
     * navigation bar on its window; it assumes the host activity is a BaseActivity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null before the dialog is attached, so the navigation bar call is
        // skipped in that case.
        if (dialog.window != null) {
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                dialog.window!!,
                dialog.window!!.decorView,
                false
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the layout to viewLifecycleOwner, so the data-bound views follow the view model's
        // LiveData only while this view exists.
        binding = DialogProfileBottomSheetBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Observers are registered before the view is returned, so any value the view model
        // already holds is delivered once the view lifecycle starts.
        setObserver()
        setListener()

        return binding.root
    }

    /**
     * Wires the load chain: profileArg is parsed into profileAccountId and profileType, a new
     * account id triggers getProfile, and the loaded profile triggers setUI. setUI reads
     * profileType.value with a non-null assertion, so the type must be set before a profile
     * arrives.
     */
    private fun setObserver() {
        viewModel.profileArg.observe(viewLifecycleOwner) {
            if (it != null) {
                // Whitespace is removed before splitting. For example, "id1, typeA, 0" becomes
                // "id1,typeA,0", which splits into three fields: account id "id1", type "typeA"
                // and unit type 0.
                val tempStr = it.replace("\\s".toRegex(), "")
                Logger.v("profile dialog: profileArg= [$it] tmpStr: $tempStr")
                val tempList = tempStr.split(",")
                // With three fields the third is the unit type and must parse as an Int. With any
                // other count, only the first two are used and profileUnitType keeps its current
                // value, so the input needs at least two fields.
                if (tempList.size == 3) {
                    (viewModel.profileAccountId as MutableLiveData<String>).value = tempList[0]
                    (viewModel.profileType as MutableLiveData<String>).value = tempList[1]
                    // The casts rely on the view model backing these LiveData fields with
                    // MutableLiveData.
                    viewModel.profileUnitType.value = tempList[2].toInt()
                } else {
                    (viewModel.profileAccountId as MutableLiveData<String>).value = tempList[0]
                    (viewModel.profileType as MutableLiveData<String>).value = tempList[1]
                }
            }
        }

        // Each non-null account id asks the view model to load that profile. The result comes back
        // through the profile observer below.
        viewModel.profileAccountId.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d("profile dialog: profileAccountId= $it")
                viewModel.getProfile(it)
            }
        }
        // Rebuilds the pickers each time a profile is emitted, using whatever type and unit are
        // current at that moment.
        viewModel.profile.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d("profile dialog: getProfile= $it")
                setUI(it, viewModel.profileType.value!!)
            }
        }
        // Only logs; the type is consumed by setUI and passData.
        viewModel.profileType.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d("profile dialog: profileType= $it")
            }
        }


    }

    /**
     * Confirm sends the current picker value only when a type is known, and dismisses either way.
     * Cancel dismisses without setting any fragment result.
     */
    private fun setListener() {
        binding.confirmBtnProfile.setOnClickListener {
            if (viewModel.profileType.value != null) {
                passData(viewModel.profileType.value ?: "")
            }
            dismiss()
        }

        binding.cancelBtnProfile.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets the title, unit labels, picker ranges and starting values for one setting type,
     * converting the profile's stored values into the displayed unit. A type that matches no
     * branch leaves the layout unchanged. An empty type shows a toast and closes the dialog.
     */
    private fun setUI(profile: Profile, type: String) {
        Logger.d("profile: unit= " + viewModel.profileUnitType.value.toString() + ", type:" + type)
        if (type == HEIGHT) {
            binding.profileTitle.text = getString(R.string.height)
            // unit type 0 is metric, anything else (or unset) is imperial
            if (viewModel.profileUnitType.value == 0) {
                binding.profilePickerLeft.visibility = View.GONE
                binding.profilePickerRight.visibility = View.GONE
                // Metric height is a single picker from 100 to 220 cm, starting at the profile
                // height.
                binding.profilePicker.maxValue = 220
                binding.profilePicker.minValue = 100
                binding.profilePicker.value = profile.height

                binding.profileUnit.text = getString(R.string.cm)
            } else {
                binding.profilePicker.visibility = View.INVISIBLE
                // Imperial height uses a feet picker from 3 to 7 and an inches picker from 0 to
                // 11, both converted from the stored centimetres.
                binding.profilePickerLeft.maxValue = 7
                binding.profilePickerLeft.minValue = 3
                binding.profilePickerLeft.value = UnitUtil().cm2ft(profile.height.toFloat())
                binding.profilePickerRight.maxValue = 11
                binding.profilePickerRight.minValue = 0
                binding.profilePickerRight.value = UnitUtil().cm2inch(profile.height.toFloat())
                binding.profileUnit.text = getString(R.string.inch)
                binding.profileUnitCenter.text = getString(R.string.ft)
            }
        } else if (type == WEIGHT) {
            binding.profileTitle.text = getString(R.string.weight)
            Logger.v("ProfileFragment.WEIGHT: " + profile.weight)
            // The "#0.0" pattern always keeps exactly one fractional digit, so splitPoint yields
            // two parts. For example, a weight of 72.46 formats as "72.5", which splits into a
            // left value of 72 and a right value of 5.
            val df = DecimalFormat("#0.0")
            if (viewModel.profileUnitType.value == 0) {
                binding.profilePicker.visibility = View.INVISIBLE
                binding.profilePickerLeft.visibility = View.VISIBLE
                binding.profilePickerRight.visibility = View.VISIBLE
                // Metric weight ranges from 5.0 to 150.9 kg, with the whole kilograms on the left
                // picker and the tenths on the right.
                binding.profilePickerLeft.maxValue = 150
                binding.profilePickerLeft.minValue = 5
                binding.profilePickerLeft.value = splitPoint(df.format(profile.weight))[0].toFloat().roundToInt()
                binding.profilePickerRight.maxValue = 9
                binding.profilePickerRight.minValue = 0
                binding.profilePickerRight.value = splitPoint(df.format(profile.weight))[1].toFloat().roundToInt()

                binding.profileUnit.text = getString(R.string.kg)
                binding.profileUnitCenter.text = getString(R.string.dot)
            } else {
                binding.profilePicker.visibility = View.INVISIBLE
                binding.profilePickerLeft.visibility = View.VISIBLE
                binding.profilePickerRight.visibility = View.VISIBLE
                // Imperial weight ranges from 11 to 330 lb on the left picker, with tenths on the
                // right.
                binding.profilePickerLeft.maxValue = 330
                binding.profilePickerLeft.minValue = 11
                // The pound value is rounded half-up to two decimals before "#0.0" reduces it to
                // one. For example, 160.94 becomes "160.9", giving 160 on the left and 9 on the
                // right.
                val tmpWLBS = BigDecimal.valueOf(UnitUtil().kg2lb(profile.weight).toDouble()).setScale(2, RoundingMode.HALF_UP)
                Logger.v("TAG: Weight tmpWLBS: $tmpWLBS")
                binding.profilePickerLeft.value = splitPoint(df.format(tmpWLBS))[0].toFloat().roundToInt()
                binding.profilePickerRight.maxValue = 9
                binding.profilePickerRight.minValue = 0
                binding.profilePickerRight.value = splitPoint(df.format(tmpWLBS))[1].toFloat().roundToInt()

                binding.profileUnit.text = getString(R.string.lb)
                binding.profileUnitCenter.text = getString(R.string.dot)
            }
        } else if (type == SYS) {
            binding.profileTitle.text = getString(R.string.sys)
            binding.profilePickerLeft.visibility = View.INVISIBLE
            binding.profilePickerRight.visibility = View.INVISIBLE
            // The range is set only when a profile is loaded. Metric uses 20 to 200 mmHg, and the
            // other unit converts its bounds and start value to kPa through UnitUtil.
            if (viewModel.profile.value != null) {
                if (viewModel.profileUnitType.value == 0) {
                    binding.profilePicker.maxValue = 200
                    binding.profilePicker.minValue = 20
                    binding.profilePicker.value = profile.targetSys.toInt()

                    binding.profileUnit.text = getString(R.string.mmhg)
                } else {
                    binding.profilePicker.maxValue = UnitUtil().mmHgToKpa(280)
                    binding.profilePicker.minValue = UnitUtil().mmHgToKpa(20)
                    binding.profilePicker.value = UnitUtil().mmHgToKpa(profile.targetSys.toInt())
                    binding.profileUnit.text = getString(R.string.kpa)
                }
            }
        } else if (type == DIA) {
            binding.profileTitle.text = getString(R.string.target_diastole)
            binding.profilePickerLeft.visibility = View.INVISIBLE
            binding.profilePickerRight.visibility = View.INVISIBLE
            // Same layout as SYS, but for the diastolic target.
            if (viewModel.profile.value != null) {
                if (viewModel.profileUnitType.value == 0) {
                    binding.profilePicker.maxValue = 200
                    binding.profilePicker.minValue = 20
                    binding.profilePicker.value = profile.targetDia.toInt()

                    binding.profileUnit.text = getString(R.string.mmhg)
                } else {
                    binding.profilePicker.maxValue = UnitUtil().mmHgToKpa(280)
                    binding.profilePicker.minValue = UnitUtil().mmHgToKpa(20)
                    binding.profilePicker.value = UnitUtil().mmHgToKpa(profile.targetDia.toInt())
                    binding.profileUnit.text = getString(R.string.kpa)
                }
            }
        } else if (type == TARGET_WEIGHT) {
            binding.profileTitle.text = getString(R.string.weight)
            val df = DecimalFormat("#0.0")
            if (viewModel.profileUnitType.value == 0) {
                binding.profilePicker.visibility = View.INVISIBLE
                // Target weight uses the same split-picker scheme as WEIGHT, but starts from
                // profile.targetWeight.
                binding.profilePickerLeft.maxValue = 150
                binding.profilePickerLeft.minValue = 5
                binding.profilePickerLeft.value = splitPoint(df.format(profile.targetWeight))[0].toFloat().roundToInt()
                binding.profilePickerRight.maxValue = 9
                binding.profilePickerRight.minValue = 0
                binding.profilePickerRight.value = splitPoint(df.format(profile.targetWeight))[1].toFloat().roundToInt()

                binding.profileUnit.text = getString(R.string.kg)
                binding.profileUnitCenter.text = getString(R.string.dot)
            } else {
                binding.profilePicker.visibility = View.INVISIBLE
                binding.profilePickerLeft.maxValue = 330
                binding.profilePickerLeft.minValue = 11
                val twLBS = BigDecimal.valueOf(UnitUtil().kg2lb(profile.targetWeight).toDouble()).setScale(2, RoundingMode.HALF_UP)
                Logger.v("$TAG: target weight, twLBS: $twLBS")
                binding.profilePickerLeft.value = splitPoint(df.format(twLBS))[0].toFloat().roundToInt()
                binding.profilePickerRight.maxValue = 9
                binding.profilePickerRight.minValue = 0
                binding.profilePickerRight.value = splitPoint(df.format(twLBS))[1].toFloat().roundToInt()
                Logger.v("$TAG: binding.profilePickerRight.value: " + binding.profilePickerRight.value)

                binding.profileUnit.text = getString(R.string.lb)
                binding.profileUnitCenter.text = getString(R.string.dot)
            }
        } else if (type == BMI) {
            binding.profileTitle.text = getString(R.string.bmi)
            binding.profilePicker.visibility = View.INVISIBLE
            // BMI ranges from 10.0 to 90.9. The start value splits the target's string form at its
            // separator, for example "22.5" into 22 and 5.
            binding.profilePickerLeft.maxValue = 90
            binding.profilePickerLeft.minValue = 10
            binding.profilePickerLeft.value = splitPoint(profile.targetBmi.toString())[0].toInt()
            binding.profilePickerRight.maxValue = 9
            binding.profilePickerRight.minValue = 0
            binding.profilePickerRight.value = splitPoint(profile.targetBmi.toString())[1].toInt()

            binding.profileUnit.text = ""
            binding.profileUnitCenter.text = getString(R.string.dot)
        } else if (type == BODY_FAT) {
            binding.profileTitle.text = getString(R.string.body_fat)
            binding.profilePicker.visibility = View.INVISIBLE
            // Body fat ranges from 5.0 to 60.9 percent and uses the same split as BMI.
            binding.profilePickerLeft.maxValue = 60
            binding.profilePickerLeft.minValue = 5
            binding.profilePickerLeft.value = splitPoint(profile.targetFat.toString())[0].toInt()
            binding.profilePickerRight.maxValue = 9
            binding.profilePickerRight.minValue = 0
            binding.profilePickerRight.value = splitPoint(profile.targetFat.toString())[1].toInt()

            binding.profileUnit.text = getString(R.string.percent)
            binding.profileUnitCenter.text = getString(R.string.dot)
        } else if (type == OXYGEN) {
            Logger.e("ProfileFragment.OXYGEN, !!!")
            binding.profileTitle.text = getString(R.string.oxygen)
            binding.profileUnit.text = getString(R.string.percent)
            binding.profilePickerLeft.visibility = View.INVISIBLE
            binding.profilePickerRight.visibility = View.INVISIBLE
            binding.profileUnitCenter.visibility = View.INVISIBLE
            // Oxygen is one picker from 35 to 100 percent. Its start value comes from shared
            // preferences rather than from the profile, falling back to 94 when nothing is stored.
            binding.profilePicker.maxValue = 100
            binding.profilePicker.minValue = 35

            val tmpSPO2 =
                AppUtil().getSharePref(requireContext(), "CalrazoHealth")
                    .getInt("userMeasuringSPO", 94)
            Logger.d("ProfileFragment.OXYGEN, tmpSPO2: $tmpSPO2")
            // The value is also kept in the view model.
            viewModel.userMeasuringSPO = tmpSPO2
            binding.profilePicker.value = viewModel.userMeasuringSPO
        } else if (type == MEASURING_TIME) {
            binding.profileTitle.text = getString(R.string.measure_time)
            binding.profileUnit.text = getString(R.string.second)
            binding.profilePickerLeft.visibility = View.INVISIBLE
            binding.profilePickerRight.visibility = View.INVISIBLE
            binding.profileUnitCenter.visibility = View.INVISIBLE
            // The picker value is an index into measuringTimeList. The range 0 to 18 is set before
            // displayedValues, and the array length must cover that whole range, which it does
            // with 19 entries.
            binding.profilePicker.maxValue = measuringTimeList.size - 1
            binding.profilePicker.minValue = 0
            // Loads the same preference as the OXYGEN branch into the view model. The
            // measuring-time picker itself starts from the profile.
            viewModel.userMeasuringSPO =
                AppUtil().getSharePref(requireContext(), "CalrazoHealth")
                    .getInt("userMeasuringSPO", 94)

            binding.profilePicker.displayedValues = measuringTimeList
            // Opens on the profile's measuring time, as the other pickers open on their value.
            binding.profilePicker.value = measuringTimeList.indexOf(profile.measuringTime.toString()).coerceAtLeast(0)
        } else if (type == "") {
            Logger.e("NO Data !!")
            requireActivity().showToast("type error")
            dismiss()
        }
    }

    /**
     * Reads back the pickers that setUI prepared for the same type and sends the value as a string
     * under the type's request key. Each type uses its own bundle key, such as "heightKey" or
     * "weightKey", which the receiving fragment must read.
     */
    private fun passData(type: String) {
        val df = DecimalFormat("#0.0")

        when (type) {
            HEIGHT -> {
                // Metric sends the centimetre picker value directly. Imperial converts the feet
                // and inches pickers back to centimetres, so HEIGHT is always returned in
                // centimetres.
                if (viewModel.profileUnitType.value == 0) {
                    val tmpValue = binding.profilePicker.value.toString()
                    setFragmentResult(HEIGHT, bundleOf("heightKey" to tmpValue))
                } else {
                    val tmpValue = UnitUtil().inch2cm(binding.profilePickerLeft.value, binding.profilePickerRight.value).toString()
                    setFragmentResult(HEIGHT, bundleOf("heightKey" to tmpValue))
                }
            }
            WEIGHT -> {
                // Weights are joined with a literal dot regardless of locale. For example, 72 and
                // 5 give "72.5", and in the imperial case the number is in pounds.
                val tmpValue = binding.profilePickerLeft.value.toString() + "." + binding.profilePickerRight.value
                setFragmentResult(WEIGHT, bundleOf("weightKey" to tmpValue))
            }
            SYS -> {
                // The raw picker value is sent, so it is in mmHg or kPa depending on the unit type
                // setUI used.
                val tmpValue = binding.profilePicker.value.toString()
                setFragmentResult(SYS, bundleOf("sysKey" to tmpValue))
            }
            DIA -> {
                val tmpValue = binding.profilePicker.value.toString()
                setFragmentResult(DIA, bundleOf("diaKey" to tmpValue))
            }
            TARGET_WEIGHT -> {
                val tmpValue = binding.profilePickerLeft.value.toString() + "." + binding.profilePickerRight.value
                setFragmentResult(TARGET_WEIGHT, bundleOf("targetWeightKey" to tmpValue))
            }
            BMI -> {
                // Adds the tenths back as a float, for example 22 + 5/10 = 22.5, then formats with
                // "#0.0". DecimalFormat follows the default locale, so the separator may be a
                // comma, unlike the WEIGHT string.
                val tmpValue = df.format(binding.profilePickerLeft.value + binding.profilePickerRight.value / 10f)
                setFragmentResult(BMI, bundleOf("bmiKey" to tmpValue))
            }
            BODY_FAT -> {
                val tmpValue = df.format(binding.profilePickerLeft.value + binding.profilePickerRight.value / 10f)
                setFragmentResult(BODY_FAT, bundleOf("bodyFatKey" to tmpValue))
            }
            OXYGEN -> {
                val tmpValue = binding.profilePicker.value
                setFragmentResult(OXYGEN, bundleOf("oxygenKey" to tmpValue.toString()))
            }
            MEASURING_TIME -> {
                // Maps the selected index back to its seconds string. For example, index 3 sends
                // "75".
                val tmpValue = measuringTimeList[binding.profilePicker.value]
                setFragmentResult(MEASURING_TIME, bundleOf("measuringTimeKey" to tmpValue))
            }
            "" -> requireActivity().showToast("type error")
        }
    }

    /**
     * Splits on either a dot or a comma, so strings formatted with either decimal separator give
     * the integer part at index 0 and the fraction at index 1. A string with no separator returns
     * a single element.
     */
    private fun splitPoint(num: String): List<String> {
        return num.split(Pattern.compile("\\.|,"))   // use split() to split string
    }


}
