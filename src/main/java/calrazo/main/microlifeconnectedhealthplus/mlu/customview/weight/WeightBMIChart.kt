/*
 * Draws a touch-driven BMI trend chart: one slot per entry, spaced evenly across the width, with
 * dots, a smoothed curve through the positive readings, and optional goal and normal markers.
 * setBMIList stores the entries and gathers the positive readings plus the goal and normal values
 * into a sorted array. It then derives the vertical scale from that array's smallest and largest
 * values. onMeasure fixes the height and the horizontal step, and onDraw maps each BMI to y as
 * chartHeight minus (bmi minus 0.9 times the minimum) times that scale. onTouchEvent turns the
 * finger's x into a selected index, which onDraw renders as a value bubble and a date label. Any
 * exception while drawing, including reads of state that is not set yet, is caught and logged.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import kotlin.properties.Delegates
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil

class WeightBMIChart : View {
    /**
     * Entry count from the last setBMIList call. It splits the usable width into chartNum - 1
     * equal steps and bounds the touch search.
     */
    private var chartNum = 1

    /**
     * Holds the positive readings plus goal and normal, sorted ascending. Only element 0 (the
     * minimum) and the last element (the maximum) are read for scaling and positioning.
     */
    private lateinit var arrayBMI: FloatArray

    /**
     * Horizontal pixels between neighbouring entries; entry i sits at startX + spaceWidth * i.
     */
    private var spaceWidth = 0
    /**
     * Becomes true once a listener is registered. The lateinit listener is only called behind this
     * check.
     */
    private var checkListener = false

    private lateinit var grayPaint: Paint
    private lateinit var redPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint
    private lateinit var bmiChartTouchListener: BmiChartTouchListener

    private var chartHeight = 0
    private var startX = 0
    private var endX = 0
    /**
     * The goal line, tag and value are drawn only when this equals 1. setUnitType sets it.
     */
    private var isShowGoal = 0
    /**
     * True when the BMI values of all entries sum to zero. It suppresses the touch marker.
     */
    private var isNoData = false
    /**
     * Vertical scale in pixels per one BMI unit, truncated to an integer in setBMIList.
     */
    private var chartWidth = 0
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Number of entries whose BMI is greater than zero.
     */
    private var num = 0
    private lateinit var scaleTagBitmap: Bitmap
    private lateinit var scaleTagNormalBitmap: Bitmap
    private lateinit var scaleTagTargetBitmap: Bitmap
    private lateinit var scaleMarkView: Bitmap
    /**
     * Indices into bmiList of entries with positive BMI, in list order. The curve joins only these
     * points.
     */
    private val dataPosition = ArrayList<Int>()
    private var isShowNormal = 1
    private val bmiPath = Path()
    /**
     * Index of the selected entry, or -1 when no finger is down.
     */
    private var touchX = -1
    /**
     * Selects the date label layout. Reading it before setBMIList throws, and onDraw's catch
     * absorbs that.
     */
    private var dateFormat by Delegates.notNull<Int>()
    /**
     * Last touch x. onDraw may clamp it in place so the bubble stays on screen.
     */
    private var rawX = 0f
    private var goalBMI by Delegates.notNull<Float>()
    private var normalBMI by Delegates.notNull<Float>()
    /**
     * "day" and "year" get their own date labels; any other value uses the generic chart date
     * formatter.
     */
    private var chartType = "day"
    private lateinit var bmiList: List<Weight>
    fun setBmiChartTouchListener(listener: BmiChartTouchListener) {
        this.bmiChartTouchListener = listener
        checkListener = true
    }

    /**
     * Receives false on every down or move event and true when the finger lifts or the gesture is
     * cancelled.
     */
    interface BmiChartTouchListener {
        fun onBmiTouch(isTouch: Boolean)
    }

    constructor(context: Context) : super(context) {
        // Making the view clickable lets the inherited onTouchEvent return true, so the view keeps
        // receiving MOVE and UP events after DOWN.
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        initParam()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        isClickable = true
        initParam()
    }

    /**
     * Recomputes width-dependent geometry every time the view is measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height ignores heightMeasureSpec and always comes from the chart_height dimension.
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)
        // This is recomputed here because setBMIList can run before layout, while viewWidth is
        // still 0. For example, viewWidth 1000, startX 90 and a right margin of 30 leave 880 px;
        // with 5 entries each step is 220.
        spaceWidth =
            if (chartNum <= 1) viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y) else
                (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)) / (chartNum - 1)
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        endX = viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paints the top frame line at 18dp and the baseline at chartHeight. The data y values are
        // measured upward from that baseline.
        canvas.drawLine(
            startX.toFloat(),
            dp2px(18).toFloat(),
            endX.toFloat(),
            dp2px(18).toFloat(),
            grayPaint
        )
        canvas.drawLine(
            startX.toFloat(),
            chartHeight.toFloat(),
            endX.toFloat(),
            chartHeight.toFloat(),
            grayPaint
        )
        try {
            if (isShowGoal == 1) {
                // The goal line's y uses the same mapping as the data points, shifted by
                // chart_line_y1. For example, a minimum of 18, a scale of 43 and chartHeight 400
                // put goal 20 at 400 - (20 - 16.2) * 43 = 236.6 before the offset.
                canvas.drawLine(
                    startX.toFloat(),
                    (chartHeight - (goalBMI - arrayBMI[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_line_y1
                    )).toFloat(),
                    endX.toFloat(),
                    (chartHeight - (goalBMI - arrayBMI[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_line_y1
                    )).toFloat(),
                    greenPaint
                )
                // The tag bitmap sits above the mapped y by chart_bitmap_y1, and the value text
                // sits below it by chart_text_y1, so the text lands on the tag.
                canvas.drawBitmap(
                    scaleTagTargetBitmap,
                    dp2px(5).toFloat(),
                    (chartHeight - (goalBMI - arrayBMI[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_bitmap_y1
                    )).toFloat(),
                    null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(goalBMI),
                    dp2px(7).toFloat(),
                    (chartHeight - (goalBMI - arrayBMI[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_text_y1
                    )).toFloat(),
                    whiteTextPaint
                )
            }
            // The normal value gets two bitmaps and its text, but no horizontal line.
            if (isShowNormal == 1) {
                canvas.drawBitmap(
                    scaleTagNormalBitmap,
                    dp2px(5).toFloat(),
                    (chartHeight - (normalBMI - arrayBMI[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_bitmap_y1
                    )).toFloat(),
                    null
                )

                canvas.drawBitmap(
                    scaleTagBitmap,
                    dp2px(15).toFloat(),
                    (chartHeight - (normalBMI - arrayBMI[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_bitmap_tag_y1
                    )).toFloat(),
                    null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(normalBMI),
                    dp2px(7).toFloat(),
                    (chartHeight - (normalBMI - arrayBMI[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_text_y1
                    )).toFloat(),
                    whiteTextPaint
                )
            }
            // Dots are drawn before the curve, so the curve is painted over them.
            drawCircle(canvas)
            drawLine(canvas)
            if (touchX != -1 && !isNoData) {
                // The vertical guide uses the unclamped finger x. Only the bubble and texts below
                // use the clamped value.
                canvas.drawLine(
                    rawX,
                    dp2px(18).toFloat(),
                    rawX,
                    chartHeight.toFloat(),
                    greenPaint
                )
                // For example, if the mark bitmap is 200 px wide and 56dp is 112 px, rawX is held
                // between 88 and width - 88. The stored rawX is overwritten by the next touch
                // event.
                val showWidth = scaleMarkView.width - dp2px(56)
                if (rawX < showWidth) {
                    rawX = showWidth.toFloat()
                } else if (rawX > width - showWidth) {
                    rawX = (width - showWidth).toFloat()
                }
                canvas.drawBitmap(
                    scaleMarkView,
                    rawX - resources.getDimension(R.dimen.chart_value_margin),
                    0f,
                    greenPaint
                )
                // Shows the selected entry's BMI. That entry can be a zero-BMI slot, because touch
                // selection does not skip empty entries.
                canvas.drawText(
                    UnitUtil().numberFormat2(bmiList[touchX].bmi),
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    viewHeight * 0.12f,
                    whiteTextPaint
                )
                when (chartType) {
                    "day" -> {
                        var dateTxtMargin =
                            resources.getDimension(R.dimen.chart_value_date)
                        // For en-us the margin becomes a fixed 24 pixels instead of the
                        // density-scaled dimension.
                        if (CountryType.languageCode.contains("en-us")){
                            dateTxtMargin = 24f
                        }
                        canvas.drawText(
                            TimeUtils.usTime12HR(bmiList[touchX].date),
                            rawX + dateTxtMargin,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    "year" -> {
                        var dateTxtMargin =  resources.getDimension(R.dimen.chart_value_date)
                        // Splits the date on "-". An input "A-B" gives "A/B" for format 0, "B.A"
                        // for 1 and "B/A" for 2, and any other format gives an empty label.
                        val list = bmiList[touchX].date.split("-")
                        val showMonth = when (dateFormat) {
                            0 -> list[0] + "/" + list[1]
                            1 -> list[1] + "." + list[0]
                            2 -> list[1] + "/" + list[0]
                            else -> ""
                        }
                        if (CountryType.languageCode.contains("en-us")){
                            dateTxtMargin = 52f
                        }
                        canvas.drawText(
                            showMonth,
                            rawX + dateTxtMargin,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    else -> canvas.drawText(
                        TimeUtils.dateFormatterForChartText(
                            dateFormat,
                            bmiList[touchX].date
                        ),
                        rawX + resources.getDimension(R.dimen.chart_value_date),
                        viewHeight * 0.1f,
                        unitPaint
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged and the rest of the frame is skipped rather than crashing
            // the view.
            Logger.e(Log.getStackTraceString(e))
        }
    }

    /**
     * Reads resources once per instance: the left margin, default goal 20 and normal 23, scaled
     * bitmaps and paints.
     */
    private fun initParam() {
        startX = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        goalBMI = 20f
        normalBMI = 23f
        dataPosition.clear()
        scaleTagTargetBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_tag_target),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            true
        )
        scaleTagNormalBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_tag_normal),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            true
        )
        // Scales the normal marker bitmap to 60% of its decoded size.
        BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_normal).also {
            scaleTagBitmap = Bitmap.createScaledBitmap(
                it,
                (it.width * 0.6).toInt(),
                (it.height * 0.6).toInt(),
                true
            )
        }
        // Scales the touch bubble bitmap to 40% of its decoded size.
        BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm).also {
            scaleMarkView = Bitmap.createScaledBitmap(
                it,
                (it.width * 0.4).toInt(),
                (it.height * 0.4).toInt(),
                true
            )
        }
        // Gray draws the frame lines. Red marks dots at or above a shown goal, green draws the
        // goal and touch lines, and blue strokes the curve.
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.gray_chart, null)
            strokeWidth = 2f
        }
        redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.red_chart, null)
            strokeWidth = 1f
        }
        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.green_chart, null)
            strokeWidth = 3f
        }
        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }
        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            strokeWidth = 1f
        }
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.gray_9d9d9d, null)
            textSize = resources.getDimension(R.dimen.text_size_10sp)
        }
        whiteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.white, null)
            textSize = resources.getDimension(R.dimen.text_size_12sp)
        }
        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.white, null)
            textSize = resources.getDimension(R.dimen.text_size_8sp)
        }
    }

    /**
     * Must run before the chart shows data, since it sets the list, the date format, the min/max
     * array and the vertical scale, then redraws.
     */
    fun setBMIList(bmiList: List<Weight>, dateFormat: Int) {
        this.bmiList = bmiList
        this.dateFormat = dateFormat
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        chartNum = bmiList.size
        dataPosition.clear()
        num = 0
        var sum = 0f
        // Pass one sums all BMI values for the no-data flag and records the positions of positive
        // readings.
        for (i in bmiList.indices) {
            sum += bmiList[i].bmi
            if (bmiList[i].bmi > 0) {
                dataPosition.add(i)
                num++
            }
        }
        // Two extra slots hold goal and normal, so the scale always spans both, even when their
        // markers are hidden.
        arrayBMI = FloatArray(num + 2)
        var j = 0
        for (i in bmiList.indices) {
            if (bmiList[i].bmi > 0) {
                arrayBMI[j] = bmiList[i].bmi
                j++
            }
        }
        arrayBMI[num] = goalBMI
        arrayBMI[num + 1] = normalBMI
        isNoData = sum == 0f
        //運算出最大和最小的bmi值用來計算圖表BMI增量
        arrayBMI.sort()
        spaceWidth =
            if (chartNum == 1) viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y) else
                (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)) / (chartNum - 1)
        // For example, readings 18 and 22 with goal 20 and normal 23 give a range of 23 * 1.1 - 18
        // * 0.9 = 9.1. At chartHeight 400 that is 400 / 9.1, truncated to 43 px per BMI. The
        // minimum then sits 1.8 * 43 px above the baseline and the maximum 6.8 * 43 px above it.
        chartWidth =
            (chartHeight / (arrayBMI[arrayBMI.size - 1] * 1.1 - arrayBMI[0] * 0.9)).toInt()
        invalidate()
    }

    /**
     * Builds one segment per pair of consecutive positive readings, so zero entries are bridged
     * and fewer than two readings draw nothing.
     */
    private fun drawLine(canvas: Canvas) {
        bmiPath.reset()
        var i = 0
        val size0=dataPosition.size - 1
        while (i < size0) {
            bmiPath.moveTo(
                startX + (spaceWidth * dataPosition[i]).toFloat(),
                (chartHeight - (bmiList[dataPosition[i]].bmi - arrayBMI[0] * 0.9f) * chartWidth).toFloat()
            )
            // Both control points share the segment's midpoint x. The first keeps the start y and
            // the second takes the end y, giving an S-shaped step between points.
            bmiPath.cubicTo(
                (startX + spaceWidth * (dataPosition[i] + dataPosition[1 + i]) / 2.0).toFloat(),
                (chartHeight - (bmiList[dataPosition[i]].bmi - arrayBMI[0] * 0.9f) * chartWidth).toFloat(),
                (startX + spaceWidth * (dataPosition[i] + dataPosition[1 + i]) / 2.0).toFloat(),
                (chartHeight - (bmiList[dataPosition[1 + i]].bmi - arrayBMI[0] * 0.9f) * chartWidth).toFloat(),
                (startX + spaceWidth * dataPosition[1 + i]).toFloat(),
                (chartHeight - (bmiList[dataPosition[1 + i]].bmi - arrayBMI[0] * 0.9f) * chartWidth).toFloat()
            )
            i++
        }
        canvas.drawPath(bmiPath, bluePaint)
    }

    /**
     * Draws a 3dp dot for every non-zero entry at its own slot. Zero entries keep their x slot but
     * get no dot.
     */
    private fun drawCircle(canvas: Canvas) {
        for (i in bmiList.indices) {
            if (bmiList[i].bmi != 0f) {
                val colorPaint = if (bmiList[i].bmi >= goalBMI && isShowGoal == 1) redPaint else bluePointPaint
                canvas.drawCircle(
                    (startX + spaceWidth * i).toFloat(),
                    (chartHeight - (bmiList[i].bmi - arrayBMI[0] * 0.9) * chartWidth).toFloat(),
                    dp2px(3).toFloat(),
                    colorPaint
                )
            }
        }
    }

    /**
     * Stores the goal and normal values and their visibility flags. arrayBMI and the scale are
     * rebuilt only in setBMIList, so the new values enter the scale on its next call.
     */
    fun setUnitType(goalBMI: Float, normalBMI: Float, isShowTarget: Int, isShowNormal: Int) {
        this.goalBMI = goalBMI
        this.normalBMI = normalBMI
        isShowGoal = isShowTarget
        this.isShowNormal = isShowNormal
        invalidate()
    }

    /**
     * This does not invalidate; the new type applies at the next redraw.
     */
    fun setChartType(chartType: String) {
        this.chartType = chartType
    }

    /**
     * The finger x selects entry i when it lies between 2dp left of slot i and 2dp left of slot i
     * + 1, and not within 14dp of the right edge. With startX 100, spacing 50 and 2dp = 4 px, x
     * 175 falls in 146..196 and selects entry 1.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                rawX = event.x
                if (checkListener) {
                    bmiChartTouchListener.onBmiTouch(false)
                }
                for (i in 0 until chartNum) {
                    if (rawX > startX + i * spaceWidth - dp2px(2) && rawX < startX + (i + 1) * spaceWidth - dp2px(
                            2
                        )
                        && rawX <= viewWidth - dp2px(14)
                    ) {
                        touchX = i
                        invalidate()
                    }
                }
            }
            // Clears the selection and notifies the listener so the marker disappears on the next
            // draw.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchX = -1
                if (checkListener) {
                    bmiChartTouchListener.onBmiTouch(true)
                }
                invalidate()
            }
        }

        // Because the view is clickable, the inherited handler consumes the event.
        return super.onTouchEvent(event)
    }
}
