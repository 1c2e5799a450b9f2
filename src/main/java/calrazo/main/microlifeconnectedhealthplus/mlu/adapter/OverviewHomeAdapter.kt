/*
 * Displays a mixed list of blood pressure, weight and body temperature readings, each wrapped in a
 * HomeDataItem, with a separate layout for each kind. getItemViewType maps each item's subtype to
 * an integer code, and onCreateViewHolder inflates the matching binding for that code.
 * onBindViewHolder casts the item back to the same subtype and hands its reading to the holder's
 * bind. These three methods must stay in agreement, since a mismatch makes the casts fail. Every
 * holder gets the HomeViewModel passed to the adapter, and each bind sets it on its layout
 * binding.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBpmHolderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBtHolderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeWeightHolderBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel

class OverviewHomeAdapter(
    private val viewModel: HomeViewModel,
    private val onClickListener: OnClickListener
) :
    ListAdapter<HomeDataItem,
            RecyclerView.ViewHolder>(DiffCallback) {
    companion object DiffCallback : DiffUtil.ItemCallback<HomeDataItem>() {
        /**
         * View type codes returned by getItemViewType and switched on by onCreateViewHolder; both
         * must use the same values.
         */
        private const val ITEM_VIEW_BPM = 0
        private const val ITEM_VIEW_WEIGHT = 1
        private const val ITEM_VIEW_BT = 2
        private var lastCheckedPosition = 0

        override fun areItemsTheSame(
            oldItem: HomeDataItem,
            newItem: HomeDataItem
        ): Boolean {
            // Compares by reference, so an equal but freshly created item in a new list is treated
            // as a removal plus an insertion rather than an in-place change.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeDataItem,
            newItem: HomeDataItem
        ): Boolean {
            // Only consulted for pairs that areItemsTheSame already matched, and relies on
            // HomeDataItem's equals.
            return oldItem == newItem
        }
    }

    class BPMViewHolder constructor(
        private val binding: ItemOverviewHomeBpmHolderBinding,
        private val viewModel: HomeViewModel
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Sets the shared view model and the reading as binding variables so the layout's
         * expressions can read both.
         */
        fun bind(bpm: BPM, onClickListener: OnClickListener) {
            binding.viewModel = viewModel
            binding.bpm = bpm
            binding.root.setOnClickListener {
            }
            // Forces the binding to apply now instead of on the next frame, so a recycled view
            // shows this reading before RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    class WeightViewHolder constructor(
        private val binding: ItemOverviewHomeWeightHolderBinding,
        private val viewModel: HomeViewModel
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(
            weight: Weight,
            onClickListener: OnClickListener
        ) {
            binding.viewModel = viewModel
            binding.weight = weight
            binding.root.setOnClickListener {
            }
            binding.executePendingBindings()
        }
    }

    class BtViewHolder constructor(
        private val binding: ItemOverviewHomeBtHolderBinding,
        private val viewModel: HomeViewModel
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(bt: BT, onClickListener: OnClickListener) {
            binding.viewModel = viewModel
            binding.bt = bt
            binding.root.setOnClickListener {
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Holds the caller's handler as a lambda so it can be passed through the constructor and down
     * to each bind.
     */
    class OnClickListener(val clickListener: (data: HomeDataItem) -> Unit) {
        fun onClick(data: HomeDataItem) = clickListener(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates without attaching to the parent, because RecyclerView attaches the
        // returned holder's view itself; any code other than the three constants throws.
        return when (viewType) {
            ITEM_VIEW_BPM -> {
                val itemBMPHolderBinding = ItemOverviewHomeBpmHolderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BPMViewHolder(itemBMPHolderBinding, viewModel)
            }
            ITEM_VIEW_WEIGHT -> {
                val itemWeightHolderBinding = ItemOverviewHomeWeightHolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                WeightViewHolder(itemWeightHolderBinding, viewModel)
            }
            ITEM_VIEW_BT -> {
                val itemBtHolderBinding = ItemOverviewHomeBtHolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BtViewHolder(itemBtHolderBinding, viewModel)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BPMViewHolder -> {
                // The cast holds because getItemViewType gave this position the BPM code, and that
                // code is what made onCreateViewHolder create a BPMViewHolder; the two branches
                // below depend on the same pairing.
                holder.bind((getItem(position) as HomeDataItem.BPMDataItem).bpm, onClickListener)
            }
            is WeightViewHolder -> {
                holder.bind((getItem(position) as HomeDataItem.WeightDataItem).weight, onClickListener)
            }
            is BtViewHolder -> {
                holder.bind((getItem(position) as HomeDataItem.BTDataItem).bt, onClickListener)
            }
        }
    }

    /**
     * Used as an expression, this when needs no else only because its three cases cover every
     * HomeDataItem subtype; a new subtype needs a new code here and a new branch in both methods
     * above.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HomeDataItem.BPMDataItem -> ITEM_VIEW_BPM
        is HomeDataItem.WeightDataItem -> ITEM_VIEW_WEIGHT
        is HomeDataItem.BTDataItem -> ITEM_VIEW_BT
    }

}
