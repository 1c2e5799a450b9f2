/*
 * Suspends while the pager jumps, without animation, to page index 1.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import com.google.accompanist.pager.PagerState

internal suspend fun scrollPagerToPage1(
    state: PagerState,
) {
    state.scrollToPage(1)
}
