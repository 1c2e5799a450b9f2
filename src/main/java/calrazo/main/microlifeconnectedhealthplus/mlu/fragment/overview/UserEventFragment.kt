/*
 * A screen for entering an event with a name and a date, then saving it through the view model and
 * a cloud callback. onCreateView binds the view model, copies the cloud API, account id and access
 * token into it, requests the profile, registers this fragment as the add-event listener, and then
 * wires clicks and observers. Saving checks the input through the view model and inserts the
 * event. getAddBtEvent reacts to the server reply by setting navigate2Events, whose observer opens
 * the events list. Dates come from a DatePickerDialog and are stored as year-month-day strings.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalrito.model.cloud.listener.OnGETAddBTEventListener
import com.dalrito.model.cloud.model.AddBtEvent
import java.util.Calendar
import java.util.Date
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.UserEventFragmentBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel

class UserEventFragment : BaseFragment(), DatePickerDialog.OnDateSetListener, OnGETAddBTEventListener {
    lateinit var binding: UserEventFragmentBinding
    private val TAG = javaClass.simpleName
    /**
     * Scoped to this fragment and built by vmFactory, so it is created again whenever the fragment
     * is.
     */
    val viewModel: UserEventViewModel by viewModels { vmFactory }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserEventFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@UserEventFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        Logger.d("$TAG: onCreateView(), ...")
        // These values must be set before getProfile and before the listener is registered,
        // because the registration reads baseCloudApi back from the view model.
        viewModel.baseCloudApi = baseCloudApi
        viewModel.accountId = accountId
        viewModel.accessToken = accessToken
        viewModel.getProfile(accountId)
        viewModel.baseCloudApi.setOnGetAddBTEventListener(this)
        setListener()
        setObserver()
        Logger.d("$TAG: onCreateView(), end.")
        return binding.root
    }

    override fun setObserver() {
        viewModel.profile.observe(viewLifecycleOwner) {
            it?.let { profile ->
                Logger.d("$TAG: setObserver(), profile = $profile")
            }
        }
        viewModel.userEvents.observe(viewLifecycleOwner) {
            it?.let { events ->
                Logger.d("$TAG: setObserver(), userEvents = $events")
            }
        }
        viewModel.patientName.observe(viewLifecycleOwner) {
            it?.let { patientName ->
                Logger.d("$TAG: setObserver(), patientName = $patientName")
                // Keeps the event's name in step with the field; nothing happens while userEvent
                // is null.
                viewModel.userEvent.value?.event = patientName
            }
        }
        // Only a true value shows the toast; null and false are ignored.
        viewModel.repeatError.observe(viewLifecycleOwner) {
            it?.let { error ->
                if (error) {
                    Logger.d("$TAG: setObserver(), repeatError = $error")
                    requireActivity().showToast("Repeat patient name")
                }
            }
        }
        viewModel.navigate2Events.observe(viewLifecycleOwner) {
            if (it) {
                Logger.d("$TAG: userEvent navigate2Events = $it")
                findNavController().navigate(NavigationDirections.navigateToUserEvents())
            }
        }
    }

    override fun setListener() {
        binding.dateDisplay.setOnClickListener {
            hideKeyboard()
            selectDate()
        }
        binding.clearName.setOnClickListener {
            hideKeyboard()
            clearName()
        }
        binding.leftIcon.setOnClickListener {
            hideKeyboard()
            // Below Android 12 the activity's own onBackPressed is used; from Android 12 on the
            // back press goes through the dispatcher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                activity?.onBackPressed()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()

            }
        }
        binding.saveEvent.setOnClickListener {
            Logger.d("$TAG: saveEvent navigate2Events = $it")
            hideKeyboard()
            (requireActivity() as MainActivity).showProgressbar(true)
            val check = viewModel.checkBTEvent()
            if (check) {
                // An accountId of "-1" passes true to insertBTEvent and also sends the add request
                // through addMemberActionRequest; any other id passes false.
                if (accountId == "-1") {
                    viewModel.insertBTEvent(true)
                    addMemberActionRequest.sendAddTemperature()
                } else {
                    viewModel.insertBTEvent(false)

                }

            } else {
                // 跳出視窗
                requireActivity().showToast("Information is missing")
            }

            (requireActivity() as MainActivity).showProgressbar(false)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month 2 becomes "03". Day 5 is padded to "05",
        // giving "...-03-05".
        val setMonth = if (month < 9) "0${month + 1}" else (month + 1).toString()
        val setDay = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
        viewModel.saveDate.value = "$year-$setMonth-$setDay"
        // A value containing "null" is stored but neither shown nor copied into the event.
        if (!viewModel.saveDate.value!!.contains("null")) {
            // Any result other than -1 accepts the date; -1 shows out_time_msg and leaves
            // eventTime unchanged. The display text uses the profile's date format only once the
            // profile has loaded, while eventTime always keeps the year-month-day form.
            if (TimeUtils.compareDate(viewModel.nowDate, viewModel.saveDate.value!!) != -1) {
                viewModel.profile.value?.let {
                    binding.dateDisplay.text =
                        TimeUtils.changeDateWithShow(viewModel.saveDate.value!!, it.dateFormat)
                }
                viewModel.userEvent.value!!.eventTime = viewModel.saveDate.value!!
            } else {
                binding.dateDisplay.text = getString(R.string.out_time_msg)
            }
        }
    }

    private fun selectDate() {
        val calendar = Calendar.getInstance()
        activity?.let {
            val dialog = DatePickerDialog(
                it, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            )
            // Caps the picker at the current moment, so future days cannot be picked.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }
    }

    private fun clearName() {
        // Setting an empty name also fires the patientName observer, which copies it into the
        // event.
        viewModel.patientName.value = ""
    }

    override fun getAddBtEvent(addBtEvent: AddBtEvent?, errror: String?) {
        Logger.i(TAG+": bt getAddBtEvent info=" + addBtEvent?.info + ", e=" + errror)
        // Success needs an error string of exactly "", so a null error counts as failure, together
        // with a non-null reply whose code is 10000. The UI work is posted with runOnUiThread
        // because this callback can arrive off the main thread.
        if (errror == "" && addBtEvent != null && addBtEvent.code == 10000) {
            activity?.runOnUiThread {
                (activity as? MainActivity)?.showProgressbar(false)
                viewModel.navigate2Events.value = true
            }
        } else {
            activity?.runOnUiThread { activity?.showToast("Save failed") }
        }
    }
}
