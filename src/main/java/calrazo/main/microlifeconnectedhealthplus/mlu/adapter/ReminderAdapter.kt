/*
 * Shows a RecyclerView list of AlarmClock reminders, turning each alarm's weekday string,
 * measurement code and type into text and an icon. ListAdapter compares submitted lists with
 * DiffCallback. onCreateViewHolder inflates one ItemReminderBinding per row, and onBindViewHolder
 * fills the row and wires its switch. Tapping a row hands the alarm to the OnClickListener passed
 * to the constructor. Tapping the switch goes through ReminderViewModel to flip the alarm, then
 * AlarmClockOperate starts or cancels it with the adapter's context.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder.ReminderTypeFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AlarmClockOperate
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel

class ReminderAdapter(
    private val context: Context,
    private val viewModel: ReminderViewModel,
    private val onClickListener: OnClickListener
) : ListAdapter<AlarmClock, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * View holder that bind view.
     */
    inner class ReminderViewHolder(
        private val binding: ItemReminderBinding,
        private val viewModel: ReminderViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposes the binding so onBindViewHolder can reach alarmSwitch, which bind itself leaves
         * untouched.
         */
        val binder: ItemReminderBinding = binding

        /**
         * Bind alarm clock data.
         */
        fun bind(alarm: AlarmClock, onClickListener: OnClickListener) {

            binding.viewModel = viewModel
            binding.alarm = alarm

            // Only the two-day branch uses this builder; every other branch sets the text
            // directly.
            val weekdays = StringBuilder()
            // Null or empty weeks skips to the else at the end and leaves the weekday label blank.
            if (alarm.weeks != null && alarm.weeks!!.isNotEmpty()) {
                if (alarm.weeks!!.contains(",")) {
                    // Example: "3,1" splits to ["3","1"] and sorts to ["1","3"], so the two-day
                    // branch shows weekday 1, a comma, then weekday 3.
                    val list = alarm.weeks!!.split(",").sortedBy { it }
                    // This counts entries, not distinct days, so any seven comma-separated values
                    // show as every day.
                    if (list.size == 7) {
                        binding.reminderWeekday.text = context.getString(R.string.everyday)
                    } else if (list.size == 2) {
                        for (i in list.indices) {
                            weekdays.append(TimeUtils.intToWeekday(context, list[i].toInt()))
                            weekdays.append(",")
                        }
                        // Drops the trailing comma left by the loop.
                        weekdays.setLength(weekdays.length - 1)
                        binding.reminderWeekday.text = weekdays.toString()
                    } else if (list.size > 2) {
                        // With three or more days, only the first three in sorted order appear,
                        // passed to the abridged format string; five days still show just three
                        // names.
                        binding.reminderWeekday.text = context.getString(
                            R.string.add_abridged_number,
                            TimeUtils.intToWeekday(context, list[0].toInt()),
                            TimeUtils.intToWeekday(context, list[1].toInt()),
                            TimeUtils.intToWeekday(context, list[2].toInt())
                        )
                    } else {
                        binding.reminderWeekday.text =
                            TimeUtils.intToWeekday(context, alarm.weeks!!.toInt())
                    }

                } else {
                    // A value with no comma is read as a single weekday number.
                    binding.reminderWeekday.text =
                        TimeUtils.intToWeekday(context, alarm.weeks!!.toInt())
                }
            } else {
                binding.reminderWeekday.text = ""
            }

            // Any other value changes neither the icon nor the title.
            when (alarm.measureModel) {
                bpmToDo -> {
                    binding.modelImage.setImageResource(R.drawable.reminder_icon_a_bp)
                    binding.alarmTitle.text = context.getString(R.string.bpm)
                }
                btToDo -> {
                    binding.modelImage.setImageResource(R.drawable.reminder_icon_a_bt)
                    binding.alarmTitle.text = context.getString(R.string.temperature)
                }
                spoToDo -> {
                    binding.modelImage.setImageResource(R.drawable.reminder_icon_a_spo2)
                    binding.alarmTitle.text = context.getString(R.string.oxygen_saturation)
                }
                weightToDo -> {
                    binding.modelImage.setImageResource(R.drawable.reminder_icon_a_we)
                    binding.alarmTitle.text = context.getString(R.string.weight)
                }
                else -> {

                }
            }

            // "type" and the first entry of ReminderTypeFragment.typeList both map to the reading
            // label. Any unmatched value is shown as stored.
            binding.alarmType.text = if (alarm.alarmType == "type") {
                context.getString(R.string.reading)
            } else if (alarm.alarmType == ReminderTypeFragment.typeList[0]) {
                context.getString(R.string.reading)
            } else if (alarm.alarmType == ReminderTypeFragment.typeList[1]) {
                context.getString(R.string.medicine)
            } else if (alarm.alarmType == ReminderTypeFragment.typeList[2]) {
                context.getString(R.string.doctor)
            } else {
                alarm.alarmType
            }

            // The listener is set again on every bind, so a recycled row always reports the alarm
            // it currently shows.
            binding.root.setOnClickListener {
                onClickListener.onClick(alarm)
            }

            // Applies the data-binding variables now instead of on the next frame, so a recycled
            // row does not briefly show the previous alarm.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder =
        ReminderViewHolder(
            ItemReminderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), viewModel
        )

    /**
     * The id is the position, so it changes whenever items shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReminderViewHolder -> {
                holder.bind(getItem(position), onClickListener)

                // The click reads adapterPosition when tapped rather than the bound position, so
                // it stays right after the list moves. It looks the alarm up in
                // viewModel.alarmData, so that list must be in the same order as the adapter's
                // items.
                holder.binder.alarmSwitch.setOnClickListener {
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Example: a stored alarmSwitch of true gives isOpen false, so the alarm is
                    // switched off and cancelled.
                    val isOpen = !viewModel.alarmData.value?.get(position)?.alarmSwitch!!
                    // The selected alarm is stored before switchAlarm runs, and AlarmClockOperate
                    // then reads it back from selectAlarmClock.
                    viewModel.selectAlarmClock.value = viewModel.alarmData.value?.get(position)
                    viewModel.switchAlarm(isOpen)
                    if (isOpen) {
                        AlarmClockOperate().startAlarmClock(
                            context,
                            viewModel.selectAlarmClock.value!!
                        )
                    } else {
                        if (!isOpen) {
                            AlarmClockOperate().cancelAlarmClock(
                                context,
                                viewModel.selectAlarmClock.value!!
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Also holds the measureModel codes that bind matches against: 1 blood pressure, 2
     * temperature, 3 oxygen saturation, 4 weight.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<AlarmClock>() {
        const val bpmToDo = 1
        const val btToDo = 2
        const val spoToDo = 3
        const val weightToDo = 4

        override fun areItemsTheSame(oldItem: AlarmClock, newItem: AlarmClock): Boolean {
            // Identity comparison: a new AlarmClock instance with equal data counts as a different
            // item, so the diff removes and reinserts it rather than updating it in place.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: AlarmClock, newItem: AlarmClock): Boolean {
            return oldItem == newItem
        }


    }

    /**
     * Wraps a lambda so a row tap can forward its AlarmClock to the screen.
     */
    class OnClickListener(val clickListener: (data: AlarmClock) -> Unit) {
        fun onClick(data: AlarmClock) = clickListener(data)
    }
}
