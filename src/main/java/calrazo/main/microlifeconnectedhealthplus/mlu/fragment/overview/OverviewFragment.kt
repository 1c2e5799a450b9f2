/*
 * Shows four overview pages in a ViewPager2 with a row of page-indicator dots, using an
 * OverviewViewModel built from the overviewItem navigation argument. onCreateView sets up the
 * pager and the dots, then observes three LiveData values: eventData sets the shared isEvent flag,
 * item moves the pager to a page, and viewGroupVisibility shows or hides the dot row. Each page
 * selection is saved through AppUtil.ViewPagerItem and repaints the dots. Page 1 differs from the
 * other pages because its dots are shown only while isEvent is true.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewViewPagerAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentOverviewBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.OverviewViewModel

class OverviewFragment : BaseFragment() {
    /**
     * The view model is created lazily on first use, and requireArguments throws if the fragment
     * was opened without arguments; the factory receives the overviewItem argument.
     */
    private val viewModel by viewModels<OverviewViewModel> { getVmFactory(OverviewFragmentArgs.fromBundle(requireArguments()).overviewItem) }
    lateinit var binding: FragmentOverviewBinding
    companion object{
        /**
         * Because it sits in the companion object, the flag is shared by every instance and keeps
         * its last value across view recreation until eventData emits again; the page-change
         * callback reads it.
         */
        var isEvent = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOverviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter uses childFragmentManager and the view's lifecycle, so the pages are tied to
        // this fragment's view rather than to the activity.
        binding.viewpagerOverview.adapter = OverviewViewPagerAdapter(childFragmentManager,viewLifecycleOwner.lifecycle)
        binding.viewpagerOverview.setPageTransformer(ZoomOutPageTransformer())
        // This must run before the observers and the page callback, because they index into the
        // lateinit dots array.
        setUiPageViewController()
        // The dot row starts visible until item or eventData decides otherwise.
        viewModel.viewGroupVisibility.value = true
        viewModel.eventData.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d( "Overview: EventData size =" + it.size)
                // true when any event belongs to the current account
                isEvent = it.any { eventData -> eventData.accountId == accountId }
                // The dot group is hidden only on page 1 (temperature) when no event matches the
                // account; item and eventData can arrive in either order, so both observers compute this.
                viewModel.viewGroupVisibility.value = viewModel.item.value?.toInt() != 1 || isEvent
                if (isEvent && viewModel.item.value?.toInt() == 1) {
                    // Page 1 may already be showing when events arrive; onPageSelected skipped the
                    // dots then, so the page 1 dot is marked here.
                    dots[1]?.setBackgroundResource(R.drawable.selecteditem_dot)
                }
            }
        }
        viewModel.item.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.i("Overview: get item page length= ${it.length}, ${it.toInt()}")
                // For example, item "1" with isEvent false gives false, so the dots are hidden,
                // while "0" gives true; toInt throws on a non-numeric string.
                viewModel.viewGroupVisibility.value = it.toInt() != 1 || isEvent
                // Jumping without animation still fires onPageSelected, which saves the position
                // and repaints the dots.
                binding.viewpagerOverview.setCurrentItem(it.toInt(), false)
            }
        }
        viewModel.viewGroupVisibility.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it)
                    // GONE hides the dot row and also removes its space from the layout.
                    binding.overviewViewGroup.visibility = View.VISIBLE
                else
                    binding.overviewViewGroup.visibility = View.GONE
            }
        }
        binding.viewpagerOverview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is saved as a string on every selection, including the ones caused
                // by setCurrentItem.
                AppUtil.ViewPagerItem.write(requireContext(), position.toString())
                when (position) {
                    0 -> {
                        dots[0]?.setBackgroundResource(R.drawable.selecteditem_dot)
                        dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        viewModel.viewGroupVisibility.value = true
                    }
                    2 -> {
                        dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[2]?.setBackgroundResource(R.drawable.selecteditem_dot)
                        dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        viewModel.viewGroupVisibility.value = true
                    }
                    1 -> {
                        if (!isEvent) {
                            // This hides the view directly instead of going through
                            // viewGroupVisibility, so the LiveData value can still read true. The
                            // dots are also not repainted, so the previously selected dot keeps
                            // its highlight.
                            binding.overviewViewGroup.visibility = View.GONE
                        }else{
                            dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                            dots[1]?.setBackgroundResource(R.drawable.selecteditem_dot)
                            dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                            dots[3]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        }
                    }
                    3 -> {
                        dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[1]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[2]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
                        dots[3]?.setBackgroundResource(R.drawable.selecteditem_dot)
                        viewModel.viewGroupVisibility.value = true
                    }
}}})
        return binding.root
    }
    /**
     * This needs binding to be set, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun showProgressbar(isShow:Boolean){
        if (isShow)
            binding.overviewProgressbar.show()
        else
            binding.overviewProgressbar.hide()
    }
    private var dotCount = 0
    private lateinit var dots: Array<ImageView?>
    /**
     * Builds four ImageView dots with 6-pixel margins in overviewViewGroup, all unselected; no dot
     * is marked selected until onPageSelected or the eventData observer runs.
     */
    private fun setUiPageViewController(){
        dotCount = 4
        // arrayOfNulls makes the element type nullable, which is why every dot access uses ?.
        dots = arrayOfNulls(dotCount)
        for (i in 0 until dotCount){
            dots[i] = ImageView(activity)
            dots[i]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(6,6,6,6)
            binding.overviewViewGroup.addView(dots[i],params)
        }
        dots[0]?.setBackgroundResource(R.drawable.nonselecteditem_dot)
    }
}
