/*
 * Lists Mail entries for deletion with a check icon on each row: each row is bound through data
 * binding, and a tap flips that row's flag in the view model's isCheckList, keyed by position.
 * Check state is read through booleanList. That map sits in the companion object, so every
 * instance of this adapter shares it, and each bind sets it from the view model. Every tap redraws
 * all rows so the icons follow the map.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemContactDeleteBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactDeleteViewModel

class ContactDeleteAdapter(private val viewModel: ContactDeleteViewModel,
                           private val context: Context
) :
    ListAdapter<Mail, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDeleteSwipeViewHolder {
        return ContactDeleteSwipeViewHolder(ItemContactDeleteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactDeleteSwipeViewHolder){
            val recordsData = getItem(position)
            holder.bind(recordsData)

            // Set anew on every bind. The tap reads the holder's position at that moment, because
            // the bound position can be out of date after the list changes.
            holder.itemView.setOnClickListener(){
                Logger.v("click")
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A missing or false entry becomes true and a true one becomes false, so row 2
                // with no entry is checked on its first tap.
                viewModel.isCheckList[currentPosition] = booleanList[currentPosition] != true
                notifyDataSetChanged()
            }

            // bind has just set booleanList, so this reads the view model's map; a position with
            // no entry gets the unchecked image.
            if (booleanList[position] == true){
                holder.contactDeleteItemCheck.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.all_select_a_1, null))
            }else {
                holder.contactDeleteItemCheck.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.all_select_a_0, null))
            }
        }
    }

    inner class ContactDeleteSwipeViewHolder(
        private val binding: ItemContactDeleteBinding,viewModel: ContactDeleteViewModel):
        RecyclerView.ViewHolder(binding.root) {

        val contactDeleteItemCheck = binding.contactDeleteItemCheck
        private val viewModel = viewModel

        fun bind( mail: Mail) {
            binding.viewModel = viewModel
            binding.mail = mail
            booleanList = viewModel.isCheckList
            binding.executePendingBindings()

        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Mail>() {
        private var lastCheckedPosition = -1
        private var booleanList = mutableMapOf<Int, Boolean>()

        override fun areItemsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem == newItem
        }
    }

    class OnClickListener(val clickListener: (mail:Mail) -> Unit) {
        fun onClick(mail:Mail) = clickListener(mail)
    }
}
