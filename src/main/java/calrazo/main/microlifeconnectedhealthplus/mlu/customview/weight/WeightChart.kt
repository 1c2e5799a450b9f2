/*
 * Draws a weight trend chart on a canvas and shows a value bubble for the entry under the user's
 * finger. setWeightList sets the vertical scale from the positive weights plus the goal and normal
 * weights, and sets the horizontal step from the measured width. onMeasure recomputes that step
 * once the width is known. onDraw paints the frame lines, the optional goal and normal markers, a
 * curve through the positive entries and one dot per entry, then the touch overlay. onTouchEvent
 * turns the finger's x into an entry index in touchX and tells an optional listener when touching
 * starts and ends; setUnitType should come before setWeightList, since its goal and normal weights
 * enter the scale only there.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight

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
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil

class WeightChart : View {
    constructor(context: Context) : super(context) {
        // Being clickable makes the base onTouchEvent return true, so the view keeps getting move
        // events after the down event.
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        isClickable = true
        initParam()
    }


    /**
     * Only called while checkListener is true, because reading this lateinit field before
     * setWeightChartTouchListener would throw.
     */
    private lateinit var weightChartTouchListener: WeightChartTouchListener
    private var checkListener = false

    interface WeightChartTouchListener {
        fun onWeightTouch(isTouch: Boolean)
    }


    fun setWeightChartTouchListener(listener: WeightChartTouchListener) {
        weightChartTouchListener = listener
        checkListener = true
    }

    /**
     * Title startPosition X
     */
    private var startX = 0

    /**
     * Right end of the frame, goal and touch lines; onMeasure sets it to the view width less the
     * chart_bitmap_tag_y margin.
     */
    private var endX = 0

    /**
     * paint
     */
    private lateinit var grayPaint: Paint //2px gray paint
    private lateinit var greenPaint: Paint //3px green paint for goal line
    private lateinit var bluePaint: Paint //4px blue paint for line
    private lateinit var redPointPaint: Paint //1px red point paint
    private lateinit var textPaint: Paint //text paint
    private lateinit var whiteTextPaint: Paint //text paint
    private lateinit var unitPaint: Paint //text paint

    private lateinit var bluePointPaint: Paint //1px blue point paint

    /**
     * bitmap
     */
    private lateinit var scaleTagBitmap: Bitmap
    private lateinit var scaleTagTargetBitmap: Bitmap
    private lateinit var scaleTagNormalBitmap: Bitmap
    private lateinit var scaleMarkView: Bitmap

    /**
     * chart data
     */
    private val dataPosition: MutableList<Int> = ArrayList()
    /**
     * Entries in display order, one x slot each; entries with weight 0 keep their slot but get no
     * dot or curve point.
     */
    private lateinit var weightList: List<Weight>
    /**
     * Count of entries with weight above zero; equals dataPosition.size after setWeightList.
     */
    private var num = 0
    /**
     * x of the latest down or move event; onDraw clamps it in place so the value bubble stays
     * inside the view.
     */
    private var rawX = 0f

    /**
     * chart parameter
     */
    private var chartWidth = 0 //pixels per weight unit
    /**
     * Number of entries, zero ones included; the x step divides by chartNum - 1, so a single entry
     * sits at startX.
     */
    private var chartNum = 1 //chart data num
    private var spaceWidth = 0 //space width

    /**
     * Sorted positive weights plus the goal and normal weights; index 0 is the minimum and the
     * last index is the maximum, and these two set the vertical scale.
     */
    private lateinit var arrayWeight: FloatArray

    /**
     * True when the weights sum to zero; the touch overlay is then skipped.
     */
    private var isNoData = false
    private val weightPath = Path()

    private var chartHeight = 0 //chart draw height
    private var viewHeight = 0 //view height
    private var viewWidth = 0

    /**
     * Index of the touched entry, or -1 while no finger is down.
     */
    private var touchX = -1
    private var goalWeight = 0f
    private var normalWeight = 0f
    /**
     * Weights as shown in the labels: the stored values in kg mode, otherwise converted with
     * kg2lb. Positions always use the stored values.
     */
    private var transGoalWeight = 0f
    private var transNormalWeight = 0f


    /**
     * Flags use 1 for shown, and any other value hides the marker; normal starts shown and goal
     * starts hidden.
     */
    private var isShowNormal = 1
    private var isShowGoal = 0
    /**
     * Delegates.notNull throws if this is read before setWeightList assigns it; it is read only
     * while drawing a touched entry.
     */
    private var dateFormat by Delegates.notNull<Int>()
    /**
     * Picks the date text in the touch bubble: "day" shows a 12-hour time, "year" a two-field
     * date, and anything else goes to dateFormatterForChartText.
     */
    private var chartType = "day"


    /**
     * Runs from every constructor. It sets the default goal and normal weights, scales the tag and
     * bubble bitmaps, and builds every paint once so onDraw reuses them.
     */
    private fun initParam() {
        startX = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        goalWeight = 60f
        normalWeight = 65f
        dataPosition.clear()
        scaleTagTargetBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
                resources, R.drawable.overview_chart_a_tag_target
            ),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            true
        )
        scaleTagNormalBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
                resources, R.drawable.overview_chart_a_tag_normal
            ),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            true
        )

        // The normal-marker bitmap is scaled to 60% of its decoded size, and the bubble bitmap
        // below to 40%.
        var bitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_normal)
        scaleTagBitmap = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * 0.6).toInt(), (bitmap.height * 0.6).toInt(), true
        )


        bitmap = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        scaleMarkView = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * 0.4).toInt(), (bitmap.height * 0.4).toInt(), true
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
        // Stroke style keeps drawPath from filling the shape under the curve.
        bluePaint.style = Paint.Style.STROKE

        redPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        redPointPaint.color = ContextCompat.getColor(context, R.color.red_chart)
        redPointPaint.strokeWidth = 1f

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ContextCompat.getColor(context, R.color.gray_9d9d9d)
        textPaint.textSize = resources.getDimension(R.dimen.text_size_10sp)

        whiteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        whiteTextPaint.color = ContextCompat.getColor(context, R.color.white)
        whiteTextPaint.textSize = resources.getDimension(R.dimen.text_size_10sp)

        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unitPaint.color = ContextCompat.getColor(context, R.color.white)
        unitPaint.textSize = resources.getDimension(R.dimen.text_size_8sp)

        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePointPaint.color = ContextCompat.getColor(context, R.color.blue_chart)
        bluePointPaint.strokeWidth = 1f
    }

    /**
     * draw line
     */
    private fun drawLine(canvas: Canvas) {
        // Each pair of consecutive non-zero points is a separate curve. Both control points sit
        // midway between the two points, one at each end's height, giving a smooth S between
        // them. With fewer than two points nothing is drawn.
        weightPath.reset()
        // One segment per pair of neighbours in dataPosition, so a run of zero-weight entries is
        // bridged by a single curve from the last positive entry to the next one.
        val size = dataPosition.size - 1
        var i = 0
        while (i < size) {
            // Control x is the midpoint of the two x positions. For example, with startX 120,
            // spaceWidth 120 and indices 1 and 3 it is 120 + 120 * 4 / 2.0 = 360.
            val controlWidth = startX + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0
            // Each segment starts with moveTo, so segments are separate subpaths that meet end to
            // end. Every marker uses the same mapping: y = chartHeight - (weight - min * 0.9) *
            // chartWidth.
            weightPath.moveTo(
                (startX + spaceWidth * dataPosition[i]).toFloat(), (chartHeight - (weightList[dataPosition[i]].weight - arrayWeight[0] * 0.9) * chartWidth).toFloat()
            )
            weightPath.cubicTo(
                controlWidth.toFloat(),
                (chartHeight - (weightList[dataPosition[i]].weight - arrayWeight[0] * 0.9) * chartWidth).toFloat(),
                controlWidth.toFloat(),
                (chartHeight - (weightList[dataPosition[i + 1]].weight - arrayWeight[0] * 0.9) * chartWidth).toFloat(),
                (startX + spaceWidth * dataPosition[i + 1]).toFloat(),
                (chartHeight - (weightList[dataPosition[i + 1]].weight - arrayWeight[0] * 0.9) * chartWidth).toFloat()
            )
            i++
        }
        canvas.drawPath(weightPath, bluePaint)
    }

    /**
     * draw point
     */
    private fun drawCircle(canvas: Canvas) {
        for (i in weightList.indices) {
            if (weightList[i].weight == 0f) {
                continue
            }
            var paint = bluePointPaint
            // A dot at or above the goal turns red only while the goal line is shown.
            if (weightList[i].weight >= goalWeight && isShowGoal == 1) {
                paint = redPointPaint
            }
            // Radius is 3dp, centred on the same x and y the curve uses for that entry.
            canvas.drawCircle(
                (startX + spaceWidth * i).toFloat(),
                (chartHeight - (weightList[i].weight - arrayWeight[0] * 0.9) * chartWidth).toFloat(),
                dp2px(3).toFloat(),
                paint
            )
        }

    }


    /**
     * Only stores values and triggers no redraw; the goal and normal weights reach the vertical
     * range only when setWeightList runs next.
     */
    fun setUnitType(unitType: Int, isShowGoal: Int, isShowNormal: Int, normalWeight: Float, goalWeight: Float) {
        this.unitType =unitType
        this.isShowGoal = isShowGoal
        this.isShowNormal = isShowNormal
        this.normalWeight = normalWeight
        this.goalWeight = goalWeight
    }

    private var unitType = 0 //default kg

    fun setChartType(chartType: String) {
        this.chartType = chartType
    }


    /**
     * Recomputes every value onDraw needs from the new list, then requests a redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setWeightList(weightList: List<Weight>, dateFormat: Int) {
        this.dateFormat = dateFormat
        this.weightList = weightList
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        dataPosition.clear()
        num = 0
        chartNum = weightList.size
        for (i in weightList.indices) {
            if (weightList[i].weight > 0) {
                num++
                dataPosition.add(i)
            }
        }
        // Two extra slots hold the goal and normal weights, so their lines always fall inside the
        // drawn range.
        arrayWeight = FloatArray(
            num + 2
        )
        var j = 0
        var count = 0f
        // Copies the positive weights in list order, so j ends equal to num, while count sums
        // every weight for isNoData.
        for (i in weightList.indices) {
            count += weightList[i].weight
            if (weightList[i].weight > 0) {
                arrayWeight[j] = weightList[i].weight
                j++
            }
        }
        arrayWeight[num] = goalWeight
        arrayWeight[num + 1] = normalWeight
        arrayWeight.sort()
        isNoData = count == 0f
        // Pixels per weight unit, truncated to Int. With chartHeight 300, minimum 50 and maximum
        // 70, the span is 77 - 45 = 32 and this gives 9. Weight 60 then lands at y = 300 - 15 * 9
        // = 165, the maximum at 75 and the minimum at 255, leaving margins above and below.
        chartWidth = (chartHeight / (arrayWeight[arrayWeight.size - 1] * 1.1 - arrayWeight[0] * 0.9)).toInt()
        // Before the first measure viewWidth is 0, which is why onMeasure repeats this. For
        // example, width 1000, startX 120 and a 40px margin give 840 / 7 = 120 for eight entries.
        spaceWidth = if (chartNum == 1) {
            viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)) / (chartNum - 1)
        }
        invalidate()
    }

    /**
     * width/height dynamic set
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the layout spec; height is always the chart_height dimension, whatever the
        // parent asks for.
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)

        // Repeated here because setWeightList may have run before the width was known.
        spaceWidth = if (chartNum == 1) {
            viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)) / (chartNum - 1)
        }
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        endX = viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // top line
        canvas.drawLine(
            startX.toFloat(),
            dp2px(18).toFloat(),
            endX.toFloat(),
            dp2px(18).toFloat(),
            grayPaint
        )
        // bottom line
        canvas.drawLine(
            startX.toFloat(),
            chartHeight.toFloat(),
            (endX).toFloat(),
            chartHeight.toFloat(),
            grayPaint
        )
        // Scale and positions stay in the stored values, and only label numbers are converted to
        // pounds when unitType is not 0. kg mode also sets the label size to 12sp.
        if (unitType == 0) {
            transGoalWeight = goalWeight
            transNormalWeight = normalWeight
            whiteTextPaint.textSize = resources.getDimension(R.dimen.text_size_12sp)
        } else {
            transGoalWeight = UnitUtil().kg2lb(goalWeight)
            transNormalWeight = UnitUtil().kg2lb(normalWeight)
        }

        // If setWeightList has not run, reading arrayWeight throws; the catch logs it and only the
        // two frame lines remain.
        try {
            if (arrayWeight.isNotEmpty()){
            // goal weight
            if (isShowGoal == 1) {
                // The goal line sits chart_line_y1 below the goal's mapped y. Its tag bitmap is
                // drawn at x 5dp and its number at x 7dp, both offset from that same y.
                canvas.drawLine(
                    startX.toFloat(), (chartHeight - (goalWeight - arrayWeight[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_line_y1)).toFloat(), (endX).toFloat(), (chartHeight - (goalWeight - arrayWeight[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_line_y1)).toFloat(), greenPaint
                ) // 拉长的线

                canvas.drawBitmap(
                    scaleTagTargetBitmap, dp2px(5).toFloat(), (chartHeight - (goalWeight - arrayWeight[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_bitmap_y1)).toFloat(), null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(transGoalWeight),
                    dp2px(7).toFloat(),
                    (chartHeight - (goalWeight - arrayWeight[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_text_y1)).toFloat(),
                    whiteTextPaint
                )
            }
            // normal weight
            if (isShowNormal == 1) {
                // Normal marker: a tag bitmap, a smaller bitmap 15dp from the left, and the
                // number, all placed from the normal weight's mapped y.
                canvas.drawBitmap(
                    scaleTagNormalBitmap, dp2px(5).toFloat(), (chartHeight - (normalWeight - arrayWeight[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_bitmap_y1)).toFloat(), null
                )
                canvas.drawBitmap(
                    scaleTagBitmap, dp2px(15).toFloat(), (chartHeight - (normalWeight - arrayWeight[0] * 0.9) * chartWidth - resources.getDimensionPixelOffset(
                        R.dimen.chart_text_y1)).toFloat(), null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(transNormalWeight), dp2px(7).toFloat(), (chartHeight - (normalWeight - arrayWeight[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(
                        R.dimen.chart_text_y1)).toFloat(), whiteTextPaint
                )
            }
            }
            // The curve is drawn before the dots so the dots cover the curve's ends.
            drawLine(canvas)
            drawCircle(canvas)
        } catch (e: Throwable) {
            Logger.e("Exception:" + e.message)
        }
        // A separate try, so a failure while drawing the chart above does not stop the touch
        // overlay, and the reverse.
        try {
            // touch line
            if (touchX != -1 && !isNoData) {
                canvas.drawLine(
                    rawX, dp2px(18).toFloat(), rawX, chartHeight.toFloat(), greenPaint
                ) // 触摸线

                // boxText is the bubble width less 56dp. rawX is clamped into boxText..width -
                // boxText, and the clamped value stays in the field until the next touch event.
                val boxText = scaleMarkView.width - dp2px(56).toFloat()
                if (rawX < boxText) rawX = boxText // 触摸点在文本框的左边 重新定位
                else if (rawX > width - boxText) rawX = width - boxText // 触摸点在文本框的右边 重新定位
                // The bubble's left edge sits chart_value_margin left of the clamped x, at the top
                // of the view.
                canvas.drawBitmap(
                    scaleMarkView, rawX - resources.getDimension(R.dimen.chart_value_margin), 0f, greenPaint
                )

                // Value text is drawn at 11% of the view height, converted with kg2lb outside kg
                // mode.
                if (unitType == 0) {
                    canvas.drawText(
                        UnitUtil().numberFormat2(weightList[touchX].weight),
                        rawX - resources.getDimension(
                            R.dimen.chart_value_pul
                        ),
                        height.toFloat() * 0.11f,
                        whiteTextPaint
                    )

                } else {
                    canvas.drawText(
                        UnitUtil().numberFormat2(UnitUtil().kg2lb(weightList[touchX].weight)),
                        rawX - resources.getDimension(
                            R.dimen.chart_value_pul
                        ),
                        height.toFloat() * 0.11f,
                        whiteTextPaint
                    )
                }

                if (chartType == "day") {
                    var dayMargin =
                        resources.getDimension(R.dimen.chart_value_date)
                    // For en-us the date offset is a fixed 24 pixels instead of the dimension
                    // value.
                    if (CountryType.languageCode.contains("en-us")) {
                        dayMargin = 24f
                    }
                    canvas.drawText(
                        TimeUtils.usTime12HR(weightList[touchX].date),
                        rawX + dayMargin,
                        height.toFloat() * 0.1f,
                        unitPaint
                    )
                } else if (chartType == "year") {
                    var date1 = ""
                    // The date is split on '-' and its first two fields are joined by dateFormat:
                    // 0 gives first/second, 1 gives second.first and 2 gives second/first. Any
                    // other value leaves the text empty, and fewer than two fields throws into the
                    // catch below.
                    val date = weightList[touchX].date.split("-")
                    when (dateFormat) {
                        0 -> {
                            date1 = date[0] + "/" + date[1]
                        }
                        1 -> {
                            date1 = date[1] + "." + date[0]
                        }
                        2 -> {
                            date1 = date[1] + "/" + date[0]
                        }
                    }
                    var dayMargin =
                        resources.getDimension(R.dimen.chart_value_date)
                    if (CountryType.languageCode.contains("en-us")) {
                        dayMargin = 52f
                    }
                    canvas.drawText(
                        date1,
                        rawX + dayMargin,
                        height.toFloat() * 0.1f,
                        unitPaint
                    )
                } else {
                    canvas.drawText(
                        TimeUtils.dateFormatterForChartText(
                            dateFormat, weightList[touchX].date
                        ), rawX + resources.getDimension(R.dimen.chart_value_date), viewHeight.toFloat() * 0.1f, unitPaint
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.e("weight chart error= " + e.message)
        }
    }

    /**
     * Touch event for touch line
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Down and move both select an entry. The listener hears false here and true on up or
        // cancel.
        if ((event != null && event.action == MotionEvent.ACTION_MOVE) || (event != null && event.action == MotionEvent.ACTION_DOWN)) {
            rawX = event.x
            if (checkListener) weightChartTouchListener.onWeightTouch(false)
            // Entry i owns x from its own position minus 2dp up to the next position minus 2dp,
            // and nothing within 14dp of the right edge. For example, with startX 120, spaceWidth
            // 120 and 2dp = 4px, x 250 falls in 236..356 and picks entry 1. A touch outside every
            // slot keeps the previous touchX.
            for (i in 0 until chartNum) {
                if (rawX > startX + spaceWidth * i - dp2px(2) && rawX < startX + spaceWidth * (i + 1) - dp2px(2) && rawX < viewWidth - dp2px(14)) {
                    touchX = i
                    invalidate()
                }
            }
        } else if ((event != null && event.action == MotionEvent.ACTION_UP) || (event != null && event.action == MotionEvent.ACTION_CANCEL)) {
            touchX = -1
            if (checkListener) weightChartTouchListener.onWeightTouch(true)
            invalidate()
        }
        // Because the view is clickable, the base class returns true and the view receives the
        // whole gesture.
        return super.onTouchEvent(event)
    }
}
