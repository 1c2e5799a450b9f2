/*
 * Draws a fixed-size history marker: a 5 px stroked ring centred in the view, with a filled count
 * badge near its top-left corner showing num in white text. Callers change the view through setNum
 * and setUnusual, which store the value and call invalidate. onDraw reapplies the colours from
 * isUnusual on every pass. onMeasure has to run before onDraw, because it sets the sizes that the
 * drawing reads.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R

class HistoryBPMAverageCircle : View {

    /**
     * Both sizes are set only in onMeasure, and Delegates.notNull throws IllegalStateException if
     * they are read before the first measure pass.
     */
    private var mHeight by Delegates.notNull<Int>()
    private var mWidth by Delegates.notNull<Int>()

    private var isUnusual: Boolean = false
    /**
     * The count shown in the badge; in onDraw, its number of digits picks the badge shape and the
     * text offset.
     */
    private var num: Int = 0

    private lateinit var circlePaint: Paint
    private lateinit var roundPaint: Paint
    private lateinit var unusualPaint: Paint
    private lateinit var whitePaint: Paint

    /**
     * Every constructor calls initParam, so the lateinit paints exist before the first draw.
     */
    constructor(context: Context) : super(context) {
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    {
        initParam()
    }

    val Int.dp: Float
        get() = (this / Resources.getSystem().displayMetrics.density)

    val Int.px: Float
        get() = (this * Resources.getSystem().displayMetrics.density)

    /**
     * The parent's measure specs are discarded: both sides become the history_circle_row dimension
     * in whole pixels, so the view is square whatever layout params it gets.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = resources.getDimensionPixelSize(R.dimen.history_circle_row)
        mHeight = resources.getDimensionPixelSize(R.dimen.history_circle_row)
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The colours are resolved on each draw rather than once, so a change made through
        // setUnusual shows after the next invalidate.
        if (isUnusual) {
            circlePaint.color = ContextCompat.getColor(context, R.color.red_chart)
            roundPaint.color = ContextCompat.getColor(context, R.color.red_chart)
            unusualPaint.color = ContextCompat.getColor(context, R.color.red_chart)
        } else {
            circlePaint.color = ContextCompat.getColor(context, R.color.gray_chart)
            roundPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
            unusualPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        }

        // The main ring, centred at half the measured size and stroked with circlePaint's 5 px
        // width.
        canvas.drawCircle(
            mWidth / 2.toFloat(),
            mHeight / 2.toFloat(),
            resources.getDimension(R.dimen.history_circle_radius),
            circlePaint
        )

        // Count badge: a small circle for short numbers, a rounded rectangle for longer ones
        if( num < 10){
            // The badge is centred at 20% of each side, so at 100 px it sits at (20, 20) and the
            // text baseline at (17, 23). Negative counts also land in this branch.
            canvas.drawCircle(
                mWidth * 0.2f ,
                mHeight * 0.2f,
                resources.getDimension(R.dimen.history_circle_small_radius),
                roundPaint
            )
            canvas.drawText(num.toString(), mWidth * 0.17f, mHeight * 0.23f, whitePaint)
        } else if (num < 100 ){
            canvas.drawCircle(
                mWidth * 0.2f ,
                mHeight * 0.2f,
                resources.getDimension(R.dimen.history_circle_small_radius),
                roundPaint
            )
            // Two digits (10 to 99) start further left, at 14%, so they stay centred.
            canvas.drawText(num.toString(), mWidth * 0.14f, mHeight * 0.23f, whitePaint)
        } else {
            // From 100 upward the badge widens to a rounded rectangle. At 100 px this spans x 2 to
            // 30 and y 10 to 30.
            val rect = RectF(mWidth * 0.02f, mHeight * 0.1f, mWidth * 0.3f, mHeight * 0.3f)
            // The corner radii are 20% of the width and 10% of the height, which is 20 and 10 px
            // at a 100 px size.
            canvas.drawRoundRect(rect, mWidth * 0.2f, mHeight * 0.1f, roundPaint)
            // Three or more digits start at 8% so they fit inside the wider rectangle.
            canvas.drawText(num.toString(), mWidth * 0.08f, mHeight * 0.23f, whitePaint)
        }
    }

    /**
     * Builds the paints from resources; it runs in each constructor after super, so resources is
     * available.
     */
    private fun initParam() {

        unusualPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        unusualPaint.strokeWidth =5.0f

        whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(
                resources, R.color.white,
                null
            )
        }
        // getDimension returns the 12sp text size already converted to pixels.
        whitePaint.textSize = resources.getDimension(R.dimen.text_size_12sp)

        roundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth =5.0f
        }
        // The STROKE style makes the main circle a ring rather than a filled disc.
        circlePaint.style = Paint.Style.STROKE

    }

    /**
     * Stores the count and schedules a redraw, in which onDraw picks the badge branch again.
     */
    fun setNum (number: Int) {
        this.num = number
        invalidate()
    }

    fun setUnusual (unusual: Boolean) {
        this.isUnusual = unusual
        invalidate()
    }
}
