/*
 * Chooses the ViewModelProvider.Factory for a view model. The lazily held owner's default factory
 * is used when that owner provides one; otherwise the fragment's own default factory is used.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentFactoryProducer(
    private val viewModelsFragment: Fragment,
    // Resolved only when invoke() runs.
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here resolves the owner at the first factory request, not at
        // construction.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }

}
