/*
 * A bottom sheet collects a body temperature reading plus a date and time and sends it to the
 * cloud. onCreateView wires the binding and view model, registers observers and the next-button
 * listener, then requests the profile. When the profile arrives, the pickers are set up for the
 * profile's unit. The next button copies picker values into the view model and calls toNext. Once
 * notifyAddBTListener turns true, the dialog registers itself as the upload listener and posts
 * btData. A successful reply sets navigate2Overview, which dismisses the sheet after a short
 * delay.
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
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrito.model.cloud.listener.OnGetAddBTDataListener
import com.dalrito.model.cloud.model.BaseMessage
import java.util.Calendar
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewBtBottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel

class OverviewBTBottomSheetDialog : BottomSheetDialogFragment(), OnGetAddBTDataListener {
    private val TAG = this::class.java.simpleName
    val viewModel: OverviewBottomSheetViewModel by viewModels { vmFactory }
    private val eventId: OverviewBTBottomSheetDialogArgs by navArgs()
    lateinit var binding: DialogOverviewBtBottomSheetBinding
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Shared by every instance of this dialog. It is written when the profile loads and read by
     * storeBTInput, so until a profile arrives the input is treated as Celsius.
     */
    companion object {    //temp unit: 0:°C ; 1:°F
        var unitType = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is needed to hide the navigation bar, so the call is skipped when the dialog
        // has no window.
        if(dialog.window != null) {
            (requireActivity() as BaseActivity)
                .dialogHideNavigationBar(dialog.window!!, dialog.window!!.decorView, false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOverviewBtBottomSheetBinding.inflate(
            inflater, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The host activity must be a BaseActivity, otherwise this cast throws. The view model
        // uses that activity's cloud API for both the profile and the upload.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        MainActivity.isBLE = true
        // visibilityStatus 1 selects the temperature title in the observer below, so the sheet
        // opens on the temperature step.
        viewModel.itemType.value = 2
        viewModel.visibilityStatus.value = 1
        setObserver()
        setListener()
        // The pickers keep their layout defaults until this profile request answers and the
        // profile observer calls setNumberPicker.
        viewModel.getProfile(viewModel.accountId)
        return binding.root
    }

    private fun setObserver() {
        // If now is later than t, the time counts as valid and t is copied into btData's date. A
        // future t only shows a toast and marks the time invalid while on step 3. An equal time
        // leaves everything unchanged.
        viewModel.timeData.observe(viewLifecycleOwner, { t ->
            val time = TimeUtils.getCurrentTimeWithSecondFormat(true)

            if (TimeUtils.compareDateTime(time, t) > 0){
                viewModel.timeCheck.value = true
                viewModel.btData.value?.date = t
            }
            else if (TimeUtils.compareDateTime(time, t) < 0){
                if(viewModel.visibilityStatus.value == 3){
                    viewModel.timeCheck.value = false
                    requireActivity().showToast(getString(R.string.out_time_msg))
                }
            }
        })
        viewModel.visibilityStatus.observe(viewLifecycleOwner, { s ->
            if (s != null) {
                when(s){
                    1 ->{  //temp input
                        binding.btTimeDateTitle.text = getString(R.string.temperature)
                    }
                    2 ->{  //time input
                        binding.btTimeDateTitle.text = getString(R.string.time_title)
                    }
                    else ->{
                        binding.btTimeDateTitle.text = getString(R.string.date_title)
                    }
                }
            }
        })
        viewModel.profile.observe(viewLifecycleOwner,{
            if(it != null){
                this.setNumberPicker(it.unitType)
                unitType = it.unitType
            }
        })
        viewModel.notifyAddBTListener.observe(viewLifecycleOwner,{
            if(it == true){
                //post bt data to cloud
                Logger.d("$TAG: .notifyAddBTListener.observe(), it: $it, btData: ${viewModel.btData.value}")

                viewModel.baseCloudApi.setOnGetAddBTDataListener(this)
                // Null btData fields fall back to id 1, body 36.5 and room 25.0. The reply arrives
                // through getAddBTDataMessage.
                viewModel.baseCloudApi.addBtDataInfo(viewModel.btData.value?.eventId, viewModel.btData.value?.id?.toInt() ?: 1,
                    viewModel.btData.value?.bodyTemp ?: 36.5F, viewModel.btData.value?.roomTemp ?: 25.0F,
                    viewModel.btData.value?.date, "00:00:00:00:00:00")
                AddMemberActionRequest().apply {
                    AddMemberActionRequest(requireContext())
                    sendAddTemperature()
                }
            }
        })
        viewModel.navigate2Overview.observe(viewLifecycleOwner,{
            if(it != null){
                if(it){
                    // Dismisses after 500 ms. It then resets visibilityStatus to 1, the
                    // temperature step.
                    Handler(Looper.getMainLooper()).postDelayed({
                        this.dismiss()
                        viewModel.visibilityStatus.value = 1
                    }, 500)
                }
            }
        })
    }

    private fun setListener() {
        // Both store calls must run before toNext so the view model sees the current picker, date
        // and time values. The event id comes from the navigation argument btId.
        binding.nextBtn.setOnClickListener {
            this.storeBTInput()
            this.storeDateTime()
            viewModel.btData.value?.accountId = viewModel.accountId
            viewModel.btData.value?.eventId = eventId.btId.toLong()

            Logger.d("$TAG:setListener(), accountId: ${viewModel.accountId}, ${eventId.btId.toLong()} ")

            viewModel.toNext()
        }
    }

    /**
     * The body temperature is split across two pickers: a whole-degree picker and a tenths picker
     * that defaults to 5. Celsius spans 32 to 42, starting at 36.5. When the whole part reaches
     * 42, the tenths maximum drops to 2, capping input at 42.2. NumberPicker clamps a larger
     * tenths value to that new maximum. Fahrenheit spans 89 to 108, starting at 97.5, with no
     * tenths cap.
     */
    private fun setNumberPicker(unitType: Int){
        binding.btPointNumberPicker.minValue = 0
        binding.btPointNumberPicker.maxValue = 9
        binding.btPointNumberPicker.value = 5

        if(unitType == 0) {    //°C
            /* Bodytemp picker */
            binding.btNumberPicker.maxValue = 42
            binding.btNumberPicker.minValue = 32
            binding.btNumberPicker.value = 36
            binding.btNumberPicker.setOnValueChangedListener { numberPicker, i, i2 ->
                if (i2 == 42) {
                    binding.btPointNumberPicker.maxValue = 2
                } else {
                    binding.btPointNumberPicker.maxValue = 9
                }
            }
        }
        else{    //°F
            binding.pickerUnit.setText(this.getString(R.string.fahrenheit_temperature))
            binding.btNumberPicker.maxValue = 108
            binding.btNumberPicker.minValue = 89
            binding.btNumberPicker.value = 97
        }

        // The time picker starts from the calendar captured when this fragment was created, not
        // the moment the profile loads. A 12-hour clock is used only when the language code
        // contains en-us.
        binding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        viewModel.hourInput.value = calendar.get(Calendar.HOUR_OF_DAY).toString()
        binding.timePicker.minute = calendar.get(Calendar.MINUTE)
        if(CountryType.languageCode.contains("en-us")) {
            binding.timePicker.setIs24HourView(false)
        } else {
            binding.timePicker.setIs24HourView(true)
        }

        binding.datePicker.maxDate = TimeUtils.calendar.timeInMillis - 10000 //prevent dateTime more than now
    }
    private fun storeBTInput() {
        // Builds the value from the whole and tenths pickers, e.g. 36 and 5 give 36.5. In
        // Fahrenheit, 98 and 6 give 98.6, which tempFToC converts, so bodyTemp is stored in
        // Celsius either way.
        viewModel.btData.value?.bodyTemp = if(unitType == 0){//°C
            binding.btNumberPicker.value + binding.btPointNumberPicker.value/10.0F
        } else{  //°F
            UnitUtil().tempFToC(binding.btNumberPicker.value + binding.btPointNumberPicker.value/10.0F)
        }
        Logger.v("$TAG: storeBTInput(), unitType: $unitType, Temp: ${viewModel.btData.value?.bodyTemp.toString()}")
    }

    /**
     * Copies the pickers into the view model's input fields. Month, day, hour and minute are
     * zero-padded to two characters, and the year stays an Int. DatePicker months start at 0, so
     * index 2 becomes "03".
     */
    private fun storeDateTime(){
        viewModel.yearInput.value = binding.datePicker.year
        if (binding.datePicker.month + 1 < 10) {
            viewModel.monthInput.value = "0" + (binding.datePicker.month + 1)
        } else {
            viewModel.monthInput.value = (binding.datePicker.month + 1).toString()
        }
        if (binding.datePicker.dayOfMonth < 10) {
            viewModel.dayInput.value = "0" + binding.datePicker.dayOfMonth
        } else {
            viewModel.dayInput.value = binding.datePicker.dayOfMonth.toString()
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

    /**
     * Called back by the cloud API, so the LiveData write is posted to the UI thread. The post is
     * dropped if the fragment is detached. Success requires an empty error, a non-null message and
     * code 10000. Any other result is only logged and the sheet stays open.
     */
    override fun getAddBTDataMessage(msg: BaseMessage?, error: String?) {
        if ("" == error && msg != null) {
            if (msg.code == 10000) {//上傳成功
                activity?.runOnUiThread {
                    viewModel.navigate2Overview.value = true
                }
            } else {
                Logger.e("bt getAddBTDataMessage error code = ${msg.code} & ${msg.info}")
            }
        } else {
            Logger.e("bt getAddBTDataMessage error msg = $error")
        }
    }
}
