/*
 * Lets the user tick contacts from a cloud mail list and delete them in one request. onCreateView
 * hands the fragment's baseCloudApi to the view model, attaches the adapter, then runs initParam,
 * setListener and setObserver in that order. Cloud replies come back through getMailListMessage
 * and getEditMailMessage, which switch to the UI thread through the activity.
 * viewModel.contactList and viewModel.isCheckList are shared by index: entry i of one describes
 * entry i of the other. Pull-to-refresh, a successful delete and the first load all rebuild both
 * lists from the server reply.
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
import com.dalrito.model.cloud.listener.OnGetEditMailListener
import com.dalrito.model.cloud.listener.OnGetMailListListener
import com.dalrito.model.cloud.model.BaseMessage
import com.dalrito.model.cloud.model.MailList
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ContactDeleteAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactDeleteBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactDeleteViewModel

class ContactDeleteFragment : BaseFragment() , OnGetMailListListener,OnGetEditMailListener {
    private lateinit var binding: FragmentContactDeleteBinding
    private lateinit var adapter: ContactDeleteAdapter
    val viewModel by viewModels<ContactDeleteViewModel> {
        vmFactory
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentContactDeleteBinding.inflate(inflater, container, false)

        // This must run before setListener, because every cloud call there goes through
        // viewModel.baseCloudApi.
        viewModel.baseCloudApi = baseCloudApi

        // The adapter is also kept in a field so that getMailListMessage can submit new lists to
        // it.
        binding.contactDeleteRecycler.adapter = ContactDeleteAdapter(viewModel, requireContext()).also { adapter = it }

        // initParam clears both lists before setListener sends the first list request, so the
        // reply fills empty lists.
        initParam()

        setListener()

        setObserver()
        return binding.root
    }

    private fun initParam() {
        viewModel.contactList.clear()
        viewModel.isCheckList.clear()
        binding.contactDeleteSwipeView.apply {
            setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light)
            //for fix the progress position
            setProgressViewOffset(false, 0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt())

        }
        // The matching reFresh(false) is in getMailListMessage, which runs once the list reply
        // arrives.
        viewModel.reFresh(true)
    }

    override fun setListener() {
        // Both lists are cleared before the request, so the reply rebuilds them instead of adding
        // to stale entries.
        binding.contactDeleteSwipeView.setOnRefreshListener {
            viewModel.contactList.clear()
            viewModel.isCheckList.clear()
            viewModel.baseCloudApi.getMailListInfo(BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                    "", "", 0, 0)
        }

        binding.contactDeleteBtn.setOnClickListener {
            Logger.d("CD setListener:contactDeleteBtn = ${viewModel.isCheckList}")
            // This builds a comma-separated id string. For example, checks [true, false, true]
            // over ids 5, 7, 9 give "5,9," and the trailing comma is removed below, leaving "5,9".
            val stringBuilder = StringBuilder()
            for (i in 0 until viewModel.isCheckList.size) {
                if(viewModel.isCheckList[i] == true) {
                    val mail = viewModel.contactList[i]
                    stringBuilder.append(mail?.mailId).append(",")
                }
            }
            Logger.d("CD setListener:stringBuilder = $stringBuilder")
            // If no box is ticked, the builder is empty and no delete request is sent.
            if(stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                // The edit listener is registered just before the request, so its reply reaches
                // getEditMailMessage.
                viewModel.baseCloudApi.setOnGetEditMailListener(this)
                viewModel.baseCloudApi.editMailInfo(stringBuilder.toString(), "", "", true)
                addMemberActionRequest.sendDeleteMailContact()
                viewModel.reFresh(true)
            }
        }

        binding.backContactDelete.setOnClickListener {
            viewModel.navigate2ContactPage()

            viewModel.onNavigated()
        }

        // The list listener is registered before the first request, so the reply is not missed.
        viewModel.baseCloudApi.setOnGetMailListListener(this)
        viewModel.baseCloudApi.getMailListInfo(BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                "", "", 0, 0)
    }

    override fun setObserver() {
        // Null values are skipped, and the swipe spinner follows isRefresh.
        viewModel.isRefresh.observe(viewLifecycleOwner, Observer {
            it?.apply {
                binding.contactDeleteSwipeView.isRefreshing = it
            }
        })

        // Only a true value navigates to contact management; false and null do nothing.
        viewModel.navigate2Edit.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    this.findNavController().navigate(NavigationDirections.navigateToContactManagement())
                }
            }
        })


    }

    override fun getMailListMessage(mailList: MailList?, error: String?) {
        // If the fragment has no activity, nothing in this block runs, including reFresh(false).
        activity?.runOnUiThread {
            // error must be exactly the empty string. A null error with a list still counts as a
            // failure.
            if(error == "" && mailList != null) {
                for (i in 0 until mailList.data.size) {
                    val mail = Mail(mailId = mailList.data[i].mail_id,
                            name = mailList.data[i].name,
                            email = mailList.data[i].email)

                    // A row with data_type "delete" removes the Mail equal to the one just built,
                    // and any other row appends it. For example, rows [add A, delete A] leave A
                    // out of the list.
                    if(mailList.data[i].data_type == "delete") viewModel.contactList.remove(mail)
                    else viewModel.contactList.add(mail)

                    viewModel.isCheckList[i] = false
                }

                Logger.v("delete contactList = ${viewModel.contactList}, isCheckList = ${viewModel.isCheckList}")
                // A copy is submitted, so later changes to contactList do not alter the list the
                // adapter holds.
                adapter.submitList(viewModel.contactList.toList())
            }

            // This runs for every reply, successful or not, so the spinner always stops.
            viewModel.reFresh(false)
        }
    }

    override fun getEditMailMessage(baseMsg: BaseMessage?, error: String?) {
        // Navigation happens only for an empty error with response code 10000. Any other reply
        // stops the spinner and leaves the page as it is.
        if(error == "" && baseMsg != null && baseMsg.code == 10000) {
            activity?.runOnUiThread {
                viewModel.navigate2ContactPage()
            }
        } else {
            activity?.runOnUiThread {
                viewModel.reFresh(false)
            }
        }
    }

}
