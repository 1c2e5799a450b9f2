/*
 * Runs a bottom sheet where the user enters a weight record by hand. The record is entered one
 * picker at a time: weight, BMI, body fat, time, then date. The view model's visibilityStatus
 * drives the steps, and the dialog reacts to them through LiveData observers. Each press of the
 * next button copies the picker values into the view model and advances it. When the view model
 * raises notifyAddWeightListener, the dialog sends the record through baseCloudApi and registers
 * itself as the callback. A success reply raises navigate2Overview, which closes the sheet after a
 * short delay.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrito.model.cloud.listener.OnGetAddWeightListener
import com.dalrito.model.cloud.listener.OnGetEditWeightDataListener
import com.dalrito.model.cloud.model.BaseMessage

import java.util.Calendar

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewWeightBottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel

class OverviewWeightBottomSheetDialog : BottomSheetDialogFragment(), OnGetAddWeightListener, OnGetEditWeightDataListener {
    private val TAG = this.javaClass.simpleName
    lateinit var binding: DialogOverviewWeightBottomSheetBinding
    /**
     * Scoped to this fragment, so the entered record and the step counter last only as long as
     * this dialog instance.
     */
    val viewModel: OverviewBottomSheetViewModel by viewModels(ownerProducer = { this }, factoryProducer = { getVmFactory() })
    /**
     * Captured once when the fragment object is built, so the time picker's default is that
     * moment, not the moment the profile arrives.
     */
    val mCalendar: Calendar = Calendar.getInstance()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and the navigation-bar call needs both it and its decor view.
        if (dialog.window != null){
            (requireActivity() as BaseActivity).dialogHideNavigationBar(dialog.window!!, dialog.window!!.decorView, false)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOverviewWeightBottomSheetBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        MainActivity.isBLE = true
        // Tells the view model which item type the shared bottom-sheet logic is handling; setting
        // it before getProfile lets later view-model work see it.
        viewModel.itemType.value = 4
        // The pickers are configured only once this profile load emits, because their ranges
        // depend on the profile's unit type.
        viewModel.getProfile(viewModel.accountId)
        setObserver()
        setListener()
        return binding.root
    }

    private fun setObserver(){
        viewModel.timeData.observe(viewLifecycleOwner,{
            val currentTime = TimeUtils.getCurrentTimeWithSecondFormat(true)
            Logger.w("$TAG: setObserver(), time: $currentTime, it: $it")
            // A positive comparison of the current time against the chosen value marks the time as
            // valid and copies it into the record's date. A negative result rejects it only once
            // the date step (status 5 or later) is reached. Equal values change nothing.
            if (TimeUtils.compareDateTime(currentTime, it) > 0) {
                viewModel.timeCheck.value = true
                viewModel.weightData.value?.date = it
            }
            else if (TimeUtils.compareDateTime(currentTime, it)<0 && viewModel.visibilityStatus.value!! >= 5){
                viewModel.timeCheck.value = false
                requireActivity().showToast(getString(R.string.out_time_msg))

            }
        })
        viewModel.visibilityStatus.observe(viewLifecycleOwner,{
            if (it != null){
                // Steps 1–5 only retitle the shared layout, and step 5 relabels the button as
                // confirm. Step 6 closes the sheet; unknown values are ignored.
                when(it){
                    1 -> binding.weightFatTimeDateTitle.text = getString(R.string.weight)
                    2 -> binding.weightFatTimeDateTitle.text = getString(R.string.bmi)
                    3 -> binding.weightFatTimeDateTitle.text = getString(R.string.body_fat)
                    4 -> binding.weightFatTimeDateTitle.text = getString(R.string.time_title)
                    5 -> {
                        binding.weightFatTimeDateTitle.text = getString(R.string.date_title)
                        binding.nextBtn.text = getString(R.string.confirm)
                    }
                    6 -> dismiss()
                }
            }
        })
        viewModel.profile.observe(viewLifecycleOwner, {
            if(it != null){
                Logger.i("weight profile = $it")
                setNumberPicker(it.unitType)
            }
        })
        viewModel.notifyAddWeightListener.observe(viewLifecycleOwner, {
            // The flag is reset to false after sending so that LiveData, which redelivers its last
            // value to new observers, does not upload the same record again.
            if(it != null && it){
                viewModel.baseCloudApi.setOnGetAddWeightListener(this)
                // Measurements other than weight, BMI and body fat are sent as 0, with a fixed
                // all-zero address string; the record id is narrowed to Int.
                viewModel.baseCloudApi.addWeightInfo(viewModel.weightData.value!!.id.toInt(), viewModel.weightData.value!!.weight, viewModel.weightData.value!!.bmi, viewModel.weightData.value!!.bodyFat, 0f,0f,0f,0f,0f, viewModel.weightData.value!!.date, "00:00:00:00:00:00")
                viewModel.notifyAddWeightListener.value = false
            }
        })

        viewModel.navigate2Overview.observe(viewLifecycleOwner, {
            if(it != null && it){
                // The 500 ms delay lets the success toast show before the sheet closes. Resetting
                // visibilityStatus to 1 restores the first step for the next use of this view
                // model.
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        dismiss()
                        viewModel.visibilityStatus.value = 1
                    },500)
            }
        })
    }

    private fun setListener(){
        // Values are stored before toNext so that whatever step logic runs in the view model sees
        // the current picker state.
        binding.nextBtn.setOnClickListener {
            storeWeightInput()
            storeDateTime()
            viewModel.toNext()
        }
    }

    private fun setNumberPicker(type: Int){
        // Unit type 0 uses kilograms: whole part 5–150, starting at 75. Any other value switches
        // the label to pounds with range 11–330, starting at 165.
        if (type == 0){
            binding.weightNumberPicker.maxValue = 150
            binding.weightNumberPicker.minValue = 5
            binding.weightNumberPicker.value = 75
        }else{
            binding.pickerUnit.text = getString(R.string.lb)
            binding.weightNumberPicker.maxValue = 330
            binding.weightNumberPicker.minValue = 11
            binding.weightNumberPicker.value = 165
        }
        // The second picker of each pair holds tenths, so 72 and 5 combine to 72.5.
        binding.weightPointNumberPicker.maxValue = 9
        binding.weightPointNumberPicker.minValue = 0

        binding.bmiNumberPicker.maxValue = 90
        binding.bmiNumberPicker.minValue = 10
        binding.bmiNumberPicker.value = 25
        binding.bmiPointNumberPicker.maxValue = 9
        binding.bmiPointNumberPicker.minValue = 0

        binding.bodyFatNumberPicker.maxValue = 60
        binding.bodyFatNumberPicker.minValue = 5
        binding.bodyFatNumberPicker.value = 25
        binding.bodyFatPointNumberPicker.maxValue = 9
        binding.bodyFatPointNumberPicker.minValue = 0

        binding.timePicker.hour = mCalendar.get(Calendar.HOUR_OF_DAY)
        viewModel.hourInput.value = mCalendar.get(Calendar.HOUR_OF_DAY).toString()
        binding.timePicker.minute = mCalendar.get(Calendar.MINUTE)

        // Uses a 12-hour clock only when the language code contains "en-us"; every other locale
        // gets 24-hour.
        if (CountryType.getLanguageCode().contains("en-us")) {
            binding.timePicker.setIs24HourView(false)
        } else {
            binding.timePicker.setIs24HourView(true)
        }

        // Caps selectable dates at ten seconds before now, so future days cannot be picked.
        binding.datePicker.maxDate = TimeUtils.getCalendar().timeInMillis - 10000L
    }

    private fun storeWeightInput(){
        // BMI and body fat are stored even when the profile has not loaded, but weight is not,
        // since its unit would be unknown.
        viewModel.weightData.value?.bodyFat = binding.bodyFatNumberPicker.value + binding.bodyFatPointNumberPicker.value.toFloat()/10
        viewModel.weightData.value?.bmi = binding.bmiNumberPicker.value + binding.bmiPointNumberPicker.value.toFloat()/10
        if (viewModel.profile.value != null){
            if (viewModel.profile.value!!.unitType == 0) {
                viewModel.weightData.value?.weight = binding.weightNumberPicker.value + binding.weightPointNumberPicker.value.toFloat()/10
            } else {
                // Pound entries are converted so the record always carries kilograms; for example,
                // 165.0 lb goes through lb2kg before storing.
                viewModel.weightData.value?.weight =UnitUtil().lb2kg(binding.weightNumberPicker.value + binding.weightPointNumberPicker.value.toFloat()/10)
            }
        }
    }

    private fun storeDateTime(){
        viewModel.yearInput.value = binding.datePicker.year
        // DatePicker months are zero-based, so the +1 and zero padding turn month index 2 into
        // "03". Day, hour and minute are padded the same way, for example 7 becomes "07".
        if (binding.datePicker.month + 1 < 10) {
            viewModel.monthInput.value = "0" + (binding.datePicker.month + 1)
        } else {
            viewModel.monthInput.value = (binding.datePicker.month + 1).toString()
        }
        if (binding.datePicker.dayOfMonth < 10) {
            viewModel.dayInput.value = "0" + binding.datePicker.dayOfMonth
        } else {
            viewModel.dayInput.value =binding.datePicker.dayOfMonth.toString()
        }
        if (binding.timePicker.hour < 10) {
            viewModel.hourInput.value = "0" + binding.timePicker.hour
        } else {
            viewModel.hourInput.value = binding.timePicker.hour.toString()
        }
        if (binding.timePicker.minute < 10) {
            viewModel.minuteInput.value = "0" + binding.timePicker.minute
        } else {
            viewModel.minuteInput.value = binding.timePicker.minute.toString()
        }
    }

    override fun getAddWeightMessage(baseMessage: BaseMessage?, error: String?) {
        Logger.e("weight:getAddWeightMessage baseMsg = ${baseMessage?.code} ; error = $error")
        // Only an empty error string together with code 10000 counts as success; any other reply
        // is just logged.
        if (error == "" && baseMessage != null && baseMessage.code == 10000){
            // The reply may arrive off the main thread, so LiveData is set inside runOnUiThread.
            // The activity and isAdded checks skip the update once the fragment has left its
            // activity.
            val act = activity ?: return
            act.runOnUiThread{
                if (!isAdded) return@runOnUiThread
                viewModel.navigate2Overview.value = true
                act.showToast("Saved successfully")
            }
        }
    }

    override fun onGetEditWeightDataMessage(baseMessage: BaseMessage?, error: String?) {

    }
}
