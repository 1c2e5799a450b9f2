/*
 * Shows the push notification history for the activity's account in a list. onCreate binds the
 * layout, hides the navigation bar and calls initParam. initParam sets up the toolbar close button
 * and, unless accountId is "-1", registers this activity as the cloud API's history listener
 * before requesting the list. The reply arrives in getPushHistoryMessage, which switches to the UI
 * thread to fill the RecyclerView on success or show an error dialog.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGetPushHistoryListListener
import com.dalrito.model.cloud.model.PushResponse
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.MenuNotificationAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityNotificationBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class NotificationActivity : BaseActivity(), OnGetPushHistoryListListener {
    private lateinit var binding: ActivityNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        val contentView = binding.root
        hideNavigationBar(contentView)
        initParam()
    }

    override fun initParam() {
        binding.notificationToolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_clear, null)
        binding.notificationToolbar.setNavigationOnClickListener {
            // Below Android 12 (API 31) the older onBackPressed is called; from S on, the
            // dispatcher handles the press so any registered callbacks run.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                onBackPressed()
            } else {
                this.onBackPressedDispatcher.onBackPressed()
            }
        }
        if (accountId != "-1") {
            // The listener is registered before the request is sent so the reply reaches
            // getPushHistoryMessage.
            baseCloudApi.setOnGetPushHistoryListListener(this)
            baseCloudApi.getPushHistoryList(
                BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                "",
                "",
                0,
                0
            )
        }
    }

    private fun setRecyclerView(pushResponse: PushResponse) {
        // Each successful reply replaces the adapter with a new one built from the whole response.
        binding.menuNotificationRecyclerview.adapter = MenuNotificationAdapter(this, pushResponse)

    }

    override fun getPushHistoryMessage(pushResponse: PushResponse?, error: String?) {
        Logger.e("menu notification:info=${pushResponse?.info}; e=$error")
        // A null error also takes the dialog branch. On the other branch, any code other than
        // 10000 leaves the list unchanged and shows no message.
        if (error == "") {
            if (pushResponse?.code == 10000) {
                // View work is posted to the UI thread, so the callback may arrive on any thread.
                runOnUiThread {
                    val data = pushResponse.data
                    val total_num = pushResponse.total_num
                    Logger.d("menu notification:pushResponse=$data; $total_num")
                    setRecyclerView(pushResponse)
                }
            }

        } else {
            runOnUiThread {
                val alertDialog = AlertDialog.Builder(this).setTitle("")
                    .setMessage(error)
                    .setPositiveButton(
                        getString(R.string.confirm)
                    ) { dialog, _ -> dialog.dismiss() }
                    .create()
                dialogHideNavigationBar(alertDialog)
            }
        }
    }

}
