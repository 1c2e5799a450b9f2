/*
 * Turns a left swipe on a RecyclerView row into a strip of tappable buttons. While the row is
 * dragged, onChildDraw builds that row's buttons through instantiateUnderlayButton, caches them by
 * position in buttonsBuffer and draws them across the uncovered strip. When the swipe completes,
 * onSwiped takes those buttons as openButtons and fixes their click regions at the row's right
 * end. A touch listener on the list sends taps inside the open row to a gesture detector, which
 * hands each tap to the button under it. The same listener closes the row on a release anywhere
 * else; swipedPosition is the state these paths share.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row to the left uncovers the buttons that instantiateUnderlayButton adds for it; a
 * tap on one of them calls its click listener with the row's position. A tap elsewhere, or a
 * swipe of another row, closes the open row again.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class EventsSwipeHelper(context: Context, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * 80 dp in pixels, e.g. 160 px at density 2.0; each open button takes this width.
     */
    private val buttonWidth = BUTTON_WIDTH_DP * context.resources.displayMetrics.density
    /**
     * Adapter position of the open row, or negative when none is open; while negative, the touch
     * listener ignores touches.
     */
    private var swipedPosition = -1
    /**
     * Buttons built during drawing, kept by position so that the swipe threshold and onSwiped use
     * the same buttons the user saw; emptied on each completed swipe.
     */
    private val buttonsBuffer = mutableMapOf<Int, MutableList<UnderlayButton>>()
    private var openButtons = mutableListOf<UnderlayButton>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The first button whose region holds the tap runs its listener; a tap between buttons
            // runs nothing but is still consumed.
            openButtons.firstOrNull { it.onClick(e.x, e.y) }
            return true
        }
    })

    init {
        recyclerView.setOnTouchListener { _, event ->
            if (swipedPosition < 0) return@setOnTouchListener false
            val item = recyclerView.findViewHolderForAdapterPosition(swipedPosition)?.itemView
            // Touches within the open row's height go to the detector; when the row is off screen
            // its holder is null, so any release closes it.
            if (item != null && event.y >= item.top && event.y <= item.bottom) {
                gestureDetector.onTouchEvent(event)
            } else if (event.action == MotionEvent.ACTION_UP) {
                recoverSwipedItem()
            }
            // Returning false leaves the event to the RecyclerView and the swipe handling.
            false
        }
    }

    /**
     * Adds the buttons of the row at position to underlayButtons, rightmost first.
     */
    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>, position: Int)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Opening a different row first closes the one that was open.
        if (swipedPosition != position) recoverSwipedItem()
        swipedPosition = position
        openButtons = buttonsBuffer[position] ?: buttonsOf(viewHolder, position)
        // Emptied so that the next drag builds fresh buttons for whatever row it is on.
        buttonsBuffer.clear()
        // The buttons lie at the right end of the opened row, rightmost first.
        val item = viewHolder.itemView
        var right = item.right.toFloat()
        for (button in openButtons) {
            // E.g. with right 1080 and width 160, the first button spans 920 to 1080 and the
            // second spans 760 to 920.
            button.place(RectF(right - buttonWidth, item.top.toFloat(), right, item.bottom.toFloat()), position)
            right -= buttonWidth
        }
    }

    private fun buttonsOf(viewHolder: RecyclerView.ViewHolder, position: Int) =
        mutableListOf<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it, position) }

    /**
     * Fraction of the row width to drag before the swipe counts: half the button strip, e.g. 0.5 ×
     * 2 × 160 / 1080 ≈ 0.15 for two buttons, and one button's worth before any are built.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) =
        0.5f * (buttonsBuffer[viewHolder.bindingAdapterPosition]?.size ?: 1) * buttonWidth / viewHolder.itemView.width

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val position = viewHolder.bindingAdapterPosition
        var translationX = dX
        // A holder with no adapter position leaves no row open and is not drawn shifted.
        if (position < 0) {
            swipedPosition = position
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buttons = buttonsBuffer.getOrPut(position) { buttonsOf(viewHolder, position) }
            // Scales the drag so that a full-width swipe uncovers exactly the buttons: with width
            // 1080, two buttons of 160 and dX -540, the result is -160.
            translationX = dX * buttons.size * buttonWidth / viewHolder.itemView.width
            val item = viewHolder.itemView
            var right = item.right.toFloat()
            // The buttons share the uncovered strip evenly and grow until each reaches
            // buttonWidth; -160 over two buttons gives 80 each.
            val width = -translationX / buttons.size
            for (button in buttons) {
                val left = right - width
                // onDraw also places the button, so its click region follows what is drawn.
                button.onDraw(c, RectF(left, item.top.toFloat(), right, item.bottom.toFloat()), position)
                right = left
            }
        }
        // Other states and rightward drags keep the offset as given.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun recoverSwipedItem() {
        val position = swipedPosition
        swipedPosition = -1
        openButtons = mutableListOf()
        // Notifying the adapter rebinds the row so that it is drawn back in place.
        if (position >= 0) recyclerView.adapter?.notifyItemChanged(position)
    }

    /**
     * One button under a row: its text, text size (sp), the colour resources of its background
     * (colorFrom 0 for a plain colorTo fill) and what a tap does.
     */
    class UnderlayButton(
        private val context: Context,
        private val text: String,
        private val textSize: Float,
        private val colorFrom: Int,
        private val colorTo: Int,
        private val clickListener: UnderlayButtonClickListener
    ) {
        private var position = -1
        /**
         * Null until placed, so an unplaced button never takes a tap.
         */
        private var clickRegion: RectF? = null

        fun onClick(x: Float, y: Float): Boolean {
            // Returning true stops the gesture detector's search at this button.
            if (clickRegion?.contains(x, y) != true) return false
            clickListener.onClick(position)
            return true
        }

        fun place(rect: RectF, position: Int) {
            clickRegion = rect
            this.position = position
        }

        fun onDraw(canvas: Canvas, rect: RectF, position: Int) {
            place(rect, position)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val to = ContextCompat.getColor(context, colorTo)
            if (colorFrom != 0) {
                // Horizontal gradient from the colorFrom colour at the left edge to colorTo at the
                // right edge.
                paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f,
                    ContextCompat.getColor(context, colorFrom), to, Shader.TileMode.CLAMP)
            } else {
                paint.color = to
            }
            canvas.drawRect(rect, paint)
            // The shader is dropped so that the text is painted plain white.
            paint.shader = null
            paint.color = Color.WHITE
            // Converts sp to px, e.g. 14 sp at scaled density 2.0 gives 28 px.
            paint.textSize = textSize * context.resources.displayMetrics.scaledDensity
            paint.textAlign = Paint.Align.CENTER
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the text vertically.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    fun interface UnderlayButtonClickListener {
        /**
         * pos is the adapter position the button was last placed at.
         */
        fun onClick(pos: Int)
    }

    companion object {
        private const val BUTTON_WIDTH_DP = 80
    }
}
