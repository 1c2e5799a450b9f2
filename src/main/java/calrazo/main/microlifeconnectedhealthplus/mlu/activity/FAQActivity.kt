/*
 * Hosts the Compose FAQ screen and sets up its view model before composing. It registers itself as
 * the back and data-store listener and passes the data store. Only when a Wi-Fi, cellular or
 * Ethernet network is active does it also set the cloud API and request the FAQ. When the view
 * model reports whether the stored FAQ is empty, that answer is combined with the connectivity
 * recorded at setup to choose an offline toast.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.example.faqcloudapi.FAQCloudApi
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity.FAQScreen
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

class FAQActivity : BaseActivity(), BackListener, DataStoreListener {

    private val TAG = "FAQActivity"

    val viewModel by viewModels<FAQViewModel> { getVmFactory() }

    /**
     * These are Compose state holders. isInternetAvailable is written only in initParam and read
     * in onResponseIsFAQEmpty, so it reflects connectivity at creation, not at callback time.
     */
    private var isDataStoreEmpty = mutableStateOf(false)
    private var isInternetAvailable = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent so that FAQScreen first composes against a view model that
        // already has its listeners, data store and, when online, its API.
        initParam()
        setContent {
            FAQScreen(viewModel)
        }
    }

    override fun initParam() {
        viewModel.setBackListener(this)
        viewModel.setDataStoreListener(this)
        viewModel.setFAQDatastore(getDataStore(this))
        //  根据应用类型选择FAQCloudApi服务器
        val region = if ("MLU" == getMLE()) {
            // Example: getMLE() returning "MLU" selects the CalraZo server, and any other value
            // selects the USA server.
            FAQCloudApi.ServerType.CalraZoProductServer
        } else FAQCloudApi.ServerType.MicroProductUSAServer
        /**
         * 判断网络状态，有网络时获取远端FAQ数据
         */
        if (isInternetAvailable(this)) {
            isInternetAvailable.value =true
            // The API must be set before getFAQ is called. When offline, neither call is made.
            viewModel.setFAQCloudApi(getFaqCloudApi(), region)
            viewModel.getFAQ()
        } else {
            isInternetAvailable.value =false
        }
    }

    /**
     * 检查网络连接性，网络或wifi可用时为true
     */
    private fun isInternetAvailable(context: Context): Boolean {
        var result = false
        // A missing manager or no active network leaves result false.
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.apply {
            val networkCapabilities = this.getNetworkCapabilities(this.activeNetwork)
            result = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
        Logger.i("$TAG: isInternetAvailable(), $result")
        return result
    }

    override fun onBack() {
        // Below API 31 the activity's own onBackPressed is used. Otherwise the back press goes
        // through the dispatcher, which also runs any registered callbacks.
        if (Build.VERSION.SDK_INT < 31) {
            super.onBackPressed()
        } else this.onBackPressedDispatcher.onBackPressed()
    }

    override fun onResponseIsFAQEmpty(isEmpty: Boolean) {
        Logger.i("$TAG: onResponseDataStoreIsEmpty(), $isEmpty")
        isDataStoreEmpty.value = isEmpty
        // Toasts appear only when offline: an empty store shows FAQ_page_display, and a non-empty
        // one shows Please_check_your_wifi. When online, nothing is shown.
        if (!isInternetAvailable.value) {
            if (isDataStoreEmpty.value) {
                Toast.makeText(this, R.string.FAQ_page_display, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, R.string.Please_check_your_wifi, Toast.LENGTH_LONG).show()
            }
        }
    }
}
