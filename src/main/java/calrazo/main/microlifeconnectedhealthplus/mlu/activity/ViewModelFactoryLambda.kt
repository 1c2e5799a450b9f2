/*
 * Returns the activity's default ViewModelProvider.Factory, reading it from the activity on each
 * call.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
