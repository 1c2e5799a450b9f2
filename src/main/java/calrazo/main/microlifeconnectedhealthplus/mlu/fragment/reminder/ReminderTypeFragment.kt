/*
 * Lets the user choose the type of a reminder's AlarmClock and then returns to the add-reminder
 * screen. Three observers keep three values in step: the alarmType string on uploadAlarm, the
 * selected index in itemReminderType, and the free text in otherEditText. A known type string
 * selects index 0 to 2, and any other string selects index 3 and copies the text into
 * otherEditText. Choosing index 0 to 2 writes the matching string back, and typed text overwrites
 * alarmType directly.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.TodoReminderAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentReminderTypeBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel

class ReminderTypeFragment : BaseFragment() {
    private val TAG = this::class.java.simpleName

    /**
     * The ViewModel is created lazily on first access, and requireArguments throws if the fragment
     * was started without arguments.
     */
    val viewModel: AddReminderViewModel by viewModels {
        getVmFactory(ReminderTypeFragmentArgs.fromBundle(requireArguments()).typeArgs)
    }

    lateinit var binding: FragmentReminderTypeBinding

    companion object {
        /**
         * The list order defines the indices used in itemReminderType, and each entry is compared
         * exactly against alarmType.
         */
        val typeList = listOf("Take readings", "Take medicine", "Visit the doctor")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReminderTypeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        Logger.v("$TAG: onCreateView(), ")

        binding.typeRecyclerView.adapter =
            TodoReminderAdapter(requireContext(), viewModel)

        // This changes a property on the current AlarmClock instead of setting uploadAlarm, so the
        // uploadAlarm observer is not triggered again.
        viewModel.otherEditText.observe(viewLifecycleOwner, { s: String? ->
            s?.let {
                viewModel.uploadAlarm.value?.alarmType = it
            }
        })
        viewModel.uploadAlarm.observe(viewLifecycleOwner, { clockInfo: AlarmClock? ->
            Logger.v("$TAG: uploadAlarm.observe(), ")
            clockInfo?.let {
                // For example, "Take medicine" selects index 1. "Walk dog" matches no entry, so it
                // selects index 3 and fills otherEditText, whose observer then writes "Walk dog"
                // back to alarmType.
                when(it.alarmType) {
                    typeList[0] -> {
                        viewModel.itemReminderType.value = 0
                    }
                    typeList[1] -> {
                        viewModel.itemReminderType.value = 1
                    }
                    typeList[2] -> {
                        viewModel.itemReminderType.value = 2
                    }
                    else -> {
                        viewModel.itemReminderType.value = 3
                        viewModel.otherEditText.value = it.alarmType
                    }
                }
                // The non-null assertion holds because every branch above has just set
                // itemReminderType. The index is stored in a static field on the DiffCallback
                // companion, so it is shared by all adapter instances.
                TodoReminderAdapter.DiffCallback.lastCheckedPosition =
                    viewModel.itemReminderType.value!!
            }
        })
        viewModel.itemReminderType.observe(viewLifecycleOwner, { position: Int? ->
            Logger.v("$TAG: itemReminderType.observe(), ")
            position?.let {
                setReminderType(it)
            }
        })

        (binding.typeRecyclerView.adapter as TodoReminderAdapter).submitData(viewModel.reminderTypeElement)
        return binding.root
    }

    private fun setReminderType(radioBtnPosition: Int) {
        Logger.v("$TAG: setReminderType($radioBtnPosition), ")
        // Index 3 has no branch, so selecting it leaves alarmType as it is; the custom text
        // reaches alarmType only through the otherEditText observer.
        when (radioBtnPosition) {
            0 -> {
                viewModel.uploadAlarm.value?.alarmType =
                    typeList[0]
            }
            1 -> {
                viewModel.uploadAlarm.value?.alarmType =
                    typeList[1]
            }
            2 -> {
                viewModel.uploadAlarm.value?.alarmType =
                    typeList[2]
            }
        }
    }

    /**
     * Hides the keyboard before leaving the screen. It passes the current uploadAlarm value, which
     * may be null, as navigateToAddReminder allows.
     */
    fun navigate2AddReminder() {
        Logger.v("$TAG: navigate2AddReminder(), ")
        hideKeyboard()
        findNavController().navigate(
            NavigationDirections.navigateToAddReminder(
                viewModel.uploadAlarm.value
            )
        )
    }
}
