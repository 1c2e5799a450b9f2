package calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import calrazo.main.microlifeconnectedhealthplus.mlu.R

/**
 * The pulse wave of the oximeter sheet. Each showLine value is one point; the newest point is on
 * the right and the oldest scroll off the left edge.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val points = ArrayDeque<Float>()
    private val path = Path()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
    }

    /** Horizontal distance between two points, in pixels. */
    private val step = 2 * resources.displayMetrics.density

    /**
     * Adds one wave point. The device sends values from 0 to 127 (larger ones are clipped); the
     * view keeps as many points as fit its width.
     */
    fun showLine(value: Float) {
        points.addLast(value.coerceIn(0f, MAX_VALUE))
        val capacity = (width / step).toInt() + 1
        while (points.size > capacity.coerceAtLeast(1)) points.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return
        val top = paddingTop.toFloat()
        val drawHeight = (height - paddingTop - paddingBottom).toFloat()
        var x = width - paddingRight - (points.size - 1) * step
        path.reset()
        points.forEachIndexed { i, value ->
            val y = top + drawHeight * (1 - value / MAX_VALUE)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            x += step
        }
        canvas.drawPath(path, linePaint)
    }

    companion object {
        private const val MAX_VALUE = 127f
    }
}
