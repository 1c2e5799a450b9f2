/*
 * Drives the screen for adding or editing a reminder alarm, keeping the view in step with the
 * alarm object held in the view model's uploadAlarm. Click listeners write the chosen measurement
 * type and time into that alarm, and observers redraw the title, type segments, type label,
 * repeat-day text and time picker when isAlarmNull or uploadAlarm changes. Saving goes through
 * viewModel.saveAlarm. When notifyBroadcast turns true, startAlarmClock schedules the alarm if it
 * is switched on and asks the view model to navigate. The reminderNavigate observer then moves to
 * the reminder list and clears the IsAlarmNull flag.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import java.util.Calendar
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentAddReminderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel

class ReminderAddFragment : BaseFragment() {
    private val TAG: String = javaClass.simpleName

    /**
     * Codes stored in the alarm's measureModel; the observer treats 1 to 4 (bpmModel..weightModel)
     * as the known range.
     */
    companion object {
        const val bpmModel = 1
        const val btModel = 2
        const val spoModel = 3
        const val weightModel = 4
    }

    lateinit var binding: FragmentAddReminderBinding

    /**
     * Built lazily on first use from the addReminderArgs navigation argument; requireArguments
     * throws if the fragment was opened without arguments.
     */
    val viewModel by viewModels<AddReminderViewModel> {
        getVmFactory(
            ReminderAddFragmentArgs.fromBundle(
                requireArguments()
            ).addReminderArgs
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddReminderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        Logger.v("$TAG: onCreateView(), ")

        // Set before the observers are registered, so the isAlarmNull observer receives this value
        // once the view lifecycle becomes active.
        viewModel.isAlarmNull.value = AppUtil.IsAlarmNull.read(requireContext())

        setListener()
        setObserver()

        return binding.root
    }

    override fun setListener() {
        Logger.v("$TAG: setListener(), ")

        binding.repeatDay.setOnClickListener {
            // The repeat screen is given a non-null alarm (the !! throws otherwise), while the
            // type screen below accepts the possibly null value.
            findNavController().navigate(
                NavigationDirections.navigateToRepeatReminder(viewModel.uploadAlarm.value!!)
            )
        }
        binding.typeDisplay.setOnClickListener {
            findNavController().navigate(
                NavigationDirections.navigateToTypeReminder(viewModel.uploadAlarm.value)
            )
        }
        binding.reminderSave.setOnClickListener {
            // Saving needs both a type label accepted by checkAlarm and an existing alarm;
            // anything else only shows a toast.
            if (viewModel.checkAlarm(viewModel.typeText.value) && viewModel.uploadAlarm.value != null) {
                viewModel.saveAlarm(requireContext())
            } else {
                requireActivity().showToast("Error")
            }
        }

        // Each segment handler clears all four highlights, highlights itself, then writes its code
        // to measureModel and into the alarm object. The alarm is changed in place without
        // reassigning uploadAlarm, so the uploadAlarm observer does not run again.
        binding.bpmToDo.setOnClickListener {
            resetColor()
            binding.bpmToDo.isSelected = true
            binding.bpmToDo.setBackgroundResource(R.drawable.segment_left_blue)
            viewModel.measureModel.value = bpmModel
            viewModel.uploadAlarm.value?.measureModel = bpmModel
        }

        binding.btToDo.setOnClickListener {
            resetColor()
            binding.btToDo.isSelected = true
            binding.btToDo.setBackgroundResource(R.drawable.segment_linear_no_round)
            viewModel.measureModel.value = btModel
            viewModel.uploadAlarm.value?.measureModel = btModel
        }

        binding.spoToDo.setOnClickListener {
            resetColor()
            binding.spoToDo.isSelected = true
            binding.spoToDo.setBackgroundResource(R.drawable.segment_right_blue)
            viewModel.measureModel.value = spoModel
            viewModel.uploadAlarm.value?.measureModel = spoModel
        }

        binding.weightToDo.setOnClickListener {
            resetColor()
            binding.weightToDo.isSelected = true
            binding.weightToDo.setBackgroundResource(R.drawable.segment_linear_no_round)
            viewModel.measureModel.value = weightModel
            viewModel.uploadAlarm.value?.measureModel = weightModel
        }
    }

    override fun setObserver() {
        Logger.v("$TAG: setObserver(), ")

        // false means editing an existing alarm. true or null means adding one: the alarm is
        // tagged with the current accountId and the blood pressure segment is preselected. The
        // time picker is then re-synced in both cases.
        viewModel.isAlarmNull.observe(viewLifecycleOwner, Observer {
            if (it == false) {
                binding.toolbarTitle.text = getString(R.string.edit_reminder)
            } else {
                binding.toolbarTitle.text = getString(R.string.add_reminder)
                viewModel.uploadAlarm.value?.accountId = accountId

                binding.bpmToDo.isSelected = true
                binding.bpmToDo.setBackgroundResource(R.drawable.segment_left_blue)
            }
            setTimePicker()
        })
        viewModel.uploadAlarm.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                Logger.i("$TAG: uploadAlarm:$it")
                viewModel.getWeeksFromDb(it.weeks)
                // "type" and typeList[0] both show the reading label, the other two list entries
                // map to localized labels, and any other string is shown as written.
                viewModel.typeText.value = if ("type" == it.alarmType) {
                    getString(R.string.reading)
                } else {
                    when (it.alarmType) {
                        ReminderTypeFragment.typeList[0] -> getString(R.string.reading)
                        ReminderTypeFragment.typeList[1] -> getString(R.string.medicine)
                        ReminderTypeFragment.typeList[2] -> getString(R.string.doctor)
                        else -> it.alarmType
                    }
                }
                viewModel.measureModel.value = it.measureModel
                setRepeatDay(it.weeks ?: "")
                Logger.i("$TAG: uploadAlarm, measureModel:${it.measureModel}")
                // Highlights are cleared only for a known code, so an unknown value such as 0
                // keeps whatever segment is already highlighted, for example the bpm default set
                // in add mode.
                if (it.measureModel in bpmModel..weightModel) resetColor()
                when (it.measureModel) {
                    bpmModel -> {
                        binding.bpmToDo.isSelected = true
                        binding.bpmToDo.setBackgroundResource(R.drawable.segment_left_blue)
                    }
                    btModel -> {
                        binding.btToDo.isSelected = true
                        binding.btToDo.setBackgroundResource(R.drawable.segment_linear_no_round)
                    }
                    spoModel -> {
                        binding.spoToDo.isSelected = true
                        binding.spoToDo.setBackgroundResource(R.drawable.segment_right_blue)
                    }
                    weightModel -> {
                        binding.weightToDo.isSelected = true
                        binding.weightToDo.setBackgroundResource(R.drawable.segment_linear_no_round)
                    }
                }
                // Re-run on every alarm update so that the picker shows the new alarm's time.
                setTimePicker()
            }
        })
        // onNavigated is called right after navigating, and the IsAlarmNull flag read in
        // onCreateView is cleared once the screen is left.
        viewModel.reminderNavigate.observe(viewLifecycleOwner, Observer {
            Logger.i("$TAG: reminderNavigate:$it")
            if (it != null) {
                findNavController().navigate(
                    NavigationDirections.navigateToReminderFragment()
                )
                viewModel.onNavigated()
                AppUtil.IsAlarmNull.clear(requireContext())
            }
        })

        // Only a true value schedules anything; null and false are ignored.
        viewModel.notifyBroadcast.observe(viewLifecycleOwner, Observer {
            Logger.i("$TAG: notifyBroadcast:$it")
            if (it != null && it) {
                startAlarmClock()
            }
        })
    }

    /**
     * The picker is first set to now, then overridden by the mode. In edit mode, or in add mode
     * with arguments, the alarm's stored hour and minute are shown, and these must be non-null. In
     * add mode without arguments, the current time is written into the alarm. A null isAlarmNull
     * leaves the picker at now and the alarm untouched.
     */
    private fun setTimePicker() {
        Logger.v("$TAG: setTimePicker(), ")
        // The listener set by an earlier call would write the current time below into the alarm.
        binding.reminderTimePicker.setOnTimeChangedListener(null)

        binding.reminderTimePicker.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        binding.reminderTimePicker.minute = Calendar.getInstance().get(Calendar.MINUTE)

        if (viewModel.isAlarmNull.value == false) {
            binding.reminderTimePicker.hour = viewModel.uploadAlarm.value?.hour!!
            binding.reminderTimePicker.minute = viewModel.uploadAlarm.value?.minute!!
        } else if (viewModel.isAlarmNull.value == true) {
            if (viewModel.isArgsNull.value == false) {
                binding.reminderTimePicker.hour = viewModel.uploadAlarm.value?.hour!!
                binding.reminderTimePicker.minute = viewModel.uploadAlarm.value?.minute!!
            } else {
                viewModel.uploadAlarm.value?.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                viewModel.uploadAlarm.value?.minute = Calendar.getInstance().get(Calendar.MINUTE)
            }
        }

        // Only a language code containing "en-us" gets the 12-hour view; every other code gets
        // 24-hour.
        if (CountryType.languageCode.contains("en-us")) {
            binding.reminderTimePicker.setIs24HourView(false)
        } else {
            binding.reminderTimePicker.setIs24HourView(true)
        }

        // Attached after the picker has been positioned. It writes each user change straight into
        // the alarm object without reassigning uploadAlarm, so picker edits do not re-run the
        // observers.
        binding.reminderTimePicker.setOnTimeChangedListener { _, hour, minute ->
            viewModel.uploadAlarm.value?.hour = hour
            viewModel.uploadAlarm.value?.minute = minute
        }
    }

    /**
     * Returns all four segments to unselected, each with its fixed shape: bpm on the left, spo on
     * the right, and bt and weight in the middle.
     */
    private fun resetColor() {
        binding.bpmToDo.isSelected = false
        binding.weightToDo.isSelected = false
        binding.btToDo.isSelected = false
        binding.spoToDo.isSelected = false

        binding.bpmToDo.setBackgroundResource(R.drawable.segment_left)
        binding.weightToDo.setBackgroundResource(R.drawable.segment_middle)
        binding.btToDo.setBackgroundResource(R.drawable.segment_middle)
        binding.spoToDo.setBackgroundResource(R.drawable.segment_right)
    }

    /**
     * repeat holds comma-separated day numbers. "3" gives one weekday name. "" splits to [""] and
     * shows never, as does any empty item such as "1,,3" or "1,2,". Seven items show everyday.
     * "5,2" sorts to "2","5" and shows both names. "5,1,3" sorts to "1","3","5" and fills the
     * abridged format with the first three.
     */
    private fun setRepeatDay(repeat: String) {
        Logger.v("$TAG: setRepeatDay($repeat), ")

        val sb = StringBuilder()
        // The sort compares strings, which matches numeric order only for single-digit day
        // numbers.
        val weeks: List<String> = repeat.split(",").sortedBy { it }

        if (!repeat.contains(",") && repeat != "") {
            binding.repeatDay.text = TimeUtils.intToWeekday(requireContext(), repeat.toInt())
        } else if (weeks.isEmpty() || weeks.contains("")) {
            binding.repeatDay.text = getString(R.string.never)
        } else {
            if (weeks.size == 7) {
                binding.repeatDay.text = getString(R.string.everyday)
            } else if (weeks.size == 2) {
                for (i in weeks.indices) {
                    sb.append(TimeUtils.intToWeekday(requireContext(), weeks[i].toInt()) + ",")
                }

                // Drops the comma appended after the last name.
                sb.setLength(sb.length - 1)
                binding.repeatDay.text = sb.toString()
            } else if (weeks.size > 2) {
                binding.repeatDay.text = getString(
                    R.string.add_abridged_number,
                    TimeUtils.intToWeekday(requireContext(), weeks[0].toInt()),
                    TimeUtils.intToWeekday(requireContext(), weeks[1].toInt()),
                    TimeUtils.intToWeekday(requireContext(), weeks[2].toInt())
                )
            } else {
                binding.repeatDay.text = TimeUtils.intToWeekday(requireContext(), repeat.toInt())
            }
        }
    }

    /**
     * Runs only when the alarm exists. The clock is started only if alarmSwitch is on, but
     * navigation is requested either way.
     */
    private fun startAlarmClock() {
        Logger.v("$TAG: startAlarmClock(), ")

        if (viewModel.uploadAlarm.value != null) {
            if (viewModel.uploadAlarm.value!!.alarmSwitch) {
                AlarmClockOperate().startAlarmClock(
                    requireActivity(),
                    viewModel.uploadAlarm.value!!
                )
            }
            viewModel.navigateToReminder(viewModel.uploadAlarm.value!!)
        }
    }
}
