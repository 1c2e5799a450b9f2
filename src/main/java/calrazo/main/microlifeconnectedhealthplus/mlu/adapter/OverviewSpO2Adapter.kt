/*
 * Shows a list of blood oxygen readings with average SpO2, pulse, formatted date and time, an
 * optional photo and recording, and a note. onBindViewHolder first calls the holder's bind, which
 * fills the row and stores the reading and profile in companion fields. It then reads those fields
 * to color the row red when the rounded average falls under the profile's oxygen alert level, so
 * bind must run before that check. Tapping a row passes its SPO2 to the OnClickListener given to
 * the constructor.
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
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewSpo2RecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel

class OverviewSpO2Adapter(
    private val context: Context,
    private val viewModel : ItemOverviewSpO2ViewModel,
    private val onClickListener: OnClickListener
) : ListAdapter<SPO2, RecyclerView.ViewHolder>(DiffCallback) {
    companion object DiffCallback : DiffUtil.ItemCallback<SPO2>() {
        /**
         * Companion state shared by all instances of this adapter; it is overwritten on each bind
         * and read by onBindViewHolder right after the bind call.
         */
        private lateinit var spo2Data : SPO2
        private lateinit var profile : Profile
        /**
         * Photo URI picked in bind just before Glide loads it; it is assigned through value, which
         * LiveData accepts only on the main thread, where RecyclerView binds rows.
         */
        private val image = MutableLiveData<Uri>()

        override fun areItemsTheSame(oldItem: SPO2, newItem: SPO2): Boolean {
            // Reference comparison, so an equal but new SPO2 instance is diffed as removed and
            // reinserted.
            return oldItem === newItem
        }
        override fun areContentsTheSame(oldItem: SPO2, newItem: SPO2): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpO2ViewHolder {
        val itemSpO2HolderBinding = ItemOverviewSpo2RecyclerviewBinding
            .inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpO2ViewHolder(itemSpO2HolderBinding, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpO2ViewHolder -> {
                // Must come first, because bind assigns spo2Data and profile, which the lines
                // below read.
                holder.bind(getItem(position), onClickListener)
                val oxygenAlertEnabled = (profile.oxygenActivity == 1)
                // Alerts when the rounded average is below oxygen + 1, that is, at or under the
                // threshold in whole numbers. With oxygen 94, an average that rounds to 94 gives
                // 94 < 95 and turns red, while one that rounds to 95 stays normal.
                var warningValue = profile.oxygen + 1

                // Highlight readings below the user's oxygen alert threshold
                if (oxygenAlertEnabled && (formatFloat(spo2Data.avgSpo, 1).toFloat().roundToInt() < warningValue)) {
                    holder.binder.spo2DataRecycler.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                    holder.binder.leftImgSpo2Recycler.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.reminder_icon_a_spo_red,
                            null
                        )
                    )
                    holder.binder.leftLineSpo2Recycler.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_chart,
                            null
                        )
                    )
                } else {
                    // Both branches set all three views because holders are recycled; without this
                    // reset, a row reused from an alert reading would stay red.
                    holder.binder.spo2DataRecycler.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.gray_484848,
                            null
                            )
                    )
                    holder.binder.leftImgSpo2Recycler.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.reminder_icon_a_spo2,
                            null
                            )
                    )
                    holder.binder.leftLineSpo2Recycler.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.colorPrimary,
                            null
                            )
                    )
                }
            }
        }
    }

    /**
     * Inner, so bind can use the adapter's context for strings.
     */
    inner class SpO2ViewHolder constructor(
        private val binding: ItemOverviewSpo2RecyclerviewBinding,
        private val viewModel: ItemOverviewSpO2ViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets onBindViewHolder recolor the row after bind.
         */
        val binder = binding
        fun bind(spo2: SPO2, onClickListener: OnClickListener) {
            binding.viewModel = viewModel
            binding.spo2 = spo2
            spo2Data = spo2
            // The date text is updated only when the view model already holds a profile.
            viewModel.profile.value?.let {
                profile = viewModel.profile.value!!
                // Expects a date and a time separated by a space. The date part is converted with
                // the profile's date format, and the time is cut to five characters, so 08:30:15
                // becomes 08:30 before changeTime2AMPM.
                val dateTime = spo2Data.date.split(" ")
                val date = TimeUtils.changeDateWithShow(dateTime[0], profile.dateFormat)
                val time = if (dateTime[1].length > 5) dateTime[1].removeRange(5,dateTime[1].length) else dateTime[1]
                binding.dateTextSpo2Recycler.text = context.getString(R.string.space_date,date,TimeUtils.changeTime2AMPM(time))
            }


            // The media block shows if a photo or a recording exists, and then each child is
            // toggled on its own. Every branch sets visibility both ways, so recycled rows do not
            // keep another reading's media.
            if(!spo2.photoPath.isNullOrEmpty() || !spo2.recordingPath.isNullOrEmpty()){
                binding.multimediaLayout.visibility = View.VISIBLE
                if(!spo2.photoPath.isNullOrEmpty()){
                    binding.spoNoteImgRecycler.visibility = View.VISIBLE
                    // Paths starting with https are parsed as remote URIs; anything else is
                    // treated as a local file path.
                    if(spo2.photoPath != null && spo2.photoPath!!.startsWith("https")){
                        image.value = if (spo2.photoPath != null) Uri.parse(spo2.photoPath) else null
                    }else{
                        var myJpegFile = File( spo2.photoPath ?: "" )
                        image.value = Uri.fromFile(myJpegFile)
                    }

                    // image.value was assigned in one of the two branches just above; Glide scales
                    // the picture with fitCenter into the note image view.
                    val imageToPass = image.value!!.buildUpon().build()
                    Glide.with(binding.spoNoteImgRecycler.context)
                        .load(imageToPass)
                        .fitCenter()
                        .into(binding.spoNoteImgRecycler)
                }else{
                    binding.spoNoteImgRecycler.visibility = View.GONE
                }

                if(!spo2.recordingPath.isNullOrEmpty()){
                    binding.recordingLinear.visibility = View.VISIBLE
                    binding.recordingTxt.text = spo2.recordTime
                }else{
                    binding.recordingLinear.visibility = View.GONE
                }
            }else{
                binding.multimediaLayout.visibility = View.GONE
            }

            // An empty or missing note falls back to the note_cue string.
            if(!spo2.note.isNullOrEmpty()){
                binding.spoNoteTextRecycler.text = spo2.note
            }else{
                binding.spoNoteTextRecycler.text = context.getString(R.string.note_cue)
            }

            // Values go through formatFloat with 1, are parsed back to a Float and are rounded to
            // a whole number, which is the same rounding the alert check uses.
            binding.spo2DataRecycler.text = (formatFloat(spo2.avgSpo,1).toFloat().roundToInt().toString())
            binding.pulDataSpoRecycler.text = (formatFloat(spo2.avgPlus,1).toFloat().roundToInt().toString())
            // The listener is set on each bind so the lambda captures this row's reading.
            binding.root.setOnClickListener {
                onClickListener.onClick(spo2)
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Holds the caller's handler so bind can forward the tapped row's SPO2.
     */
    class OnClickListener(val clickListener: (data: SPO2) -> Unit) {
        fun onClick(data: SPO2) = clickListener(data)
    }
}
