/*
 * Shows Weight records as RecyclerView rows through a ListAdapter, which compares lists with
 * DiffCallback. WeightViewHolder.bind fills text, date, media and note from the record and the
 * view model's profile. onBindViewHolder then adds the expand toggle and, when isProfile is true,
 * the target colouring. The companion holds state shared by all rows: bind writes weightData and
 * profile, and the colouring step reads profile afterwards, so bind must run first. isOpen keeps
 * one expand flag per adapter position, and row taps go to the caller through OnClickListener.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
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
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel

/**
 * context supplies strings, colours and drawables. viewModel supplies the isTW, isProfile and
 * profile LiveData values read on every bind.
 */
class OverviewWeightAdapter(
    private val context : Context,
    private val viewModel: ItemOverviewWeightViewModel,
    private val onClickListener: OnClickListener
) : ListAdapter<Weight, RecyclerView.ViewHolder>(DiffCallback) {

    inner class WeightViewHolder(
        private val binding: ItemOverviewWeightRecyclerviewBinding,
        private val viewModel: ItemOverviewWeightViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Public alias of the private binding, so that onBindViewHolder can reach the row's views.
         */
        val binder: ItemOverviewWeightRecyclerviewBinding = binding

        /**
         * Reads the current LiveData values instead of observing them, so a later change appears
         * only when the row is bound again.
         */
        fun bind(weight: Weight, onClickListener: OnClickListener) {
            binding.db = weight
            // Writes the companion's weightData, which every holder shares, so it holds the record
            // bound most recently.
            weightData = weight
            // When isTW is true the more icon is hidden, which also removes the tap target that
            // onBindViewHolder sets on it.
            if (viewModel.isTW.value == true) {
                binding.weightMoreImg.visibility = View.GONE
            }
            // Values, unit and date are written only when a profile is present; without one, these
            // views are left untouched.
            if (viewModel.profile.value != null) {
                profile = viewModel.profile.value!!
                binding.bmiDataOverviewWeight.text = weight.bmi.formatFloat(1)
                binding.bodyFatData.text = weight.bodyFat.formatFloat(1)
                // unitType 0 shows the stored weight as it is. Any other value converts it with
                // kg2lb and switches the unit label to the lb string.
                if (profile.unitType == 0) {
                    binding.weightData.text = weight.weight.formatFloat(1)
                } else {
                    binding.weightUnit.text=context.getString(R.string.lb)
                    binding.weightData.text =
                        UnitUtil().kg2lb(weight.weight).formatFloat(1)
                }

                // date must hold a date and a time separated by a space. arr[0] is reformatted
                // with the profile's dateFormat, and arr[1] is the time.
                val arr = weight.date.split(" ")
                val date = TimeUtils.changeDateWithShow(arr[0],profile.dateFormat)
                var time = arr[1]
                // Keeps the first five characters, so 14:30:45 becomes 14:30 before
                // changeTime2AMPM; shorter times pass through unchanged.
                if (time.length > 5) {
                    time = time.removeRange(5 until time.length).toString()
                }
                binding.dateTextWeight.text = context.getString(
                    R.string.space_date,
                    date,
                    TimeUtils.changeTime2AMPM(time)
                )
            }

            // The media section shows if either the photo path or the recording path is non-empty;
            // each part inside it is then shown or hidden on its own.
            if (!weight.photoPath.isNullOrEmpty() || !weight.recordingPath.isNullOrEmpty()) {
                binding.weightMultimediaLayout.visibility = View.VISIBLE
                if (weightData.photoPath != "" && weightData.photoPath != null) {
                    binding.weightNoteImg.visibility = View.VISIBLE
                    // A path starting with https is parsed as a remote URI. Anything else is
                    // treated as a local file path and turned into a file URI.
                    if (weightData.photoPath!!.startsWith("https")) {
                        image.value = Uri.parse(weightData.photoPath!!)
                    } else {

                        val file = File(weightData.photoPath)
                        val uri = Uri.fromFile(file)
                        image.value = uri
                    }

                    // image was set in one of the two branches just above, so the non-null
                    // assertion holds. Rebuilding yields an equal Uri, which Glide loads scaled
                    // with fitCenter.
                    val imgUri = image.value!!.buildUpon()
                        .build()

                    Glide.with(binding.weightNoteImg.context)
                        .load(imgUri)
                        .fitCenter()
                        .into(binding.weightNoteImg)
                } else {
                    binding.weightNoteImg.visibility = View.GONE
                }

                // The recording row appears only when a recording path is set, and it shows
                // recordTime as its label.
                if (weight.recordingPath != "" && weight.recordingPath != null) {
                    binding.weightRecordingLinear.visibility = View.VISIBLE
                    binding.weightRecordingTxt.text = weightData.recordTime
                } else {
                    binding.weightRecordingLinear.visibility = View.GONE
                }
            } else {
                binding.weightMultimediaLayout.visibility = View.GONE
            }

            // An empty or null note shows the note_cue string instead.
            if (!weight.note.isNullOrEmpty()) {
                binding.noteText.text = weight.note
            } else {
                binding.noteText.text =context.getString(R.string.note_cue)
            }


            // Each bind replaces the row's click listener, so a tap reports the record bound now.
            binding.root.setOnClickListener{
                onClickListener.onClick(weight)
            }
            // Applies the db variable to the views at once instead of on the next frame, so the
            // row is complete before RecyclerView measures it.
            binding.executePendingBindings()

        }
    }

    /**
     * Two rows count as the same item only when they are the same object; equals then decides
     * whether that row must be rebound. A new list of equal copies is therefore diffed as removals
     * plus inserts.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Weight>() {
        private lateinit var weightData: Weight
        private lateinit var profile: Profile
        /**
         * Indexed by adapter position. It needs an entry for every position that can be toggled,
         * because the tap handler indexes it directly while the bind step uses getOrNull.
         */
        var isOpen: MutableList<Boolean> = ArrayList()
        override fun areItemsTheSame(oldItem: Weight, newItem: Weight): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Weight, newItem: Weight): Boolean {
            return oldItem == newItem
        }
        /**
         * Holds the Uri of the photo being bound; it is set and read within one bind call.
         */
        private val image = MutableLiveData<Uri?>()
    }

    /**
     * Wraps a lambda so that callers can pass the row-tap action through the constructor.
     */
    class OnClickListener(val clickListener: (data: Weight) -> Unit) {
        fun onClick(data: Weight) = clickListener(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightViewHolder {
        return WeightViewHolder(
            ItemOverviewWeightRecyclerviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), viewModel
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates WeightViewHolder, so this check always passes.
        if (holder is WeightViewHolder) {
            val weightData = getItem(position)
            holder.bind(weightData,onClickListener)
            // Restores the saved expanded state, so a recycled view doesn't keep another row's
            // state; a missing entry counts as collapsed.
            holder.binder.weightMoreLinear.visibility =
                if (isOpen.getOrNull(position) == true) View.VISIBLE else View.GONE

            // The listener reads the holder's current position when tapped.
            holder.binder.weightMoreImg.setOnClickListener {
                // Flips the flag and the section's visibility together. NO_POSITION means the
                // holder is no longer in the adapter, so the tap is ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                isOpen[currentPosition] = !isOpen[currentPosition]
                if (isOpen[currentPosition]) {
                    holder.binder.weightMoreLinear.visibility = View.VISIBLE
                } else {
                    holder.binder.weightMoreLinear.visibility = View.GONE
                }
            }

            // Requires profile to have been set by an earlier bind that found a non-null profile,
            // since the lateinit field is read below.
            if (viewModel.isProfile.value == true) {
                var targetWColor = false
                var targetBmiColor = false
                var targetFatColor = false
                // Each metric is flagged only when its activity flag is 1 and its value reaches
                // the target. For example, with a target of 70, a weight of 72 is flagged and 69.9
                // is not.
                if (profile.targetWeightActivity == 1) {
                    targetWColor =
                        weightData.weight >= profile.targetWeight
                }
                if (profile.targetBmiActivity == 1) {
                    targetBmiColor =
                        weightData.bmi >= profile.targetBmi

                }
                if (profile.targetFatActivity == 1) {
                    targetFatColor =
                        weightData.bodyFat >= profile.targetFat
                }

                // A flagged value is drawn in red_chart and an unflagged one in gray_484848. Both
                // branches set a colour, so a recycled row never keeps an old one.
                if (targetWColor) {
                    holder.binder.weightData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    holder.binder.weightData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                if (targetBmiColor){
                    holder.binder.bmiDataOverviewWeight.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                }else{
                    holder.binder.bmiDataOverviewWeight.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                if (targetFatColor) {
                    holder.binder.bodyFatData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    holder.binder.bodyFatData.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                        )
                    )
                }

                // The left icon and line use the normal pair only when no metric is flagged; any
                // flagged metric switches both to the red variants.
                if (!targetWColor && !targetBmiColor && !targetFatColor){
                    holder.binder.leftImg.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.history_icon_a_list_ws,
                            null
                        )
                    )
                    holder.binder.leftLine.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.colorPrimary,
                            null
                        )
                    )
                }else{
                    holder.binder.leftImg.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.history_icon_a_list_ws_r,
                            null
                        )
                    )
                    holder.binder.leftLine.setBackgroundColor(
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

}
