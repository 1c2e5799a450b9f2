/*
 * Lets the user choose the weekdays on which a reminder repeats, starting from the alarm passed in
 * as a navigation argument. On view creation the fragment puts that alarm into the view model's
 * uploadAlarm and fills dayList from the alarm's weeks. It then wires all seven day checkboxes to
 * one listener and ticks the boxes for days already in dayList. Each tick or untick edits dayList
 * and calls saveWeeks. navigate2AddReminder passes uploadAlarm back to the add-reminder
 * destination.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentRepeatReminderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel

class RepeatReminderFragment : Fragment() {
    companion object {
        /**
         * Day codes are one-character strings running from Sunday as "1" to Saturday as "7", and
         * these are the values stored in the view model's dayList.
         */
        const val SUNDAY = "1"
        const val MONDAY = "2"
        const val TUESDAY = "3"
        const val WEDNESDAY = "4"
        const val THURSDAY = "5"
        const val FRIDAY = "6"
        const val SATURDAY = "7"
    }

    /**
     * Assigned in onCreateView, so reading it before the view exists throws an
     * uninitialized-property exception.
     */
    lateinit var binding: FragmentRepeatReminderBinding
    private val TAG = javaClass.simpleName

    /**
     * The factory argument is read straight from the fragment's arguments bundle, and
     * requireArguments throws if none were supplied; viewModels scopes the instance to this
     * fragment.
     */
    val viewModel: AddReminderViewModel by viewModels {
        getVmFactory(RepeatReminderFragmentArgs.fromBundle(requireArguments()).repeatWeekArgs)
    }

    private val args: RepeatReminderFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRepeatReminderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        Logger.v("$TAG: onCreateView(), ")

        // Order matters here: dayList has to be filled by getWeeksFromDb before setCheckbox reads
        // it to decide which boxes start ticked.
        viewModel.uploadAlarm.value = args.repeatWeekArgs
        viewModel.getWeeksFromDb(args.repeatWeekArgs.weeks)
        setCheckbox()
        return binding.root
    }

    /**
     * Sends whatever alarm uploadAlarm holds at call time, which may be null if the LiveData was
     * never set.
     */
    fun navigate2AddReminder() {
        Logger.v("$TAG: navigate2AddReminder(), ")
        findNavController().navigate(
            NavigationDirections.navigateToAddReminder(viewModel.uploadAlarm.value)
        )
    }

    private fun setCheckbox() {
        // One listener serves all seven boxes and picks the day by the clicked view's id. Each
        // branch keeps dayList free of duplicates by adding a code only when absent and removing
        // it only when present, then calls saveWeeks. For example, with dayList ["1"], ticking
        // Monday gives ["1", "2"], and then unticking Sunday gives ["2"].
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            Logger.v("$TAG: setCheckbox(), buttonView.id: ${buttonView.id}")

            when (buttonView.id) {
                R.id.sunday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(SUNDAY))
                            viewModel.dayList.add(SUNDAY)
                    }else {
                        if (viewModel.dayList.contains(SUNDAY))
                            viewModel.dayList.remove(SUNDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.monday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(MONDAY))
                            viewModel.dayList.add(MONDAY)
                    }else {
                        if (viewModel.dayList.contains(MONDAY))
                            viewModel.dayList.remove(MONDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.tuesday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(TUESDAY))
                            viewModel.dayList.add(TUESDAY)
                    }else {
                        if (viewModel.dayList.contains(TUESDAY))
                            viewModel.dayList.remove(TUESDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.wednesday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(WEDNESDAY))
                            viewModel.dayList.add(WEDNESDAY)
                    }else {
                        if (viewModel.dayList.contains(WEDNESDAY))
                            viewModel.dayList.remove(WEDNESDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.thursday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(THURSDAY))
                            viewModel.dayList.add(THURSDAY)
                    }else {
                        if (viewModel.dayList.contains(THURSDAY))
                            viewModel.dayList.remove(THURSDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.friday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(FRIDAY))
                            viewModel.dayList.add(FRIDAY)
                    }else {
                        if (viewModel.dayList.contains(FRIDAY))
                            viewModel.dayList.remove(FRIDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }

                R.id.saturday -> {
                    if (isChecked) {
                        if (!viewModel.dayList.contains(SATURDAY))
                            viewModel.dayList.add(SATURDAY)
                    }else {
                        if (viewModel.dayList.contains(SATURDAY))
                            viewModel.dayList.remove(SATURDAY)
                    }

                    viewModel.saveWeeks(requireContext())
                }
            }
        }

        // Listeners are attached before the initial ticks below, so those ticks also pass through
        // the listener.
        binding.sunday.setOnCheckedChangeListener(listener)
        binding.monday.setOnCheckedChangeListener(listener)
        binding.tuesday.setOnCheckedChangeListener(listener)
        binding.wednesday.setOnCheckedChangeListener(listener)
        binding.thursday.setOnCheckedChangeListener(listener)
        binding.friday.setOnCheckedChangeListener(listener)
        binding.saturday.setOnCheckedChangeListener(listener)

        // Each box whose day is already in dayList is set checked, which fires the listener. The
        // contains guard leaves dayList unchanged, but saveWeeks still runs once for every
        // preselected day. These lines only ever set boxes to checked, so boxes for other days
        // keep whatever state the layout gives them.
        if (viewModel.dayList.contains(SUNDAY))
            binding.sunday.isChecked = true
        if (viewModel.dayList.contains(MONDAY))
            binding.monday.isChecked = true
        if (viewModel.dayList.contains(TUESDAY))
            binding.tuesday.isChecked = true
        if (viewModel.dayList.contains(WEDNESDAY))
            binding.wednesday.isChecked = true
        if (viewModel.dayList.contains(THURSDAY))
            binding.thursday.isChecked = true
        if (viewModel.dayList.contains(FRIDAY))
            binding.friday.isChecked = true
        if (viewModel.dayList.contains(SATURDAY))
            binding.saturday.isChecked = true
    }

}
