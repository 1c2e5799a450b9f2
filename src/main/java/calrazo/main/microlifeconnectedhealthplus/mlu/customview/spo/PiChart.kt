/*
 * Draws a line chart of the avgPi values of a list of SPO2 entries and lets the user drag a finger
 * across it to read one entry's value and date. setPi stores the list, records which entries have
 * a positive value, and derives the horizontal step and the vertical scale. onMeasure recomputes
 * the step once the width is known. onDraw paints two gray guide lines, a dot for each positive
 * entry and a curve joining them. While touchX selects an entry it also draws a green vertical
 * line and a bitmap bubble holding the value, a percent sign and a date or time, and onTouchEvent
 * maps the finger's x to that entry index and notifies an optional listener.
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

import androidx.core.content.ContextCompat

import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

class PiChart : View {
    /**
     * Y of the bottom guide line and of a zero value; it stays 0 until setPi reads it, so before
     * then the bottom line is drawn at the top edge.
     */
    private var chartHeight = 0
    private var viewHeight = 0
    private var viewWidth = 0
    /**
     * Vertical pixels per unit of avgPi, an Int from integer division in setPi: a chartHeight of
     * 470 gives (470 - 70) / 160 = 2, and any chartHeight below 230 gives 0, which puts every
     * point on the bottom line.
     */
    private var chartWidth = 0
    /**
     * X of the entry at index 0, set in onMeasure.
     */
    private var startLine = 0

    /**
     * Pixels between neighbouring entry indices, not between drawn points, so entries without a
     * value still keep their slot.
     */
    private var spaceWidth = 0

    private lateinit var grayPaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint
    private lateinit var textPaint: Paint

    private var dayType by Delegates.notNull<Int>() // 1：daily，4：日期
    private var chartNum = 1 //条目个数
    private var isNoData = false //是否无数据
    /**
     * Set with the listener; guards the non-null assertions in onTouchEvent.
     */
    private var checkListener = false
    private lateinit var scaleMarkView: Bitmap
    /**
     * Ascending indices into piY of entries whose avgPi is above zero; dots and curve are built
     * only from these.
     */
    private val dataPosition = ArrayList<Int>()
    private val piPath = Path()
    /**
     * Index into piY of the entry picked by touch, or -1 when none is picked.
     */
    private var touchX = -1
    private lateinit var piY: List<SPO2>
    private var dateFormat by Delegates.notNull<Int>()//日期格式选择
    /**
     * Last finger x in view pixels; onDraw may clamp and overwrite it.
     */
    private var rawX = 0f

    private var piChartTouchListener: ChartTouchListener? = null

    constructor(context: Context) : super(context) {
        // Being clickable makes View.onTouchEvent return true for the down event, so the view
        // keeps receiving the move and up events that drive the tooltip.
        isClickable = true
        initParam()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        isClickable = true
        initParam()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle:Int) : super(context, attributeSet, defStyle) {
        isClickable = true
        initParam()
    }

    fun setPiChartTouchListener(listener: ChartTouchListener) {
        piChartTouchListener = listener
        checkListener = true
    }

    /**
     * Width follows the measure spec, but height always comes from the chart_height dimension. The
     * step is recomputed here because setPi may run while viewWidth is still 0. Example: width
     * 1080, startLine 135, a 20 dp margin of 60 px and 7 entries give (1080 - 135 - 60) / 6 = 147
     * after integer division.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)
        // 左边距
        startLine = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        // With zero or one entry the whole plot width is the step, so a single entry sits at
        // startLine.
        spaceWidth = if (chartNum <= 1)
            viewWidth - startLine - dp2px(20).toInt()
        else
            (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制表格线
        canvas.drawLine(
            startLine.toFloat(),
            dp2px(18),
            viewWidth - dp2px(20),
            dp2px(18),
            grayPaint
        )

        canvas.drawLine(
            startLine.toFloat(),
            chartHeight.toFloat(),
            viewWidth - dp2px(20),
            chartHeight.toFloat(),
            grayPaint
        )

        // An error thrown while drawing dots, curve or tooltip is logged and the rest of the frame
        // is skipped, for example when piY is read before setPi or a date has no "-".
        try {
            // Dots are painted first, so the curve lies over them.
            drawCircle(canvas)
            drawLine(canvas)
            //是否点击
            if (touchX != -1 && !isNoData) {
                // The green line uses the unclamped finger x; the clamping below moves only the
                // bubble and its texts, and the clamped value stays in rawX until the next touch
                // event.
                canvas.drawLine(rawX, dp2px(18), rawX, chartHeight.toFloat(), greenPaint)
                // The bitmap width minus 56 dp bounds how close to either edge the bubble may be
                // placed.
                val leftMargin = scaleMarkView.width - dp2px(56)
                if (rawX < leftMargin) {
                    rawX = leftMargin.toFloat()
                } else if (rawX > width - leftMargin) {
                    rawX = (viewWidth - leftMargin).toFloat()
                }
                canvas.drawBitmap(
                    scaleMarkView,
                    rawX - resources.getDimension(R.dimen.chart_value_margin),
                    0f, greenPaint
                )
                canvas.drawText(
                    formatFloat(piY[touchX].avgPi, 1),
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    viewHeight * 0.12f,
                    whiteTextPaint
                )
                canvas.drawText(
                    context.getString(R.string.percent),
                    rawX - resources.getDimension(R.dimen.chart_value_unit),
                    viewHeight * 0.12f,
                    unitPaint
                )
                // A dayType of 1 shows the entry's time through TimeUtils.usTime12HR, and 4 builds
                // a day label from the date string. Any other value passes the date and dateFormat
                // to TimeUtils.dateFormatterForChartText.
                when {
                    dayType == 1 -> {
                        var leftDistance =
                            resources.getDimension(R.dimen.chart_value_date)
                        //语言为en-us时调整日期位置
                        if (CountryType.languageCode.contains("en-us"))
                            // A fixed 24 raw pixels, not scaled by density.
                            leftDistance = 24f
                        canvas.drawText(
                            TimeUtils.usTime12HR(piY[touchX].date),
                            rawX + leftDistance,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    dayType == 4 -> {
                        // The date is split on "-" and its first two parts are joined in an order
                        // set by dateFormat: for "03-15", 0 gives "03/15", 1 gives "15.03" and 2
                        // gives "15/03". Any other dateFormat draws an empty string.
                        val txtDate = piY[touchX].date.split("-")
                        var tipsDate = ""
                        when (dateFormat) {
                            0 -> tipsDate = txtDate[0] + "/" + txtDate[1]
                            1 -> tipsDate = txtDate[1] + "." + txtDate[0]
                            2 -> tipsDate = txtDate[1] + "/" + txtDate[0]
                        }
                        var leftDistance =
                            resources.getDimension(R.dimen.chart_value_date)
                        //语言为en-us时调整日期位置
                        if (CountryType.languageCode.contains("en-us"))
                            // A fixed 52 raw pixels, not scaled by density.
                            leftDistance = 52f
                        canvas.drawText(
                            tipsDate,
                            rawX + leftDistance,
                            height * 0.1f,
                            unitPaint
                        )
                    }
                    else -> {
                        canvas.drawText(
                            TimeUtils.dateFormatterForChartText(
                                dateFormat,
                                piY[touchX].date
                            ),
                            rawX + resources.getDimension(R.dimen.chart_value_date),
                            height * 0.1f,
                            unitPaint
                        )
                    }
                }
            }
        }catch (e:Throwable){
            Logger.e("onDraw(), ${e.message}")
        }
    }

    /**
     * Decodes the bubble bitmap once and scales it to 40% in each dimension; every paint used by
     * onDraw is created here, before any frame is drawn.
     */
    private fun initParam() {
        dataPosition.clear()
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        scaleMarkView = Bitmap.createScaledBitmap(
            bmp, (bmp.width * 0.4).toInt(),
            (bmp.height * 0.4).toInt(), true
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

    /**
     * Loads the series and recomputes the layout, then redraws. Entries whose avgPi is not above
     * zero stay in piY but get no point and break no segment, so the curve joins the nearest
     * entries that do have a value.
     */
    fun setPi(pi: List<SPO2>, type: Int, dateFormat: Int) {
        piY = pi
        this.dateFormat = dateFormat
        dayType = type
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        chartNum = pi.size
        dataPosition.clear()
        var sum = 0f
        for (i in pi.indices) {
            sum += pi[i].avgPi
            if (pi[i].avgPi > 0) {
                dataPosition.add(i)
            }
        }
        // Comes from the sum of all values rather than from dataPosition, and hides only the
        // tooltip, not dots or curve.
        isNoData = sum == 0f
        // Same step formula as onMeasure, repeated because the entry count has just changed.
        if (chartNum <= 1)
            spaceWidth = viewWidth - startLine - dp2px(20).toInt()
        else
        spaceWidth = (viewWidth - startLine - dp2px(20).toInt()) / (chartNum - 1)

        //纵向每单位数值对应的像素
        chartWidth = (chartHeight - 70) / 160
        invalidate()
    }

    /**
     * Each pair of neighbouring positive entries gets its own subpath started by moveTo, so runs
     * of zero entries are bridged directly, and fewer than two positive entries leave the path
     * empty. Y is chartHeight minus value times scale: value 5 with scale 2 sits 10 px above the
     * bottom line.
     */
    private fun drawLine(mCanvas: Canvas) {
        // piPath is a reused field; without the reset, segments from earlier frames would be drawn
        // again.
        piPath.reset()
        val max = dataPosition.size
        for (num in 0 until max - 1) {
            piPath.moveTo(
                (startLine + spaceWidth * dataPosition[num]).toFloat(),
                (chartHeight - piY[dataPosition[num]].avgPi * chartWidth).toFloat()
            )

            // Both control points sit midway between the two points, also across a gap of several
            // slots.
            piPath.cubicTo(
                (startLine + spaceWidth * (dataPosition[num] + dataPosition[num + 1]) / 2.0).toFloat(),
                (chartHeight - piY[dataPosition[num]].avgPi * chartWidth).toFloat(),
                (startLine + spaceWidth * (dataPosition[num] + dataPosition[num + 1]) / 2.0).toFloat(),
                (chartHeight - piY[dataPosition[num + 1]].avgPi * chartWidth).toFloat(),
                (startLine + spaceWidth * dataPosition[num + 1]).toFloat(),
                (chartHeight - piY[dataPosition[num + 1]].avgPi * chartWidth).toFloat()
            )
        }
        mCanvas.drawPath(piPath, bluePaint)
    }

    /**
     * Draws a 3 dp dot for each positive entry at the same coordinates the curve uses.
     */
    private fun drawCircle(mCanvas: Canvas) {
        for (num in dataPosition.indices) {
            mCanvas.drawCircle(
                (startLine + spaceWidth * dataPosition[num]).toFloat(),
                (chartHeight - piY[dataPosition[num]].avgPi * chartWidth).toFloat(),
                dp2px(3),
                bluePointPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {//触摸数据点
        if (event?.action == MotionEvent.ACTION_MOVE || event?.action == MotionEvent.ACTION_DOWN) {
            rawX = event.x
            // The listener gets false on each down and move event, and true on up or cancel.
            if (checkListener) {
                piChartTouchListener!!.onPiClick(false)
            }
            // num - 2 walks each index, and slot i spans from 2 dp left of point i to 2 dp left of
            // point i + 1, so the finger picks the point at or just left of it. With startLine
            // 100, step 50 and 2 dp as 4 px, x = 170 falls in (146, 196) and picks index 1. A
            // finger beyond viewWidth - 14 dp picks nothing new.
            for (num in 2..chartNum + 1) {
                if (rawX > startLine + spaceWidth * (num - 2) - dp2px(2) &&
                    rawX < startLine + spaceWidth * (num - 1) - dp2px(2) && rawX <= viewWidth - dp2px(
                        14
                    )
                ) {
                    touchX = num - 2
                    invalidate()
                }
            }
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling clears the selection, so the next frame has no tooltip.
            touchX = -1
            if (checkListener) {
                piChartTouchListener!!.onPiClick(true)
            }
            invalidate()
        }
        // Since the view is clickable, the superclass returns true here, which keeps later events
        // of the gesture coming to this view.
        return super.onTouchEvent(event)
    }

    /**
     * Touch callback: isTouch is false during down and move, and true after up or cancel.
     */
    interface ChartTouchListener {
        fun onPiClick(isTouch: Boolean)
    }
}
