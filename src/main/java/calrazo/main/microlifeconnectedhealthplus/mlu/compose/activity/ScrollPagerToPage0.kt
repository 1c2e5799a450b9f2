/*
 * Suspends while the pager jumps, without animation, to its first page.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import com.google.accompanist.pager.PagerState

internal suspend fun scrollPagerToPage0(
    state: PagerState,
) {
    state.scrollToPage(0)
}
