/*
 * Supplies CreationExtras for building view models. It returns the producer's extras when both the
 * producer and its result are non-null, and the activity's defaults in every other case.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Prefer the producer's extras, fall back to the activity defaults
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
