/*
 * Draws average SpO2 values as a line chart in a custom Android view and shows the value and date
 * of the entry under the finger. setSPOList stores the entries, keeps the indices of the ones
 * above zero and works out the vertical scale. onMeasure fixes the view size, left margin and
 * horizontal spacing, and onDraw reads these shared fields to draw the frame, an optional goal
 * line set by setUnitType, a smoothed curve and colored points. onTouchEvent turns the finger's x
 * into an entry index in touchX and redraws, and a registered listener hears when a touch starts
 * and ends. setSPOList must run before a touch can show a value, and setUnitType before the goal
 * is read.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import kotlin.math.roundToInt
import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class SPO2Chart : View {
    /**
     * Number of entries, one horizontal slot each; it starts at 1 so the first measure gives the
     * whole plot width as the spacing.
     */
    private var chartNum = 1
    /**
     * Right end of the goal line; the not-null delegate throws if it is read before onMeasure sets
     * it.
     */
    private var endX by Delegates.notNull<Int>()
    /**
     * Pixel distance between neighboring entry slots, set both in onMeasure and in setSPOList.
     */
    private var spaceWidth = 0
    /**
     * Pixels per percent on the vertical axis, set in setSPOList.
     */
    private var chartWidth = 0
    /**
     * Y of the bottom axis line; a value v is drawn at chartHeight - v * chartWidth.
     */
    private var chartHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Left margin in pixels; slot 0 sits on it.
     */
    private var startLine = 0

    private lateinit var grayPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var redPointPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint
    private lateinit var scaleMarkView: Bitmap
    private lateinit var scaleTagTargetBitmap: Bitmap
    private lateinit var scaleNormalBitmap: Bitmap
    private lateinit var scaleTagBitmap: Bitmap

    private lateinit var spo2List: List<SPO2>
    /**
     * Indices into spo2List of entries with a positive average; only these are plotted.
     */
    private val dataPosition = mutableListOf<Int>()
    private lateinit var spo2ChartTouchListener: SPO2ChartTouchListener

    private val pulPath = Path()
    /**
     * Index of the touched entry, or -1 when no finger is down.
     */
    private var touchX = -1

    // Set every time setSPOList is called
    private var dayType by Delegates.notNull<Int>()
    /**
     * Works with dayType to choose how the date in the touch tag is laid out.
     */
    private var dateFormat by Delegates.notNull<Int>()

    /**
     * Read by onDraw and drawCircle; the not-null delegate throws until setUnitType runs.
     */
    private var goalSpo2 by Delegates.notNull<Float>()

    /**
     * X of the last touch; onDraw may clamp it so the value tag stays inside the view.
     */
    private var rawX: Float = 0f
    /**
     * Guards the lateinit listener, so touch callbacks are made only after one is set.
     */
    private var checkListener = false
    /**
     * Starts true, so the touch overlay, which reads spo2List, is not drawn before setSPOList.
     */
    private var isNoData = true
    private var isShowNormal = false

    interface SPO2ChartTouchListener {
        fun onSPO2Touch(isTouch: Boolean)
    }

    fun setSPO2ChartTouchListener(listener: SPO2ChartTouchListener) {
        this.spo2ChartTouchListener = listener
        checkListener = true
    }

    /**
     * set spo list, Spo display types, date display formats
     * @param spoList List<SPO2>
     * @param type Int
     * @param dateFormat Int
     */
    fun setSPOList(spoList: List<SPO2>, type: Int, dateFormat: Int) {
        this.spo2List = spoList
        this.dateFormat = dateFormat
        this.dayType = type
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        // Cleared first so that old indices cannot point into the new list.
        dataPosition.clear()
        chartNum = spoList.size
        var sum = 0
        for (i in spoList.indices) {
            sum += spoList[i].avgSpo.toInt()
            if (spoList[i].avgSpo > 0) {
                dataPosition.add(i)
            }
        }
        // True when the truncated averages add up to zero, as with an empty list or one of only
        // zero entries; the touch overlay is then hidden.
        isNoData = sum == 0
        // Integer division: with a chartHeight of 390 px, (390 - 70) / 160 = 2, so 95 % is drawn
        // at y = 390 - 190 = 200.
        chartWidth = (chartHeight - 70) / 160
        // onMeasure recomputes this with the same margin on the next layout.
        spaceWidth = if (chartNum <= 1) {
            (viewWidth - startLine - dp2px(20).toInt())
        } else {
            (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)
        }
        // Spacing here uses viewWidth from the last measure, so before the first layout it is not
        // yet the real width.
        invalidate()
    }

    /**
     * Being clickable makes the base onTouchEvent return true, so the view keeps getting move and
     * up events.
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

    /**
     * Decodes and scales the bitmaps and builds every paint once; these lateinit fields must be
     * set before any draw.
     */
    private fun initParam() {
        dataPosition.clear()
        var bitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_tag_target)
        scaleTagTargetBitmap = Bitmap.createScaledBitmap(bitmap, resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
                resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width), true)

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_tag_normal)
        scaleNormalBitmap = Bitmap.createScaledBitmap(bitmap, resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
                resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width), true)

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_normal)
        scaleTagBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.6).toInt(), (bitmap.height * 0.6).toInt(), true)

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        // Value tag shown at the touched position, scaled to 40 % of its drawable size.
        scaleMarkView = Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.4).toInt(), (bitmap.height * 0.4).toInt(), true)

        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        grayPaint.color = ResourcesCompat.getColor(resources, R.color.gray_chart, null)
        grayPaint.strokeWidth = 2f

        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        greenPaint.color = ResourcesCompat.getColor(resources, R.color.green_chart, null)
        greenPaint.strokeWidth = 3f

        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePaint.color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
        // Stroke style makes drawPath outline the curve instead of filling the area under it.
        bluePaint.strokeWidth = dp2px(2)
        bluePaint.style = Paint.Style.STROKE

        redPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        redPointPaint.color = ResourcesCompat.getColor(resources, R.color.red_chart, null)
        redPointPaint.strokeWidth = 1f

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ResourcesCompat.getColor(resources, R.color.gray_9d9d9d, null)
        textPaint.textSize = resources.getDimension(R.dimen.text_size_10sp)

        whiteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        whiteTextPaint.color = ResourcesCompat.getColor(resources, R.color.white, null)
        whiteTextPaint.textSize = resources.getDimension(R.dimen.text_size_10sp)

        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unitPaint.color = ResourcesCompat.getColor(resources, R.color.white, null)
        unitPaint.textSize = resources.getDimension(R.dimen.text_size_8sp)

        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePointPaint.color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
        bluePointPaint.strokeWidth = 1f

    }

    /**
     * Sets whether the goal line and blue points are shown, and the goal percent they compare
     * against.
     */
    fun setUnitType(isShowNormal: Boolean, goalSpo2: Float){
        this.isShowNormal = isShowNormal
        this.goalSpo2 = goalSpo2
    }

    /**
     * follow the order from left to right.
     * Draw the curve segments between the data points
     * @param canvas
     */
    private fun drawLine(canvas: Canvas) {
        // Reset so that a redraw does not add segments onto the previous path.
        pulPath.reset()
        // With fewer than two plotted points, size is 0 or -1 and no segment is drawn.
        val size = dataPosition.size - 1
        for (i in 0 until size) {

            // Both control points share the x midway between the two points but keep each end's y,
            // which gives an S curve that is flat at both ends. For example, with startLine 120,
            // spaceWidth 100 and indices 2 and 4, the ends are at x 320 and 520 and both controls
            // are at x 420. Zero entries between them are bridged.
            var x1 = (startLine + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat()
            var x2 = (startLine + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat()
            val y1 = chartHeight - spo2List[dataPosition[i]].avgSpo * chartWidth
            val y2 = chartHeight - spo2List[dataPosition[i + 1]].avgSpo * chartWidth
            pulPath.moveTo((startLine + spaceWidth * dataPosition[i]).toFloat(), y1)
            pulPath.cubicTo(x1, y1, x2, y2,
                    (startLine + spaceWidth * dataPosition[i + 1]).toFloat(), y2)
        }
        canvas.drawPath(pulPath, bluePaint)
    }

    /**
     * Draw the data points: blue when the value reaches the goal and the goal is shown, red otherwise
     * @param canvas
     */
    private fun drawCircle(canvas: Canvas) {
        for (i in dataPosition.indices) {
            // The value is formatted to one decimal and then rounded to a whole number before the
            // check, so one that formats as 94.6 counts as 95 and reaches a goal of 95.
            if ((formatFloat(spo2List[dataPosition[i]].avgSpo, 1).toFloat().roundToInt() >= goalSpo2) && isShowNormal) {
                canvas.drawCircle(
                    (startLine + spaceWidth * (dataPosition[i])).toFloat(),
                    (chartHeight - (spo2List[dataPosition[i]].avgSpo * chartWidth)).toFloat(),
                    dp2px(3), bluePointPaint
                )
            } else {
                canvas.drawCircle(
                    (startLine + spaceWidth * (dataPosition[i])).toFloat(),
                    (chartHeight - (spo2List[dataPosition[i]].avgSpo * chartWidth)).toFloat(),
                    dp2px(3), redPointPaint
                )
            }
        }
    }

    /**
     * Rewrite the view measurement method
     * In order to calculate the value of some variables used when drawing in advance.
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed from a dimension whatever the parent allows; only the width follows the
        // measure spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)
        startLine = resources.getDimensionPixelOffset(R.dimen.start_line_45)

        // The plot width is the view width minus the left margin and a 20 dp right margin, shared
        // among chartNum - 1 gaps; with one entry or none the whole width is used, which also
        // avoids dividing by zero. For example, 1080 - 120 - 60 = 900 px across 10 entries gives
        // 100 px.
        spaceWidth = if (chartNum <= 1) {
            (viewWidth - startLine - dp2px(20).toInt())
        } else {
            (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)
        }

        endX = viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
    }

    /**
     * Draw the line list
     * @param canvas
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Top border at 18 dp and bottom axis at chartHeight, both ending 20 dp before the right
        // edge.
        canvas.drawLine(startLine.toFloat(), dp2px(18), (viewWidth - dp2px(20)), dp2px(18), grayPaint)
        canvas.drawLine(startLine.toFloat(), chartHeight.toFloat(), (viewWidth - dp2px(20)), chartHeight.toFloat(), grayPaint)
        val unit = context.getString(R.string.percent)
        canvas.drawText(unit, dp2px(5), dp2px(12), textPaint)
        // Anything thrown inside this block, such as reading goalSpo2 before setUnitType, is only
        // logged, so the rest of the drawing in it is skipped for that frame.
        try {
            // Draw the target line to display the currently set target value
            if (isShowNormal) {
                // The y of the target line uses the same scale as the data points, so it only
                // depends on goalSpo2.
                canvas.drawLine(
                        startLine.toFloat(),
                        (chartHeight - goalSpo2.toDouble() * chartWidth +
                                resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                        endX.toFloat(),
                        (chartHeight - goalSpo2.toDouble() * chartWidth +
                                resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                        greenPaint)
                // The goal tag and its text are shifted from the goal line's y by dimension
                // values, so the label sits beside the line.
                canvas.drawBitmap(scaleTagTargetBitmap, dp2px(5),
                        (chartHeight - goalSpo2.toDouble() * chartWidth -
                                resources.getDimensionPixelOffset(R.dimen.chart_bitmap_y1)).toFloat(), null)
                canvas.drawText(formatFloat(goalSpo2, 1), dp2px(7),
                        (chartHeight - goalSpo2.toDouble() * chartWidth +
                                resources.getDimensionPixelOffset(R.dimen.chart_text_y1)).toFloat(), whiteTextPaint)
            }

            // draw line
            drawLine(canvas)
            // Draw the round point
            drawCircle(canvas)
        } catch (e: Throwable) {
            Logger.e("Exception:" + e.message)
        }
        // When the user touches the chart, show the value of the touched data item.
        if (touchX != -1 && !isNoData) {
            // current chart position line
            canvas.drawLine(rawX, dp2px(18), rawX, chartHeight.toFloat(), greenPaint)
            // Margin kept between the tag and each side of the view.
            val extraWidth = scaleMarkView.width - dp2px(56)
            // The tag bitmap may be out of screen, if out, it will be displaced.
            if (rawX < extraWidth) {
                // The clamped value is stored back in rawX, so the tag stays clamped until the
                // next touch event; the green line above was already drawn at the unclamped
                // position.
                rawX = extraWidth
            } else if (rawX > (viewWidth - extraWidth)) {
                rawX = viewWidth - extraWidth
            }
            canvas.drawBitmap(scaleMarkView, rawX - resources.getDimension(R.dimen.chart_value_margin), 0f, greenPaint)
            // The value, the percent sign and the date are placed at fixed offsets from the tag's
            // x, all for the touched entry.
            canvas.drawText(formatFloat(spo2List[touchX].avgSpo, 1), rawX -
                    resources.getDimension(R.dimen.chart_value_pul), viewHeight * 0.12f, whiteTextPaint)
            val str = context.getString(R.string.percent)
            canvas.drawText(str, rawX - resources.getDimension(R.dimen.chart_value_unit), viewHeight * 0.12f, unitPaint)

            var chartValueDate = resources.getDimension(R.dimen.chart_value_date)
            // For US English a fixed pixel offset replaces the dimension.
            if (CountryType.languageCode.contains("en-us")) {
                chartValueDate = 24f
            }
            // The date text format depends on dayType
            if (dayType == 1) {
                // dayType 1 shows the entry's date as a 12-hour time.
                canvas.drawText(
                    TimeUtils.usTime12HR(
                        spo2List[touchX].date),
                    rawX + chartValueDate,
                    height * 0.1f, unitPaint
                )
            } else if (dayType == 4) {
                // The date is split on dashes and its first two parts are joined again in the
                // order dateFormat picks; it needs at least one dash or the indexing throws, and
                // any other dateFormat leaves the text empty.
                val timeList = spo2List[touchX].date.split("-")
                var text = ""
                when (dateFormat) {
                    0 -> {
                        text = timeList[0] + "/" + timeList[1]
                    }
                    1 -> {
                        text = timeList[1] + "." + timeList[0]
                    }
                    2 -> {
                        text = timeList[1] + "/" + timeList[0]
                    }
                }
                chartValueDate = resources.getDimension(R.dimen.chart_value_date)
                if (CountryType.languageCode.contains("en-us")) {
                    chartValueDate = 52f
                }
                canvas.drawText(text, rawX + chartValueDate, height * 0.1f, unitPaint)
            } else {
                // Any other dayType uses the shared chart date formatter.
                canvas.drawText(
                    TimeUtils.dateFormatterForChartText(
                        dateFormat, spo2List[touchX].date
                    ),
                    rawX + resources.getDimension(R.dimen.chart_value_date),
                    height * 0.1f, unitPaint
                )
            }
        }
    }

    /**
     * Check if the touch is on the list. When the finger moves, it will correspond
     * to the data item.
     *
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event counts as neither move, down, up nor cancel, so it only reaches the base
        // method.
        val isMove = event != null && event.action == MotionEvent.ACTION_MOVE
        val isDown = event != null && event.action == MotionEvent.ACTION_DOWN
        if (isMove || isDown) {
            rawX = event!!.x
            if (checkListener) {
                // Down and move report false to the listener; up and cancel report true.
                spo2ChartTouchListener.onSPO2Touch(false)
            }
            // Slot i runs from half a spacing before point i to half a spacing after it; the last
            // slot reaches the right limit. For example, with startLine 120 and spaceWidth 50,
            // x = 180 falls in slot 1 (145 to 195). If no slot matches, touchX keeps its previous
            // value and nothing is redrawn.
            for (i in 0 until chartNum) {
                // Currently finger press, the function indicates the currently corresponding data.
                if (rawX > (startLine + spaceWidth * (i - 0.5)).toFloat() &&
                    (rawX <= (startLine + spaceWidth * (i + 0.5)).toFloat() || i == chartNum - 1) &&
                    rawX <= (viewWidth - dp2px(14))
                ) {
                    // The slots do not overlap, so at most one index matches per event.
                    touchX = i
                    invalidate()
                }
            }
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // Clearing the index hides the overlay on the next draw.
            touchX = -1

            if (checkListener) {
                spo2ChartTouchListener.onSPO2Touch(true)
            }
            invalidate()
        }
        // The base result is returned; it is true because the view is clickable.
        return super.onTouchEvent(event)
    }
}
