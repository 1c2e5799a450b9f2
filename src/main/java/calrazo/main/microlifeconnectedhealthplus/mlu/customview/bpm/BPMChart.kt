/*
 * Draws a blood-pressure line chart with one horizontal slot per list entry: a smoothed systolic
 * curve measured down from a top offset, a diastolic curve measured up from a bottom baseline, and
 * optional green goal lines. Callers pass readings through setBPMList and goal settings through
 * setGoal; both store state and call invalidate. onMeasure recomputes the horizontal spacing once
 * the width is known. onDraw turns the stored values into pixels through the shared vertical scale
 * chartWidth, and while a finger is down it draws a marker with the date and value of the selected
 * reading. onTouchEvent maps the finger's x position to an entry index and tells an optional
 * listener when touching starts and ends.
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
import androidx.core.content.res.ResourcesCompat

import kotlin.properties.Delegates

import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.dp2px
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil

/**
 * Keeps all chart state in fields. setBPMList must run before anything is plotted, because the
 * sorted arrays, bpmList, dayType and dateFormat are assigned only there.
 */
class BPMChart : View {
    /**
     * Goal and reference values in mmHg. They widen the vertical range in setBPMList and decide
     * red or blue in drawCircle. onDraw copies the goals into normalSys and normalDia on every
     * draw, so after the first draw both pairs hold the same numbers.
     */
    private var goalSys = 130
    private var goalDia = 80
    private var normalSys = 135
    private var normalDia = 85
    /**
     * Sorted values of every reading with sys > 0, plus the goal and normal values. Only the last
     * sys element and the first dia element are read, as the top and bottom of the scale.
     */
    private lateinit var arraySys: IntArray
    private lateinit var arrayDia: IntArray
    /**
     * Number of entries in the list, counting entries without data; this is the number of
     * horizontal slots. It starts at 1 so the spacing formula in onMeasure skips the division
     * before data arrives.
     */
    private var chartNum = 1
    private lateinit var bpmList: List<BPM>
    private lateinit var greenPaint: Paint
    private lateinit var bluePaint: Paint
    private lateinit var redPointPaint: Paint
    private lateinit var bluePointPaint: Paint
    private lateinit var grayPaint: Paint
    private lateinit var scaleMarkView: Bitmap
    private lateinit var scaleNormalBitmap: Bitmap
    private lateinit var scaleTagBitmap: Bitmap
    private lateinit var scaleTagTargetBitmap: Bitmap
    private lateinit var textPaint: Paint
    private lateinit var whiteTextPaint: Paint
    private lateinit var unitPaint: Paint
    private var viewWidth = 0
    private var viewHeight = 0
    private var startLine =0

    //绘制表格的高度
    private var chartHeight = 0
    /**
     * Horizontal pixels between neighbouring slots; entry i is plotted at x = startLine +
     * spaceWidth * i.
     */
    private var spaceWidth = 0
    /**
     * Pixels per pressure unit on the vertical axis, truncated to an Int, so values in the same
     * unit map to the same pixel step.
     */
    private var chartWidth = 0
    /**
     * notNull delegates throw if read before setBPMList assigns them. onDraw reads them only while
     * an entry is selected, which needs data.
     */
    private var dayType: Int by Delegates.notNull()
    private var dateFormat: Int by Delegates.notNull()
    private var sysUnit = 0
    /**
     * Turn on the goal lines and the red colouring; only the value 1 enables them.
     */
    private var isActivityDia = 0
    private var isActivitySys = 0
    /**
     * Goal and normal values used only as label text: equal to the mmHg values when sysUnit is 0,
     * otherwise converted with mmHgToKpa. Plot positions always use the mmHg fields.
     */
    private var transGoalDia = 0
    private var transGoalSys = 0
    private var transNormalSys = 0
    //高压
    private var totalSys = 0

    //低压
    private var transNormalDia = 0

    //有数据的位置
    private val dataPosition: MutableList<Int> = ArrayList()
    /**
     * Paths are reused between frames and reset at the start of each draw, so no path is allocated
     * in onDraw.
     */
    private val sysPath = Path()
    private val diaPath = Path()
    /**
     * Index of the selected entry, or -1 when nothing is selected. rawX is the finger's x; onDraw
     * may clamp it and write the clamped value back.
     */
    private var touchX = -1
    private var rawX = 0f
    private lateinit var bpmChartTouchListener: BpmChartTouchListener
    /**
     * Set together with the lateinit listener, so touch handling only calls the listener once one
     * exists.
     */
    private var checkListener = false

    constructor(context: Context) : super(context) {
        // Being clickable makes the base View.onTouchEvent return true, so this view keeps getting
        // MOVE and UP events for the whole gesture.
        isClickable = true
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

    fun setBpmChartTouchListener(listener: BpmChartTouchListener) {
        this.bpmChartTouchListener = listener
        checkListener = true
    }

    /**
     * Rebuilds all data-derived state. Example: sys 150, 0, 160 with dia 90, 0, 95, goals 130/80
     * and normal 135/85 give dataPosition [0, 2], arraySys [130, 135, 150, 160] and arrayDia [80,
     * 85, 90, 95].
     */
    fun setBPMList(bpmList: List<BPM>, type: Int, dateFormat: Int) {
        this.bpmList = bpmList
        this.dateFormat = dateFormat
        dayType = type
        // chartHeight is both the plotting height used for the scale and the baseline y that
        // diastolic values are measured from.
        chartHeight = resources.getDimensionPixelOffset(R.dimen.chart_draw_height)
        dataPosition.clear()
        chartNum = bpmList.size
        var dataNum = 0
        // Reset here, so a list holding only empty readings keeps the touch marker hidden.
        totalSys = 0
        //判断表格有多个票点个数
        for (i in bpmList.indices) {
            totalSys += bpmList[i].sys
            if (bpmList[i].sys > 0) {
                // An entry counts as data only when sys > 0. Its index is kept so the curves and
                // touch selection skip empty slots.
                dataNum++
                dataPosition.add(i)
            }
        }
        //创建数组
        arraySys = IntArray(dataNum + 2)
        // The two extra cells hold the goal and normal values, so the scale always leaves room for
        // them. The goal values stored are those current at this call.
        arrayDia = IntArray(dataNum + 2)
        var index = 0
        //给每个数组赋值
        for (i in bpmList.indices) {
            if (bpmList[i].sys > 0) {
                arrayDia[index] = bpmList[i].dia
                arraySys[index] = bpmList[i].sys
                index++
            }
        }
        arraySys[dataNum] = goalSys
        arraySys[dataNum + 1] = normalSys
        arrayDia[dataNum] = goalDia
        arrayDia[dataNum + 1] = normalDia

        //排序
        arraySys.sort()
        // After sorting, the last arraySys element is the highest systolic value and arrayDia[0]
        // the lowest diastolic one. The next statement divides chartHeight by the span from 110%
        // of the top to 90% of the bottom. With chartHeight 300, top 160 and bottom 80, that is
        // 300 / (176 - 72) = 2.88, truncated to 2.
        arrayDia.sort()

        //得到表格单位高度
        chartWidth = (chartHeight / (arraySys[arraySys.size - 1] * 1.1 - arrayDia[0] * 0.9)).toInt()
        //单位列表头部间距
        spaceWidth = if (chartNum == 1) {
            // With one slot there is no division. Otherwise the width, less startLine and the
            // right margin, is split into chartNum - 1 gaps, so the first and last entries sit on
            // the edges. Example: width 1000, startLine 120, margin 40 and 9 entries give 840 / 8
            // = 105. viewWidth and startLine stay 0 until onMeasure runs, and onMeasure recomputes
            // this value.
            viewWidth - startLine - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
        } else {
            (viewWidth
                - startLine
                - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
        invalidate()
    }

    /**
     * Decodes and scales the bitmaps and builds the paints once, so onDraw creates none of them.
     */
    private fun initParam() {
        dataPosition.clear()
        val tagTargetBitmap =
            BitmapFactory.decodeResource(getResources(), R.drawable.overview_chart_a_tag_target)
        // The tag bitmaps are resized to fixed dimension resources; the other two keep their
        // aspect ratio at 0.6 and 0.4 of the decoded size.
        scaleTagTargetBitmap = Bitmap.createScaledBitmap(
            tagTargetBitmap,
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            true
        )

        val tagNormalBitmap =
            BitmapFactory.decodeResource(getResources(), R.drawable.overview_chart_a_tag_normal)
        scaleNormalBitmap = Bitmap.createScaledBitmap(
            tagNormalBitmap,
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
            resources.getDimensionPixelOffset(R.dimen.overview_chart_tag_height),
            true
        )
        val tagBitmap =
            BitmapFactory.decodeResource(getResources(), R.drawable.overview_chart_a_normal)
        scaleTagBitmap = Bitmap.createScaledBitmap(
            tagBitmap,
            (tagBitmap.width * 0.6).toInt(),
            (tagBitmap.height * 0.6).toInt(),
            true
        )
        val bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.history_ui_a_bpm)
        scaleMarkView = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * 0.4).toInt(),
            (bitmap.height * 0.4).toInt(), true
        )
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.gray_chart)
            strokeWidth = 2f
        }
        //表示目标值和当前值的线
        greenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Also paints the vertical touch line and is passed when drawing the marker bitmap.
            color = ContextCompat.getColor(context, R.color.green_chart)
            strokeWidth = 3f
        }
        bluePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
                strokeWidth = dp2px(2).toFloat()
                // Only this paint strokes, so the curve paths render as lines; the dot paints keep
                // the default fill and draw solid circles.
                style = Paint.Style.STROKE//设置画笔样式为描边
                isAntiAlias = true
            }
        //警告
        redPointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Used for dots whose value reaches the reference value while the matching flag is 1.
            color = ContextCompat.getColor(context, R.color.red_chart)
            strokeWidth = 1f
        }
        //目标值字
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.gray_9d9d9d)
            textSize = resources.getDimension(R.dimen.text_size_10sp)
        }
        //字体颜色
        whiteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.white)
            textSize = resources.getDimension(R.dimen.text_size_10sp)
        }
        unitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.white)
            textSize = resources.getDimension(R.dimen.text_size_8sp)
        }

        bluePointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.blue_chart)
            strokeWidth = 1f
        }
    }

    fun setGoal(
        isShowNormal: Int,
        isActivityDia: Int,
        isActivitySys: Int,
        goalDia: Int,
        goalSys: Int,
        sysUnit: Int
    ) {
        // The goals set here move the goal lines at once, but arraySys and arrayDia keep the goals
        // from the last setBPMList until it is called again.
        this.isActivityDia = isActivityDia
        this.isActivitySys = isActivitySys
        this.goalDia = goalDia
        this.goalSys = goalSys
        this.sysUnit = sysUnit
        // sysUnit 0 keeps mmHg; any other value converts all four display values. The normal
        // values are read as they are at this call.
        if (sysUnit == 0) {
        transGoalDia = goalDia
        transGoalSys = goalSys

        transNormalSys = normalSys
        transNormalDia = normalDia
        } else {
        transGoalDia = UnitUtil().mmHgToKpa(this.goalDia)
        transGoalSys = UnitUtil().mmHgToKpa(this.goalSys)
        transNormalDia = UnitUtil().mmHgToKpa(normalDia)
        transNormalSys = UnitUtil().mmHgToKpa(normalSys)
        }

        invalidate()
    }


    /**
     * Adds one cubic segment per pair of neighbouring data entries, starting each with moveTo;
     * with fewer than two data entries the path stays empty. Both control points sit half a slot
     * right of the start point, one at the start height and one at the end height, which eases the
     * bend.
     */
    private fun drawSys(canvas: Canvas) {
        sysPath.reset()
        for (i in 0 until dataPosition.size - 1) {
            val x1 = spaceWidth * (dataPosition[i] + 0.5) + startLine
            val x2 = spaceWidth * (dataPosition[i] + 0.5) + startLine
            // y grows as sys falls: chart_line_y + (top * 1.1 - sys) * chartWidth. Example: top
            // 160, sys 150 and chartWidth 2 put the point 2 * 26 = 52 pixels below chart_line_y.
            val y1 = (resources.getDimension(R.dimen.chart_line_y)
                    + (arraySys[arraySys.size - 1] * 1.1 - bpmList[dataPosition[i]].sys)
                    * chartWidth.toFloat())
            val y2 = (resources.getDimension(R.dimen.chart_line_y)
                    + (arraySys[arraySys.size - 1] * 1.1 - bpmList[dataPosition[i + 1]].sys)
                    * chartWidth.toFloat())
            sysPath.moveTo(startLine + (spaceWidth
                    * dataPosition[i]).toFloat(), y1.toFloat())
            sysPath.cubicTo(
                x1.toFloat(),
                y1.toFloat(),
                x2.toFloat(),
                y2.toFloat(),
                startLine + spaceWidth * dataPosition[i + 1].toFloat(),
                y2.toFloat()
            )
        }
        canvas.drawPath(sysPath, bluePaint)
    }

    /**
     * Same segment scheme, but measured up from the baseline: y = chartHeight - (dia - bottom *
     * 0.9) * chartWidth. Example: bottom 80, dia 90 and chartWidth 2 give chartHeight - 36.
     */
    private fun drawDia(canvas: Canvas) {
        diaPath.reset()
        for (i in 0 until dataPosition.size - 1) {
            val x1 = spaceWidth * (dataPosition[i] + 0.5) + startLine.toFloat()
            val x2 = spaceWidth * (dataPosition[i] + 0.5) + startLine.toFloat()
            val y1 = chartHeight - (bpmList[dataPosition[i]].dia.toDouble() - arrayDia[0] * 0.9) * chartWidth.toFloat()
            val y2 = chartHeight - (bpmList[dataPosition[i + 1]].dia.toDouble() - arrayDia[0] * 0.9) * chartWidth.toFloat()
            diaPath.moveTo(
                startLine + spaceWidth.toFloat() * dataPosition[i],
                y1.toFloat()
            )
            diaPath.cubicTo(
                x1.toFloat(),
                y1.toFloat(),
                x2.toFloat(),
                y2.toFloat(),
                startLine + spaceWidth * dataPosition[i + 1].toFloat(),
                y2.toFloat()
            )
        }
        canvas.drawPath(diaPath, bluePaint)
    }

    /**
     * Puts a 3dp dot on each data entry at the same coordinates as the curves, separately for
     * systolic and diastolic values. A dot is red only when its value is at or above the reference
     * value and the matching flag is 1; otherwise it is blue.
     */
    private fun drawCircle(canvas: Canvas) {
        //收缩压
        for (i in dataPosition.indices) {
            if (bpmList[dataPosition[i]].sys >= normalSys && isActivitySys == 1) {
                val x1 = startLine + spaceWidth * dataPosition[i].toFloat()
                val y1 = (resources.getDimension(R.dimen.chart_line_y)
                        + (arraySys[arraySys.size - 1] * 1.1 - bpmList[dataPosition[i]].sys)
                        * chartWidth.toFloat())
                canvas.drawCircle(x1, y1.toFloat(), dp2px(3).toFloat(), redPointPaint)
            } else {
                val x1 = startLine + spaceWidth * dataPosition[i].toFloat()
                val y1 = (resources.getDimension(R.dimen.chart_line_y)
                        + (arraySys[arraySys.size - 1] * 1.1 - bpmList[dataPosition[i]].sys)
                        * chartWidth.toFloat())
                canvas.drawCircle(x1, y1.toFloat(), dp2px(3).toFloat(), bluePointPaint)
            }
            if (bpmList[dataPosition[i]].dia >= normalDia && isActivityDia == 1) {
                val x1 = startLine + spaceWidth * dataPosition[i].toFloat()
                val y1 = chartHeight - (bpmList[dataPosition[i]].dia.toDouble() - arrayDia[0] * 0.9) * chartWidth.toFloat()
                canvas.drawCircle(x1, y1.toFloat(), dp2px(3).toFloat(), redPointPaint)
            } else {
                val x1 = startLine + spaceWidth * dataPosition[i].toFloat()
                val y1 = chartHeight - (bpmList[dataPosition[i]].dia.toDouble() - arrayDia[0] * 0.9) * chartWidth.toFloat()
                canvas.drawCircle(x1, y1.toFloat(), dp2px(3).toFloat(), bluePointPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width follows the parent's spec, but the height is always the chart_height
        // dimension, whatever the parent allows.
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight =
            resources.getDimensionPixelOffset(R.dimen.chart_height)
        setMeasuredDimension(viewWidth, viewHeight)
        startLine = resources.getDimensionPixelOffset(R.dimen.start_line_45)
        // Repeated here because setBPMList may run before the width is known; both places must
        // keep the same formula.
        spaceWidth = if (chartNum == 1) {
            viewWidth - startLine - resources.getDimensionPixelOffset(R.dimen.chart_width_x)
        } else {
            (viewWidth
                - startLine
                - resources.getDimensionPixelOffset(R.dimen.chart_width_x)) / (chartNum - 1)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //横线
        canvas.drawLine(
            startLine.toFloat(),
            resources.getDimensionPixelOffset(R.dimen.chart_start_y).toFloat(),
            viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y).toFloat(),
            resources.getDimensionPixelOffset(R.dimen.chart_start_y).toFloat(),
            grayPaint
        )
        // Bottom gray line at chartHeight, the baseline the diastolic values are measured from.
        canvas.drawLine(
            startLine.toFloat(),
            chartHeight.toFloat(),
            viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y).toFloat(),
            chartHeight.toFloat(),
            grayPaint
        )

        // Runs on every frame, before drawCircle, so dots are coloured against the goals.
        normalDia = goalDia
        normalSys= goalSys

        // Data drawing sits in runCatching: reading arraySys or bpmList before setBPMList throws,
        // the error is logged and the remaining data drawing is skipped, while the gray lines and
        // the touch part still run. The goal lines use the same y formulas as the curves, so they
        // line up with the dots. The diastolic line is shifted by chart_line_y1 and ends
        // chart_width_x from the right edge.
        runCatching {
            //目标线条1
            if (isActivitySys == 1) {
                //目标线
                canvas.drawLine(
                    startLine.toFloat(),
                    (resources.getDimensionPixelOffset(R.dimen.chart_line_y)
                            + (arraySys[arraySys.size - 1] * 1.1 - goalSys) * chartWidth).toFloat(),
                    viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_tag_y).toFloat(),
                    (resources.getDimensionPixelOffset(R.dimen.chart_line_y)
                            + (arraySys[arraySys.size - 1] * 1.1 - goalSys) * chartWidth).toFloat(),
                    greenPaint
                )

                //目标值小图标
                canvas.drawBitmap(
                    scaleTagTargetBitmap, dp2px(5).toFloat(),
                    ((arraySys[arraySys.size - 1] * 1.1 - goalSys) * chartWidth
                            + resources.getDimensionPixelOffset(R.dimen.chart_bitmap_y)).toFloat(),
                    null
                )
                //目标值
                canvas.drawText(
                    transGoalSys.toString(),
                    dp2px(7).toFloat(),
                    ((arraySys[arraySys.size - 1] * 1.1 - goalSys) * chartWidth
                            + resources.getDimensionPixelOffset(R.dimen.chart_text_y)).toFloat(),
                    whiteTextPaint
                )
            }

            //目标线条2
            if (isActivityDia == 1) {
                //目标线
                canvas.drawLine(
                    startLine.toFloat(),
                    (chartHeight - (goalDia - arrayDia[0] * 0.9) * chartWidth
                            + resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                    viewWidth - resources.getDimensionPixelOffset(R.dimen.chart_width_x).toFloat(),
                    (chartHeight - (goalDia - arrayDia[0] * 0.9) * chartWidth
                            + resources.getDimensionPixelOffset(R.dimen.chart_line_y1)).toFloat(),
                    greenPaint
                )

                //目标值小图标
                canvas.drawBitmap(
                    scaleTagTargetBitmap,
                    dp2px(5).toFloat(),
                    (chartHeight - (goalDia - arrayDia[0] * 0.9) * chartWidth
                            - resources.getDimensionPixelOffset(R.dimen.chart_bitmap_y1)).toFloat(),
                    null
                )
                // Both branches draw transGoalDia at x 11dp, 4dp further right than the systolic
                // label, offset by chart_text_y1 from the goal height.
                if (transGoalDia< 100) {
                    //目标值
                    canvas.drawText(
                        transGoalDia.toString(),
                        dp2px(11).toFloat(),
                        (chartHeight - (goalDia - arrayDia[0] * 0.9) * chartWidth
                                + resources.getDimensionPixelOffset(R.dimen.chart_text_y1)).toFloat(),
                        whiteTextPaint
                    )
                } else {
                    //目标值
                    canvas.drawText(
                        transGoalDia.toString(),
                        dp2px(11).toFloat(),
                        (chartHeight - (goalDia - arrayDia[0] * 0.9) * chartWidth
                                + resources.getDimensionPixelOffset(R.dimen.chart_text_y1)).toFloat(),
                        whiteTextPaint
                    )
                }
            }

            //画折现
            drawSys(canvas)
            // Curves are drawn before the dots, so the dots sit on top of the lines.
            drawDia(canvas)

            //画点
            drawCircle(canvas)
        }.onFailure { ex ->
            Logger.e("Exception:"+ex.message)
        }

        //触摸事件
        if (touchX != -1 && totalSys > 0) {
            //一条线
            canvas.drawLine(
                rawX,
                dp2px(18).toFloat(),
                rawX,
                chartHeight.toFloat(),
                greenPaint
            )
            // The vertical line above was drawn at the unclamped x, so clamping moves only the
            // marker and its texts. The bound is the marker width less 56dp, kept from both sides.
            // The clamped value is stored in rawX until the next touch event replaces it.
            val bitmapRight = (scaleMarkView.width - dp2px(56)).toFloat()
            if (rawX < bitmapRight) {
                rawX = bitmapRight
            } else if (rawX > viewWidth - bitmapRight) {
                rawX = viewWidth - bitmapRight
            }
            //标志
            canvas.drawBitmap(
                scaleMarkView,
                rawX - resources.getDimension(R.dimen.chart_value_margin),
                0f,
                greenPaint
            )
            //画带日期格式
            if (dayType == 1) {
                //日
                var dateWidth = resources.getDimension(R.dimen.chart_value_date)
                if (CountryType.languageCode.contains("en-us")) {
                    // For en-us the text offset is a fixed 24 raw pixels instead of the dimension
                    // value.
                    dateWidth = 24f
                }
                // The day view shows the time of day formatted by usTime12HR.
                canvas.drawText(
                    TimeUtils.usTime12HR(bpmList[touchX].date),
                    rawX + dateWidth,
                    height * 0.1f,
                    unitPaint
                )
            } else if (dayType == 4) {
                //周
                val dateMonth = bpmList[touchX].date.split("-")
                // The week view splits the date on "-" and reorders the first two parts by
                // dateFormat: 0 gives first/second, 1 gives second.first and 2 gives second/first;
                // other values show nothing. With parts A and B, format 1 shows "B.A".
                val dateWeek: String
                when (dateFormat) {
                    0 -> {
                        dateWeek = dateMonth[0] + "/" + dateMonth[1]
                    }
                    1 -> {
                        dateWeek = dateMonth[1] + "." + dateMonth[0]
                    }
                    2 -> {
                        dateWeek = dateMonth[1] + "/" + dateMonth[0]
                    }
                    else -> dateWeek = ""
                }
                var dateWidth = resources.getDimension(R.dimen.chart_value_date)
                if (CountryType.languageCode.contains("en-us")) {
                    // For en-us the offset is a fixed 52 raw pixels, wider than the day view's 24.
                    dateWidth = 52f
                }
                canvas.drawText(dateWeek, rawX + dateWidth, height * 0.1f, unitPaint)
            } else {
                //月
                val dateWeek: String =
                    TimeUtils.dateFormatterForChartText(dateFormat, bpmList[touchX].date)
                // Other dayType values leave formatting to dateFormatterForChartText with the
                // stored dateFormat.
                canvas.drawText(
                    dateWeek,
                    rawX + resources.getDimension(R.dimen.chart_value_date),
                    height * 0.1f,
                    unitPaint
                )
            }

            //画blood pressure值
            if (sysUnit == 0){
                // sysUnit 0 prints the stored sys/dia pair. Other units convert each value with
                // mmHgToKpa, matching the goal labels from setGoal.
                canvas.drawText(
                    "${bpmList[touchX].sys}/${bpmList[touchX].dia}",
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    height * 0.11f,
                    whiteTextPaint
                )
            }else {
                canvas.drawText(
                    "${ UnitUtil().mmHgToKpa(bpmList[touchX].sys)}/${UnitUtil().mmHgToKpa(bpmList[touchX].dia)}",
                    rawX - resources.getDimension(R.dimen.chart_value_pul),
                    height * 0.11f,
                    whiteTextPaint
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Down and every move update rawX and report touching to the listener with false, even
        // when no entry changes.
        if (event?.action == MotionEvent.ACTION_MOVE || event?.action == MotionEvent.ACTION_DOWN) {
            rawX = event.x
            if (checkListener){
                bpmChartTouchListener.onBpmTouch(false)
            }
            // Slot i runs from 2dp left of point i to 2dp left of point i + 1, so a touch selects
            // the nearest point to its left. Example: startLine 120, spaceWidth 100 and 2dp = 4px:
            // x 250 falls in slot 1 (216 to 316).
            for (i in 0 until chartNum) {
                if (rawX > startLine + spaceWidth * i - dp2px(2)
                        && rawX < startLine + spaceWidth * (i + 1) - dp2px(2)
                ) {
                    // Slots without data, and touches within 14dp of the right edge, are ignored,
                    // which leaves the previous selection shown.
                    if (rawX < viewWidth - dp2px(14) && dataPosition.contains(i)) {
                        touchX = i
                        invalidate()
                    }
                }
            }
        }
        // Lifting or cancelling clears the selection, hides the marker and reports the end of
        // touching with true.
        if (event?.action ==  MotionEvent.ACTION_UP || event?.action ==  MotionEvent.ACTION_CANCEL) {
            touchX = -1

            if (checkListener){
                bpmChartTouchListener.onBpmTouch(true)
            }
            invalidate()
        }
        // Delegates to View so the clickable handling still applies; because the view is
        // clickable, that call returns true.
        return super.onTouchEvent(event)
    }

    /**
     * onBpmTouch receives false on down and on every move, and true on release or cancel.
     */
    interface BpmChartTouchListener {
        fun onBpmTouch(isTouch: Boolean)
    }
}
