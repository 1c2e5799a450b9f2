/*
 * Returns the activity's ViewModelStore on each call, so view models are scoped to that activity.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
