/*
 * Binds body temperature readings to overview list rows. ListAdapter diffs each submitted BT list
 * with the companion callback. onCreateViewHolder inflates one row binding per holder.
 * onBindViewHolder first lets BTViewHolder.bind fill the row, then colours the row by temperature.
 * bind writes the current reading, and the profile when one is present, into companion fields that
 * onBindViewHolder reads right afterwards, so bind has to run before those reads, and all holders
 * share those fields. The fever check always uses the Celsius value; only the displayed number is
 * converted for a non-zero unit type.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtRecyclerviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel

/**
 * Passes the click callback to every bound row; the view model supplies the profile flag and the
 * profile that decide the unit and date format.
 */
class OverviewBTAdapter(
    private val context: Context,
    private val viewModel: ItemOverviewBTViewModel,
    private val onClickListener: OnClickListener
) : ListAdapter<BT, RecyclerView.ViewHolder>(DiffCallback) {

    private val TAG = javaClass.simpleName

    /**
     * Items count as the same only when they are the same instance, so a reloaded list of equal
     * but newly created BT objects is diffed as removals and insertions.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BT>() {
        /**
         * Set by bind and read by onBindViewHolder for the same row straight afterwards; because
         * it lives in the companion object, all holders and adapters share this one value.
         */
        private lateinit var btData : BT
        /**
         * Assigned only while isProfile is true, so reading it before any such bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var profile: Profile

        /**
         * Holds the latest photo Uri; each bind writes it and reads it back within the same call.
         */
        private val image = MutableLiveData<Uri?>()

        override fun areItemsTheSame(oldItem: BT, newItem: BT): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BT, newItem: BT): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * binder exposes the binding so that onBindViewHolder can restyle the row after bind has
     * filled it.
     */
    class BTViewHolder(private val context: Context,
                       private val binding: ItemOverviewBtRecyclerviewBinding,
                       private val viewModel: ItemOverviewBTViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        val binder = binding

        // Unit label as inflated from the layout, used for Celsius rows.
        private val celsiusUnit: CharSequence = binding.tempUnit.text

        /**
         * Each multimedia and note check sets both of its outcomes, so a recycled row does not
         * keep the previous reading's views; temperature, unit and date are written only when
         * isProfile is true.
         */
        fun bind(bt: BT, onClickListener: OnClickListener) {
           binding.viewModel = viewModel
            binding.db = bt
            btData = bt
            if (viewModel.isProfile.value == true) {
                profile = viewModel.profile.value!!
                // unitType 0 shows bodyTemp as stored with the inflated Celsius label; any other
                // value shows tempCToF of it, formatted to one decimal, with the Fahrenheit
                // string.
                if (profile.unitType != 0) {
                    binding.tempData.text = formatFloat(UnitUtil().tempCToF(bt.bodyTemp), 1)
                    binding.tempUnit.text = context.getString(R.string.fahrenheit_temperature)
                } else {
                    binding.tempData.text = formatFloat(bt.bodyTemp, 1)
                    binding.tempUnit.text = celsiusUnit
                }

                // The date must contain a space: the part before it is reformatted with the
                // profile's date format and the part after it is the time; without a space,
                // curDate[1] throws IndexOutOfBoundsException.
                val curDate =  bt.date.split(" ")
                val date = TimeUtils.changeDateWithShow(curDate[0], profile.dateFormat)
                // Keep only "HH:mm" of the time part
                val time = if (curDate[1].length > 5) {
                    // For example, "08:30:15" becomes "08:30" before changeTime2AMPM converts it.
                    curDate[1].removeRange(5 until curDate[1].length)
                } else {
                    curDate[1]
                }
                binding.dateText.text = context.getString(R.string.space_date, date, TimeUtils.changeTime2AMPM(time))

            }

            // Null and empty paths both count as absent; the multimedia block shows when either a
            // photo path or a recording path is present.
            if (bt.photoPath != "" && bt.photoPath != null || bt.recordingPath != "" && bt.recordingPath != null ) {
                binding.btMultimediaLayout.visibility = View.VISIBLE

                if (bt.photoPath != "" && bt.photoPath != null) {
                    binding.btNoteImg.visibility = View.VISIBLE
                    // A path starting with https loads as a remote Uri; anything else is treated
                    // as a local file path.
                    if (bt.photoPath?.startsWith("https") == true) {
                        image.value = bt.photoPath?.toUri()
                    } else {
                        val imageFile = File(bt.photoPath ?: "")
                        image.value = Uri.fromFile(imageFile)
                    }
                    // image.value was assigned in one of the two branches just above, so the !!
                    // does not fail here.
                    val imgUri = image.value!!.buildUpon().build()
                    Glide.with(binding.btNoteImg.context)
                        .load(imgUri)
                        .fitCenter()
                        .into(binding.btNoteImg)
                } else {
                    binding.btNoteImg.visibility = View.GONE
                }

                if (bt.recordingPath != "" && bt.recordingPath != null) {
                    binding.btRecordingLinear.visibility = View.VISIBLE
                    // Only recordingPath decides visibility; the duration text is shown from
                    // recordTime as stored.
                    binding.btRecordingTxt.text = bt.recordTime
                } else {
                    binding.btRecordingLinear.visibility = View.GONE
                }

            } else {
                binding.btMultimediaLayout.visibility = View.GONE
            }

            if (bt.note != "" && bt.note != null) {
                binding.btNote.text = bt.note
            } else {
                binding.btNote.text = context.getString(R.string.note_cue)
            }
            // A new lambda is set on each bind, so a recycled row reports the reading it currently
            // shows.
            binding.root.setOnClickListener { onClickListener.onClick(bt) }
            // Applies the pending viewModel and db bindings now, before onBindViewHolder restyles
            // the row.
            binding.executePendingBindings()
        }




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BTViewHolder {
        return BTViewHolder(context, ItemOverviewBtRecyclerviewBinding.inflate(
             LayoutInflater.from(parent.context), parent, false), viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is BTViewHolder) {
            val btViewHolder = holder
            val bt = getItem(position)
            btViewHolder.bind(bt, onClickListener)
            // Fever threshold in degrees Celsius
            if (btData.bodyTemp >= 37.45) {
                btViewHolder.binder.leftImgBt.setBackgroundResource(R.drawable.overview_bpm_circle_red)
                btViewHolder.binder.leftLineBt.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
                btViewHolder.binder.tempData.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_chart, null))
            } else {
                btViewHolder.binder.leftImgBt.setBackgroundResource(R.drawable.overview_bpm_circle_blue)
                btViewHolder.binder.leftLineBt.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
                btViewHolder.binder.tempData.setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_484848, null))
            }

            // profile is initialized here because bind assigned it under the same isProfile check;
            // this sets the Fahrenheit label again after bind.
            if (viewModel.isProfile.value == true && profile.unitType != 0) {
                btViewHolder.binder.tempUnit.text = context.getString(R.string.fahrenheit_temperature)
            }
        }
    }



    /**
     * Wraps a lambda so that a row passes back its clicked BT.
     */
    class OnClickListener(val clickListener: (bt: BT) -> Unit) {
        fun onClick(data:BT) = clickListener(data)
    }
}
