/*
 * Yields the ViewModelStore of the lazily held owner. The owner is resolved at the first invoke,
 * not at construction.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentViewModelStoreProducer(
    // Resolved only when invoke() runs.
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore

}
