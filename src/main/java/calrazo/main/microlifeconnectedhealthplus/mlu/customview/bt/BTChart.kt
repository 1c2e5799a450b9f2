/*
 * Draws a body-temperature line chart as a custom View and lets the user scrub across it to read a
 * single value. setBTList takes the readings, records which indices hold a body temperature above
 * zero, and derives the vertical scale (pixels per degree) and the horizontal spacing. onMeasure
 * fixes the width and recomputes that spacing, and onDraw turns this shared state into guide
 * lines, a smoothed curve, colored dots and, while touched, a marker with the date and value.
 * onTouchEvent maps the finger's x to a reading index in touchX, triggers redraws and reports
 * press and release to an optional listener. Until setBTList runs, onDraw skips the marker because
 * it checks that btList is initialized.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt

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
import androidx.core.content.res.ResourcesCompat
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil

class BTChart : View {

    /**
     * Reports touch state to the host: onBTClick(false) on each press or move, and onBTClick(true)
     * on release or cancel.
     */
    interface BTChartTouchListener {
        /**
         * 显示和隐藏touch时显示的值
         */
        fun onBTClick(isTouch: Boolean)
    }

    private var chartHeight: Int = 0
    /**
     * Body temperatures above zero plus normalBT, sorted ascending; the first and last elements
     * set the vertical range, so normalBT is always inside the scale even when no reading reaches
     * it.
     */
    private lateinit var arrayBt: FloatArray
    private lateinit var grayPaint: Paint
    private lateinit var greenPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var rtPaint: Paint
    private lateinit var redPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var rtPointPaint: Paint
    private lateinit var unitPaint: Paint
    private lateinit var btList: List<BT>
    private var chartNum = 1                  //显示数量
    private var startX = 0                    //起始位置
    private var endX = 0                      //结束位置
    private var viewWidth = 0                 //view的宽度
    private var viewHeight = 0                //view的高度
    private var rawX: Float = 0f              //触摸的X位置
    private var chartWidth: Int = 0           //每一度对应的像素
    private var spaceWidth: Int = 0           //每个点之间的间隔
    /**
     * Readings at or above this value get red dots, and it is always added to arrayBt so the
     * vertical range includes it.
     */
    private var normalBT = 37.5f             //正常的温度值
    private var isShowNormal: Boolean = true      //是否显示正常范围线
    private var isNoData = false              //是否都是空数据
    private var segmentType = -1
    private var unitType = 0
    /**
     * Indices into btList whose bodyTemp is above zero, in ascending order; drawBtLine connects
     * only these, so zero readings are bridged rather than plotted at the baseline.
     */
    private val btDataPosition = mutableListOf<Int>()     //有数据的点
    private val rtDataPosition = mutableListOf<Int>()     //有数据的点
    private lateinit var scaleMarkView: Bitmap
    private lateinit var scaleTagNormalBitmap: Bitmap
    private lateinit var scaleTagBitmap: Bitmap
    private val btPath = Path()                           //Bt温度线的path
    private val rtPath = Path()                           //Rt温度线的path
    private var touchX: Int = -1              //touch时选中的点的索引，默认-1
    private lateinit var btChartTouchListener: BTChartTouchListener
    /**
     * Set only by setBtChartTouchListener; it guards every listener call in onTouchEvent, because
     * reading the lateinit listener before it is assigned would throw.
     */
    private var checkListener: Boolean = false

    /**
     * Each constructor marks the view clickable, so View.onTouchEvent returns true for a press and
     * the view keeps receiving the move and up events that drive selection.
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

    fun setBtChartTouchListener(listener: BTChartTouchListener) {
        this.btChartTouchListener = listener
        this.checkListener = true
    }


    /**
     * 初始化参数
     */
    private fun initParam() {
        // Left edge of the plot in pixels; throughout the class, reading i sits at x = startX +
        // spaceWidth * i.
        startX = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        btDataPosition.clear()
        rtDataPosition.clear()

        scaleTagNormalBitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_tag_normal)
        scaleTagNormalBitmap = Bitmap.createScaledBitmap(scaleTagNormalBitmap, resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width)
                , resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height), true)

        scaleTagBitmap = BitmapFactory.decodeResource(resources, R.drawable.overview_chart_a_normal)
        scaleTagBitmap = Bitmap.createScaledBitmap(scaleTagBitmap, (scaleTagBitmap.width * 0.6).toInt()
                , (scaleTagBitmap.height * 0.6).toInt(), true)

        // Marker bitmap drawn at the top of the chart next to the touch line, scaled to 40% of its
        // decoded size; its width also limits how close the marker can get to either edge in
        // onDraw.
        scaleMarkView = BitmapFactory.decodeResource(resources, R.drawable.history_ui_a_bpm)
        scaleMarkView = Bitmap.createScaledBitmap(scaleMarkView, (scaleMarkView.width * 0.4).toInt()
                , (scaleMarkView.height * 0.4).toInt(), true)

        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        grayPaint.color = ResourcesCompat.getColor(resources, R.color.gray_chart, null)
        grayPaint.strokeWidth = 2f

        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        greenPaint.color = ContextCompat.getColor(context, R.color.green_chart)
        greenPaint.strokeWidth = 3f

        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bluePaint.color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
        bluePaint.strokeWidth = 4f
        bluePaint.style = Paint.Style.STROKE

        rtPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rtPaint.color = ResourcesCompat.getColor(resources, R.color.blue_de_france, null)
        rtPaint.strokeWidth = dp2px(2).toFloat()
        rtPaint.style = Paint.Style.STROKE

        redPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        redPaint.color = ResourcesCompat.getColor(resources, R.color.red_chart, null)
        redPaint.strokeWidth = 1f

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

        rtPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rtPointPaint.color = ResourcesCompat.getColor(resources, R.color.blue_de_france, null)
        rtPointPaint.strokeWidth = 1f

    }

    /** *********************************Paint draw start**********************************************/

    private fun drawRtLine(canvas: Canvas, minValue: Float) {
        rtPath.reset()
        var i = 0
        val size = rtDataPosition.size - 1
        while (i < size) {
            val controlX1 = (spaceWidth * rtDataPosition[i] + 0.5 + startX).toFloat()
            val controlX2 = (spaceWidth * rtDataPosition[i + 1] + 0.5 + startX).toFloat()
            val startY = (chartHeight - (btList[rtDataPosition[i]].roomTemp - minValue) * chartWidth)
            val endY = (chartHeight - (btList[rtDataPosition[i + 1]].roomTemp - minValue) * chartWidth)

            //线的起点
            rtPath.moveTo((startX + spaceWidth * rtDataPosition[i]).toFloat(), startY)
            //线的终点
            rtPath.cubicTo(controlX1, startY,                         //控制点
                    controlX2, endY,                           //控制点
                    (startX + spaceWidth * rtDataPosition[i + 1]).toFloat(), endY)
            i++
        }
        canvas.drawPath(rtPath, rtPaint)
    }

    /**
     * Builds one path from separate cubic segments between consecutive nonzero readings. Each
     * segment's control points sit half a pixel in from its ends, at the height of the nearer end,
     * so the curve leaves and enters each point almost flat. Heights come from y = chartHeight -
     * (temp - minValue) * chartWidth, so higher temperatures sit higher on screen.
     */
    private fun drawBtLine(canvas: Canvas, minValue: Float) {
        btPath.reset()
        var i = 0
        // size is the segment count, one less than the point count; with one point it is 0 and
        // with none it is -1, so the loop does not run and an empty path is drawn.
        val size = btDataPosition.size - 1
        while (i < size) {
            val controlX1 = (spaceWidth * btDataPosition[i] + 0.5 + startX).toFloat()
            val controlX2 = (spaceWidth * btDataPosition[i + 1] + 0.5 + startX).toFloat()
            val startY = (chartHeight - (btList[btDataPosition[i]].bodyTemp - minValue) * chartWidth)
            val endY = (chartHeight - (btList[btDataPosition[i + 1]].bodyTemp - minValue) * chartWidth)

            //线的起点
            btPath.moveTo((startX + spaceWidth * btDataPosition[i]).toFloat(), startY)
            //线的终点
            btPath.cubicTo(controlX1, startY,                         //控制点
                    controlX2, endY,                           //控制点
                    (startX + spaceWidth * btDataPosition[i + 1]).toFloat(), endY)
            i++

        }
        canvas.drawPath(btPath, rtPaint)
    }

    /**
     * Draws a 3dp dot for each reading whose bodyTemp is not zero: red at or above normalBT,
     * otherwise in the point color. The x uses the reading's own index, so dots line up with the
     * ends of drawBtLine's segments.
     */
    private fun drawCircle(canvas: Canvas, minValue: Float) {
        val size = btList.size
        for (i in 0..(size - 1)) {
            // This local startX shadows the field: it is the left margin plus this reading's
            // offset.
            val startX = startX + spaceWidth * i
            if (btList[i].bodyTemp != 0f) {
                if (btList[i].bodyTemp >= normalBT) {
                    canvas.drawCircle(startX.toFloat(), chartHeight - (btList[i].bodyTemp - minValue) * chartWidth, dp2px(3).toFloat(), redPaint)
                } else {
                    //i为中间点的坐标
                    canvas.drawCircle(startX.toFloat(), chartHeight - (btList[i].bodyTemp - minValue) * chartWidth, dp2px(3).toFloat(), rtPointPaint)
                }
            }
        }

    }

    /** *********************************Paint draw end**********************************************/

    fun setShowNormal(showNormal: Boolean) {
        isShowNormal = showNormal
    }

    /**
     * 设置展示数据
     */
    fun setBTList(segmentType: Int, btList: List<BT>, unitType: Int) {
        // Stores the readings, rebuilds everything derived from them, then invalidates;
        // chartHeight is read here, so the curve has no vertical scale until this runs.
        this.unitType = unitType
        this.btList = btList
        this.segmentType = segmentType
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        btDataPosition.clear()
        rtDataPosition.clear()
        chartNum = btList.size
        // neqBt sums all body temperatures only to test whether the whole list is zero; a3Num
        // counts readings above zero while btDataPosition records their indices.
        var neqBt = 0f
        var a3Num = 0
        for (i in 0 until btList.size) {
            neqBt += btList[i].bodyTemp
            if (btList[i].bodyTemp > 0) {
                a3Num++
                btDataPosition.add(i)
            }
        }
        // When every reading is zero, isNoData stops onDraw from drawing the touch marker.
        isNoData = neqBt == 0f

        // The extra slot holds normalBT, so arrayBt is never empty after this call; with no
        // positive readings it is just [37.5].
        arrayBt = FloatArray(a3Num + 1)
        var txIndex = 0
        for (i in 0 until btList.size) {
            if (btList[i].bodyTemp > 0) {
                arrayBt[txIndex] = btList[i].bodyTemp
                txIndex++
            }
        }
        arrayBt[a3Num] = normalBT
        // Example: readings 36.5 and 37.0 give [36.5, 37.0, 37.5]. The span is 37.5*1.1 - 36.5*0.9
        // = 41.25 - 32.85 = 8.4 degrees, so with chartHeight 300 the next line gives 35 pixels per
        // degree, because toInt truncates 35.7.
        arrayBt.sort()
        //最高值的1.1倍到最低值的0.9倍之间映射到chartHeight
        chartWidth = (chartHeight / (arrayBt[arrayBt.size - 1] * 1.1 - arrayBt[0] * 0.9)).toInt()

        // Spreads the plot width over chartNum - 1 gaps. A single reading skips the division,
        // which avoids dividing by zero, and sits at startX. Example: width 1000, startX 45,
        // chart_width_x 30 and six readings give 925 / 5 = 185 px. viewWidth is 0 before the first
        // measure, so onMeasure recomputes this.
        spaceWidth = if (chartNum == 1) {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x))
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the parent's spec, while the height is always the chart_height dimension,
        // whatever the spec asks.
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)

        // endX is the right end of both horizontal lines and the limit for selecting a reading by
        // touch. Spacing is recomputed here so that a list set before layout is spread over the
        // measured width.
        endX = viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
        spaceWidth = if (chartNum == 1) {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x))
        } else {
            (viewWidth - startX - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Top guide line at 18dp, the same y where the touch line starts.
        canvas.drawLine(startX.toFloat(), dp2px(18).toFloat(), endX.toFloat(), dp2px(18).toFloat(), grayPaint)

        //底部横坐标
        canvas.drawLine(startX.toFloat(), chartHeight.toFloat(), endX.toFloat(), chartHeight.toFloat(), grayPaint)

        // If setBTList has not run, reading the lateinit arrayBt throws; the catch logs it so the
        // guide lines drawn above still show.
        try {
            if (arrayBt.isNotEmpty()) {
                // The bottom of the scale is 90% of the lowest value. Continuing the example:
                // minValue = 36.5 * 0.9 = 32.85, so 36.5 plots at y = 300 - 3.65 * 35 = 172.25.
                val minPaValue = arrayBt[0] * 0.9f
                drawBtLine(canvas, minPaValue)
                drawCircle(canvas, minPaValue)
            }
        } catch (e: Throwable) {
            Logger.e("Exception:" + e.message)
        }


        //竖直线
        if (touchX != -1 && !isNoData && ::btList.isInitialized) {
            // The green selection line follows the finger's raw x instead of snapping to the
            // selected reading's x.
            canvas.drawLine(rawX, dp2px(18).toFloat(), rawX, chartHeight.toFloat(), greenPaint)

            // bpmLeftX = marker width - 56dp, and rawX is kept between bpmLeftX and viewWidth -
            // bpmLeftX. The clamped value is stored back into rawX and used for the bitmap and
            // both texts, but the line above was already drawn at the unclamped x.
            var bpmLeftX = (scaleMarkView.width - dp2px(56)).toFloat()
            if (rawX < bpmLeftX) {    //左边到头
                rawX = bpmLeftX
            } else if (rawX > viewWidth - bpmLeftX) {   //右边到头
                rawX = viewWidth - bpmLeftX
            }

            //bpm图片
            val valueX = rawX - resources.getDimension(R.dimen.chart_value_margin)
            canvas.drawBitmap(scaleMarkView, valueX, 0f, greenPaint)


            Logger.d("btList[$touchX].date: ${btList[touchX].date}")
            //数据
            var dateMargin = resources.getDimensionPixelOffset(R.dimen.chart_value_date).toFloat()
            // For language codes containing en-us, the date offset is a fixed 16 px instead of the
            // dimension value.
            if (CountryType.languageCode.contains("en-us")) {
                dateMargin = 16f
            }

            // The index logged above is the same one used for the date and value drawn below.
            canvas.drawText(TimeUtils.timeSplit(btList[touchX].date), rawX + dateMargin, viewHeight * 0.1f, unitPaint)
            //首先判断当前体温是否为0,如果是0，则不需要转化
            val bt = if (unitType == 0) {
                // unitType 0 shows the temperature in Celsius as stored.
                btList[touchX].bodyTemp
            } else {
                // Any other unitType converts to Fahrenheit, but a zero reading stays 0.
                if (btList[touchX].bodyTemp != 0f) UnitUtil().tempCToF(btList[touchX].bodyTemp) else btList[touchX].bodyTemp
            }
            // The value text sits 42dp left of the clamped x, at 11% of the view height; the date
            // sits to its right, at 10%.
            canvas.drawText(UnitUtil().numberFormat2(bt), rawX - dp2px(42), height * 0.11f, whiteTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Both press and move reselect a reading; the listener gets false here and true on
        // release.
        if (event?.action == MotionEvent.ACTION_MOVE || event?.action == MotionEvent.ACTION_DOWN) {       //点击或移动的地方
            rawX = event.x
            if (checkListener) {
                btChartTouchListener.onBTClick(false)
            }

            // Reading i owns the band from its own x - 2dp up to the next reading's x - 2dp,
            // capped at endX + 2dp. Example: with startX 45, spacing 185 and 2dp = 6 px, reading 1
            // owns (224, 409), so rawX 300 selects index 1. A touch left of the first band leaves
            // touchX unchanged, and invalidate runs only when a band matches.
            for (i in 0 until chartNum) {
                if (rawX > (startX + spaceWidth * i) - dp2px(2) && rawX < (startX + spaceWidth * (i + 1)) - dp2px(2)
                        && rawX <= endX + dp2px(2)) {
                    touchX = i
                    invalidate()
                }
            }
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // Release or cancel clears the selection, so onDraw stops drawing the marker.
            touchX = -1
            if (checkListener) {
                btChartTouchListener.onBTClick(true)
            }
            invalidate()
        }
        // Returns the base result, which is true here because the constructors make the view
        // clickable.
        return super.onTouchEvent(event)
    }

}
