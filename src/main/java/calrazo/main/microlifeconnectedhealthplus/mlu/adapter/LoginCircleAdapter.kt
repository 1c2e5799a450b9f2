/*
 * Shows a row of circles whose only data is their position, with the count set through
 * submitCount. Every holder observes the shared selectedPosition LiveData, using the hosting
 * LoginActivity as lifecycle owner, and marks itself selected when the value equals its own
 * adapter position. The context is captured in onCreateViewHolder and is also read by the
 * decoration, so views must be created before bind or getItemOffsets can run. The adapter must be
 * hosted by LoginActivity, or the cast in bind throws.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.LoginActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemLoginCircleBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class LoginCircleAdapter : RecyclerView.Adapter<LoginCircleAdapter.ImageViewHolder>() {

    private lateinit var context: Context
    private var count: Int = 0
    private val TAG = javaClass.simpleName
    /**
     * Callers set this to choose a circle. For example, setting it to 2 highlights only the third
     * circle and clears the rest.
     */
    var selectedPosition = MutableLiveData<Int>() //selected position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        context = parent.context

        val binding = ItemLoginCircleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(context, selectedPosition)
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * All rows are redrawn, since rows carry nothing but their position and any of them may appear
     * or vanish.
     */
    fun submitCount(count: Int) {
        Logger.w("$TAG: submitCount($count)")
        this.count = count
        notifyDataSetChanged()
    }

    class ImageViewHolder(val binding: ItemLoginCircleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var observer: Observer<Int>? = null

        fun bind(
            context: Context,
            selectedPosition: MutableLiveData<Int>) {
            // A recycled holder drops its earlier observer first; otherwise every rebind would add
            // another observer still writing to this binding.
            observer?.let { selectedPosition.removeObserver(it) }
            val newObserver = Observer<Int> {
                // The position is read when a value arrives, not when the holder was bound, so it
                // follows the holder's current place in the list.
                binding.setIsSelected(it == absoluteAdapterPosition)
                binding.executePendingBindings()
            }
            observer = newObserver
            selectedPosition.observe((context as LoginActivity), newObserver)
        }
    }

     val decoration = object : RecyclerView.ItemDecoration() {
         override fun getItemOffsets(
             outRect: Rect, view: View,
             parent: RecyclerView, state: RecyclerView.State
         ) {
             super.getItemOffsets(outRect, view, parent, state)


             // The first circle gets no left gap and every later one gets the dimension as its
             // left gap. With three circles, the offsets are 0, d and d.
             if (parent.getChildLayoutPosition(view) == 0) {
                 outRect.left = 0
             } else {
                 //rectLeft 是因應不同螢幕所需的dimen
                 val rectLeft: Int =
                     context.getResources().getDimensionPixelSize(R.dimen.chart_bitmap_tag_y1)
                 outRect.left = rectLeft
             }
         }
    }
}
