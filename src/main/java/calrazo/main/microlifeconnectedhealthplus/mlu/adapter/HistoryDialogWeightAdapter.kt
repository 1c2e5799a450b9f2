/*
 * Shows weight measurements as history rows with weight, BMI, body fat, date, note and any photo
 * or recording, and passes row taps to a caller-supplied listener. onBindViewHolder first calls
 * WeightViewHolder.bind, which stores the item and the view model's profile in companion-object
 * fields. It then reads those same fields to color each value red when it reaches its enabled
 * target. Each row's expanded state lives in the shared isOpen list, indexed by adapter position,
 * so the state outlasts recycled holders. Because companion state is shared by every adapter
 * instance, the target check uses whichever item was bound last.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewWeightRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel

class HistoryDialogWeightAdapter constructor(
    private val context: Context,
    private val viewModel: HistoryDialogViewModel,
    private val onClickListener: OnClickListener
) :
    ListAdapter<Weight, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Items match by reference, so a new list holding fresh but equal Weight objects is diffed as
     * replaced rows; contents are compared with equals.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Weight>() {
        override fun areItemsTheSame(oldItem: Weight, newItem: Weight): Boolean =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: Weight, newItem: Weight): Boolean =
            oldItem == newItem

        /**
         * Expanded flags, one per position; bind reads them with getOrNull, so a position past the
         * end of the list counts as collapsed.
         */
        var isOpen = mutableListOf<Boolean>()
        /**
         * Holds the Uri of the most recently bound photo so bind can build a Glide request from
         * it; all rows share it.
         */
        private val image = MutableLiveData<Uri>()
        /**
         * Assigned inside bind from the view model; it stays uninitialized until some bind sees a
         * non-null profile, which isProfileInitialized checks.
         */
        private lateinit var profile: Profile
        fun isProfileInitialized(): Boolean {
            return this::profile.isInitialized
        }

        /**
         * Last item passed to bind; the target checks in onBindViewHolder read it right after bind
         * sets it.
         */
        private lateinit var weightData: Weight
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightViewHolder =
        WeightViewHolder(
            ItemOverviewWeightRecyclerviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            viewModel
        )


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WeightViewHolder) {
            val weightItem = getItem(position)
            holder.bind(weightItem, onClickListener)
            // Restores this position's expanded state, since a recycled holder may still show the
            // previous row's section.
            holder.weightMoreLinear.visibility =
                if (isOpen.getOrNull(position) == true) View.VISIBLE else View.GONE
            // The listener reads the holder's current adapter position when tapped, so the toggle
            // follows the row after items are inserted or removed.
            holder.weightMoreImg.setOnClickListener {
                val pos = holder.adapterPosition
                // NO_POSITION occurs while a row is being removed or before layout; ignoring the
                // tap keeps -1 from indexing isOpen.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Flips the stored flag and applies it directly to this holder's section, so no
                // rebind is needed.
                isOpen[pos] = !isOpen[pos]
                if (isOpen[pos]) {
                    holder.weightMoreLinear.visibility = View.VISIBLE
                } else {
                    holder.weightMoreLinear.visibility = View.GONE
                }
            }
            // Targets are judged only after a profile has been stored; until then the text colors
            // are left as they are.
            if (isProfileInitialized()) {
                //weight target (green red)
                val isWeightTarget = if (profile.targetWeightActivity == 1) {
                    // A target counts as hit when its activity flag is 1 and the value is at or
                    // above it; e.g. weight 72.0 with targetWeight 70.0 gives true, and flag 0
                    // gives false whatever the value.
                    weightData.weight >= profile.targetWeight
                } else false

                // bmi target (green red)
                val isBmiTarget = if (profile.targetBmiActivity == 1) {
                    weightData.bmi >= profile.targetBmi
                } else false

                // bodyFat target (green red)
                val isBodyFatTarget = if (profile.targetFatActivity == 1) {
                    weightData.bodyFat >= profile.targetFat
                } else false

                // A hit turns the text red_chart and a miss resets it to gray_484848, so a reused
                // view never keeps an earlier row's red.
                if (isWeightTarget) {
                    holder.weightDataText.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    holder.weightDataText.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                if (isBmiTarget) {
                    holder.bmiDataOverviewWeight.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    holder.bmiDataOverviewWeight.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                if (isBodyFatTarget) {
                    holder.bodyFatData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    holder.bodyFatData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                // The plain icon and colorPrimary line appear only when all three targets are
                // missed; any single hit switches both to the red variant.
                if (!isWeightTarget && !isBmiTarget && !isBodyFatTarget) {
                    holder.leftImg.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.history_icon_a_list_ws,
                            null
                        )
                    )
                    holder.leftLine.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.colorPrimary,
                            null
                        )
                    )
                } else {
                    holder.leftImg.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.history_icon_a_list_ws_r,
                            null
                        )
                    )
                    holder.leftLine.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Wraps a lambda so the adapter can forward a tapped Weight without depending on what the
     * caller does with it.
     */
    class OnClickListener(val clickListener: (weight: Weight) -> Unit) {
        fun onClick(data: Weight) = clickListener(data)
    }


    /**
     * Inner so that bind can use the adapter's context and the companion state; it exposes the
     * views that onBindViewHolder recolors and toggles.
     */
    inner class WeightViewHolder(
        private val binding: ItemOverviewWeightRecyclerviewBinding,
        private val viewModel: HistoryDialogViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        val weightMoreImg: ImageView = binding.weightMoreImg
        val weightMoreLinear: LinearLayout = binding.weightMoreLinear
        val weightDataText: TextView = binding.weightData
        val bmiDataOverviewWeight: TextView = binding.bmiDataOverviewWeight
        val bodyFatData: TextView = binding.bodyFatData

        val leftImg: ImageView = binding.leftImg
        val leftLine: ImageView = binding.leftLine


        @SuppressLint("SetTextI18n")
        fun bind(weight: Weight, onClickListener: OnClickListener) {
            // Sets the binding variable and the shared weightData first; the target coloring that
            // runs after bind depends on weightData.
            binding.db = weight
            weightData = weight
            // When isTW is true, the expand button is hidden.
            if (viewModel.isTW.value == true) {
                binding.weightMoreImg.visibility = View.GONE
            }
            // Number and date texts are filled only when the view model holds a profile, because
            // units and the date format come from it.
            viewModel.profile.value?.let {
                profile = it
                // BMI and body fat are shown with one decimal through formatFloat(1).
                binding.bmiDataOverviewWeight.text = weight.bmi.formatFloat(1)
                binding.bodyFatData.text = weight.bodyFat.formatFloat(1)
                // A unitType of 0 shows the stored weight unchanged; any other value switches the
                // unit label to lb and shows the value from kg2lb.
                if (profile.unitType == 0) {
                    binding.weightData.text = weight.weight.formatFloat(1)
                } else {
                    binding.weightUnit.text = context.getString(R.string.lb)
                    binding.weightData.text = UnitUtil().kg2lb(weight.weight).formatFloat(1)
                }
                // Expects the date and the time separated by a space; date[0] is the date and
                // date[1] is the time.
                val date = weight.date.split(" ")
                val dataDate = TimeUtils.changeDateWithShow(date[0], profile.dateFormat)
                // An eight-character time such as 14:05:30 has indices 5..7 removed, leaving
                // 14:05, before it is converted to AM/PM; any other length is used unchanged.
                val dataTime = if (date[1].length == 8) {
                    date[1].removeRange(5..7)
                } else {
                    date[1]
                }.toString()
                val datetime =
                    context.getString(
                        R.string.space_date,
                        dataDate,
                        TimeUtils.changeTime2AMPM(dataTime)
                    )
                binding.dateTextWeight.text = datetime
            }
            // The multimedia block shows when either the photo path or the recording path is
            // non-empty; the photo and the recording are then shown or hidden separately.
            if ((weight.photoPath != "" && weight.photoPath != null) || (weight.recordingPath != "" && weight.recordingPath != null)
            ) {
                binding.weightMultimediaLayout.visibility = View.VISIBLE
                if (weightData.photoPath == "" || weightData.photoPath == null) {
                    binding.weightNoteImg.visibility = View.GONE
                } else {
                    binding.weightNoteImg.visibility = View.VISIBLE
                    // Paths starting with https are parsed as remote URIs; any other path is
                    // treated as a local file and turned into a file URI.
                    if (weightData.photoPath!!.startsWith("https")) {
                        image.value = weightData.photoPath?.toUri()
                    } else {
                        image.value = File(weightData.photoPath!!).toUri()
                    }
                    // Reads back the Uri just stored; Glide loads it scaled to fit inside the
                    // view.
                    val uri = image.value!!.buildUpon().build()
                    Glide.with(binding.weightNoteImg.context)
                        .load(uri)
                        .fitCenter()
                        .into(binding.weightNoteImg)
                }
                if (weight.recordingPath == "" || weight.recordingPath == null) {
                    binding.weightRecordingLinear.visibility = View.GONE
                } else {
                    binding.weightRecordingLinear.visibility = View.VISIBLE
                    // The recording row shows the item's recordTime text.
                    binding.weightRecordingTxt.text = weightData.recordTime
                }
            } else {
                binding.weightMultimediaLayout.visibility = View.GONE
            }
            // Empty or null notes show the note_cue text instead.
            if (weight.note == "" || weight.note == null) {
                binding.noteText.text = context.getString(R.string.note_cue)
            } else {
                binding.noteText.text = weight.note
            }
            // A tap anywhere on the row reports this row's Weight through the listener.
            binding.root.setOnClickListener {
                onClickListener.onClick(weight)
            }
            // Applies pending data binding updates now, so the row has its values before it is
            // measured and drawn.
            binding.executePendingBindings()
        }
    }

}
