/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels built with it outlive the
 * fragment.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 此ViewModelStore是宿主Activity中的
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is detached when invoked.
        return fragment.requireActivity().viewModelStore
    }
}
