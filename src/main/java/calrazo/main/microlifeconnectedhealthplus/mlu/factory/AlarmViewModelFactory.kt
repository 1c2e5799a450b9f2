/*
 * Creates AddReminderViewModel from the repository and the alarm given at construction, which may
 * be null. Requests for any other class throw IllegalArgumentException.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel

/**
 * @Description: 添加提醒的工厂类
 */
@Suppress("UNCHECKED_CAST")
class AlarmViewModelFactory(private val reproduceRepository: ReproduceRepository,private val alarm: AlarmClock?): ViewModelProvider.NewInstanceFactory() {

    /**
     * The check asks whether AddReminderViewModel is a subtype of the requested class, so a
     * request for ViewModel itself also gets one. This makes the unchecked cast to T hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(AddReminderViewModel::class.java) ->
                    AddReminderViewModel(reproduceRepository,alarm)
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }

        } as T
    }
}
