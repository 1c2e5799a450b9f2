/*
 * Binding adapters that move lists from layout attributes into RecyclerView adapters, and format
 * numbers, times and images into views. Each list binding calls submitList only when the list is
 * non-null and the attached adapter has the expected type. A list bound while no matching adapter
 * is attached is dropped. BPM and weight lists are re-sorted by timestamp first, while the other
 * lists keep their given order. Text bindings write straight into TextView.text, and the image
 * bindings either set a drawable or load a Uri through Glide.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryBTUserListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBPMAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBTAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewHomeAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewWeightAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.UserEventsListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

private const val TAG = "BindingAdapter"

@BindingAdapter("homeItem")
fun bindRecyclerViewWithHome(recyclerView: RecyclerView, items: List<HomeDataItem>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWithHome(${recyclerView}, ${items?.size}) ")
    // A null list leaves the adapter's current contents as they are, and an adapter of another
    // type gets nothing.
    items?.let {
        (recyclerView.adapter as? OverviewHomeAdapter)?.run {
            submitList(items)
        }
    }
}

@BindingAdapter("bpmDb")
fun bindRecyclerViewWithBPM(recyclerView: RecyclerView, items: List<BPM>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWithBPM(${recyclerView}, ${items?.size}) ")
    // Sorting is descending on the value TimeUtils.timeToTimestamp returns for each date, and the
    // result is a new list, so the bound list itself is not reordered.
    items?.let {
        (recyclerView.adapter as? OverviewBPMAdapter)?.run {
            // newest first
            submitList(it.sortedWith(compareByDescending { bpm ->
                TimeUtils.timeToTimestamp(bpm.date)
            }))
        }
    }
}

@BindingAdapter("weightDb")
fun bindRecyclerViewWitWeight(recyclerView: RecyclerView, items: List<Weight>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWitWeight(${recyclerView}, ${items?.size}) ")
    items?.let {
        (recyclerView.adapter as? OverviewWeightAdapter)?.run {
            // newest first
            submitList(it.sortedWith(compareByDescending { weight ->
                TimeUtils.timeToTimestamp(weight.date)
            }))
        }
    }
}

@BindingAdapter("btDb")
fun bindRecyclerViewWitBT(recyclerView: RecyclerView, items: List<BT>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWitBT(${recyclerView.adapter}, ${items?.size}) ")
    items?.let {
        (recyclerView.adapter as? OverviewBTAdapter)?.run {
            // Unlike the BPM and weight bindings, BT entries are passed on unsorted, in the order
            // the caller gives them.
            submitList(it)

        }
    }
}

@BindingAdapter("userEvents")
fun bindRecyclerViewWithUserEvents(recyclerView: RecyclerView, events: List<BTUserEvent>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWithUserEvents(${recyclerView}, ${events?.size}) ")
    events?.let {
        Logger.v("BindingAdapter: it: $it")
        // The same event list feeds whichever of the two event adapter types is attached. Any
        // other adapter type is ignored.
        recyclerView.adapter?.run {
            if (this is UserEventsListAdapter) {
                submitList(it)
            } else if (this is HistoryBTUserListAdapter) {
                submitList(it)
            }
        }
    }
}

@BindingAdapter("alarmClock")
fun bindRecyclerViewWithAlarmClock(recyclerView: RecyclerView, alarm: List<AlarmClock>?) {
    Logger.d("BindingAdapter: bindRecyclerViewWithAlarmClock(${recyclerView}, ${alarm?.size}) ")
    alarm?.let {
        (recyclerView.adapter as? ReminderAdapter)?.run {
            submitList(alarm)
        }
    }
}

@BindingAdapter(value = ["reminderHour", "reminderMinute"])
fun reminderTime(textView: TextView, hour: Int, minute: Int) {
    Logger.w("BindingAdapter: reminderTime($hour, $minute)")

    // Uses 12-hour text only when the language code contains "en-us". For example, 14 and 5 give
    // "02:05  PM", 9 and 30 give "09:30  AM" and 0 and 30 give "12:30  AM", with two spaces
    // before the suffix. Other locales get 24-hour text such as "14:05".
    if (CountryType.languageCode.contains("en-us")) {
        if (hour > 11) {
            // Noon stays 12 instead of becoming 00, and hour 23 becomes 11.
            textView.text = String.format("%02d:%02d  PM", if (hour == 12) 12 else hour - 12, minute)
        } else {
            textView.text = String.format("%02d:%02d  AM", if (hour == 0) 12 else hour, minute)
        }
    } else {
        textView.text = String.format("%02d:%02d", hour, minute)
    }
    Logger.v("BindingAdapter: textView.text: ${textView.text}")
}

@BindingAdapter(value = ["sysInput", "daInput"])
fun displaySysAndDa(textView: TextView, sys: Int, da: Int) {
    // Both values are joined with a slash, so 120 and 80 give "120/80".
    textView.text = "${sys}/${da}"
}

@BindingAdapter("displayInt")
fun bindDisplayInt(textView: TextView, num: Int?) {
    // A null value is shown as the text "null", because toString on a nullable Int returns that.
    textView.text = num.toString()
}

@BindingAdapter("displayFloat")
fun bindDisplayFloat(textView: TextView, num: Float?) {
    // A null value skips formatFloat, and the safe call followed by toString gives the text
    // "null".
    textView.text = num?.formatFloat(1).toString()
}

@BindingAdapter("circleStatus")
fun bindCircleStatus(imageView: ImageView, isSelected: Boolean = false) {
    // The dot is set as the view's background, not its image source, so any src set in the layout
    // still draws on top.
    val drawable = if (isSelected) {
        ResourcesCompat.getDrawable(
            imageView.context.resources,
            R.drawable.selecteditem_dot, null
        )
    } else {
        ResourcesCompat.getDrawable(imageView.context.resources, R.drawable.nonselecteditem_dot, null)
    }

    imageView.background = drawable
}

@BindingAdapter("imageUrl")
fun bindImage(imgView: ImageView, imgUrl: Uri?) {
    Logger.d("BindingAdapter: bindImage($imgView, ${imgUrl?.path}) ")
    imgUrl?.let {
        // buildUpon().build() yields a Uri equal to the one passed in, which is then handed to
        // Glide.
        val request =
            imgUrl.buildUpon().build()
        // Loads skip Glide's memory cache but may use its disk cache, so each bind decodes the
        // image again.
        Glide.with(imgView.context)
            .load(request)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true)
            .into(imgView)
    } ?: imgView.setImageResource(0)
}
