/*
 * Fetches FAQ entries from a cloud API page by page, keeps the entries not marked as deleted in
 * observable state, and saves the collected list with today's date once paging ends. The view
 * model registers itself as the API's listener, so getFAQ only starts a request and each result
 * arrives in onResponseGetFAQ. That callback either requests the next offset or writes to the
 * datastore. setFAQCloudApi must run before getFAQ, and setFAQDatastore before the last response
 * arrives.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import androidx.datastore.core.DataStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.faqcloudapi.FAQCloudApi
import com.example.faqcloudapi.data.FAQData
import com.example.faqcloudapi.data.FAQListData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BackListener
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.DataStoreListener
import calrazo.main.microlifeconnectedhealthplus.mlu.model.FAQDatastore
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class FAQViewModel : ViewModel(), FAQCloudApi.OnFAQCloudListener {
    private val TAG = "FAQViewModel"

    /**
     * Starts as an empty list, so the first response can append to it. Entries from every page
     * accumulate here and are not cleared anywhere in this class.
     */
    private val _showData = MutableLiveData<List<FAQListData>?>(emptyList())

    private var faqCloudApi: FAQCloudApi? = null
    private var backListener: BackListener? = null
    private var dataStoreListener: DataStoreListener? = null

    lateinit var datastore: DataStore<FAQDatastore>

    /**
     * Offset of the next page to request. The first call uses offset 0 by default, so follow-up
     * requests start at 1.
     */
    private var nextOffset: Int = 1

    private var limit = 500
    /**
     * Overwritten with the page count on each response, not with the offset that was requested.
     */
    private var offset = 0
    private var isLastOffset = false

    fun setBackListener(listener: BackListener) {
        Logger.i("$TAG: setBackListener()")
        backListener = listener
    }

    fun onBack() {
        Logger.i("$TAG: onBack()")
        // Throws if setBackListener has not been called, because of the !! dereference.
        backListener!!.onBack()
    }

    fun setDataStoreListener(listener: DataStoreListener) {
        Logger.i("$TAG: setDataStoreListener()")
        dataStoreListener = listener
    }

    fun isFAQEmpty(isEmpty: Boolean) {
        Logger.e("$TAG: isFAQEmpty(), $isEmpty")
        dataStoreListener!!.onResponseIsFAQEmpty(isEmpty)
    }

    fun setFAQCloudApi(faqCloudApi: FAQCloudApi, serverType: FAQCloudApi.ServerType) {
        Logger.i("$TAG: setFAQCloudApi()")
        this.faqCloudApi = faqCloudApi
        this.faqCloudApi!!.setFAQCloudListener(this, serverType)
    }

    fun setFAQDatastore(datastore: DataStore<FAQDatastore>) {
        Logger.i("$TAG: setFAQDataStore()")
        this.datastore = datastore
    }

    /**
     * By default the request ends at today's date in yyyy-MM-dd form and asks for 500 entries from
     * offset 0.
     */
    fun getFAQ(lang: String = "EN", start: String = "", end: String = getTime(), limit: Int = this.limit, offset: Int = 0) {
        Logger.i("$TAG: getFAQ()")
        viewModelScope.launch {
            faqCloudApi!!.getFAQ(lang, start, end, limit, offset)
        }
    }

    private suspend fun saveLastUpdate(lastUpdateDate: String, faqData: List<FAQListData>) {
        Logger.i("$TAG: saveLastUpdate(), last update date: $lastUpdateDate")
        // The copy replaces both the stored date and the stored list in one datastore write.
        datastore.updateData {
            it.copy(lastUpdateDate, faqData)
        }
    }

    private fun getTime(dateFormat: String = "yyyy-MM-dd"): String {
        // A fixed US locale keeps the date text independent of the device's language settings.
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        return sdf.format(Date())
    }

    override fun onResponseGetFAQ(faqData: FAQData) {
        Logger.i("$TAG: onResponseGetFAQ(), total_num: ${faqData.total_num}, code: ${faqData.code}, info: ${faqData.info}")
        faqData.data?.forEach { data ->
            Logger.i("id: ${data.id}, title: ${data.title}, content: ${data.content}, sort: ${data.sort}, datatype: ${data.datatype}")
            // Entries whose datatype is "delete" are left out. Every other entry creates a new
            // list that replaces the LiveData value.
            if (data.datatype != "delete") {
            _showData.value =
                    _showData.value?.plus(data)
            }
        }
        // Rounded-up division gives the number of pages of `limit` entries, counting a last partial
        // page. With total_num 1200 and limit 500 this is 3, and with total_num 300 it is 1.
        offset = (faqData.total_num + limit - 1) / limit
        // This happens only when total_num is 0 or less, and then whatever has been collected so
        // far is saved at once.
        if (offset < 1) {
            isLastOffset = true
            viewModelScope.launch {
                _showData.value?.let {
                    val lastUpdateDate = getTime()
                    saveLastUpdate(lastUpdateDate, it)
                }
            }
        } else {
            // Paging stops once nextOffset reaches the computed page count. With total_num 1200,
            // offsets 1 and 2 are requested, then the next response saves.
            if (nextOffset >= offset) {
                isLastOffset = true
                viewModelScope.launch {
                    _showData.value?.let {
                        val lastUpdateDate = getTime()
                        saveLastUpdate(lastUpdateDate, it)
                    }
                }
            } else {
                // Only the offset differs from the defaults, so each follow-up request keeps the
                // same language, date range and page size.
                getFAQ(offset = nextOffset)
                nextOffset++
            }
        }
    }
}
