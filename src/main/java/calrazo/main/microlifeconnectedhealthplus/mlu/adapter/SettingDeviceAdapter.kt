/*
 * Shows the list of Device entries on the settings screen as one text row per device. Each row
 * displays the device model name. Tapping a row passes that Device to the OnClickListener given to
 * the constructor. ListAdapter diffs submitted lists with DiffCallback, and the SettingViewModel
 * is only attached to each row's binding.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemSettingDeviceListBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel

class SettingDeviceAdapter(
    private val viewModel: SettingViewModel,
    private val context: Context,
    private val onClickListener: OnClickListener
) : ListAdapter<Device, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * View holder that bind view.
     */
    inner class ReminderViewHolder(
        private val binding: ItemSettingDeviceListBinding,
        private val viewModel: SettingViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind device data.
         */
        fun bind(device: Device, onClickListener: OnClickListener) {

            binding.viewModel = viewModel
            // startsWith is case-sensitive, so only these two exact spellings get the BP3GT1_6F
            // string. Any other casing, such as "a7 touch bt", falls through and shows the raw
            // deviceMode.
            val newName = if (device.deviceMode.startsWith("A7 Touch BT")||
                device.deviceMode.startsWith("A7 TOUCH BT")){//"A7 Touch BT"->"BP3GT1_6F"
                context.getString(R.string.BP3GT1_6F)
            }else{
                device.deviceMode
            }
            binding.textDevice.text = newName

            // Set on every bind so a recycled row reports the device it now shows.
            binding.root.setOnClickListener {
                onClickListener.onClick(device)
            }

            // Applies the bound values at once so a recycled row never shows the previous device's
            // name.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder =
        ReminderViewHolder(
            ItemSettingDeviceListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), viewModel
        )

    /**
     * The position doubles as the id, so a row's id changes when the list shifts.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReminderViewHolder -> {
                holder.bind(getItem(position), onClickListener)
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Device>() {
        override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
            // Devices match only by identity, so an equal but newly created Device is treated as a
            // removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem == newItem
        }
    }

    class OnClickListener(val clickListener: (data: Device) -> Unit) {
        fun onClick(data: Device) = clickListener(data)
    }
}
