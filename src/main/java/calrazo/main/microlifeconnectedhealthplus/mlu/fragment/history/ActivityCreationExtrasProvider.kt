/*
 * A function object that supplies CreationExtras for a ViewModel scoped to the fragment's host
 * activity.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用extrasProducer，否则使用宿主Activity中的CreationExtras
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back both when no producer is given and when it returns null; requireActivity
        // throws if detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
