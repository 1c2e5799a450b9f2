/*
 * Creates UserEventsDialogViewModel from the repository and the BTUserEvent fixed at construction,
 * which may be null. Any other requested class throws IllegalArgumentException with its name.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel

/**
 * @Description: 添加事件dialog的工厂类
 */
@Suppress("UNCHECKED_CAST")
class EventsViewModelFactory(private val reproduceRepository: ReproduceRepository,private val event: BTUserEvent?): ViewModelProvider.NewInstanceFactory() {

    /**
     * A request matches when UserEventsDialogViewModel is assignable to it, so a request for the
     * ViewModel base class also returns this dialog model. The result is then cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(UserEventsDialogViewModel::class.java) ->
                    UserEventsDialogViewModel(reproduceRepository,event)
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }

        } as T
    }
}
