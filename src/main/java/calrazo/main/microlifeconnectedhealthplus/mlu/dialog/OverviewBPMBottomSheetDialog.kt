/*
 * A bottom sheet for entering one blood pressure reading by hand, stepping through systolic and
 * diastolic pressure, pulse, time and date as the view model changes visibilityStatus. Each press
 * of the next button copies the picker values into the view model's bpmData and date/time inputs,
 * then asks the view model to advance. When the view model raises notifyAddBPMListener, the dialog
 * uploads the reading through the activity's baseCloudApi and registers itself for the reply. A
 * successful reply sets navigate2Overview, which dismisses the sheet after a short delay. The
 * profile's sysUnit decides whether pressures are shown in mmHg or kPa; stored values stay in
 * mmHg.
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
import com.dalrito.model.cloud.listener.OnGetAddBPMListener
import com.dalrito.model.cloud.listener.OnGetEditBPMDataListener
import com.dalrito.model.cloud.model.BaseMessage
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogOverviewBpmBottomSheetBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel

/**
 * Implements both cloud listener interfaces so that it can register itself with baseCloudApi and
 * receive upload results directly.
 */
class OverviewBPMBottomSheetDialog : BottomSheetDialogFragment(), OnGetAddBPMListener,
    OnGetEditBPMDataListener {

    private val TAG = javaClass.simpleName

    companion object {
        /**
         * Pattern used to render the current time as a string before TimeUtils.compareDateTime
         * compares it with timeData.
         */
        const val timeFormat = "yyyy-MM-dd HH:mm:ss"
    }

    /**
     * Scoped to this fragment and built through vmFactory, so it lives as long as the dialog
     * fragment and survives view recreation.
     */
    val viewModel by viewModels<OverviewBottomSheetViewModel> { vmFactory }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOverviewBpmBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        Logger.d("$TAG: onCreateDialog(), ")
        // If the window is null, the navigation bar is left alone; the cast requires the host
        // activity to be a BaseActivity.
        dialog.window?.let { window ->
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                window,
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
        Logger.d("$TAG: onCreateView(), ")
        binding = DialogOverviewBpmBottomSheetBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@OverviewBPMBottomSheetDialog.viewModel
        }
        // Must be set before any observer can trigger an upload, since the notifyAddBPMListener
        // observer calls baseCloudApi directly.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        MainActivity.isBLE = true

        viewModel.apply {
            // Starting the profile load here matters because the profile observer is what
            // configures the pickers through setNumberPicker.
            itemType.value = 1
            getProfile(accountId)
        }

        // Listeners and observers are attached only after the binding and view model are ready,
        // because both read them immediately.
        setListener()
        setObserver()

        return binding.root
    }

    private fun setListener() {
        Logger.d("$TAG: setListener(), ")
        // Picker values are stored before toNext so that the view model sees the current selection
        // when it decides the next step.
        binding.nextBtn.setOnClickListener {
            storeBloodInput()
            storeDateTime()
            viewModel.toNext()

        }

    }

    private fun setObserver() {
        Logger.d("$TAG: setObserver(), ")
        viewModel.timeData.observe(viewLifecycleOwner, {
            // A positive comparison accepts the chosen time, setting timeCheck and copying the
            // string into bpmData's date. A negative one rejects it with a toast. A zero result
            // changes neither.
            if (TimeUtils.compareDateTime(
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeFormat)),
                    it
                ) > 0
            ) {
                viewModel.timeCheck.value = true
                viewModel.bpmData.value?.date = it
            } else if (TimeUtils.compareDateTime(
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeFormat)),
                    it
                ) < 0
            ) {
                viewModel.timeCheck.value = false
                requireActivity().showToast(getString(R.string.out_time_msg))

            }
        })

        // Steps are 1 for pressure, 2 for pulse, 3 for time and 4 for date, where the button
        // becomes confirm. Any other non-null value dismisses the sheet, and null is ignored.
        viewModel.visibilityStatus.observe(viewLifecycleOwner, {
            if (it != null)
                when (it) {
                    1 -> {
                        if (viewModel.profile.value != null) {
                            if (viewModel.profile.value!!.sysUnit == 0) {
                                binding.pickerUnit.text = getString(R.string.mmhg)
                            } else {
                                binding.pickerUnit.text = getString(R.string.kpa)
                            }
                        }
                    }
                    2 -> {
                        binding.datePulTimeTitle.text = getString(R.string.pul)
                        binding.pickerUnit.text = getString(R.string.bpm)
                    }
                    3 -> {
                        binding.datePulTimeTitle.text = getString(R.string.time_title)
                    }
                    4 -> {
                        binding.datePulTimeTitle.text = getString(R.string.date_title)
                        binding.nextBtn.text = getString(R.string.confirm)
                    }
                    else ->
                        dismiss()
                }
        })

        // Each new non-null profile re-runs setNumberPicker, which resets every picker to the
        // current bpmData values.
        viewModel.profile.observe(viewLifecycleOwner, {
            if (it != null) {
                setNumberPicker(it.sysUnit)
            }
        })

        // The dialog registers itself before calling addBPMInfo so the reply reaches
        // getAddBPMMessage. It also sends an add-blood-pressure member action.
        viewModel.notifyAddBPMListener.observe(viewLifecycleOwner, {
            if (it != null) {
                Logger.d("$TAG: .notifyAddBPMListener.observe(), it: $it")
                if (it) {
                    Logger.i("$TAG: notifyAddBPMListener userNumber = ${viewModel.bpmData.value!!.userNumber}, bpmId = ${viewModel.bpmData.value!!.id}")
                    viewModel.baseCloudApi.setOnGetAddBPMListener(this)
                    viewModel.baseCloudApi.addBPMInfo(
                        viewModel.bpmData.value!!.userNumber,
                        viewModel.bpmData.value!!.id,
                        viewModel.bpmData.value!!.sys,
                        viewModel.bpmData.value!!.dia,
                        viewModel.bpmData.value!!.pul,
                        0, 0, 0,
                        2,
                        viewModel.bpmData.value!!.date,
                        "00:00:00:00:00:00"
                    )

                    val request = AddMemberActionRequest()
                    request.AddMemberActionRequest(requireContext())
                    request.sendAddBloodPressure()

                    // LiveData replays its last value to new observers, so resetting to false
                    // keeps a recreated view from uploading the same reading again.
                    viewModel.notifyAddBPMListener.value = false
                }
            }
        })
        // Only the "sys" error shows a message; any other string is ignored.
        viewModel.errorMsg.observe(viewLifecycleOwner, {
            if (it != null) {
                when (it) {

                    "sys" -> {
                        requireActivity().showToast(getString(R.string.overview_bpm_add_error))
                    }
                }
            }
        })
        viewModel.navigate2Overview.observe(viewLifecycleOwner, {
            if (it != null) {
                Logger.d("$TAG: .navigate2Overview.observe(), it: $it")
                if (it) {
                    // After 500 ms the sheet dismisses and both flags are reset. A later opening
                    // then starts at step 1 and is not dismissed by a replayed true value.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismiss()
                        viewModel.visibilityStatus.value = 1
                        viewModel.navigate2Overview.value = false
                    }, 500)

                }
            }
        })

    }

    /**
     * Requires bpmData and its sys, dia and pul to be non-null, because the `!!` throws otherwise.
     * In mmHg both pressure pickers span 20 to 280.
     */
    private fun setNumberPicker(sysUnitType: Int) {

        //default mmHg
        if (sysUnitType == 0) {
            binding.sysNumberPicker
                .apply {
                    maxValue = 280
                    minValue = 20
                    value = viewModel.bpmData.value?.sys!!
                }
            binding.daNumberPicker
                .apply {
                    maxValue = 280
                    minValue = 20
                    value = viewModel.bpmData.value?.dia!!
                }
        }
        //kPa
        else {
            binding.sysNumberPicker
                .apply {
                    // The kPa bounds come from the same mmHg limits, so both units cover the same
                    // range. The picker holds whole kPa values.
                    maxValue = UnitUtil().mmHgToKpa(280)
                    minValue = UnitUtil().mmHgToKpa(20)
                    value = UnitUtil().mmHgToKpa(viewModel.bpmData.value?.sys!!)
                }
            binding.daNumberPicker
                .apply {
                    maxValue = UnitUtil().mmHgToKpa(280)
                    minValue = UnitUtil().mmHgToKpa(20)
                    value = UnitUtil().mmHgToKpa(viewModel.bpmData.value?.dia!!)
                }
        }

        //pul
        binding.pulNumberPicker
            .apply {
                // The pulse range of 40 to 200 is independent of the pressure unit.
                maxValue = 200
                minValue = 40
                value = viewModel.bpmData.value?.pul!!
            }

        //time
        binding.timePicker.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        binding.timePicker.minute = Calendar.getInstance().get(Calendar.MINUTE)
        // The time picker starts at the current hour and minute. It uses 12-hour display only when
        // the language code contains "en-us", and 24-hour display otherwise.
        if (CountryType.getLanguageCode().contains("en-us")) {
            binding.timePicker.setIs24HourView(false)
        } else {
            binding.timePicker.setIs24HourView(true)
        }

        //date
        binding.datePicker.maxDate = TimeUtils.getCalendar().timeInMillis - 10000

    }

    /**
     * With no profile loaded, systolic and diastolic are not stored and only the pulse is written.
     * In kPa mode, picker values are converted back to mmHg and rounded to an integer.
     */
    private fun storeBloodInput() {
        if (viewModel.profile.value != null) {
            if (viewModel.profile.value!!.sysUnit == 0) {
                viewModel.bpmData.value?.sys = binding.sysNumberPicker.value
                viewModel.bpmData.value?.dia = binding.daNumberPicker.value

            } else {
                viewModel.bpmData.value?.sys = UnitUtil().kpa2mmHg(binding.sysNumberPicker.value).roundToInt()
                viewModel.bpmData.value?.dia = UnitUtil().kpa2mmHg(binding.daNumberPicker.value).roundToInt()
            }
        }
        viewModel.bpmData.value?.pul = binding.pulNumberPicker.value
    }

    private fun storeDateTime() {
        viewModel.yearInput.value = binding.datePicker.year
        // DatePicker months are zero-based, so one is added before padding to two digits. For
        // example, month index 2 becomes "03" and index 11 becomes "12". The year is stored as an
        // Int without padding.
        if (binding.datePicker.month + 1 < 10)
            viewModel.monthInput.value = "0${binding.datePicker.month + 1}"
        else viewModel.monthInput.value = "${binding.datePicker.month + 1}"

        if (binding.datePicker.dayOfMonth < 10)
            viewModel.dayInput.value = "0${binding.datePicker.dayOfMonth}"
        else viewModel.dayInput.value = "${binding.datePicker.dayOfMonth}"

        // Hours and minutes are padded the same way, so hour 9 becomes "09" and minute 45 stays
        // "45".
        if (binding.timePicker.hour < 10)
            viewModel.hourInput.value = "0${binding.timePicker.hour}"
        else viewModel.hourInput.value = "${binding.timePicker.hour}"

        if (binding.timePicker.minute < 10)
            viewModel.minuteInput.value = "0${binding.timePicker.minute}"
        else viewModel.minuteInput.value = "${binding.timePicker.minute}"
    }

    //----------------------------------------------------------------------------------------------
    //interface
    override fun getAddBPMMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.d("$TAG: getAddBPMMessage($baseMsg, $error), ")
        // The reply is acted on only when error is exactly empty and baseMsg is non-null. LiveData
        // is updated inside runOnUiThread because the callback may arrive off the main thread. If
        // the fragment is detached, `activity` is null and nothing happens.
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) { //新增成功
                activity?.let { act ->
                    act.runOnUiThread {
                        viewModel.navigate2Overview.value = true
                        act.showToast(act.getString(R.string.save_success))
                    }
                }

            } else if (baseMsg.code == 3002) {
                // Code 3002 also closes the sheet, but shows no success toast. Other codes with an
                // empty error do nothing and are not logged.
                activity?.runOnUiThread() {
                    viewModel.navigate2Overview.value = true
                }
            }
        } else {
            // Only a non-empty error or a null message reaches this log.
            Logger.e("OverviewBPMBottomSheetDialog, getAddBPMMessage(), Error >> $error ")
        }
    }

    /**
     * Only logs the result and changes no state.
     */
    override fun getEditBPMDataInfo(baseMsg: BaseMessage?, error: String?) {
        Logger.d("$TAG: getEditBPMDataInfo($baseMsg, $error), ")
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                Logger.v("$TAG:getEditBPMDataInfo Success")
            }
        } else {
            Logger.e("$TAG: getEditBPMDataInfo(), Error >> $error ")
        }
    }
}
