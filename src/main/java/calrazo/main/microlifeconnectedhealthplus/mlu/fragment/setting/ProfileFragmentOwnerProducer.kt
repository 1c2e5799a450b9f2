/*
 * Wraps an owner-producing function and calls it again on each invoke, without caching.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()

}
