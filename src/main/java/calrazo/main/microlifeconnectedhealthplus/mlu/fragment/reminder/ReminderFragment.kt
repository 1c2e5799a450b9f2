/*
 * Shows the account's reminders in a list where the user can tap one to edit it, swipe it to
 * delete it, or add a new one. onCreateView binds the view model, asks for notification permission
 * on API 33+, requests the alarms for the account, then wires listeners and the observer. The
 * permission result is kept in a companion flag that gates the add button. Editing and adding both
 * navigate to the same add-reminder destination, after writing AppUtil.IsAlarmNull as false or
 * true. Deleting removes the alarm through the view model, cancels it with AlarmClockOperate and
 * reloads the list, which the observer pushes to the adapter.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper.UnderlayButton
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper.UnderlayButtonClickListener
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentReminderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel

class ReminderFragment : BaseFragment() {
    private val TAG = this::class.java.simpleName

    lateinit var binding: FragmentReminderBinding
    val viewModel: ReminderViewModel by viewModels { vmFactory }

    lateinit var adapter: ReminderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        binding = FragmentReminderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        Logger.v(TAG + ": onCreateView(), ")

        checkPermission()

        // The alarms are requested before the observer is attached, so the list can only fill
        // through what alarmData holds when the observer attaches or sets afterwards.
        viewModel.getAlarms(this.getAccountId())
        setListener()
        setObserver()

        return binding.root
    }

    private fun checkPermission() {
        Logger.d(TAG + ": checkPermission(), version= " + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Runs on every onCreateView, so on API 33+ the request is issued each time the view
            // is rebuilt. Reminders are notifications, which need this runtime permission there.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Below API 33 no runtime request is made, so adding is allowed at once.
            isPermissionOK = true
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, since AndroidX requires activity-result callers to register before the fragment
     * reaches CREATED; launching happens later in checkPermission.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted ->
            Logger.i("reminder permission $isGranted")
            isPermissionOK = isGranted
        }

    override fun setListener() {
        Logger.v(TAG + ": setListener(), ")

        // The swipe helper asks for underlay buttons per swiped row; here each row gets exactly
        // one, a delete button tied to that row's adapter position.
        val swip: EventsSwipeHelper = object : EventsSwipeHelper(requireActivity(), binding.reminderRecyclerview) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                buffer: MutableList<UnderlayButton>,
                position: Int
            ) {
                buffer.add(deleteButton(position))
            }
        }

        // attaching the touch helper to recycler view using the swip helper
        ItemTouchHelper(swip).attachToRecyclerView(binding.reminderRecyclerview)

        adapter =
            ReminderAdapter(
                requireActivity(),
                viewModel,
                ReminderAdapter.OnClickListener { alarm ->
                    AppUtil.IsAlarmNull.write(requireContext(), false)
                    findNavController().navigate(
                        NavigationDirections.navigateToAddReminder(alarm)
                    )
                }
            )

        // Must come before the adapter is attached, because setHasStableIds throws once the
        // adapter has registered observers.
        adapter.setHasStableIds(true)

        binding.reminderRecyclerview.adapter = adapter

        binding.addReminder.setOnClickListener {
            //Add a new reminder
            if (isPermissionOK) {
                AppUtil.IsAlarmNull.write(requireContext(), true)
                findNavController().navigate(NavigationDirections.navigateToAddReminder(null))
            }
        }
    }

    override fun setObserver() {
        Logger.v(TAG + ": setObserver(), ")
        viewModel.alarmData.observe(viewLifecycleOwner) {
            if (it != null) {
                // isEmpty() drives both the empty-state flag and the value passed to hideAddBtn,
                // so an empty list passes true and a non-empty one passes false.
                viewModel.isNoAlarm.value = it.isEmpty()
                if (it.isEmpty()) {
                    (requireActivity() as MainActivity).hideAddBtn(true)
                } else {
                    (requireActivity() as MainActivity).hideAddBtn(false)
                }
                // Always a full rebind, with no per-item diff, so every visible row is redrawn
                // after each load.
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any single fragment instance and starts false; on
         * API 33+ adding stays blocked until the permission callback sets it.
         */
        var isPermissionOK: Boolean = false
    }

    /**
     * Creating a button to the each item of recycler view.
     */
    fun deleteButton(pos: Int): UnderlayButton {
        Logger.v(TAG + ": deleteButton($pos), ")
        return UnderlayButton(
            requireActivity(),
            "Delete",
            14.0f,
            0,
            android.R.color.holo_red_light,
            UnderlayButtonClickListener {
                // Reads the current list at the position captured when the button was built; if
                // the list is null nothing is removed or cancelled.
                val alarm: AlarmClock? = viewModel.alarmData.value?.get(pos)
                if (alarm != null) {
                    viewModel.removeAlarm(alarm)
                    val alarmClockOperate = AlarmClockOperate()
                    alarmClockOperate.cancelAlarmClock(requireActivity(), alarm)
                }
                // Runs even when no alarm was found, so the list is reloaded after every delete
                // tap.
                viewModel.getAlarms(getAccountId()) //Notify to show the new list of alarms.
            }
        )
    }
}
