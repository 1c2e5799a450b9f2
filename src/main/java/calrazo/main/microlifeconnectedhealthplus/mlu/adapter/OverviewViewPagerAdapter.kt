/*
 * Supplies the overview pager with one page per OverviewTypeFilter constant, creating a new
 * fragment for each position. FragmentStateAdapter ties those pages to the given manager and
 * lifecycle.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBPMFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewBTFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewSpO2Fragment
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview.ItemOverviewWeightFragment

class OverviewViewPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        return OverviewTypeFilter.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // A position is the index of the constant in enum declaration order. The when has no else
        // branch, so every constant needs its own branch here.
        return when(OverviewTypeFilter.values()[position]){
            OverviewTypeFilter.BPM -> ItemOverviewBPMFragment()
            OverviewTypeFilter.BT -> ItemOverviewBTFragment()
            OverviewTypeFilter.SPO2 -> ItemOverviewSpO2Fragment()
            OverviewTypeFilter.WEIGHT -> ItemOverviewWeightFragment()
        }
    }

}
