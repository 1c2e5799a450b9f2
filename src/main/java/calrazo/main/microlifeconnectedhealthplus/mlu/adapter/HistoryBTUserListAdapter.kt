/*
 * Shows BT user events as a row of circles with one selected: the selected circle is drawn blue
 * with white text and reports its position to the view model's eventItem, and the others are gray.
 * The selection is lastCheckedPosition. It lives in the companion object, so every instance of
 * this adapter shares it. It starts at 0, so the first row is selected before any tap. A tap
 * stores the new position, redraws every row and passes the row's event to the caller's
 * OnClickListener.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtUserEventBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel

class HistoryBTUserListAdapter(private val context: Context, private val viewModel: HistoryBTViewModel, private val onClickListener: OnClickListener):ListAdapter<BTUserEvent , RecyclerView.ViewHolder>(
    DiffCallback) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BTUserListViewHolder(ItemOverviewBtUserEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BTUserListViewHolder){
            val data = getItem(position)
            holder.bind(data,onClickListener)

            if (holder.absoluteAdapterPosition == lastCheckedPosition) {
                holder.btEventsList.background = ResourcesCompat.getDrawable(context.resources, R.drawable.overview_bpm_circle_blue, null)
                holder.btEventsList.setTextColor(ContextCompat.getColor(context, R.color.white))
                // Runs on every bind of the selected row, not only after a tap, so the starting
                // row 0 already sets eventItem to 0.
                viewModel.eventItem.value = position
            } else {
                holder.btEventsList.background = ResourcesCompat.getDrawable(context.resources, R.drawable.overview_bt_event_circle, null)
                holder.btEventsList.setTextColor(ContextCompat.getColor(context, R.color.gray_484848))
            }

            holder.itemView.setOnClickListener {
                lastCheckedPosition = holder.absoluteAdapterPosition
                // This only schedules the redraw, so the callback below runs before the rebind
                // updates eventItem.
                notifyDataSetChanged()
                onClickListener.onClick(data)
            }
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<BTUserEvent>, currentList: MutableList<BTUserEvent>) {
        // A row kept from an earlier screen that the new list no longer has falls back to the first.
        if (currentList.isNotEmpty() && lastCheckedPosition >= currentList.size) lastCheckedPosition = 0
    }

    inner class BTUserListViewHolder (private val binding: ItemOverviewBtUserEventBinding)
        :RecyclerView.ViewHolder(binding.root){
        val btEventsList = binding.btEventList
        fun bind(list: BTUserEvent, onClickListener: OnClickListener){
            binding.bt = list
            // Shows the first entry of event as text. first() throws on an empty event list, so
            // each item must hold at least one entry.
            binding.btEventList.text = list.event.first().toString()
            binding.executePendingBindings()
        }

    }

    companion object DiffCallback: DiffUtil.ItemCallback<BTUserEvent>() {
        private var lastCheckedPosition = 0

        override fun areItemsTheSame(oldItem: BTUserEvent, newItem: BTUserEvent): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BTUserEvent, newItem: BTUserEvent): Boolean {
            return oldItem == newItem
        }
    }

    class OnClickListener(val clickListener: (btUser: BTUserEvent) -> Unit) {
        fun onClick(data: BTUserEvent) = clickListener(data)
    }
}
