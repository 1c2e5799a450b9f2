/*
 * Shows a list of blood pressure readings as RecyclerView rows, styling each row from the reading
 * and from the profile held by ItemOverviewBPMViewModel. onBindViewHolder first calls
 * BPMViewHolder.bind, which fills in the values, date, note and media and stores the item in the
 * companion's bpmData. onBindViewHolder then reads bpmData to set the cuff icon, the
 * target-exceeded colours and the pad icon. That order is required, because bpmData is lateinit
 * and reading it before any bind throws. Row clicks are passed to OnClickListener together with
 * the reading bound to that row.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBpmRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel

/**
 * Needs the adapter's Context for resource lookups, including from the inner view holder. The view
 * model is shared by every row, and its profile value decides units, date format and target
 * colouring.
 */
class OverviewBPMAdapter(
    private val context: Context,
    private val viewModel: ItemOverviewBPMViewModel,
    private val onClickListener: OnClickListener
) : ListAdapter<BPM, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Besides diffing, this companion holds bpmData and image, which are shared by every row and
     * every instance of this adapter, so each bind overwrites them.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BPM>() {
        // Item most recently bound by BPMViewHolder.bind
        private lateinit var bpmData: BPM
        /**
         * Temporary holder for the photo Uri: bind writes it and reads it straight back on the
         * same thread.
         */
        private val image:MutableLiveData<Uri> = MutableLiveData<Uri>()

        /**
         * Compares by reference, so a new BPM object with equal fields counts as a different item,
         * and DiffUtil removes and re-inserts it instead of updating it in place.
         */
        override fun areItemsTheSame(oldItem: BPM, newItem: BPM): Boolean {
            return oldItem === newItem
        }

        /**
         * Only consulted for pairs that are the same instance, so it decides whether that object's
         * row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: BPM, newItem: BPM): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BPMViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemOverviewBpmRecyclerviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return BPMViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BPMViewHolder) {
            val item = getItem(position)
            holder.bind(item, onClickListener)
            // Views are recycled, so every branch sets the icon's visibility. Otherwise an icon
            // left over from an earlier item could stay visible. A cuffokr other than 0 or 1 hides
            // the icon.
            if (bpmData.cuffokr == 0) {
                holder.binder.iconCuffokrBpmRecycler.visibility = View.VISIBLE
                holder.binder.iconCuffokrBpmRecycler.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.cuff_no_ok,
                        null
                    )
                )
            } else if (bpmData.cuffokr == 1) {
                holder.binder.iconCuffokrBpmRecycler.visibility = View.VISIBLE
                holder.binder.iconCuffokrBpmRecycler.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.cuff_ok,
                        null
                    )
                )
            } else {
                holder.binder.iconCuffokrBpmRecycler.visibility = View.GONE
            }

            if (viewModel.profile.value != null) {
                viewModel.profile.value?.let { profile ->
                    val showTargetSys =
                        if (profile.targetSysActivity == 1) bpmData.sys >= profile.targetSys else false
                    val showTargetDia =
                        if (profile.targetDiaActivity == 1) bpmData.dia >= profile.targetDia else false
                    // When either value is over target, the row gets the red list icon and a red
                    // side line. Only the value that is over target turns red; the other is set
                    // back to gray.
                    if (showTargetSys || showTargetDia) {
                        if (showTargetSys) {
                            holder.binder.sysDataBpmRecycler.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.red_chart,
                                    null
                                )
                            )
                        } else {
                            holder.binder.sysDataBpmRecycler.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.gray_484848,
                                    null
                                )
                            )
                        }
                        if (showTargetDia) {
                            holder.binder.daDataBpmRecycler.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.red_chart,
                                    null
                                )
                            )
                        } else {
                            holder.binder.daDataBpmRecycler.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.gray_484848,
                                    null
                                )
                            )
                        }
                        holder.binder.leftImgBpmRecycler.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.history_icon_a_list_bpm_r,
                                null
                            )
                        )
                        holder.binder.leftLineBpmRecycler.setBackgroundColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.red_chart,
                                null
                            )
                        )
                    } else {
                        // Neither value is over target, so both texts, the icon and the side line
                        // return to their normal look. This resets a recycled row that was red
                        // before.
                        holder.binder.sysDataBpmRecycler.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.gray_484848,
                                null
                            )
                        )
                        holder.binder.daDataBpmRecycler.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.gray_484848,
                                null
                            )
                        )
                        holder.binder.leftImgBpmRecycler.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.history_icon_a_list_bpm,
                                null
                            )
                        )
                        holder.binder.leftLineBpmRecycler.setBackgroundColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.colorPrimary,
                                null
                            )
                        )
                    }
                }
            }

            // Runs after the target block, so for pad == 1 the afib icon and the primary-colour
            // line replace the red icon and line. Any red text colours set above stay as they are.
            if (bpmData.pad == 1) {
                holder.binder.leftImgBpmRecycler.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.afib_icon_a_pad_1,
                        null
                    )
                )
                holder.binder.leftLineBpmRecycler.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.colorPrimary,
                        null
                    )
                )
            }

        }
    }

    /**
     * Inner so it can use the adapter's context and write the companion's bpmData.
     */
    inner class BPMViewHolder(
        private val binding: ItemOverviewBpmRecyclerviewBinding,
        private val viewModel: ItemOverviewBPMViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposes the binding so onBindViewHolder can restyle the same views after bind.
         */
        val binder = binding

        fun bind(bpm: BPM, onClickListener: OnClickListener) {
            binding.viewModel = viewModel
            binding.db = bpm
            // onBindViewHolder reads this straight after bind returns, so it must be set before
            // any early exit.
            bpmData = bpm
            if (viewModel.profile.value != null) {
                viewModel.profile.value?.let { profile ->
                    if (profile.sysUnit == 0) {
                        binding.sysDataBpmRecycler.text = bpm.sys.toString()
                        binding.daDataBpmRecycler.text = bpm.dia.toString()
                    } else {
                        binding.sysUnitBpmRecycler.text = context.getString(R.string.kpa)
                        binding.daUnitBpmRecycler.text = context.getString(R.string.kpa)
                        binding.sysDataBpmRecycler.text =
                            UnitUtil().mmHgToKpa(bpm.sys).toString()
                        binding.daDataBpmRecycler.text =
                            UnitUtil().mmHgToKpa(bpm.dia).toString()
                    }
                    // Expects bpm.date to hold a date and a time separated by a space. If there is
                    // no space, date[1] throws IndexOutOfBoundsException.
                    val date = bpm.date.split(" ")
                    val currDate = TimeUtils.changeDateWithShow(date[0], profile.dateFormat)
                    // Keep only the first five characters of the time part
                    val time = if (date[1].length > 5) {
                        // For example, "08:30:15" becomes "08:30" before it is converted to AM/PM.
                        date[1].removeRange(5, date[1].length)
                    } else date[1]
                    binding.dateTextBpmRecycler.text = context.getString(
                        R.string.space_date,
                        currDate,
                        TimeUtils.changeTime2AMPM(time)
                    )
                }
            }
            // The media area is shown when either a photo or a recording is present. The photo and
            // recording views then set their own visibility.
            if (bpm.photoPath != "" && bpm.photoPath != null || bpm.recordingPath != "" && bpm.recordingPath != null) {
                binding.multimediaLayout.visibility = View.VISIBLE
                if (bpm.photoPath != "" && bpm.photoPath != null) {
                    binding.bpmNoteImgBpmRecycler.visibility = View.VISIBLE
                    // A path starting with "https" is parsed as a remote Uri. Any other non-empty
                    // path is treated as a local file and turned into a file Uri.
                    if (bpm.photoPath!!.startsWith("https")) {
                        image.value = bpm.photoPath?.let { Uri.parse(it) }
                    } else {
                        val myBitmap = File(bpm.photoPath!!)
                        image.value = Uri.fromFile(myBitmap)
                    }

                    // Reads back the Uri that was just written to image, so the !! holds on this
                    // path. Glide loads it scaled with fitCenter into the note image view.
                    val mUri = image.value!!.buildUpon().build()
                    Glide.with(binding.bpmNoteImgBpmRecycler.context).load(mUri).fitCenter()
                        .into(binding.bpmNoteImgBpmRecycler)
                } else {
                    binding.bpmNoteImgBpmRecycler.visibility = View.GONE
                }

                if (bpm.recordingPath == "" || bpm.recordingPath == null) {
                    binding.recordingLinear.visibility = View.GONE
                } else {
                    binding.recordingLinear.visibility = View.VISIBLE
                    // recordTime is shown as the recording's label.
                    binding.recordingTxt.text = bpm.recordTime
                }
            } else {
                binding.multimediaLayout.visibility = View.GONE
            }

            if (bpm.note != "" && bpm.note != null) {
                binding.bpmNoteTextBpmRecycler.text = bpm.note
            } else {
                // Empty and null notes both show the note_cue placeholder text.
                binding.bpmNoteTextBpmRecycler.text = context.getString(R.string.note_cue)
            }

            // The listener is set again on every bind, so a recycled row reports the reading it is
            // currently showing, not the one it showed before.
            binding.root.setOnClickListener {
                onClickListener.onClick(bpm)
            }
            // Applies the binding variables set above at once, so the row does not draw a frame
            // with old values.
            binding.executePendingBindings()
        }
    }

    /**
     * Wraps a lambda so each row can pass its bound BPM to the screen that owns the adapter.
     */
    class OnClickListener(val clickListener: (sleep: BPM) -> Unit) {
        fun onClick(data: BPM) = clickListener(data)
    }

}
