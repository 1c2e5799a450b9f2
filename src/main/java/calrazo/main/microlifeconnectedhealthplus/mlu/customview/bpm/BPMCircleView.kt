/*
 * Draws a clickable stroked circle whose color shows an unusual flag: red_chart when the flag is
 * set, colorPrimary otherwise. setUnusual stores the flag and calls invalidate, so the next onDraw
 * repaints with the matching color. onMeasure takes the width from a dimension resource and the
 * height from the parent's spec. Touch handling sets an isFirst flag on down or move and resets it
 * on up, then hands every event to View's default handling.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import calrazo.main.microlifeconnectedhealthplus.mlu.R

class BPMCircleView : View {

    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewWidth: Int = 0
    private var radius: Float = 0.toFloat()
    private var isUnusual: Boolean = false
    private var viewHeight: Int = 0
    private var isFirst = true

    constructor(context: Context) : super(context) {
        circlePaint.style = Paint.Style.STROKE
        // The stroke is 4 dp converted to pixels with getPx, so a display density of 2.0 gives an
        // 8 px stroke.
        circlePaint.strokeWidth = getPx(4).toFloat()
        isClickable = true
        circlePaint.isAntiAlias = true
        circlePaint.strokeCap = Paint.Cap.BUTT
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = getPx(4).toFloat()
        isClickable = true
        circlePaint.isAntiAlias = true
        circlePaint.strokeCap = Paint.Cap.BUTT
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = getPx(4).toFloat()
        isClickable = true
        circlePaint.isAntiAlias = true
        circlePaint.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Divides by the system display density rather than the view's own resources, so 8 with
     * density 2.0 returns 4.
     */
    fun getDp(dp: Int): Float {
        return dp / Resources.getSystem().displayMetrics.density
    }

    fun getPx(px: Int): Float {
        return px * Resources.getSystem().displayMetrics.density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = width
        // The width comes from the dimension resource whatever the width spec asks for.
        viewWidth = resources.getDimension(R.dimen.overview_circle_view_width).toInt()

        viewHeight = height
        // getDefaultSize returns the spec size for AT_MOST or EXACTLY and suggestedMinimumHeight
        // for UNSPECIFIED.
        viewHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        setMeasuredDimension(viewWidth, viewHeight)
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isUnusual) {
            circlePaint.color = ContextCompat.getColor(
                context,
                R.color.red_chart
            )
        } else {
            circlePaint.color = ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        }
        // The circle is centered horizontally and sits 24 px above the vertical center, so a
        // height of 200 puts its center at y = 76.
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2 - 24).toFloat(), resources.getDimension(R.dimen.circle_radius), circlePaint
        )
    }

    fun setUnusual(unUsual: Boolean) {
        this.isUnusual = unUsual
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if ((event != null && event.action == MotionEvent.ACTION_DOWN) || (event != null && event.action == MotionEvent.ACTION_MOVE)) {
            if (isFirst) {
                isFirst = false
            }
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            isFirst = true
        } else if (event == null) {
            // A null event runs the click listener directly; other actions such as a cancel or
            // a second pointer are left to the super call.
            this.callOnClick()
        }
        // Because isClickable is true, the super call detects taps and fires any click listener on
        // ACTION_UP.
        return super.onTouchEvent(event)
    }

    interface BPMCircleViewOnClickListener {
        fun onClick(isOnClick: Boolean)
    }
}
