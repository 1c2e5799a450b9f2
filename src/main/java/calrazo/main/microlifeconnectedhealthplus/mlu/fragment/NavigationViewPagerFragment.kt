/*
 * Inflates a data-bound layout and fills its single image view with a drawable picked from an
 * integer kept in the fragment arguments. The secondary constructor writes that integer into the
 * arguments. The no-argument primary constructor is left for the system to use when it rebuilds
 * the fragment. onCreateView creates the binding before setImage touches it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentNavigationViewPagerBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

/**
 * Shows one page image; picture chooses it: 1–4 walkthrough pages, 5–10 tutorial pages, anything
 * else a fallback image. The picture travels in the arguments, so the system can make the page
 * again after the activity is recreated.
 */
class NavigationViewPagerFragment() : BaseFragment() {

    /**
     * Calls the empty constructor first, then stores the value under the same key the picture
     * getter reads, so the two keys must stay equal.
     */
    constructor(picture: Int) : this() {
        arguments = bundleOf("picture" to picture)
    }

    /**
     * Read from the arguments on every access, not cached. requireArguments throws if no arguments
     * were set, and a missing key yields 0, which lands on the fallback image.
     */
    private val picture: Int get() = requireArguments().getInt("picture")

    private val TAG = this.javaClass.simpleName

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNavigationViewPagerBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentNavigationViewPagerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        Logger.w(TAG + ": onCreateView(), picture: " + picture)
        setImage(picture)
        return binding.root
    }

    private fun setImage(picture: Int) {
        // Example: 7 shows tutorial image 03, because tutorial pages start at 5; 0 or 11 falls
        // through to else.
        when (picture) {
            1 -> binding.pageImageView.setImageResource(R.drawable.walkthrough_1)
            2 -> binding.pageImageView.setImageResource(R.drawable.walkthrough_2)
            3 -> binding.pageImageView.setImageResource(R.drawable.walkthrough_3)
            4 -> binding.pageImageView.setImageResource(R.drawable.walkthrough_4)

            5 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_01)
            6 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_02)
            7 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_03)
            8 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_04)
            9 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_05)
            10 -> binding.pageImageView.setImageResource(R.drawable.tutorial_1440x3120_06)

            else -> binding.pageImageView.setImageResource(R.drawable.walkthrough_51)
        }
    }

}
