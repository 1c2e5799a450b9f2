/*
 * Draws a single fixed-size ring centred in the view: red when setUnusual(true) was last called,
 * and gray otherwise. onMeasure sets the square size that onDraw reads, so it must run first.
 * initParam, called from each constructor, builds the single stroked paint.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R

class HistoryBTAverageCircle : View {

    /**
     * Filled only by onMeasure; Delegates.notNull throws if either size is read before then.
     */
    private var mHeight by Delegates.notNull<Int>()
    private var mWidth by Delegates.notNull<Int>()

    private var isUnusual: Boolean = false

    private lateinit var grayPaint: Paint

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
     * Ignores the parent's specs and forces a square whose sides are history_circle_row pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = resources.getDimensionPixelSize(R.dimen.history_circle_row)
        mHeight = resources.getDimensionPixelSize(R.dimen.history_circle_row)
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The colour is picked on each draw, so setUnusual only needs to invalidate.
        if (isUnusual)
            grayPaint.color = ResourcesCompat.getColor(resources, R.color.red_chart, null)
        else
            grayPaint.color = ResourcesCompat.getColor(resources, R.color.gray_chart, null)

        // The centre is half the measured size, and the radius comes from history_circle_radius.
        canvas.drawCircle(
            mWidth / 2.0f,
            mHeight / 2.0f,
            resources.getDimension(R.dimen.history_circle_radius),
            grayPaint
        )
    }

    private fun initParam() {

        // The STROKE style with a 5 px width draws a ring rather than a filled disc.
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        grayPaint.strokeWidth =5.0f
    }

    /**
     * Stores the flag and calls invalidate, so onDraw reruns with the new colour.
     */
    fun setUnusual (unusual: Boolean) {
        this.isUnusual = unusual
        invalidate()
    }
}
