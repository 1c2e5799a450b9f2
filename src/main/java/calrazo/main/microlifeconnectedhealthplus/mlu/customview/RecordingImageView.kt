/*
 * A press-and-hold record button that draws a centered icon over two circles. When a press is held
 * past 200 ms and isGranted is set, it starts pulsing animators, asks the enclosing NoteFragment
 * to start recording, and starts a background thread. That thread posts a tick each second to a
 * main-looper handler, which reports the elapsed minutes and seconds through listener. Lifting or
 * cancelling the touch clears isAnimation, which ends the tick loop, lets the animators stop
 * themselves and makes onDraw turn both circle paints transparent.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.customview

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.NoteFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils

@SuppressLint("ClickableViewAccessibility")
class RecordingImageView : View {
    private lateinit var recordingIcon: Bitmap
    private lateinit var bluePaint: Paint
    private lateinit var grayPaint: Paint
    private lateinit var blueAnimatePaint: Paint
    private var alphaAnimator: ValueAnimator? = null
    private var scaleXAnimator: ValueAnimator? = null
    private var scaleYAnimator: ValueAnimator? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Pulse factor from 1 to 2, multiplied into the animated circle's radius in onDraw; this
     * private field is what the class reads and writes under the name scaleX.
     */
    private var scaleX: Float = 0f
    private var scaleY: Float = 0f

    private var isGranted: Boolean = false
    /**
     * True while a recording hold is active; the tick thread, the animator listeners and onDraw
     * all read it to decide whether to keep going.
     */
    private var isAnimation: Boolean = false
    /**
     * Last formatted elapsed time, also handed to listener on release.
     */
    private var recordTime: String = ""
    /**
     * The tick loop runs only while this still points at its own thread, so assigning a new thread
     * ends the previous loop.
     */
    @Volatile
    private var recordThread: Thread? = null

    /**
     * Called with true and the time on every tick, and with false and the last time on release or
     * cancel.
     */
    var listener: ((status: Boolean, time:String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        isClickable = true
        initParam()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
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
     * The icon is scaled to a square whose side is history_return_linear_height, and bluePaint
     * starts transparent, so only the icon shows before a recording.
     */
    private fun initParam() {
        recordingIcon = BitmapFactory.decodeResource(resources, R.drawable.history_icon_a_rec_0)
        recordingIcon = Bitmap.createScaledBitmap(
            recordingIcon,
            resources.getDimensionPixelOffset(R.dimen.history_return_linear_height),
            resources.getDimensionPixelOffset(R.dimen.history_return_linear_height),
            true,
        )

        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.gray_chart, null)
            strokeWidth = 2f
        }
        bluePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.transparent, null)
            strokeWidth = 2f
        }
        blueAnimatePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
            strokeWidth = 2f
        }
    }

    /**
     * isGranted gates whether a hold may start recording.
     */
    fun setView(isGranted: Boolean, isAnimation: Boolean) {
        this.isGranted = isGranted
        this.isAnimation = isAnimation
    }

    /**
     * Builds a new set of animators on every call, so cancelling here affects only the new set;
     * the ones already running stop on their next frame because their listeners see isAnimation
     * false. runCatching discards any exception thrown while building or starting them.
     */
    private fun initAnimate(status: Boolean) {
        kotlin.runCatching {
            // Over 800 ms the radius grows from chart_value_pul to twice that, e.g. 20 px to 40
            // px, then restarts.
            scaleXAnimator = ValueAnimator.ofFloat(1f,2f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 800
                addUpdateListener { animator ->
                    scaleX = animator.animatedValue as Float
                    if (!isAnimation) {
                        onAnimationEnd()
                    }
                    invalidate()
                }
            }
            scaleYAnimator = ValueAnimator.ofFloat(1f,2f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 800
                addUpdateListener { animator ->
                    scaleY = animator.animatedValue as Float
                    if (!isAnimation) {
                        cancel()
                    }
                    invalidate()
                }
            }
            // Alpha goes from 1 to 0 and is scaled by 100, so the paint alpha runs 100 to 0 out of
            // 255.
            alphaAnimator = ValueAnimator.ofFloat(1f,0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 800
                addUpdateListener { animator ->
                    blueAnimatePaint.alpha = (animator.animatedValue as Float * 100).toInt()
                    if (!isAnimation) {
                        cancel()
                    }
                    invalidate()
                }
            }
            if (status) {
                scaleXAnimator?.start()
                scaleYAnimator?.start()
                alphaAnimator?.start()
            } else {
                scaleXAnimator?.cancel()
                scaleYAnimator?.cancel()
                alphaAnimator?.cancel()
            }
        }
        invalidate()
    }

    private fun initRecord() {
        // findFragment throws if this view is not inside a NoteFragment's view hierarchy.
        findFragment<NoteFragment>().initRecord()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        viewHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // Static ring with radius history_note_icon_row; it is invisible until recording makes
        // bluePaint blue.
        canvas.drawCircle(
            viewWidth / 2F,
            viewHeight / 2F,
            resources.getDimensionPixelOffset(R.dimen.history_note_icon_row).toFloat(),
            bluePaint,
        )

        canvas.drawCircle(
            viewWidth / 2F,
            viewHeight / 2F,
            resources.getDimensionPixelOffset(R.dimen.chart_value_pul) * scaleX,
            blueAnimatePaint,
        )

        // Centers the icon, e.g. a 100 px wide view with a 40 px icon gives left 30.
        val certItemLeft = (viewWidth - recordingIcon.width) / 2f
        val certItemTop = (viewHeight - recordingIcon.height) / 2f
        canvas.drawBitmap(recordingIcon, certItemLeft, certItemTop, grayPaint)

        // The colors set here apply from the next frame; setting a color also resets the paint's
        // alpha, which the alpha animator sets again on its next update.
        if (!isAnimation) {
            bluePaint.color = ResourcesCompat.getColor(resources, R.color.transparent, null)
            blueAnimatePaint.color = ResourcesCompat.getColor(resources, R.color.transparent, null)
        } else {
            bluePaint.color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
            blueAnimatePaint.color = ResourcesCompat.getColor(resources, R.color.blue_chart, null)
        }
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            // Down and move events fall through to the hold check below.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isAnimation = false
                initAnimate(false)
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    performClick()
                }
                // Report the stop even when no recording started; recordTime then holds whatever
                // value it last had.
                listener?.invoke(false, recordTime)
                invalidate()
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }

        // Recording starts once the press has been held for more than 200 ms
        val touchTime = (event.eventTime - event.downTime).toInt()
        // Only down and move events get here, so recording starts on the first of them that
        // arrives more than 200 ms after the press, and !isAnimation allows only one start per
        // hold.
        if (touchTime > 200 &&
            isGranted &&
            !isAnimation) {
            isAnimation = true
            initAnimate(true)
            initRecord()

            // sec starts at -1 because the first tick is sent at once, so it reports (0, 0); the
            // 60th tick gives (0, 59) and the 61st rolls over to (1, 0).
            var sec = -1
            var minutes = 0
            val handler =
                Handler(
                    Looper.getMainLooper(),
                    Handler.Callback { msg ->
                        when (msg.what) {
                            1 -> {
                                sec++
                                if (sec >= 60) {
                                    sec = 0
                                    minutes++
                                }
                                recordTime = TimeUtils.timeFormatter(minutes, sec)
                                listener?.invoke(true, recordTime)
                            }
                        }
                        // Returning false leaves the message unconsumed by the callback.
                        false
                    },
                )

            // Posts a tick every second while recording is active
            val thread =
                object : Thread() {
                    override fun run() {
                        // Exits as soon as the hold ends or another thread replaces this one.
                        while (isAnimation && recordThread === this) {
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                            try {
                                // An interrupt is only logged, and the loop checks its condition
                                // again.
                                sleep(1000)
                            } catch (e: InterruptedException) {
                                Logger.d("note thread error = $e")
                            }
                        }
                        super.run()
                    }
                }
            // Assigned before start so the first identity check in run passes; starting first
            // could let the loop see a stale reference and exit at once.
            recordThread = thread
            thread.start()
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        // Logs each click before the default handling.
        Logger.v("click")
        return super.performClick()
    }

}
