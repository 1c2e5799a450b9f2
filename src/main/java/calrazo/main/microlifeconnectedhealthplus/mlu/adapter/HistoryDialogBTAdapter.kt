/*
 * Shows a list of body-temperature readings (BT) in a history dialog, one row per reading, with
 * the value, unit, date, time, note and any attached photo or recording. The profile held by the
 * view model decides whether temperatures are shown in Celsius or converted to Fahrenheit, and how
 * dates are formatted. The adapter and its view holder share state through the DiffCallback
 * companion object: bind stores the current reading and profile there, and onBindViewHolder reads
 * them right afterwards to pick the fever colors and unit label.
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

import kotlin.Unit
import kotlin.ranges.IntRange

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel

/**
 * Rows are diffed by ListAdapter, so callers hand over new lists and never change items in place.
 */
class HistoryDialogBTAdapter(
    private val context:Context,
    private val viewModel: HistoryDialogViewModel,

    private val onClickListener: OnClickListener
) : ListAdapter<BT, RecyclerView.ViewHolder>(DiffCallback) {

    private val TAG = this::class.java.simpleName

    /**
     * Besides diffing, this companion holds static state shared by every adapter instance and row,
     * so only the most recently bound reading is held here.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BT>() {
        /**
         * Set in bind; reading it before any bind throws because it is lateinit.
         */
        private lateinit var btData: BT
        private lateinit var profile: Profile
        /**
         * Holds the photo URI for the row being bound; setting value must happen on the main
         * thread, where binding runs.
         */
        private val image = MutableLiveData<Uri?>()

        /**
         * Content equality uses BT's equals.
         */
        override fun areContentsTheSame(oldItem: BT, newItem: BT): Boolean {
            return oldItem == newItem
        }
        /**
         * Items count as the same only if they are the same object, so an equal but newly built BT
         * is treated as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: BT, newItem: BT): Boolean {
            return oldItem === newItem
        }
    }
    /**
     * Wraps a lambda so the same handler can be passed to each row and called with that row's
     * reading.
     */
    class OnClickListener(val clickListener: (BT) -> Unit) {
        fun onClick(data: BT) = clickListener(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BTViewHolder {
        // The inflated view is not attached to the parent, because RecyclerView attaches the row
        // itself.
        return BTViewHolder(context, ItemOverviewBtRecyclerviewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        ), viewModel)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is BTViewHolder -> {
                val btDataInfo = getItem(position)
                // Must run before the check below, since bind is what stores this item in the
                // companion btData.
                holder.bind(btDataInfo, onClickListener)
                // Body temperature in °C at or above which the reading is highlighted as fever
                if (btData.bodyTemp >= 37.45) {
                    holder.leftImgBt.setBackgroundResource(R.drawable.overview_bpm_circle_red)
                    holder.leftLineBt.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
                    holder.tempData.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
                } else {
                    holder.leftImgBt.setBackgroundResource(R.drawable.overview_bpm_circle_blue)
                    holder.leftLineBt.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
                    holder.tempData.setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_484848, null))
                }
                if (viewModel.profile.value != null) {
                    // Uses the profile that bind just copied into the companion.
                    if (profile.unitType != 0) {
                        holder.tempUnit.text =
                            context.getString(R.string.fahrenheit_temperature)

                    }
                }
            }
        }
    }

    inner class BTViewHolder(
        private val context: Context,
        private val binding: ItemOverviewBtRecyclerviewBinding,
        private val viewModel: HistoryDialogViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
         val leftImgBt = binding.leftImgBt
         val leftLineBt = binding.leftLineBt
         val tempData = binding.tempData
         val tempUnit = binding.tempUnit
        fun bind(
            btData: BT,
            clickListener: OnClickListener
        ) {
            binding.db = btData
            // Writes the shared companion field that onBindViewHolder reads next.
            HistoryDialogBTAdapter.btData = btData

            if (viewModel.profile.value != null) {
                profile = viewModel.profile.value!!
                // Any non-zero unitType means Fahrenheit; for example 36.6 °C is converted and
                // shown to one decimal.
                if (HistoryDialogBTAdapter.profile.unitType != 0) {
                    binding.tempData.text =
                        formatFloat(UnitUtil().tempCToF(btData.bodyTemp), 1)
                    binding.tempUnit.text =
                        context.getString(R.string.fahrenheit_temperature)

                } else {
                    binding.tempData.text = formatFloat(
                        btData.bodyTemp,
                        1
                    )
                }
                Logger.d("$TAG: BTViewHolder(), ")
                val date = btData.date
                // Expects a date, a single space, then a time; without the space, timeList[1]
                // throws.
                val timeList = date.split(" ")
                val dateAfter =
                    TimeUtils.changeDateWithShow(timeList[0], HistoryDialogBTAdapter.profile.dateFormat)

                val temp = timeList[1]
                // Drop the seconds part of "HH:mm:ss"
                val time = if (temp.length == 8) {
                    // The range is inclusive, so "08:15:42" loses indices 5 to 7 and becomes
                    // "08:15"; times of any other length pass through unchanged.
                    val tt = IntRange(5,7)
                    temp.removeRange(tt).toString()
                } else {
                    temp
                }

                binding.dateText.text =
                    context.getString(R.string.space_date,dateAfter, TimeUtils.changeTime2AMPM(time))
            }

            // The media block is shown if there is a photo, a recording or both; each child view
            // is then shown or hidden on its own.
            if (btData.photoPath != "" && btData.photoPath != null || btData.recordingPath != "" && btData.recordingPath != null) {
                binding.btMultimediaLayout.visibility = View.VISIBLE

                if (btData.photoPath != "" && btData.photoPath != null) {
                    binding.btNoteImg.visibility = View.VISIBLE
                    // Remote photos are parsed as URIs, and any other non-empty path is treated as
                    // a local file.
                    if (btData.photoPath?.startsWith("https") == true) {
                        image.value = btData.photoPath?.toUri()
                    } else {
                        image.value =
                            Uri.fromFile(File(btData.photoPath!!))
                    }
                    val imgUri =
                        image.value!!.buildUpon().build()
                    imgUri.apply {
                        Glide.with(binding.btNoteImg.context).load(this).
                        fitCenter().into(binding.btNoteImg)
                    }
                } else {
                    binding.btNoteImg.visibility = View.GONE
                }
                if (btData.recordingPath != "" && btData.recordingPath != null) {
                    binding.btRecordingLinear.visibility = View.VISIBLE
                    binding.btRecordingTxt.text = btData.recordTime
                } else {
                    binding.btRecordingLinear.visibility = View.GONE
                }
            } else {
                binding.btMultimediaLayout.visibility = View.GONE
            }

            // An empty or null note falls back to the placeholder text.
            if (btData.note != "" && btData.note != null) {
                binding.btNote.text = btData.note
            }
            else {
                binding.btNote.text = context.getString(R.string.note_cue)
            }
            binding.root.setOnClickListener {
                // Passes the reading captured in this bind call, so a recycled row reports its
                // current item.
                clickListener.onClick(btData)
            }
            // Applies the pending data-binding updates now, so the row is fully set before it is
            // measured and drawn.
            binding.executePendingBindings()
        }
    }
}
