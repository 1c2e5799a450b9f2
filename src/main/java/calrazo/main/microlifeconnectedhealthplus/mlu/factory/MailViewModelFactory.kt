/*
 * Creates ContactEditOrAddViewModel from the repository and the Mail passed at construction, which
 * may be null. Any other class throws IllegalArgumentException naming the requested class.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel

/**
 * @Description: 联系人邮箱dialog的工厂类
 */
@Suppress("UNCHECKED_CAST")
class MailViewModelFactory(
    private val reproduceRepository: ReproduceRepository,
    private val mail: Mail?
): ViewModelProvider.NewInstanceFactory() {

    /**
     * The branch matches any requested class that ContactEditOrAddViewModel extends or implements,
     * including ViewModel. The same mail instance goes to every ViewModel this factory creates.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(ContactEditOrAddViewModel::class.java) ->
                    ContactEditOrAddViewModel(reproduceRepository, mail)
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }

        } as T
    }
}
