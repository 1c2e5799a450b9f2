/*
 * Fades ViewPager2 pages by their offset from the centre, first clearing each page's background.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2

// 自定义滑动动画
class FadePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.background = null
        // Pages more than one page away are hidden. Within range, alpha is 1 - |position|, so
        // -0.25 gives 0.75.
        if (position < -1 || position > 1) {
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]
            view.alpha = 1 - Math.abs(position)
        } else if (position <= 0) { // [-1,0]
            view.alpha = position + 1
        } else if (position == 0f) {
            view.alpha = 1f
        } else {
            view.alpha = 0f
        }
    }
}
