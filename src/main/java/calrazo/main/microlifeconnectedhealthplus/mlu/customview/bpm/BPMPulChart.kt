/*
 * Draws a pulse-rate chart as a custom Android view that the user can scrub by touch. setPulY
 * stores the readings, records which indices have a systolic value above zero, works out the
 * horizontal step and the vertical scale, and invalidates. onDraw then plots those indices as dots
 * joined by cubic segments, and onTouchEvent maps the finger's x to a reading index in touchX and
 * reports touch start and end through PulChartTouchListener. While touchX is set, onDraw overlays
 * a marker bitmap showing that reading's pulse, unit and date.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm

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
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class BPMPulChart : View {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private lateinit var grayPaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint

    /**
     * Delegates.notNull makes a read before setPulY throw IllegalStateException; inside onDraw
     * that is caught by runCatching and only logged.
     */
    private var dateFormat: Int by Delegates.notNull()
    private var dayType: Int by Delegates.notNull()

    private var startLine: Int = 0
    /**
     * Horizontal pixels between neighbouring readings. It uses integer division, so any remainder
     * is left unused on the right.
     */
    private var spaceWidth: Int = 0

    /**
     * Used as the vertical scale, in pixels per unit of pulse, and set in setPulY.
     */
    private var chartWidth: Int = 0
    /**
     * Pixel y of the baseline. A reading's y is chartHeight minus pul times chartWidth.
     */
    private var chartHeight: Int = 0
    private lateinit var pulY: List<BPM>

    private lateinit var scaleMarkView: Bitmap

    /**
     * Finger x in view pixels. onDraw may clamp it in place so the marker stays inside the view.
     */
    private var rawX = 0f
    /**
     * Index into pulY of the touched reading, or -1 when no finger is down. onDraw draws the
     * marker only when it is not -1.
     */
    private var touchX = -1

    private lateinit var pulChartTouchListener: PulChartTouchListener

    /**
     * Guards every call to the lateinit listener, so a touch before setPulChartTouchListener does
     * not throw.
     */
    private var checkListener = false

    /**
     * Reading count. It stays 1 until setPulY runs, so spaceWidth falls back to a single step.
     */
    private var chartNum = 1

    /**
     * True when the pulse values sum to zero; onDraw then suppresses the touch marker.
     */
    private var isNoData = false

    /**
     * isClickable is set so super.onTouchEvent consumes DOWN, and the view keeps receiving MOVE
     * and UP events for the gesture.
     */
    constructor(context: Context) : super(context) {
        isClickable = true

        // Property initializers such as dataPosition and pulPath run before this constructor body,
        // so initParam can already clear the list.
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true

        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true

        initParam()
    }

    fun setPulChartTouchListener(listener: PulChartTouchListener) {
        this.pulChartTouchListener = listener
        checkListener = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height ignores heightMeasureSpec and is always the chart_height dimension.
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)

        setMeasuredDimension(viewWidth, viewHeight)

        // Example: viewWidth 1000, startLine 100, chart_width_x 60 and 8 readings give
        // (1000-100-60)/7 = 120 px per step. With 0 or 1 readings, the whole 840 px is one step.
        spaceWidth = if (chartNum <= 1)
            viewWidth - startLine - resources.getDimensionPixelOffset(
                R.dimen.chart_width_x
            )
        else
            (viewWidth - startLine - resources.getDimensionPixelOffset(
                R.dimen.chart_width_x
            )) / (chartNum - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The title reuses the same string as the unit label drawn beside the value.
        val pulTitle = context.getString(R.string.bpm)
        canvas.drawText(pulTitle, dp2px(5), dp2px(12), textPaint)

        // The top and bottom frame lines both end 20dp short of the right edge. The bottom line
        // sits at chartHeight, which is 0 until setPulY runs.
        canvas.drawLine(startLine.toFloat(), dp2px(18), viewWidth - dp2px(20), dp2px(18), grayPaint)
        canvas.drawLine(
            startLine.toFloat(),
            chartHeight.toFloat(),
            viewWidth - dp2px(20),
            chartHeight.toFloat(),
            grayPaint
        )

        // Any exception while plotting or labelling is logged instead of ending the draw pass.
        runCatching {
            drawCircle(canvas)
            drawLine(canvas)

            if (touchX != -1 && !isNoData) {
                // The vertical guide is drawn at the finger position before rawX is clamped below.
                canvas.drawLine(rawX, dp2px(18), rawX, chartHeight.toFloat(), greenPaint)
                // The scaled bitmap width minus 56 px is used as the minimum distance of rawX from
                // each edge.
                val markWidth = scaleMarkView.width - 56f

                // Keep the value marker inside the view
                if (rawX < markWidth) {
                    rawX = markWidth
                } else if (rawX > viewWidth - markWidth) {
                    rawX = viewWidth - markWidth
                }

                // The bitmap's left edge sits chart_value_margin left of rawX, and its top is at
                // the view's top.
                canvas.drawBitmap(
                    scaleMarkView,
                    rawX - resources.getDimension(R.dimen.chart_value_margin),
                    0f,
                    greenPaint
                )
                // The pulse value and the unit share a baseline at 12% of the measured height, and
                // each is offset left from rawX by its own dimension.
                canvas.drawText(
                    pulY[touchX].pul.toString(),
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    viewHeight * 0.12f,
                    whiteTextPaint
                )

                val unit = context.getString(R.string.bpm)
                canvas.drawText(
                    unit,
                    rawX - resources.getDimension(R.dimen.chart_value_unit),
                    viewHeight * 0.12f,
                    unitPaint
                )

                Logger.d("dayType: $dayType")
                // The dayType passed to setPulY picks the date label. 1 uses TimeUtils.usTime12HR,
                // 4 rebuilds a short date from the dash-separated parts, and any other value goes
                // through TimeUtils.dateFormatterForChartText with dateFormat.
                when (dayType) {
                    1 -> {
                        var mDateMargin = resources.getDimension(R.dimen.chart_value_date)

                        // For an en-us language code, the dimension margin is replaced by a fixed
                        // 24 px.
                        if (CountryType.languageCode.contains("en-us")) {
                            mDateMargin = 24f
                        }

                        // Date labels sit right of rawX at 10% of the current height, drawn with
                        // the small unit paint.
                        canvas.drawText(
                            TimeUtils.usTime12HR(pulY[touchX].date),
                            rawX + mDateMargin,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    4 -> {
                        // Example: the date "03-15" gives "03/15" for dateFormat 0, "15.03" for 1
                        // and "15/03" for 2. Any other format leaves the label empty.
                        val date = pulY[touchX].date.split("-")
                        val dateStr = when (dateFormat) {
                            0 -> "${date[0]}/${date[1]}"
                            1 -> "${date[1]}.${date[0]}"
                            2 -> "${date[1]}/${date[0]}"
                            else -> ""
                        }

                        var mDateMargin = resources.getDimension(R.dimen.chart_value_date)
                        if (CountryType.languageCode.contains("en-us")) {
                            mDateMargin = 52f
                        }

                        canvas.drawText(
                            dateStr,
                            rawX + mDateMargin,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    else -> {
                        canvas.drawText(
                            TimeUtils.dateFormatterForChartText(dateFormat, pulY[touchX].date),
                            rawX + resources.getDimension(R.dimen.chart_value_date),
                            height * 0.1f,
                            unitPaint
                        )
                    }
                }
            }
        }.onFailure {
            Logger.e(it.message.toString())
        }
    }

    /**
     * Runs from each constructor. It loads the resources once, so onDraw allocates no paints or
     * bitmaps.
     */
    private fun initParam() {
        startLine = resources.getDimensionPixelOffset(R.dimen.bpm_start_line)
        dataPosition.clear()
        // The marker bitmap is shrunk to 40%: a 200×100 source becomes 80×40, truncated to whole
        // pixels.
        val scaleMark = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)

        val rate = 0.4

        scaleMarkView = Bitmap.createScaledBitmap(
            scaleMark,
            (scaleMark.width * rate).toInt(),
            (scaleMark.height * rate).toInt(),
            true
        )
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        grayPaint.color = ContextCompat.getColor(context, R.color.gray_chart)
        grayPaint.strokeWidth = 2f

        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        greenPaint.color = ContextCompat.getColor(context, R.color.green_chart)
        greenPaint.strokeWidth = 3f

        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePaint.color = ContextCompat.getColor(context, R.color.blue_chart)
        bluePaint.strokeWidth = 4f
        // Stroke style makes drawPath draw the curve itself rather than fill the area it encloses.
        bluePaint.style = Paint.Style.STROKE

        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePointPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        bluePointPaint.strokeWidth = 1f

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

    private val dataPosition = mutableListOf<Int>()
    /**
     * Replaces the readings, format and day type, recomputes the layout values, and invalidates.
     * The chart shows no data until this is called.
     */
    fun setPulY(pulY: List<BPM>, type: Int, dateFormat: Int) {
        this.pulY = pulY
        this.dateFormat = dateFormat
        this.dayType = type

        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)

        chartNum = pulY.size
        dataPosition.clear()

        var pulse = 0
        pulY.forEachIndexed { index, i ->
            pulse += i.pul
            // Only readings with sys above zero get a dot and a curve point, yet the pulse of
            // every reading counts toward isNoData.
            if (i.sys > 0) {
                dataPosition.add(index)
            }
        }

        isNoData = pulse == 0
        // Uses the same formula as onMeasure. Before the first measure, viewWidth is 0 and this
        // gives a negative step until onMeasure recomputes it.
        spaceWidth = if (chartNum <= 1) viewWidth - startLine - resources.getDimensionPixelOffset(R.dimen.chart_width_x) else (viewWidth - startLine - resources.getDimensionPixelOffset(
            R.dimen.chart_width_x
        )) / (chartNum - 1)

        // Integer division: chartHeight 550 gives (550-70)/160 = 3 px per pulse unit, so a pulse
        // of 80 plots at y 550-240 = 310.
        chartWidth = (chartHeight - 70) / 160

        invalidate()
    }

    private val pulPath = Path()
    /**
     * pulPath is a reused field, reset on each pass, so drawing does not allocate a new Path.
     */
    private fun drawLine(canvas: Canvas) {
        pulPath.reset()

        // Joins each plotted index to the next one in dataPosition, so readings skipped for sys <=
        // 0 are bridged. Fewer than two points draw nothing.
        for (index in 0 until dataPosition.size - 1) {
            // Each control point keeps its endpoint's height and sits half a step right of that
            // endpoint. Example: startLine 100, spaceWidth 120 and indices 2 and 3 give endpoints
            // at x 340 and 460, with controls at 400 and 520.
            val predictControlX = (spaceWidth * (dataPosition[index] + 0.5) + startLine).toFloat()
            val afterControlX =
                (spaceWidth * (dataPosition[index + 1] + 0.5) + startLine).toFloat()
            val predictControlY =
                chartHeight - pulY[dataPosition[index]].pul * chartWidth
            val afterControlY =
                chartHeight - pulY[dataPosition[index + 1]].pul * chartWidth
            // Each segment starts its own subpath with moveTo, so it does not depend on where the
            // previous one ended.
            pulPath.moveTo(
                (startLine + spaceWidth * dataPosition[index]).toFloat(),
                predictControlY.toFloat()
            )
            pulPath.cubicTo(
                predictControlX,
                predictControlY.toFloat(),
                afterControlX,
                afterControlY.toFloat(),
                (startLine + spaceWidth * dataPosition[index + 1]).toFloat(),
                afterControlY.toFloat()
            )
        }

        canvas.drawPath(pulPath, bluePaint)
    }

    private fun drawCircle(canvas: Canvas) {
        for (index in dataPosition) {
            // Uses the same x and y mapping as drawLine, so the dots sit on the curve's endpoints.
            val cx = (startLine + spaceWidth * index).toFloat()
            val cy = chartHeight - pulY[index].pul * chartWidth
            canvas.drawCircle(cx, cy.toFloat(), dp2px(3), bluePointPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // DOWN and MOVE update the selection; UP and CANCEL clear it.
        if (event?.action == MotionEvent.ACTION_MOVE || event?.action == MotionEvent.ACTION_DOWN) {
            rawX = event.x

            if (checkListener)
                // onPulClick(false) fires on every DOWN and MOVE, and onPulClick(true) fires on
                // release.
                pulChartTouchListener.onPulClick(false)

            chartNum.let {
                for (i in 0 until it) {
                    // Slot i runs from point i to point i+1, both shifted left by 2dp, so a touch
                    // between two points selects the left one. Example: startLine 100, spaceWidth
                    // 120 and 2dp = 4 px put x 350 in 336..456, giving touchX 2.
                    if (rawX > spaceWidth * i + startLine - dp2px(2) && rawX < spaceWidth * (i + 1) + startLine - dp2px(
                            2
                        )
                    ) {
                        // A touch within 14dp of the right edge keeps the previous selection.
                        if (rawX <= viewWidth - dp2px(14)) {
                            touchX = i
                            invalidate()
                        }
                    }
                }
            }
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            touchX = -1

            if (checkListener)
                pulChartTouchListener.onPulClick(true)

            invalidate()
        }
        // Because the view is clickable, super.onTouchEvent consumes the event, so the gesture's
        // later events keep coming here.
        return super.onTouchEvent(event)
    }

    /**
     * Implemented by the host to react when a finger goes down or moves (false) and when it lifts
     * or the gesture is cancelled (true).
     */
    interface PulChartTouchListener {
        fun onPulClick(isTouch: Boolean)
    }
}
