/*
 * Lists BTUserEvent records in a RecyclerView, one SwipeViewHolder per event. ListAdapter diffs
 * each submitted list through DiffCallback. Binding gives every row the shared
 * UserEventsViewModel, the event itself, and the first character of its name. Row taps go to the
 * caller-supplied OnClickListener, which receives the tapped event.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemEventRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel

class UserEventsListAdapter(private val viewModel: UserEventsViewModel, private val onClickListener: OnClickListener):
    ListAdapter<BTUserEvent, RecyclerView.ViewHolder>(DiffCallback){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
        val binding = ItemEventRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwipeViewHolder(binding, viewModel)
    }


    override  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SwipeViewHolder, so this check passes for every holder
        // from this adapter.
        if (holder is SwipeViewHolder) {
            val currentItem = getItem(position)
            holder.bind(currentItem, onClickListener)
            // An empty listener makes the next image clickable, so taps on it are consumed there
            // and do not reach the row's listener.
            holder.binder.eventNextImg.setOnClickListener { }

        }

    }

    companion object DiffCallback : DiffUtil.ItemCallback<BTUserEvent>() {
        private const val TAG = "UserEventsListAdapter"
        /**
         * Identity comparison means an equal event in a newly built list counts as a different
         * item, so it is removed and reinserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: BTUserEvent, newItem: BTUserEvent): Boolean {
            return  oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BTUserEvent, newItem: BTUserEvent): Boolean {
            return oldItem == newItem
        }
    }
    /*DiffUtil is a utility class that calculates the difference between two sets and outputs a list of update operations that converts the first list into the second one*/

    class OnClickListener(val clickListener: (event: BTUserEvent)->Unit) {
        /**
         * Passes the tapped event to the wrapped lambda.
         */
        fun onClick(event: BTUserEvent) {
            clickListener(event)
        }
    }

    class SwipeViewHolder(val binder: ItemEventRecyclerviewBinding, private val viewModel: UserEventsViewModel) : RecyclerView.ViewHolder(binder.root) {
        fun bind(event: BTUserEvent, onClickListener: OnClickListener) {
            Logger.d("$TAG: bind(${event.event}, ${onClickListener.clickListener})")
            binder.viewModel = viewModel
            binder.db = event
            // first() throws if event.event is empty.
            binder.eventNameTitle.text = event.event.first().toString()

            // The listener is replaced on every bind, so a recycled holder reports the event
            // currently bound to it.
            binder.root.setOnClickListener {
                onClickListener.onClick(event)
            }

            binder.executePendingBindings()
        }
    }
}
