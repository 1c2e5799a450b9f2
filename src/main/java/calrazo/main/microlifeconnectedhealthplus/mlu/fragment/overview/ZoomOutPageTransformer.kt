/*
 * Animates ViewPager2 pages by shrinking and fading them as they move away from the centre, and
 * hides pages beyond one page width. ViewPager2 calls transformPage for each visible page. Every
 * visual property is derived only from the page's own size and its position.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    companion object {
        /**
         * Floor on both the scale and the fade: a page never shrinks below 85 percent while it is
         * inside the visible range.
         */
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(view: View, position: Float) {
        view.apply {
            val pageWidth = width
            val pageHeight = height
            when {
                // Pages fully off to the left are made invisible without touching their scale or
                // translation.
                position < -1 -> alpha = 0f
                position <= 1 -> {
                    // For example, at position 0.1 the scale is max(0.85, 0.9) = 0.9. At position
                    // 0.5 it clamps to 0.85.
                    val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
                    if (position < 0) {
                        translationX = horizontalMargin - vertMargin / 2
                    } else {
                        // For a 1000 by 2000 page at scale 0.9, the horizontal margin is 50 and
                        // the vertical margin is 100, so a page on the right shifts by 50 + 50 =
                        // 100.
                        translationX = horizontalMargin + vertMargin / 2
                    }

                    // Scale the page down (between MIN_SCALE and 1)
                    scaleX = scaleFactor
                    scaleY = scaleFactor

                    // Fade the page relative to its size.
                    alpha = (MIN_ALPHA +
                            (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
                }
                else -> {
                    // Fade the page out.
                    alpha = 0f
                }
            }
        }
    }
}
