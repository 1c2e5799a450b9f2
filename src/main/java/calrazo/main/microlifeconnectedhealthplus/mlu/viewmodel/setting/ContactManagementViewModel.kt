/*
 * Holds the contacts shown on the management screen, a refresh flag and a navigation signal that
 * carries the Mail to edit. navigate2EditPage emits that Mail, and onNavigated resets the signal
 * to null once the edit page is opened, so the same contact is not delivered again.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class ContactManagementViewModel : ViewModel() {
    private val viewModelJob = Job()

    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * set api
     */
    lateinit var baseCloudApi: BaseCloud2GApi
    /**
     * the nameList of contact
     */
    val contactNameList: MutableList<Mail> = ArrayList()

    /**
     * update view if data updated
     */
    val isRefresh = MutableLiveData<Boolean>(false)

    /**
     * Writes value directly, so call it from the main thread. Observers are notified even when the
     * status equals the old one.
     */
    fun reFresh(status: Boolean){
        isRefresh.value = status
    }

    /**
     * Navigate to the edit page of a contact
     */
    private val _navigate2Edit = MutableLiveData<Mail?>()
    val navigate2Edit: LiveData<Mail?>
        get() = _navigate2Edit

    fun navigate2EditPage(mail: Mail) {
        _navigate2Edit.value = mail
    }

    fun onNavigated() {
        _navigate2Edit.value = null
    }
}
