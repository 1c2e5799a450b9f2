/*
 * Draws a line chart of pulse averages from a list of SPO2 records and lets the user scrub across
 * it to read one entry. setPulY stores the list, collects the indices whose avgPlus is positive,
 * and derives the horizontal spacing and vertical scale. onMeasure takes the height from a
 * dimension resource and recomputes the spacing for the measured width. onDraw paints the frame,
 * dots and a smoothed curve through the positive readings. While a touch is active, it adds a
 * marker line and a bitmap callout with the value and date. onTouchEvent maps the finger's x to a
 * data index and tells an optional listener when scrubbing starts and ends.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class PulChart : View {
    private var viewWidth: Int = 0

    private var viewHeight: Int = 0

    /**
     * startLine >> x where the chart lines start
     */
    private var startLine: Int = 0
    /**
     * Horizontal pixel distance between adjacent data indices; index i is drawn at x = startLine +
     * i * spaceWidth.
     */
    private var spaceWidth: Int = 0
    /**
     * Not a width: pixels per unit of avgPlus, so a reading v is drawn at y = chartHeight - v *
     * chartWidth.
     */
    private var chartWidth: Int = 0
    /**
     * Y of the bottom baseline, from R.dimen.chart_draw_height; zero until setPulY runs.
     */
    private var chartHeight: Int = 0
    private lateinit var scaleMarkView: Bitmap
    /**
     * Entry count; defaults to 1 so the spacing takes the full width before data arrives.
     */
    private var chartNum: Int = 1
    private lateinit var bluePaint: Paint
    private lateinit var grayPaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint

    /**
     * Ascending indices into pulY whose avgPlus is positive; only these get dots and curve
     * segments.
     */
    private val dataPosition = ArrayList<Int>()
    private val pulPath = Path()

    /**
     * touched data index, -1 when not touched
     */
    private var touchX = -1
    /**
     * Last touch x in view pixels; onDraw may clamp it in place so the callout stays on screen.
     */
    private var rawX: Float = 0f
    /**
     * True when the readings sum to zero, which hides the touch marker.
     */
    private var isNoData: Boolean = false
    private lateinit var pulChartTouchListener: ChartTouchListener
    /**
     * Set together with the listener; every call is guarded by it, so the lateinit listener is
     * never read unassigned.
     */
    private var checkListener = false
    private var dayType: Int by Delegates.notNull()//1. day ；4.week
    /**
     * Delegates.notNull, like lateinit pulY, throws if read before setPulY; onDraw's catch absorbs
     * that.
     */
    private var dateFormat: Int by Delegates.notNull()
    private lateinit var pulY: List<SPO2>

    /**
     * All constructors mark the view clickable so the base touch handling consumes events (see
     * onTouchEvent) and build the paints and bitmap.
     */
    constructor(context: Context) : super(context) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isClickable = true
        initParam()
    }

    fun setPulChartTouchListener(listener: ChartTouchListener) {
        this.pulChartTouchListener = listener
        this.checkListener = true
    }

    /**
     * Height ignores the parent's spec and always comes from R.dimen.chart_height. Spacing is
     * recomputed here because setPulY may run before the first layout, while viewWidth is still 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)

        startLine = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        spaceWidth = if (chartNum <= 1) {
            viewWidth - startLine - dp2px(20).toInt()
        } else {
            (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Unit label top-left, then grid lines at 18dp and at chartHeight; both stop 20dp short of
        // the right edge, the same margin the spacing subtracts.
        canvas.drawText(context.getString(R.string.bpm), dp2px(5), dp2px(12), textPaint)
        canvas.drawLine(
            startLine.toFloat(), dp2px(18), viewWidth - dp2px(20), dp2px(18),
            grayPaint
        )
        //bottom line
        canvas.drawLine(
            startLine.toFloat(), chartHeight.toFloat(),
            viewWidth - dp2px(20), chartHeight.toFloat(), grayPaint
        )
        // pulY, dayType or dateFormat may be unset, or a date may have fewer parts than indexed;
        // any such failure is logged and the rest of the frame is skipped.
        try {
            drawCircle(canvas)

            // polyline
            drawLine(canvas)

            // scale
            if (touchX != -1 && !isNoData) {
                //mark line
                canvas.drawLine(rawX, dp2px(18), rawX, chartHeight.toFloat(), greenPaint)
                //mark view
                val flag = scaleMarkView.width - dp2px(56)
                when {
                    rawX < flag -> {
                        rawX = flag.toFloat()
                    }
                    rawX > width - flag -> {
                        rawX = (viewWidth - flag).toFloat()
                    }
                }
                canvas.drawBitmap(scaleMarkView, rawX - resources.getDimension(R.dimen.chart_value_margin), 0f, greenPaint)
                //value
                canvas.drawText(pulY[touchX].avgPlus.formatFloat(1), rawX - resources.getDimension(R.dimen.chart_value_pul), viewHeight * 0.12f, whiteTextPaint)
                canvas.drawText(context.getString(R.string.bpm), rawX - resources.getDimension(R.dimen.chart_value_unit), viewHeight * 0.12f, unitPaint)
                //date
                if (dayType == 1) {
                    // A US English language code uses a fixed 24 px offset instead of the
                    // dimension resource.
                    val dateWith = if (CountryType.languageCode.contains("en-us")) 24f else resources.getDimension(R.dimen.chart_value_date).toFloat()
                    canvas.drawText(
                        TimeUtils.usTime12HR((pulY)[touchX].date),
                        rawX + dateWith, height * 0.1f, unitPaint
                    )
                } else if (dayType == 4) {
                    val date = (pulY)[touchX].date
                    // Only the first two dash-separated parts are used. "x-y" becomes "x/y" for
                    // format 0, "y.x" for 1 and "y/x" for 2; any other format prints an empty
                    // label.
                    val dateArray = date.split("-")

                    val newDate =
                        when (dateFormat) {
                            0 -> {
                                "${dateArray[0]}/${dateArray[1]}"
                            }
                            1 -> {
                                "${dateArray[1]}.${dateArray[0]}"
                            }
                            2 -> {
                                "${dateArray[1]}/${dateArray[0]}"
                            }
                            else -> {
                                ""
                            }
                        }
                    val dateWith = if (CountryType.languageCode.contains("en-us")) 52f else resources.getDimension(R.dimen.chart_value_date).toFloat()
                    canvas.drawText(
                        newDate,
                        rawX + dateWith, height * 0.1f, unitPaint
                    )
                } else {
                    canvas.drawText(
                        TimeUtils.dateFormatterForChartText(dateFormat,
                            (pulY)[touchX].date),
                        rawX + resources.getDimension(R.dimen.chart_value_date), height * 0.1f, unitPaint
                    )
                }
            }
        } catch (e: Throwable) {
            // Only the message is logged; a null message prints the text "null".
            Logger.e(e.message.toString())
        }
    }


    /**
     * param initializing
     */
    private fun initParam() {
        dataPosition.clear()

        /**
         * mark view icon
         */
        var bmp: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        // Scales the icon to 40% of its decoded size, e.g. 200x100 px becomes 80x40. Its width
        // feeds the clamp in onDraw.
        bmp = Bitmap.createScaledBitmap(bmp, (bmp.width * 0.4).toInt(), (bmp.height * 0.4).toInt(), true)
        scaleMarkView = bmp

        // Gray draws the frame lines, green the marker line and bitmap, blue strokes the curve and
        // bluePointPaint fills the dots.
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        grayPaint.color = ContextCompat.getColor(context, R.color.gray_chart)
        grayPaint.strokeWidth = 2f

        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        greenPaint.color = ContextCompat.getColor(context, R.color.green_chart)
        greenPaint.strokeWidth = 3f

        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePaint.color = ContextCompat.getColor(context, R.color.blue_chart)
        bluePaint.strokeWidth = 4f
        bluePaint.style = Paint.Style.STROKE

        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePointPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        bluePointPaint.strokeWidth = 1f

        // textPaint is the gray axis unit label; whiteTextPaint and unitPaint draw the value, unit
        // and date inside the callout.
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ContextCompat.getColor(context, R.color.gray_9d9d9d)
        textPaint.textSize = resources.getDimension(R.dimen.text_size_10sp)

        whiteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        whiteTextPaint.color = ContextCompat.getColor(context, R.color.white)
        whiteTextPaint.textSize = resources.getDimension(R.dimen.text_size_12sp)

        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unitPaint.color = ContextCompat.getColor(context, R.color.white)
        unitPaint.textSize = resources.getDimension(R.dimen.text_size_8sp)

    }

    /**
     * type becomes dayType, which picks the date label layout in onDraw. invalidate at the end
     * redraws the new data without waiting for a layout.
     */
    fun setPulY(pulY: List<SPO2>, type: Int, dateFormat: Int) {
        this.pulY = pulY
        this.dateFormat = dateFormat
        this.dayType = type
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        chartNum = (pulY).size
        dataPosition.clear()
        // The sum detects an all-zero list. Entries that are not positive get no dot, and the
        // curve bridges them.
        var num = 0f
        for (i in pulY.indices) {
            num += (pulY)[i].avgPlus
            if ((pulY)[i].avgPlus > 0) {
                dataPosition.add(i)
            }
        }
        isNoData = num == 0f

        // The points span the width, so the spacing divides it by chartNum - 1 gaps. For example,
        // a width of 1000 with startLine 100 and a 20dp margin at 3x (60 px) gives 840 / 4 = 210 px
        // for 5 points. One or zero
        // points get the whole width. onMeasure recomputes this on the next layout.
        spaceWidth = if (chartNum <= 1) {
            viewWidth - startLine - dp2px(20).toInt()
        } else {
            (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)
        }

        // Assumes a 160-unit range over chartHeight less 70 px, with integer division. A
        // chartHeight of 470 gives 400 / 160 = 2 px per unit, so a reading of 72 sits 144 px above
        // the baseline.
        chartWidth = (chartHeight - 70) / 160
        invalidate()
    }

    /**
     * polyline
     */
    private fun drawLine(canvas: Canvas) {
        // The path is a reused field; without the reset each frame would append to the last.
        pulPath.reset()
        // Joins consecutive positive readings only, so zero entries are bridged. Each segment's
        // control points sit midway between its two points, at the start and then the end height.
        // With fewer than two points, no path is drawn.
        for (i in 0 until dataPosition.size - 1) {
            // Each segment begins with moveTo, so segments are separate subpaths. Indices 1 and 3
            // with spacing 210 and startLine 100 give endpoints at x 310 and 730 and both control
            // points at x 520.
            pulPath.moveTo((startLine + spaceWidth * dataPosition[i]).toFloat(),
                chartHeight - (pulY)[dataPosition[i]].avgPlus * chartWidth)
            pulPath.cubicTo((startLine + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat(),
                chartHeight - (pulY)[dataPosition[i]].avgPlus * chartWidth,
                (startLine + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat(),
                chartHeight - (pulY)[dataPosition[i + 1]].avgPlus * chartWidth,
                (startLine + spaceWidth * dataPosition[i + 1]).toFloat(),
                chartHeight - (pulY)[dataPosition[i + 1]].avgPlus * chartWidth)
        }
        canvas.drawPath(pulPath, bluePaint)
    }

    /**
     * Dots of 3dp radius at each positive reading, with the same x and y mapping as drawLine. They
     * are drawn before the curve, so the curve paints over them.
     */
    private fun drawCircle(canvas: Canvas) {
        for (i in dataPosition.indices) {
            canvas.drawCircle((startLine + spaceWidth * dataPosition[i]).toFloat(),
                chartHeight - (pulY)[dataPosition[i]].avgPlus * chartWidth, dp2px(3), bluePointPaint)
        }
    }

    /**
     * onPulClick gets false when a touch begins or moves, and true when it ends or is cancelled.
     */
    interface ChartTouchListener {
        fun onPulClick(isTouch: Boolean)
    }

    /**
     * Down and move both reselect the index and notify the listener on each event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if ((event != null && event.action == MotionEvent.ACTION_MOVE) || (event != null && event.action == MotionEvent.ACTION_DOWN)) {
            rawX = event.x
            if (checkListener) {
                pulChartTouchListener.onPulClick(false)
            }
            // Index i owns the band from 2dp left of its point to 2dp left of the next, so a touch
            // between points selects the left one. With startLine 100, spacing 210 and 2dp = 6 px,
            // x 200 lies in (94, 304) and selects 0. If no band matches, touchX keeps its old
            // value.
            for (i in 0 until chartNum) {
                if (rawX > startLine + i * spaceWidth - dp2px(2) && rawX < startLine + (i + 1) * spaceWidth - dp2px(2) && rawX <= viewWidth - dp2px(14)) {
                    touchX = i
                    invalidate()
                }
            }
        } else if ((event != null && event.action == MotionEvent.ACTION_UP) || (event != null && event.action == MotionEvent.ACTION_CANCEL)) {
            touchX = -1
            if (checkListener) {
                pulChartTouchListener.onPulClick(true)
            }
            invalidate()
        }
        // For a clickable view the base result is true, so later MOVE and UP events keep arriving.
        return super.onTouchEvent(event)
    }

}
