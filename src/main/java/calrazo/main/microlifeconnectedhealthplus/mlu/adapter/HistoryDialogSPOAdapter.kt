/*
 * Binds a list of SpO2 history readings to RecyclerView rows. Each row shows the rounded SpO2 and
 * pulse, the PI value, the date and time in the profile's format, an optional photo and recording,
 * the note, and a click callback. ListAdapter diffs updates through DiffCallback. bind runs before
 * the alarm check in onBindViewHolder because it writes the current item and profile into
 * companion fields, and that check reads those fields.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel

/**
 * The same Context is used both to resolve colours and drawables for the alarm styling and to
 * format the date and note strings.
 */
class HistoryDialogSPOAdapter(private val context: Context, private val viewModel: HistoryDialogViewModel, private val onClickListener: OnClickListener) : ListAdapter<SPO2, RecyclerView.ViewHolder>(DiffCallback) {

    // Adapter area
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpoViewHolder {
        return SpoViewHolder(ItemOverviewSpo2RecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SpoViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder is SpoViewHolder) {
            val spoItem = getItem(position)
            holder.bind(spoItem, onClickListener)

            // bind has just stored spoItem in spoData, so the check below reads the row being
            // bound. A profile oxygen threshold of 94 gives a limit of 95, so a reading that
            // rounds to 94 turns the row red and one that rounds to 95 does not.
            val roundingScale = 1
            // Highlight readings below the profile's oxygen threshold when the alert is enabled
            val isAlarm = isProfileInitialized() && profile.oxygenActivity == 1 && formatFloat(spoData.avgSpo, roundingScale).toFloat().roundToInt() < profile.oxygen + 1

            if(isAlarm) {
                holder.spo2DataRecycler.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
                holder.leftImgSpo2Recycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.reminder_icon_a_spo_red, null))
                holder.leftLineSpo2Recycler.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
            }else {
                holder.spo2DataRecycler.setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_484848, null))
                holder.leftImgSpo2Recycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.reminder_icon_a_spo2, null))
                holder.leftLineSpo2Recycler.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
            }
        }

    }

    /**
     * Wraps a lambda so rows can report which SPO2 item was tapped without holding a reference to
     * the caller.
     */
    class OnClickListener(val clickListener: (spoItem: SPO2) -> Unit) {
        fun onClick(spoItem: SPO2) = clickListener(spoItem)
    }

    /**
     * Being a companion object, these fields are shared by every holder and every adapter
     * instance, not kept per row.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<SPO2>() {
        /**
         * Set only inside bind, and only once the view model's profile holds a value, so it must
         * be checked with isProfileInitialized before it is read.
         */
        private lateinit var profile: Profile
        /**
         * Holds the most recently bound item and is overwritten on each bind.
         */
        private lateinit var spoData: SPO2
        /**
         * Holds the photo Uri between the point where it is parsed and the point where Glide loads
         * it.
         */
        private val image = MutableLiveData<Uri>()

        fun isProfileInitialized(): Boolean = ::profile.isInitialized

        override fun areItemsTheSame(oldItem: SPO2, newItem: SPO2): Boolean {
            // Identity comparison: an equal reading held in a new object counts as a different
            // item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: SPO2, newItem: SPO2): Boolean {
            // Compares with ==, so the result depends on how SPO2 defines equals.
            return oldItem == newItem
        }
    }

    inner class SpoViewHolder(private val binding: ItemOverviewSpo2RecyclerviewBinding, private val viewModel: HistoryDialogViewModel) :
        RecyclerView.ViewHolder(binding.root) {

        val spo2DataRecycler = binding.spo2DataRecycler
        val leftImgSpo2Recycler = binding.leftImgSpo2Recycler
        val leftLineSpo2Recycler = binding.leftLineSpo2Recycler
        fun bind(spoItem: SPO2, onClickListener: OnClickListener) {
            binding.spo2 = spoItem
            // Recorded for the alarm check that onBindViewHolder runs right after this call.
            spoData = spoItem
            //SPO
            val roundingScale = 1
            spo2DataRecycler.text = formatFloat(spoItem.avgSpo.toFloat(), roundingScale).toFloat().roundToInt().toString()
            binding.pulDataSpoRecycler.text = formatFloat(spoItem.avgPlus.toFloat(), roundingScale).toFloat().roundToInt().toString()
            binding.piDataSpoRecycler.text = formatFloat(spoItem.avgPi.toFloat(), roundingScale)

            //date
            viewModel.profile.value?.let {
                // Cached in the companion so the alarm check can read the threshold without going
                // through the view model.
                profile = viewModel.profile.value!!
                // Expects a "date time" string with a single space. "2023-01-05 14:05:30" splits
                // into the date and "14:05:30".
                val dateString = spoItem.date.split(" ")
                val date = TimeUtils.changeDateWithShow(dateString[0], profile.dateFormat)
                // An eight-character time such as "14:05:30" loses characters 5 to 7 and becomes
                // "14:05". Any other length is passed through unchanged.
                val time = if (dateString[1].length == 8) {
                    dateString[1].removeRange(5..7)
                } else {
                    dateString[1]
                }

                binding.dateTextSpo2Recycler.text = context.getString(R.string.space_date, date,TimeUtils.changeTime2AMPM(time) )
            }

                // The multimedia block is shown when either the photo path or the recording path
                // is non-empty. The inner checks then decide which of the two parts to show.
                if (spoItem.photoPath!= "" && spoItem.photoPath != null || spoItem.recordingPath != "" && spoItem.recordingPath != null) {
                    binding.multimediaLayout.visibility = View.VISIBLE
                    if(spoData.photoPath!= ""){
                        if(spoData.photoPath != null){
                            binding.spoNoteImgRecycler.visibility = View.VISIBLE
                            // Paths starting with "https" are parsed as remote URIs. Any other
                            // path is treated as a local file.
                            if(spoData.photoPath?.startsWith("https") == true) {
                                image.value = if(spoData.photoPath!= null){ Uri.parse(spoData.photoPath)}else{
                                    null
                                }
                            }else{
                                image.value = Uri.fromFile(File(spoData.photoPath ?: ""))
                            }

                            // The Uri is rebuilt through buildUpon before Glide loads it into the
                            // note image, scaled with fitCenter.
                            val imgUri = image.value!!.buildUpon().build()
                            Glide.with(binding.spoNoteImgRecycler.context)
                                    .load(imgUri)
                                    .fitCenter()
                                    .into(binding.spoNoteImgRecycler)
                        }else{
                            binding.spoNoteImgRecycler.visibility = View.GONE
                        }
                    }else{
                        binding.spoNoteImgRecycler.visibility = View.GONE
                    }


                    // The recording row is shown only when a recording path exists, and its label
                    // shows recordTime.
                    if(spoItem.recordingPath != "" && spoItem.recordingPath != null) {
                        binding.recordingLinear.visibility = View.VISIBLE
                        binding.recordingTxt.text = spoData.recordTime
                    }else{
                        binding.recordingLinear.visibility = View.GONE
                    }
                }else{
                    binding.multimediaLayout.visibility = View.GONE
                }

            // Both an empty note and a null note fall back to the note_cue placeholder string.
            if (spoItem.note != "" && spoItem.note != null) {
                binding.spoNoteTextRecycler.text = spoItem.note
            } else {
                binding.spoNoteTextRecycler.text = context.getString(R.string.note_cue)
            }

            binding.root.setOnClickListener {
                onClickListener.onClick(spoItem)
            }
            // Flushes the spo2 binding variable now, so the row is fully drawn before RecyclerView
            // measures it.
            binding.executePendingBindings()
        }
    }
}
