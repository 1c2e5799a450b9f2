/*
 * Supplies CreationExtras for building a view model. A caller-given producer wins when it returns
 * non-null; otherwise the lazily held owner's default extras are used, or CreationExtras.Empty
 * when that owner has no default factory.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    // Resolved only when invoke() runs.
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasProducerInvokeResult = extrasProducer?.invoke()
        if (extrasProducerInvokeResult != null) {
            return extrasProducerInvokeResult
        }
        // The owner is resolved only on this fallback path, when the producer is absent or yields
        // null.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
