/*
 * A function object that returns the host activity's default ViewModel factory each time it is
 * invoked.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 此Factory是宿主Activity中的
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved only at call time; requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
