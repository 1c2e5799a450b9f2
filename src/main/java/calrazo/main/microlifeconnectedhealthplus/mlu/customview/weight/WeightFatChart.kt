/*
 * Draws a body-fat percentage line chart for a list of Weight entries and shows a marker for the
 * entry under the user's finger. setFatList takes the data, picks out the entries with positive
 * body fat, and derives the vertical scale from them together with the goal and normal values.
 * onMeasure sets the horizontal step between entries. onDraw uses that shared state to draw the
 * grid, the optional goal and normal markers, a smoothed curve and dots, and, while touchX holds
 * an index, a marker with that entry's value and date. onTouchEvent maps the touch x to an entry
 * index and reports touch start and end to an optional listener.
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

class WeightFatChart : View {
    /**
     * Number of list entries, with one horizontal slot per entry, including entries that have no
     * body fat. It stays 1 until setFatList, so the step formula in onMeasure has no zero divisor
     * before data arrives.
     */
    private var chartNum = 1
    private var isNoData = false
    /**
     * Indices into fatList of entries whose bodyFat is above zero, in list order. drawLine joins
     * only these, so the curve bridges zero entries instead of dropping to the axis.
     */
    private val dataPosition: MutableList<Int> = ArrayList()
    private var num = 0
    private lateinit var fatList: MutableList<Weight>
    private lateinit var grayPaint: Paint
    private lateinit var redPaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint
    /**
     * A value of 1 shows the normal marker and any other value hides it. isShowGoal works the same
     * way for the goal line and the red dots.
     */
    private var isShowNormal = 1
    private var isShowGoal = 0
    /**
     * Despite its name, this is the vertical scale in pixels per percentage point, set in
     * setFatList. A value v is drawn at chartHeight - (v - arrayFat[0] * 0.9) * chartWidth.
     */
    private var chartWidth = 0
    private var chartHeight = 0
    /**
     * Horizontal pixels between neighbouring list indices. Entry i is drawn at startX + spaceWidth
     * * i.
     */
    private var spaceWidth = 0
    /**
     * Delegates.notNull throws if this is read before it is assigned, which is why initParam gives
     * both values a default.
     */
    private var goalFat by Delegates.notNull<Float>()
    private var normalFat by Delegates.notNull<Float>()
    private var startX = 0
    private var endX = 0
    /**
     * Holds the positive body fat values plus goalFat and normalFat, sorted ascending. Only the
     * first and last elements are read, as the minimum and maximum of the scale.
     */
    private lateinit var arrayFat: FloatArray
    private var viewWidth = 0
    private var viewHeight = 0
    private var dateFormat by Delegates.notNull<Int>()
    private lateinit var scaleTagTargetBitmap: Bitmap
    private lateinit var scaleTagNormalBitmap: Bitmap
    private lateinit var scaleTagBitmap: Bitmap
    private lateinit var scaleMarkView: Bitmap
    private val fatPath = Path()
    /**
     * Guards the lateinit listener, which is only assigned through setFatChartTouchListener.
     */
    private var checkListener = false
    private lateinit var fatChartTouchListener: FatChartTouchListener
    /**
     * Index of the entry picked by touch, or -1 when no marker should be shown.
     */
    private var touchX = -1
    /**
     * Last touch x in view pixels. onDraw may overwrite it with a clamped value.
     */
    private var rawX = 0f
    private var chartType = "day"

    /**
     * Every constructor makes the view clickable and calls initParam. initParam must run before
     * onDraw because it fills the lateinit paints and bitmaps.
     */
    constructor(context: Context) : super(context) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        isClickable = true
        initParam()
    }

    /**
     * onFatTouch receives false while a finger is down or moving, and true when it lifts or the
     * gesture is cancelled.
     */
    interface FatChartTouchListener {
        fun onFatTouch(isTouch: Boolean)
    }

    fun setFatChartTouchListener(fatChartTouchListener: FatChartTouchListener) {
        this.fatChartTouchListener = fatChartTouchListener
        checkListener = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height always comes from a dimension resource, whatever the parent's height spec
        // allows.
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)
        // spaceWidth is recomputed here because setFatList may run before the view has a width,
        // while viewWidth is still 0.
        spaceWidth = if (chartNum <= 1) {
            viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        endX = viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The top and bottom gray lines sit outside the try, so they appear even before setFatList
        // has filled the lateinit data.
        canvas.drawLine(
            startX.toFloat(), dp2px(18).toFloat(), endX.toFloat(), dp2px(18).toFloat(),
            grayPaint
        )
        canvas.drawLine(
            startX.toFloat(), chartHeight.toFloat(), endX.toFloat(),
            chartHeight.toFloat(), grayPaint
        )
        // Reading arrayFat, fatList or dateFormat before setFatList throws. The catch logs the
        // exception and skips the rest of the frame.
        try {
            // The goal line, its tag and its label share the same scaled y. Each one is shifted by
            // its own dimension offset.
            if (isShowGoal == 1) {
                //goal line
                canvas.drawLine(
                    startX.toFloat(),
                    (chartHeight - (goalFat - arrayFat[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                    endX.toFloat(),
                    (chartHeight - (goalFat - arrayFat[0] * 0.9) * chartWidth + resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                    greenPaint
                )
                canvas.drawBitmap(
                    scaleTagTargetBitmap,
                    dp2px(5).toFloat(),
                    (chartHeight - (goalFat - arrayFat[0] * 0.9) * chartWidth -
                            resources.getDimensionPixelOffset(R.dimen.chart_bitmap_y1)).toFloat(),
                    null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(goalFat),
                    dp2px(7).toFloat(),
                    (chartHeight - (goalFat - arrayFat[0] * 0.9) * chartWidth +
                            resources.getDimensionPixelOffset(R.dimen.chart_text_y1)).toFloat(),
                    whiteTextPaint
                )
            }
            // The normal value gets two tags and a label but no horizontal line.
            if (isShowNormal == 1) {
                canvas.drawBitmap(
                    scaleTagNormalBitmap,
                    dp2px(5).toFloat(),
                    (chartHeight - (normalFat - arrayFat[0] * 0.9) * chartWidth -
                            resources.getDimensionPixelOffset(R.dimen.chart_bitmap_y1)).toFloat(),
                    null
                )
                canvas.drawBitmap(
                    scaleTagBitmap,
                    dp2px(15).toFloat(),
                    (chartHeight - (normalFat - arrayFat[0] * 0.9) * chartWidth -
                            resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y1)).toFloat(),
                    null
                )
                canvas.drawText(
                    UnitUtil().numberFormat2(normalFat),
                    dp2px(7).toFloat(),
                    (chartHeight - (normalFat - arrayFat[0] * 0.9) * chartWidth +
                            resources.getDimensionPixelOffset(R.dimen.chart_text_y1)).toFloat(),
                    whiteTextPaint
                )
            }
            drawLine(canvas)
            drawCircle(canvas)

            // Unit caption near the top-left corner, drawn on every frame that reaches this point.
            canvas.drawText("%", dp2px(17).toFloat(), dp2px(12).toFloat(), textPaint)
            // isNoData is true only when the sum of all bodyFat values is zero, so a list of zero
            // entries never shows the marker.
            if (touchX != -1 && !isNoData) {
                // The vertical cursor uses the unclamped touch x. The clamp below moves only the
                // marker bitmap and its text.
                canvas.drawLine(
                    rawX,
                    dp2px(18).toFloat(),
                    rawX,
                    chartHeight.toFloat(),
                    greenPaint
                )
                // Keeps the marker bitmap away from the view edges. The clamp writes back into
                // rawX, so the stored value stays clamped until the next DOWN or MOVE.
                val pad = scaleMarkView.width - dp2px(56)
                if (rawX < pad) {
                    rawX = pad.toFloat()
                } else if (rawX > width - pad) {
                    rawX = (width - pad).toFloat()
                }
                canvas.drawBitmap(
                    scaleMarkView,
                    rawX - resources.getDimension(R.dimen.chart_value_margin),
                    0f,
                    greenPaint
                )
                // The value and unit text are placed left of rawX by fixed dimension offsets, at
                // 12% of the view height.
                canvas.drawText(
                    UnitUtil().numberFormat2(fatList[touchX].bodyFat),
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    height * 0.12f,
                    whiteTextPaint
                )
                canvas.drawText(
                    "%",
                    rawX - resources.getDimension(R.dimen.chart_value_unit),
                    height * 0.12f,
                    unitPaint
                )
                if (chartType == "day") {
                    // For language codes containing en-us, a fixed pixel offset replaces the
                    // dimension resource when placing the time label.
                    val dayNum = if (CountryType.languageCode.contains("en-us")) {
                        24f
                    } else {
                        resources.getDimension(R.dimen.chart_value_date)
                    }
                    canvas.drawText(
                        TimeUtils.usTime12HR(fatList[touchX].date),
                        rawX + dayNum,
                        height * 0.1f,
                        unitPaint
                    )
                } else if (chartType == "year") {
                    // The date is split on '-' and its first two parts are joined in an order
                    // chosen by dateFormat. 0 gives first/second, 1 gives second.first and 2 gives
                    // second/first, so A-B-C shows as B.A with format 1. Any other value leaves
                    // the label empty.
                    var yearText = ""
                    val dateStr = fatList[touchX].date.split("-")
                    when (dateFormat) {
                        0 -> yearText = "${dateStr[0]}/${dateStr[1]}"
                        1 -> yearText = "${dateStr[1]}.${dateStr[0]}"
                        2 -> yearText = "${dateStr[1]}/${dateStr[0]}"
                    }
                    val yearNum = if (CountryType.languageCode.contains("en-us")) {
                        52f
                    } else {
                        resources.getDimension(R.dimen.chart_value_date)
                    }
                    canvas.drawText(
                        yearText,
                        rawX + yearNum,
                        height * 0.1f,
                        unitPaint
                    )
                } else {
                    // Any chart type other than day and year formats the date through TimeUtils
                    // using dateFormat.
                    canvas.drawText(
                        TimeUtils.dateFormatterForChartText(dateFormat, fatList[touchX].date),
                        rawX + resources.getDimension(R.dimen.chart_value_date),
                        viewHeight * 0.1f,
                        unitPaint
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(Log.getStackTraceString(e))
        }
    }

    private fun initParam() {
        startX = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        // Defaults let the notNull delegates be read before setWeightFatChart runs.
        goalFat = 25.0f
        normalFat = 24.0f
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
        // The tag and the touch marker are scaled to 60% and 40% of their decoded size. The
        // marker's scaled width decides the clamp in onDraw.
        var mBitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_normal)
        scaleTagBitmap = Bitmap.createScaledBitmap(
            mBitmap,
            (mBitmap.width * 0.6).toInt(),
            (mBitmap.height * 0.6).toInt(),
            true
        )
        mBitmap = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        scaleMarkView = Bitmap.createScaledBitmap(
            mBitmap,
            (mBitmap.width * 0.4).toInt(),
            (mBitmap.height * 0.4).toInt(),
            true
        )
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

    fun setFatList(fatList: MutableList<Weight>, dateFormat: Int) {
        this.fatList = fatList
        this.dateFormat = dateFormat
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        // One slot per list entry, whether or not it has body fat.
        chartNum = fatList.size
        dataPosition.clear()
        num = 0
        // The first pass records which indices have positive body fat, and how many, so arrayFat
        // can be sized.
        for (i in fatList.indices) {
            if (fatList[i].bodyFat > 0) {
                dataPosition.add(i)
                num += 1
            }
        }
        // The two extra slots hold goalFat and normalFat as they are right now. A later
        // setWeightFatChart moves the lines but leaves this scale alone until setFatList runs
        // again.
        arrayFat = FloatArray(num + 2)
        var t = 0
        var flag = 0.0f
        // flag sums every bodyFat, zero or not, to decide isNoData.
        for (i in fatList.indices) {
            flag += fatList[i].bodyFat
            if (fatList[i].bodyFat > 0) {
                arrayFat[t] = fatList[i].bodyFat
                t += 1
            }
        }
        arrayFat[num] = goalFat
        arrayFat[num + 1] = normalFat

        isNoData = flag == 0.0f
        // After sorting, arrayFat[0] is the smallest value and the last element is the largest,
        // which is all the scale uses.
        arrayFat.sort()
        spaceWidth = if (chartNum == 1) {
            viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
        // The span runs from 90% of the minimum to 110% of the maximum, leaving a margin around
        // the extreme values. For example, chartHeight 300, values 20 and 22, goal 25 and normal
        // 24 give arrayFat [20, 22, 24, 25]. The span is then 27.5 - 18 = 9.5, and chartWidth is
        // 31 after truncation. The value 22 is drawn at 300 - (22 - 18) * 31 = 176.
        chartWidth = (chartHeight.toDouble() / (arrayFat[arrayFat.size - 1] * 1.1 -
                arrayFat[0] * 0.9)).toInt()
        invalidate()
    }

    private fun drawLine(canvas: Canvas) {
        // Each pair of consecutive positive entries adds its own moveTo and cubic segment, so the
        // path is a chain of segments that meet at the points. With fewer than two positive
        // entries, nothing is drawn.
        fatPath.reset()
        for (i in 0 until dataPosition.size - 1) {
            // Both control points sit midway between the segment's two points, one at the start
            // height and one at the end height. This makes each segment an S-curve.
            val wc1 =
                (startX + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat()
            val wc2 =
                (startX + spaceWidth * (dataPosition[i] + dataPosition[i + 1]) / 2.0).toFloat()
            val hc1 =
                chartHeight.toFloat() - (fatList[dataPosition[i]].bodyFat - arrayFat[0] * 0.9f) * chartWidth
            val hc2 =
                chartHeight.toFloat() - (fatList[dataPosition[i + 1]].bodyFat - arrayFat[0] * 0.9f) * chartWidth
            fatPath.moveTo((startX + spaceWidth * dataPosition[i]).toFloat(), hc1)
            fatPath.cubicTo(
                wc1,
                hc1,
                wc2,
                hc2,
                (startX + spaceWidth * dataPosition[i + 1]).toFloat(),
                hc2
            )
        }
        canvas.drawPath(fatPath, bluePaint)
    }

    private fun drawCircle(canvas: Canvas) {
        // Dots are placed by list index like the curve, but every non-zero bodyFat gets one,
        // including negative values that dataPosition leaves out.
        for (i in fatList.indices) {
            if (fatList[i].bodyFat != 0f) {
                // A dot turns red only when the goal is shown and the value is at or above it.
                if (fatList[i].bodyFat >= goalFat && isShowGoal == 1) {
                    canvas.drawCircle(
                        (startX + spaceWidth * i).toFloat(),
                        (chartHeight - (fatList[i].bodyFat - arrayFat[0] * 0.9) * chartWidth).toFloat(),
                        dp2px(3).toFloat(),
                        redPaint
                    )
                } else {
                    canvas.drawCircle(
                        (startX + spaceWidth * i).toFloat(),
                        (chartHeight - (fatList[i].bodyFat - arrayFat[0] * 0.9) * chartWidth).toFloat(),
                        dp2px(3).toFloat(),
                        bluePointPaint
                    )
                }
            }
        }
    }


    /**
     * Replaces the goal and normal values and their flags, then redraws. The vertical scale keeps
     * the goal and normal values captured by the last setFatList.
     */
    fun setWeightFatChart(goalFat: Float, normalFat: Float, isShowNormal: Int, isShowTarget: Int) {
        this.goalFat = goalFat
        this.normalFat = normalFat
        this.isShowGoal = isShowTarget
        this.isShowNormal = isShowNormal
        invalidate()
    }

    /**
     * Only chooses the date label format used in onDraw. It does not redraw, so the new type shows
     * on the next invalidate.
     */
    fun setChartType(chartType: String) {
        this.chartType = chartType
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no branch and goes straight to the superclass.
        when (event?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchX = -1
                if (checkListener) {
                    fatChartTouchListener.onFatTouch(true)
                }
                invalidate()
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                rawX = event.x
                if (checkListener) {
                    fatChartTouchListener.onFatTouch(false)
                }

                // Slot i covers x from startX + spaceWidth * i - 2dp up to the next point minus
                // 2dp, and the last 14dp of the view never match. With startX 100, spaceWidth 50
                // and 2dp = 4px, x 160 falls in 146..196, so touchX becomes 1. If no slot matches,
                // touchX keeps its previous value.
                for (i in 0 until chartNum) {
                    if (rawX > (startX + spaceWidth * i) - dp2px(2) && rawX < (startX + spaceWidth * (i + 1)) - dp2px(
                            2
                        ) &&
                        rawX < viewWidth - dp2px(14)
                    ) {
                        touchX = i
                        invalidate()
                    }
                }
            }
        }
        // The constructors set isClickable, so View.onTouchEvent returns true and the view keeps
        // receiving the MOVE and UP events of the gesture.
        return super.onTouchEvent(event)
    }

}
