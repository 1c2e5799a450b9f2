/*
 * Collects one manual oximeter reading in a bottom sheet, step by step: SpO2, pulse, PI, then time
 * and date, and uploads it through the cloud API. Each press of the next button copies the picker
 * values into the view model's spoData and date/time fields, then calls toNext. Observers react to
 * the view model's LiveData: visibilityStatus sets the title and unit text, timeData checks the
 * chosen moment against now, and notifyAddSpoListener starts the upload. The upload result arrives
 * in getAddOxymeterMessage, which sets navigate2Overview; that closes the sheet after a short
 * delay and resets the step to 1.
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
import com.dalrito.model.cloud.listener.OnGetAddOxymeterListener
import com.dalrito.model.cloud.model.BaseMessage
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewSpo2BottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel

/**
 * Implements the add-oxymeter listener itself, so the upload result comes back to this fragment.
 */
class OverviewSPO2BottomSheetDialog : BottomSheetDialogFragment(), OnGetAddOxymeterListener {
    companion object{
        /**
         * The current time is formatted with this pattern before it is compared with timeData
         * values.
         */
        const val timeFormat = "yyyy-MM-dd HH:mm:ss"
    }
    lateinit var binding: DialogOverviewSpo2BottomSheetBinding
    /**
     * Scoped to this fragment and built by getVmFactory, so the entered values live only as long
     * as this sheet's view model.
     */
    val viewModel by viewModels<OverviewBottomSheetViewModel> { getVmFactory() }


    /**
     * Casts the host to BaseActivity to hide the navigation bar, so this dialog throws if the host
     * is any other activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                it,
                dialog.window!!.decorView,
                false
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOverviewSpo2BottomSheetBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Must be assigned before the notifyAddSpoListener observer fires, because that observer
        // calls this API directly.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        // Sets a flag on MainActivity's companion that other code can read; it is not reset here.
        MainActivity.isBLE = true
        viewModel.itemType.value = 3
        viewModel.getProfile(viewModel.accountId)
        setListener()
        setObserver()
        setNumberPicker()
        return binding.root
    }


    private fun setListener(){
        binding.nextBtn.setOnClickListener{
            // Values are stored before toNext so the view model moves on with the current picker
            // entries.
            storeSpoInput()
            storeDateTime()
            viewModel.toNext()
        }
    }

    /**
     * The nullable cast skips all three writes when spoData holds null. Integer picker values
     * become floats, so picking 98 stores 98.0.
     */
    private fun storeSpoInput(){
        (viewModel.spoData.value as SPO2?)?.avgSpo = binding.spo2NumberPicker.value.toFloat()
        (viewModel.spoData.value as SPO2?)?.avgPlus = binding.pulNumberPicker.value.toFloat()
        (viewModel.spoData.value as SPO2?)?.avgPi = binding.piNumberPicker.value.toFloat()
        Logger.d("storeSpoInput(), ")
    }


    /**
     * DatePicker months are zero-based, so March reads as 2, becomes 3 and is stored as "03".
     * Month, day, hour and minute are padded to two digits, so hour 14 stays "14". The year is
     * stored unpadded as an Int.
     */
    private fun storeDateTime(){
        viewModel.yearInput.value = binding.datePicker.year
        if((binding.datePicker.month +1) < 10){
            viewModel.monthInput.value = "0" + (binding.datePicker.month +1)
        }else{
            viewModel.monthInput.value = (binding.datePicker.month +1).toString()
        }
        if(binding.datePicker.dayOfMonth < 10){
            viewModel.dayInput.value = "0" + binding.datePicker.dayOfMonth
        }else{
            viewModel.dayInput.value = binding.datePicker.dayOfMonth.toString()
        }
        if(binding.timePicker.hour < 10){
            viewModel.hourInput.value = "0" + binding.timePicker.hour
        }else{
            viewModel.hourInput.value = binding.timePicker.hour.toString()
        }
        if(binding.timePicker.minute < 10){
            viewModel.minuteInput.value = "0" + binding.timePicker.minute
        }else{
            viewModel.minuteInput.value = binding.timePicker.minute.toString()
        }
    }
    private fun setObserver(){
        viewModel.timeData.observe(viewLifecycleOwner) {
            val currentTimeStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeFormat))
            // If the comparison is positive, the value is accepted and copied into spoData.date.
            // If it is negative, it is rejected only from step 5 on. If it is 0, nothing changes,
            // so timeCheck keeps its previous value.
            if (TimeUtils.compareDateTime(currentTimeStr, it) > 0) {
                viewModel.timeCheck.value = true
                (viewModel.spoData.value as SPO2?)?.date = it
            } else {
                val currentTimeStr1 = LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeFormat))
                if (TimeUtils.compareDateTime(currentTimeStr1, it) < 0) {
                    // A null step counts as 0, so no toast appears while the earlier steps are
                    // shown.
                    if ((viewModel.visibilityStatus.value ?: 0) >= 5) {
                        viewModel.timeCheck.value = false
                        requireActivity().showToast(getString(R.string.out_time_msg))
                    }
                }
            }
        }
        viewModel.visibilityStatus.observe(viewLifecycleOwner){
            // Steps 3 and 4 leave the unit text as step 2 set it. Values outside 1–5 change
            // nothing.
            when(it){
                1->{
                    binding.spo2DialogTitle.text = getString(R.string.spo2)
                    binding.pickerUnit.text = getString(R.string.percent)
                }
                2->{
                    binding.spo2DialogTitle.text = getString(R.string.pul)
                    binding.pickerUnit.text = getString(R.string.bpm)
                }
                3->{
                    binding.spo2DialogTitle.text = getString(R.string.pi)
                }
                4->{
                    binding.spo2DialogTitle.text = getString(R.string.time_title)
                }
                5->{
                    binding.spo2DialogTitle.text = getString(R.string.date_title)
                    // Only the last step relabels the button, so the same click handler becomes
                    // the confirm action.
                    binding.nextBtn.text = getString(R.string.confirm)

                }
            }
        }
        // Registers an observer with no action, so a profile change has no visible effect here.
        viewModel.profile.observe(viewLifecycleOwner) {
        }
        viewModel.notifyAddSpoListener.observe(viewLifecycleOwner){
            // Comparing with true treats null as false. The casts below are non-null casts, so a
            // null spoData throws here.
            if(it == true) {
                // The listener is registered before the call so that the result reaches
                // getAddOxymeterMessage.
                viewModel.baseCloudApi.setOnGetAddOxymeterDataListener(this)
                viewModel.baseCloudApi.addOxymeterInfo(
                    (viewModel.spoData.value as SPO2).id,
                    (viewModel.spoData.value as SPO2).avgSpo,
                    (viewModel.spoData.value as SPO2).avgPlus,
                    (viewModel.spoData.value as SPO2).avgPi,
                    (viewModel.spoData.value as SPO2).spo,
                    (viewModel.spoData.value as SPO2).plus,
                    (viewModel.spoData.value as SPO2).pi,
                    "",
                    (viewModel.spoData.value as SPO2).measuringTime,
                    (viewModel.spoData.value as SPO2).date,
                    "00:00:00:00:00:00"
                )
                // Cleared right away so a repeated emission of the same value does not upload the
                // reading twice.
                viewModel.notifyAddSpoListener.value = false
            }
        }
        viewModel.navigate2Overview.observe(viewLifecycleOwner){
            if(it == true){
                // Waits 500 ms, then dismisses and resets the step and the flag, so the view model
                // starts again from step 1.
                Handler(Looper.getMainLooper()).postDelayed({
                    dismiss()
                    viewModel.visibilityStatus.value = 1
                    viewModel.navigate2Overview.value = false
                }, 500)
            }
        }
    }

    private fun setNumberPicker(){
        // Ranges are SpO2 35–100 (default 99), pulse 40–200 (default 75) and PI 1–100 (default
        // 10). Because the pickers hold whole numbers, PI can only be stored as a whole value.
        binding.spo2NumberPicker.maxValue = 100
        binding.spo2NumberPicker.minValue = 35
        binding.spo2NumberPicker.value = 99
        binding.pulNumberPicker.maxValue = 200
        binding.pulNumberPicker.minValue = 40
        binding.pulNumberPicker.value = 75
        binding.piNumberPicker.maxValue = 100
        binding.piNumberPicker.minValue = 1
        binding.piNumberPicker.value = 10
        binding.timePicker.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        binding.timePicker.minute = Calendar.getInstance().get(Calendar.MINUTE)
        // Only a language code containing "en-us" gets the 12-hour clock.
        if(CountryType.languageCode.contains("en-us")){
            binding.timePicker.setIs24HourView(false)
        }else{
            binding.timePicker.setIs24HourView(true)
        }
        // Dates after 10 seconds before TimeUtils' current calendar time cannot be picked, which
        // keeps future dates out.
        binding.datePicker.maxDate = TimeUtils.getCalendar().timeInMillis - 10000
    }

    override fun getAddOxymeterMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("spo getAddOxymeterMessage ${baseMsg?.info},e=$error")
        // Returns at once if the fragment is no longer attached, since the callback may arrive
        // later on another thread.
        val host = activity ?: return
        // Only an error that is exactly empty is handled. Code 10000 closes the sheet with a
        // success toast and code 3002 closes it without one. Any other code, or a non-empty error,
        // leaves the sheet open.
        if(error == ""){
            if(baseMsg?.code == 10000){
                host.runOnUiThread{
                    // Checked again inside the runnable because the fragment may detach before the
                    // UI thread runs it.
                    if (!isAdded) return@runOnUiThread
                    viewModel.navigate2Overview.value = true
                    requireActivity().showToast(getString(R.string.save_success))
                }
            }else if(baseMsg?.code == 3002){
                host.runOnUiThread{
                    if (!isAdded) return@runOnUiThread
                    viewModel.navigate2Overview.value = true
                }
            }
        }
    }
}
