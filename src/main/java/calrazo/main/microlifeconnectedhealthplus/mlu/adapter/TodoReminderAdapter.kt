package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderTypeBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemReminderTypeOtherBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel

class TodoReminderAdapter(private val context: Context, private val viewModel: AddReminderViewModel ): ListAdapter<ToDoDataItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Any empty list yields just the Other row. Otherwise each element is wrapped and Other is
     * appended, so [A, B] becomes [ReminderType(A), ReminderType(B), Other]. Every call builds new
     * wrapper objects, so the identity check in areItemsTheSame never matches rows from an earlier
     * call.
     */
    fun submitData(list: List<ReminderTypeElement>) {
        submitList (if(list == emptyList<ReminderTypeElement>()) listOf(
            ToDoDataItem.Other("Other")) else list.map {
            ToDoDataItem.ReminderType(it)
        } + listOf(ToDoDataItem.Other("Other")))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType, and any other value throws ClassCastException.
        return when (viewType) {
            ITEM_REMINDER_TYPE -> {
                val binding =
                    ItemReminderTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReminderTypeViewHolder(binding)
            }
            ITEM_OTHER -> {
                val binding = ItemReminderTypeOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OtherViewHolder(binding, viewModel)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Maps ReminderType rows to ITEM_REMINDER_TYPE (0) and Other rows to ITEM_OTHER (1), which
     * onCreateViewHolder uses to choose the layout.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        return when (currentItem) {
            is ToDoDataItem.ReminderType -> ITEM_REMINDER_TYPE
            is ToDoDataItem.Other -> ITEM_OTHER
        }
    }

    override  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ReminderTypeViewHolder) {
            // The cast holds because ReminderTypeViewHolder is only created for ReminderType
            // items.
            val currentItem = getItem(position) as ToDoDataItem.ReminderType
            holder.bind(currentItem.list)

            // Set the onClickListener to detect whether the view item is clicked
            holder.itemView.setOnClickListener {
                // Updates the checked position accordingly
                lastCheckedPosition = position

                // The position is the one captured when this row was bound. Rebinding every row is
                // what moves the check image from the old row to the new one.
                notifyDataSetChanged()
            }

            // Changes checker image in recycler view container based on lastCheckedPosition
            if (position == lastCheckedPosition) {
                holder.buttonImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.all_select_a_1,null))
                // The view model only learns the selection when this row is bound, so it updates
                // after a click triggers the rebind. The initial value 0 checks the first row on
                // the first bind.
                viewModel.itemReminderType.value = position
            } else {
                holder.buttonImage.isClickable = false
                holder.buttonImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.all_select_a_0,null))
            }

        } else if (holder is OtherViewHolder) {
            holder.bind()

            // Click event
            holder.itemView.setOnClickListener {
                // Updates the checked position accordingly
                lastCheckedPosition = 3

                // Clicking Other stores 3 rather than this row's own position, and the Other check
                // shows only while lastCheckedPosition equals 3.
                notifyDataSetChanged()
            }

            // Changes checker image in recycler view container based on lastCheckedPosition
            if(lastCheckedPosition == 3) {
                holder.otherButtonImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.all_select_a_1,null))
                // Unlike reminder-type rows, Other's check image is hidden entirely when not
                // selected. Selecting it leaves the view model's itemReminderType unchanged.
                holder.otherButtonImage.visibility = View.VISIBLE
            } else {
                holder.otherButtonImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.all_select_a_0,null))
                holder.otherButtonImage.visibility = View.GONE
            }

        }

    }

    /**
     * Serves both as the DiffUtil callback passed to ListAdapter and as the holder of the
     * view-type constants and the selection state.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<ToDoDataItem>() {
        private const val ITEM_REMINDER_TYPE = 0
        private const val ITEM_OTHER = 1

        // Position of the selected item, shared by all adapter instances
        var lastCheckedPosition = 0

        override fun areItemsTheSame(oldItem: ToDoDataItem, newItem: ToDoDataItem): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ToDoDataItem, newItem: ToDoDataItem): Boolean {
            return oldItem == newItem
        }
    }
    /*DiffUtil is a utility class that calculates the difference between two sets and outputs a list of update operations that converts the first list into the second one*/

    class OnClickListener(val clickListener: (data:ToDoDataItem)->Unit) {
        /**
         * Forwards the clicked item to the wrapped lambda.
         */
        fun onClick(data:ToDoDataItem) {
            clickListener(data)
        }
    }

    inner class ReminderTypeViewHolder(private val binding: ItemReminderTypeBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposed so onBindViewHolder can swap between the selected and unselected drawables.
         */
        val buttonImage : ImageView = binding.buttonImg
        fun bind(alarm: ReminderTypeElement) {
            binding.db = alarm
            // Applies the db variable to the views immediately instead of on the next frame, so
            // the row shows its element before it is drawn.
            binding.executePendingBindings()
        }
    }

    inner class OtherViewHolder(private val binding: ItemReminderTypeOtherBinding, private val viewModel: AddReminderViewModel) : RecyclerView.ViewHolder(binding.root) {
        val otherButtonImage : ImageView = binding.otherButtonImg
        fun bind() {
            // The Other layout reads its data from the shared AddReminderViewModel rather than
            // from a list element.
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }
}
