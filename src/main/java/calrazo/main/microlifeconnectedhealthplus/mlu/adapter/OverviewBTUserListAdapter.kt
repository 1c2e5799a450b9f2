/*
 * Shows a user's body temperature events as a series of selectable items followed by one trailing
 * editor item. submitData wraps each BTUserEvent in BTDataItem.UserList and appends
 * BTDataItem.Editor. getItemViewType maps each wrapper to a view type, and onCreateViewHolder
 * picks the matching binding. Selection lives in lastCheckedPosition: a tap stores the row's
 * position and redraws every row, and the bind of the matching row highlights it and publishes its
 * position to viewModel.eventItem. Tapping the editor item calls navigate2Edit on the view model.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtUserEditBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtUserEventBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel

class OverviewBTUserListAdapter(
    private val viewModel: ItemOverviewBTViewModel,
    private val context: Context,
    private val onClickListener: OnClickListener
) : ListAdapter<BTDataItem, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * lastCheckedPosition is in the companion object, so every adapter instance shares one value;
     * it starts at 0, which selects the first event.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BTDataItem>() {
        private var lastCheckedPosition = 0
        private const val ITEM_VIEW_USER_LIST = 0
        private const val ITEM_VIEW_EDITOR = 1

        /**
         * Same instance only, so equal but newly created wrappers are diffed as replaced items.
         */
        override fun areItemsTheSame(oldItem: BTDataItem, newItem: BTDataItem): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BTDataItem, newItem: BTDataItem): Boolean {
            return oldItem == newItem
        }
    }

    class BTUserListViewHolder(
        private val binding: ItemOverviewBtUserEventBinding,
        private val viewModel: ItemOverviewBTViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        val binder = binding

        fun bind(list: BTUserEvent, onClickListener: OnClickListener) {
            binding.bt = list
            // Shows only the first element of event as text; an empty event makes first() throw
            // NoSuchElementException.
            binding.btEventList.text = list.event.first().toString()
            binding.executePendingBindings()
        }
    }

    class BTUserEditViewHolder(
        private val binding: ItemOverviewBtUserEditBinding,
        private val viewModel: ItemOverviewBTViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(onClickListener: OnClickListener) {
            // Tapping the editor row hands navigation to the view model's navigate2Edit.
            binding.root.setOnClickListener {
                viewModel.navigate2Edit()
            }
            binding.executePendingBindings()
        }
    }

    fun submitData(list: List<BTUserEvent>) {
        // Any empty list matches and yields the editor item alone; two events yield [UserList,
        // UserList, Editor], so the editor always sits last.
        val adapterList = if (list == emptyList<BTUserEvent>()) {
            listOf(BTDataItem.Editor)
        } else {
            list.map {
                BTDataItem.UserList(it)
            } + listOf(BTDataItem.Editor)
        }
        submitList(adapterList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, which returns only ITEM_VIEW_USER_LIST or
        // ITEM_VIEW_EDITOR; any other value throws.
        return when (viewType) {
            ITEM_VIEW_USER_LIST -> BTUserListViewHolder(
                ItemOverviewBtUserEventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), viewModel
            )
            ITEM_VIEW_EDITOR -> BTUserEditViewHolder(
                ItemOverviewBtUserEditBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), viewModel
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BTUserListViewHolder) {
            val btUserEventHolder = holder
            // The cast holds because a BTUserListViewHolder is created only for positions whose
            // item is a UserList.
            val btEvents = getItem(position) as BTDataItem.UserList
            btUserEventHolder.bind(btEvents.list, onClickListener)

            // The row at the stored position gets the blue circle and white text and writes its
            // position to viewModel.eventItem; every other row gets the plain circle and gray
            // text. When the list holds only the editor, position 0 is not a UserList, so nothing
            // is highlighted.
            if (btUserEventHolder.absoluteAdapterPosition == lastCheckedPosition) {
                btUserEventHolder.binder.btEventList.background = ResourcesCompat.getDrawable(context.resources, R.drawable.overview_bpm_circle_blue, null)
                btUserEventHolder.binder.btEventList.setTextColor(ContextCompat.getColor(context, R.color.white))
                viewModel.eventItem.value = position
            } else {
                btUserEventHolder.binder.btEventList.background = ResourcesCompat.getDrawable(context.resources, R.drawable.overview_bt_event_circle, null)
                btUserEventHolder.binder.btEventList.setTextColor(ContextCompat.getColor(context, R.color.gray_484848))
            }

            holder.itemView.setOnClickListener {
                // Stores the tapped position, then notifyDataSetChanged rebinds every visible row,
                // so the old highlight is cleared and the new one is drawn.
                lastCheckedPosition = btUserEventHolder.absoluteAdapterPosition
                notifyDataSetChanged()
            }
        } else if (holder is BTUserEditViewHolder) {
            holder.bind(onClickListener)
        }
    }

    /**
     * Wraps a lambda that receives a UserList item.
     */
    class OnClickListener(val clickListener: (list: BTDataItem.UserList) -> Unit) {
        fun onClick(data: BTDataItem.UserList) = clickListener(data)
    }

    /**
     * Each UserList maps to ITEM_VIEW_USER_LIST and the Editor to ITEM_VIEW_EDITOR, which
     * onCreateViewHolder then uses to choose the binding.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BTDataItem.UserList -> ITEM_VIEW_USER_LIST
            is BTDataItem.Editor -> ITEM_VIEW_EDITOR
        }
    }
}
