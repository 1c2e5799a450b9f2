/*
 * Shows Mail entries in a list where each row binds the view model and its Mail through data
 * binding. A tap on a row hands that Mail to the OnClickListener passed in by the caller. DiffUtil
 * treats two rows as the same item only when they are the same object, and as unchanged when they
 * are equal.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemContactManagementRecyclerBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactManagementViewModel

class ContactManagementAdapter(private val viewModel: ContactManagementViewModel,
                               private val onClickListener: OnClickListener):
    ListAdapter<Mail, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactSwipeViewHolder {
        return ContactSwipeViewHolder(ItemContactManagementRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactSwipeViewHolder){
            val recordsData = getItem(position)
            holder.bind(recordsData,onClickListener)
        }
    }

    class ContactSwipeViewHolder(
        private val binding: ItemContactManagementRecyclerBinding,viewModel: ContactManagementViewModel):
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = viewModel

        fun bind( mail: Mail, onClickListener: ContactManagementAdapter.OnClickListener) {
            binding.viewModel = viewModel
            binding.db = mail
            // Replaced on each bind, so a recycled row reports the Mail it shows now rather than
            // one it showed earlier.
            binding.root.setOnClickListener(){
                onClickListener.onClick(mail)
            }
            // Applies the new values at once instead of on the next frame, so a reused row does
            // not briefly show old data.
            binding.executePendingBindings()

        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Mail>() {
        override fun areItemsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Wraps a plain lambda so the caller supplies the tap action once, at construction.
     */
    class OnClickListener(val clickListener: (mail:Mail) -> Unit) {
        fun onClick(mail:Mail) = clickListener(mail)
    }
}
