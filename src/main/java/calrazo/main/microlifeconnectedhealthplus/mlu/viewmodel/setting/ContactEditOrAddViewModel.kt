/*
 * Backs a form that edits an existing contact or adds a new one, where a null mail means nothing
 * is prefilled. Name and email start from the mail's fields, or from empty strings when the mail
 * or a field is null. Navigation back uses a one-shot signal that is set to true and then cleared
 * by onNavigated.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class ContactEditOrAddViewModel(
    private val reproduceRepository: ReproduceRepository,
    private val mail: Mail?
) : ViewModel() {

    lateinit var baseCloudApi: BaseCloud2GApi

    /**
     * Exposes the constructor argument as given, so it stays null in add mode.
     */
    val mailArgs = mail

    /**
     * contact name
     */
    val contactName =
        mail?.name?.let { MutableLiveData<String>(it) } ?: MutableLiveData<String>("")

    /**
     * contact email
     */
    val contactEmail =
        mail?.email?.let { MutableLiveData<String>(it) } ?: MutableLiveData<String>("")


    val pageType = MutableLiveData<Int>()

    /**
     * Navigate back to Contact page
     */
    private val _navigate2Contact = MutableLiveData<Boolean?>()
    val navigate2Contact: LiveData<Boolean?>
        get() = _navigate2Contact

    val progressStatus = MutableLiveData<Boolean>()

    fun navigate2Contact() {
        _navigate2Contact.value = true
    }

    fun onNavigated() {
        _navigate2Contact.value = null
    }
}
