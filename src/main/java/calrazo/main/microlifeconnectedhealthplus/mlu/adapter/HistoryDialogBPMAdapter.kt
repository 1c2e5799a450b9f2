/*
 * Shows BPM records as rows of a RecyclerView, colouring readings against the profile's targets
 * and showing any photo, recording, note and cuff state. ListAdapter diffs each submitted list
 * with the companion callback, and every row uses one holder type. onBindViewHolder first calls
 * BPMViewHolder.bind, which stores the record and profile in companion fields, and only then reads
 * those fields to pick colours and icons. The companion fields are shared by every instance of
 * this adapter.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBpmRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel

class HistoryDialogBPMAdapter(private val context: Context, private val viewModel: HistoryDialogViewModel, private val onClickListener: OnClickListener) :
        ListAdapter<BPM, RecyclerView.ViewHolder>(DiffCallback) {
    private val TAG = this.javaClass.simpleName

    /**
     * Besides diffing, the companion holds the last bound record, the image URI and the profile,
     * written by bind and read right after it by onBindViewHolder.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BPM>() {
        private lateinit var bpmData: BPM
        private val image = MutableLiveData<Uri>()
        private lateinit var profile: Profile

        /**
         * False until some bind has run while the view model's profile was non-null; it guards the
         * profile read in onBindViewHolder.
         */
        fun isProfileInitialized() = ::profile.isInitialized

        /**
         * Identity, not equality: an equal but newly created record counts as a different item, so
         * DiffUtil treats it as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: BPM, newItem: BPM): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BPM, newItem: BPM): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * viewType is only logged; a BPMViewHolder is built for every type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BPMViewHolder {
        Logger.d(TAG + ": onCreateViewHolder($viewType), ")
        return BPMViewHolder(ItemOverviewBpmRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BPMViewHolder -> {
                val item = getItem(position) as BPM
                // bind must run first, because it sets bpmData and profile, which the lines below
                // read.
                holder.bind(item, onClickListener)
                if (isProfileInitialized()) {
                    // Values at or above the profile's targets are highlighted
                    val hypSys = profile.targetSysActivity == 1 && bpmData.sys >= profile.targetSys
                    val hypDia = profile.targetDiaActivity == 1 && bpmData.dia >= profile.targetDia
                    // Holders are reused, so the default gray text, icon and primary line are set
                    // again here; otherwise red from an earlier row would remain.
                    if (!hypSys && !hypDia) {
                        holder.binder.sysDataBpmRecycler.setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_484848, null))
                        holder.binder.daDataBpmRecycler.setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_484848, null))
                        holder.binder.leftImgBpmRecycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.history_icon_a_list_bpm, null))
                        holder.binder.leftLineBpmRecycler.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
                    } else {
                        // Only the value that reached its target turns red, but the icon and line
                        // turn red if either did. For example, with targetSys 135 active and
                        // diastolic inactive, sys 140 makes only the systolic text red.
                        holder.binder.sysDataBpmRecycler.setTextColor(ResourcesCompat.getColor(context.resources, if (hypSys) R.color.red_chart else R.color.gray_484848, null))
                        holder.binder.daDataBpmRecycler.setTextColor(ResourcesCompat.getColor(context.resources, if (hypDia) R.color.red_chart else R.color.gray_484848, null))
                        holder.binder.leftImgBpmRecycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.history_icon_a_list_bpm_r, null))
                        holder.binder.leftLineBpmRecycler.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
                    }
                }
                // Runs after the target colouring, so pad == 1 replaces the icon and line colour
                // while keeping any red text.
                if (bpmData.pad == 1) {
                    holder.binder.leftImgBpmRecycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.afib_icon_a_pad_1, null))
                    holder.binder.leftLineBpmRecycler.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
                }
            }
        }
    }

    /**
     * Inner so it can use the adapter's context for strings and resources.
     */
    inner class BPMViewHolder(private val binding: ItemOverviewBpmRecyclerviewBinding, private val viewModel: HistoryDialogViewModel) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Public so onBindViewHolder can recolour the views after bind.
         */
        val binder: ItemOverviewBpmRecyclerviewBinding = binding

        fun bind(bpm: BPM, clickListener: OnClickListener) {
            binding.db = bpm
            bpmData = bpm
            if (viewModel.profile.value != null) {
                profile = viewModel.profile.value!!
                // A sysUnit of 0 shows the stored values as they are; any other value converts
                // both readings with mmHgToKpa and sets kPa labels.
                if (profile.sysUnit == 0) {
                    binding.sysDataBpmRecycler.text = bpm.sys.toString()
                    binding.daDataBpmRecycler.text = bpm.dia.toString()
                } else {
                    binding.sysUnitBpmRecycler.setText(context.getString(R.string.kpa))
                    binding.daUnitBpmRecycler.setText(context.getString(R.string.kpa))
                    binding.sysDataBpmRecycler.text = UnitUtil().mmHgToKpa(bpm.sys).toString()
                    binding.daDataBpmRecycler.text = UnitUtil().mmHgToKpa(bpm.dia).toString()
                }
                // The date string must have a space between date and time; without a second part,
                // date[1] throws.
                val date = bpm.date.split(" ")
                val dateWithShow = TimeUtils.changeDateWithShow(date[0], profile.dateFormat)
                // Drop the seconds part of an HH:mm:ss time
                val time = if (date[1].length == 8) date[1].removeRange(5..7).toString() else date[1]
                binding.dateTextBpmRecycler.text = context.getString(R.string.space_date, dateWithShow, TimeUtils.changeTime2AMPM(time))
            }
            // Because && binds tighter than ||, the multimedia area is shown when either the photo
            // path or the recording path is non-null and non-empty.
            if (bpm.photoPath != "" && bpm.photoPath != null || bpm.recordingPath != "" && bpm.recordingPath != null) {
                binding.multimediaLayout.visibility = View.VISIBLE
                if (bpm.photoPath != "" && bpm.photoPath != null) {
                    binding.bpmNoteImgBpmRecycler.visibility = View.VISIBLE
                    // Paths beginning with https are used as URIs directly; any other path is
                    // treated as a local file and becomes a file URI.
                    if (bpm.photoPath!!.startsWith("https")) {
                        image.value = bpm.photoPath?.toUri()
                    } else {
                        val imgFile = File(bpm.photoPath!!)
                        image.value = imgFile.toUri()
                    }
                    // Glide loads the image asynchronously into the note image view and fits it
                    // centred.
                    val img = image.value!!.buildUpon().build()
                    Glide.with(binding.bpmNoteImgBpmRecycler.context).load(img).fitCenter().into(binding.bpmNoteImgBpmRecycler)
                } else {
                    binding.bpmNoteImgBpmRecycler.visibility = View.GONE
                }
                if (bpm.recordingPath != "" && bpm.recordingPath != null) {
                    binding.recordingLinear.visibility = View.VISIBLE
                    binding.recordingTxt.text = bpm.recordTime
                } else {
                    binding.recordingLinear.visibility = View.GONE
                }
            } else {
                binding.multimediaLayout.visibility = View.GONE
            }
            // An empty or null note shows the note_cue string instead.
            if (bpm.note != "" && bpm.note != null) {
                binding.bpmNoteTextBpmRecycler.text = bpm.note
            } else {
                binding.bpmNoteTextBpmRecycler.text = context.getString(R.string.note_cue)
            }
            // A cuffokr of 0 shows the not-ok icon and 1 shows the ok icon; any other value hides
            // the icon.
            when (bpm.cuffokr) {
                0 -> {
                    binding.iconCuffokrBpmRecycler.visibility = View.VISIBLE
                    binding.iconCuffokrBpmRecycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.cuff_no_ok, null))
                }
                1 -> {
                    binding.iconCuffokrBpmRecycler.visibility = View.VISIBLE
                    binding.iconCuffokrBpmRecycler.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.cuff_ok, null))
                }
                else -> {
                    binding.iconCuffokrBpmRecycler.visibility = View.GONE
                }
            }

            // The listener is set again on every bind, so a reused row reports the record it
            // currently shows.
            binding.root.setOnClickListener {
                clickListener.onClick(bpm)
            }
            // Applies the data-binding change to db now rather than on the next frame, so the row
            // is complete before it is laid out.
            binding.executePendingBindings()
        }
    }

    /**
     * Wraps a lambda so that holders can pass the clicked record back to the caller.
     */
    class OnClickListener(val clickListener: (morningItem: BPM) -> Unit) {
        fun onClick(data: BPM) = clickListener(data)
    }
}
