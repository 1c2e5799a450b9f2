/*
 * Gives a ViewPager2 one history fragment per HistoryTypeFilter entry, taking both the page count
 * and the page order from the enum.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistorySPOFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history.HistoryWeightFragment

/**
 * FragmentStateAdapter creates each page's fragment on demand and keeps its saved state when the
 * page leaves the window.
 */
class HistoryViewPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        // One page for each of the four enum entries.
        return HistoryTypeFilter.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes values() in declaration order, so 0 is BPM, 1 BT, 2 SPO and 3
        // WEIGHT, whatever order the branches list them in.
        return when (HistoryTypeFilter.values()[position]) {
            HistoryTypeFilter.BPM -> HistoryBPMFragment()
            HistoryTypeFilter.SPO -> HistorySPOFragment()
            HistoryTypeFilter.BT -> HistoryBTFragment()
            HistoryTypeFilter.WEIGHT -> HistoryWeightFragment()
        }
    }
}
