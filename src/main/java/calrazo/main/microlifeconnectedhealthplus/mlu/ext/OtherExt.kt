/*
 * Small helpers for float formatting, dp-to-pixel conversion and one-shot LiveData observation,
 * with static twins for Java callers.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.ext

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * @Description: 其他扩展方法
 */

private const val TAG = "OtherExt"

/**
 * 格式化浮点型
 * @param digits 小数位数
 */
fun Float.formatFloat(digits:Int):String{
    // Builds a pattern such as %.2f, so 3.14159f with digits 2 gives "3.14". The default locale
    // applies, so the separator may be a comma.
    return String.format("%." + digits + "f", this)
}

@JvmName("formatFloatOf")
fun formatFloat(value: Float, digits: Int): String = value.formatFloat(digits)

/**
 * dp转px
 */
fun Int.dp2px(): Float {
    val scale: Float = Resources.getSystem().displayMetrics.density
    // Uses the system density rather than an activity's. With density 2.0, 10.dp2px() is 10 * 2.0
    // + 0.5 = 20.5, so converting to Int rounds to the nearest pixel.
    return this * scale + 0.5f
}

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Float = dp.dp2px()

/**只观察一次，收到数据后移除观察者*/
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {

    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}
