/*
 * Holds the contacts offered for deletion, their checked flags, a refresh flag and a one-shot
 * navigation signal back to the contact page. navigate2ContactPage sets the signal to true, and
 * onNavigated must reset it to null after it is handled, so that a re-observed LiveData does not
 * navigate again.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class ContactDeleteViewModel : ViewModel() {

    /**
     * set api
     */
    lateinit var baseCloudApi: BaseCloud2GApi
    /**
     * the nameList of contact
     */
    val contactList: MutableList<Mail> = ArrayList()

    /**
     * checked state of the contacts
     */
    val isCheckList: MutableMap<Int, Boolean> = LinkedHashMap()

    val isRefresh = MutableLiveData<Boolean>(false)

    /**
     * Assigning value directly requires the main thread.
     */
    fun reFresh(status: Boolean){
        isRefresh.value = status
    }

    /**
     * Navigate back to Contact page
     */
    private val _navigate2Edit = MutableLiveData<Boolean?>()
    val navigate2Edit: LiveData<Boolean?>
        get() = _navigate2Edit

    fun navigate2ContactPage() {
        _navigate2Edit.value = true
    }

    fun onNavigated() {
        _navigate2Edit.value = null
    }
}
