/*
 * Lists the entries of one PushResponse's data list, one row per entry. The holder is inner, so
 * its click handler can reach the adapter's activity and open the entry's link_url through goWeb.
 * The row count and the bound entry both index the same data list, which keeps positions in range.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrito.model.cloud.model.PushResponse
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemMenuNotificationBinding

class MenuNotificationAdapter(val activity: BaseActivity,private val pushResponse: PushResponse) : RecyclerView.Adapter<MenuNotificationAdapter.MenuNotificationViewHolder>() {

    companion object{
        /**
         * A data_type value for which bind leaves the title, content and date views unwritten.
         */
        const val delete = "delete"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuNotificationViewHolder {
        val binding = ItemMenuNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuNotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuNotificationViewHolder, position: Int) {
        // The position maps straight onto pushResponse.data, matching the size returned by
        // getItemCount.
        holder.bind(pushResponse.data[position])
    }

    override fun getItemCount(): Int {
        // Positions index data, so the count is its size (total_num counts every page).
        return pushResponse.data.size
    }

    inner class MenuNotificationViewHolder(private val binding: ItemMenuNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(response : PushResponse.DataBean) {
            binding.response = response
            // Only entries whose data_type differs from delete get their title, content and
            // start_time written into the three text views.
            if (response.data_type!=delete){
                binding.menuNotifyTitle.text = response.title
                binding.menuNotifyContent.text = response.content
                binding.menuNotifyDate.text = response.start_time
            }

            // The listener is replaced on every bind, so a recycled row opens the link of the
            // entry it shows now.
            binding.menuNotifyNextLayout.setOnClickListener {
                activity.goWeb(activity,response.link_url)
            }

            // This applies the response variable at once rather than on the next frame, so the row
            // shows the new entry before it is drawn.
            binding.executePendingBindings()
        }
    }
}
