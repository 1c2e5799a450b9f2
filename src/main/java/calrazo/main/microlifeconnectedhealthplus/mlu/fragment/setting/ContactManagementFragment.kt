/*
 * Shows the user's mail contacts in a pull-to-refresh list, loads them from the cloud API and
 * opens the shared add/edit contact screen. onCreateView passes the fragment's cloud API to the
 * view model, builds the adapter, then calls initParam, which registers this fragment as the
 * mail-list listener and starts the first fetch. The result comes back through getMailListMessage,
 * which rebuilds the view model's contactNameList and pushes a copy to the adapter on the UI
 * thread. The view model's isRefresh value drives the spinner, and its navigate2Edit value drives
 * navigation to the edit page.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGetMailListListener
import com.dalrito.model.cloud.model.MailList
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ContactManagementAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactManagementBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactManagementViewModel

class ContactManagementFragment : BaseFragment(), OnGetMailListListener {
    private lateinit var binding: FragmentContactManagementBinding
    /**
     * Scoped to this fragment and built by vmFactory, so it keeps contactNameList and the refresh
     * state while the fragment exists.
     */
    private val viewModel: ContactManagementViewModel by viewModels { vmFactory }
    private lateinit var adapter: ContactManagementAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentContactManagementBinding.inflate(inflater, container, false)
        // Must run before initParam, which calls methods on viewModel.baseCloudApi.
        viewModel.baseCloudApi = baseCloudApi

        // adapter
        adapter = ContactManagementAdapter(viewModel, ContactManagementAdapter.OnClickListener {
            // A row click does not navigate here; it sets a value on the view model, and the
            // navigate2Edit observer below does the navigation.
            viewModel.navigate2EditPage(it)
        })
        binding.contactRecycler.adapter = adapter

        initParam()

        binding.addContactBtn.setOnClickListener {
            // A null argument opens the add/edit destination with no existing contact, while the
            // observer below passes the chosen Mail.
            findNavController().navigate(
                NavigationDirections.navigateToContactEditOrAdd(
                    null
                )
            )
        }

        viewModel.navigate2Edit.observe(viewLifecycleOwner, Observer<Mail?> { mail ->
            if (mail != null) {
                findNavController().navigate(
                    NavigationDirections.navigateToContactEditOrAdd(
                        mail
                    )
                )
                // Reports the navigation as handled, so the view model can clear its pending value
                // before this observer is attached again when the user returns.
                viewModel.onNavigated()
            }
        })

        viewModel.isRefresh.observe(viewLifecycleOwner, Observer<Boolean?> { b ->
            if (b != null) binding.swipeView.isRefreshing = b
        })
        addMemberActionRequest.sendShowMailContacts()
        return binding.root
    }

    private fun initParam() {
        // Clears the list so a recreated view does not add the fetched entries on top of stale
        // ones.
        viewModel.contactNameList.clear()
        binding.swipeView.setColorSchemeResources(
            android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light
        )
        // Converts 24dp to pixels for the spinner's resting offset; at a display density of 2.0
        // this gives 48 px.
        binding.swipeView.setProgressViewOffset(
            false, 0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                resources.displayMetrics
            ).toInt()
        )

        binding.swipeView.setOnRefreshListener {
            // reset the contact list
            viewModel.contactNameList.clear()
            // The listener is set before the request so that the reply reaches getMailListMessage.
            viewModel.baseCloudApi.setOnGetMailListListener(this)
            viewModel.baseCloudApi.getMailListInfo(
                BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                "",
                "",
                0,
                0
            )
        }

        // Shows the spinner for the first load; getMailListMessage turns it off on both the
        // success and the error path.
        viewModel.reFresh(true)
        viewModel.baseCloudApi.setOnGetMailListListener(this)
        viewModel.baseCloudApi.getMailListInfo(
            BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
            "",
            "",
            0,
            0
        )
    }

    override fun getMailListMessage(mailList: MailList?, error: String?) {
        // Contacts are applied only when error equals an empty string and mailList is non-null.
        // Any other case falls through to the error log and only stops the spinner.
        if (error == "") {
            if (mailList != null) {
                // If the code is not 10000, no entries are applied, but the current list is still
                // submitted and the spinner stopped.
                if (mailList.code == 10000) {
                    val size: Int = mailList.data.size
                    for (i in 0 until size) {
                        val mail = Mail(
                            mailList.data[i].mail_id,
                            mailList.data[i].name,
                            mailList.data[i].email
                        )

                        // entries marked "delete" are removed, all others are added
                        if (mailList.data[i].data_type != "delete") {
                            viewModel.contactNameList.add(mail)
                        } else {
                            viewModel.contactNameList.remove(mail)
                        }
                    }
                }
                Logger.i("Contact getMailListMessage: contactNameList = " + viewModel.contactNameList)
                activity?.runOnUiThread {
                    // The callback may arrive off the main thread, so adapter and spinner updates
                    // are posted to the UI thread. If the fragment has no activity, nothing is
                    // posted. toList hands the adapter a new list instance instead of the live
                    // list.
                    adapter.submitList(viewModel.contactNameList.toList())
                    viewModel.reFresh(false)
                }
                return
            }
        }
        Logger.i("Contact getMailListMessage: error = " + error)
        activity?.runOnUiThread {
            viewModel.reFresh(false)
        }
    }
}
