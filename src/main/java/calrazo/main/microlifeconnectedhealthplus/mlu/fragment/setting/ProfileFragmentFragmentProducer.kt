/*
 * A no-argument function that returns the fragment it was built with on every call.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.fragment.app.Fragment

class ProfileFragmentFragmentProducer(private val viewModelsFragment: Fragment) :
    () -> Fragment {

    override fun invoke() = viewModelsFragment

}
