/*
 * Feeds a ViewPager2 one NavigationViewPagerFragment per LoginTypeFilter constant. The page count
 * follows LoginTypeFilter.values(). Each page's fragment number comes from the constant found at
 * that position, not from the position itself. FragmentStateAdapter creates pages lazily and may
 * call createFragment again after a page was destroyed.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.LoginTypeFilter.*
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.NavigationViewPagerFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class LoginViewPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    private val TAG = javaClass.simpleName

    override fun getItemCount(): Int {
        return LoginTypeFilter.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Only the position is logged, not the constant it resolves to.
        Logger.w("LoginTypeFilter.values()[$position]")
        // The position indexes values() directly. If the constant at index 4 is FIVE, that page
        // gets NavigationViewPagerFragment(5).
        return when (LoginTypeFilter.values()[position]) {
            ONE -> {
                NavigationViewPagerFragment(1)
            }
            TWO -> {
                NavigationViewPagerFragment(2)
            }
            THREE -> {
                NavigationViewPagerFragment(3)
            }
            FOUR -> {
                NavigationViewPagerFragment(4)
            }
            FIVE -> {
                NavigationViewPagerFragment(5)
            }
            SIX -> {
                NavigationViewPagerFragment(6)
            }
            SEVEN -> {
                NavigationViewPagerFragment(7)
            }
            EIGHT -> {
                NavigationViewPagerFragment(8)
            }
            NINE -> {
                NavigationViewPagerFragment(9)
            }
            TEN -> {
                NavigationViewPagerFragment(10)
            }
            ELEVEN -> {
                NavigationViewPagerFragment(11)
            }

        }


    }
}
