/*
 * One screen serves both adding and editing a mail contact. When the view model has no mailArgs it
 * runs as an add page, otherwise as an edit page, and it stores that choice in pageType. Save
 * validates the name and email, registers this fragment as the cloud API listener, and sends the
 * add or edit request. The result callbacks switch to the UI thread to clear the progress flag and
 * then either trigger navigation or show the error. Navigation is driven by the navigate2Contact
 * LiveData, and the observer calls onNavigated after moving to contact management.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dalrito.model.cloud.listener.OnGetAddMailListener
import com.dalrito.model.cloud.listener.OnGetEditMailListener
import com.dalrito.model.cloud.model.BaseMessage

import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentContactEditOrAddBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel

class ContactEditOrAddFragment : BaseFragment(), OnGetEditMailListener, OnGetAddMailListener {
    companion object {
        /**
         * These are the pageType values the save handler branches on; any other value makes save
         * do nothing after validation.
         */
        private var EDIT_TYPE = 1            //修改contact
        private var ADD_TYPE = 2             //增加contact
    }

    private lateinit var binding: FragmentContactEditOrAddBinding
    /**
     * The view model is created lazily on first access in onCreateView. requireArguments throws if
     * the fragment has no arguments, and contactStatus from them is passed to the factory.
     */
    private val viewModel by viewModels<ContactEditOrAddViewModel> {
        getVmFactory(ContactEditOrAddFragmentArgs.fromBundle(requireArguments()).contactStatus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactEditOrAddBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // This must be set before the save handler runs, since that handler calls listener and
        // request methods on viewModel.baseCloudApi.
        viewModel.baseCloudApi = baseCloudApi

        // A null mailArgs means there is no contact to edit, so the page starts in add mode.
        if (viewModel.mailArgs == null) {
            binding.toolbarTitle.text = getString(R.string.add_contact)
            viewModel.pageType.value = ADD_TYPE
        } else {
            binding.toolbarTitle.text = getString(R.string.edit_contact)
            viewModel.pageType.value = EDIT_TYPE
        }
        setListener()
        setObserver()

        return binding.root
    }

    override fun setObserver() {

        viewModel.navigate2Contact.observe(
            viewLifecycleOwner,
            Observer { the ->
                the?.let {
                    // Null and false values are ignored. After a true value navigates, onNavigated
                    // is called on the view model.
                    if (the) {
                        findNavController().navigate(
                            NavigationDirections.navigateToContactManagement()
                        )
                        viewModel.onNavigated()
                    }
                }
            }
        )
    }

    override fun setListener() {
        // One watcher serves both fields and rechecks both on every change. It reads the view
        // model values rather than s.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This groups as (length ?: 0) > 0, so a null value counts as empty and hides the
                // clear button. INVISIBLE keeps the button's layout space.
                if (viewModel.contactName.value?.length ?: 0 > 0) {
                    binding.contactImgClearName.visibility = View.VISIBLE
                } else {
                    binding.contactImgClearName.visibility = View.INVISIBLE
                }

                if (viewModel.contactEmail.value?.length ?: 0 > 0) {
                    binding.contactImgClearEmail.visibility = View.VISIBLE
                } else {
                    binding.contactImgClearEmail.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        binding.contactNameEdit.addTextChangedListener(watcher)
        binding.contactEmailEdit.addTextChangedListener(watcher)

        binding.backContact.setOnClickListener {
            hideKeyboard()
            viewModel.navigate2Contact()
        }

        binding.contactImgClearName.setOnClickListener {
            viewModel.contactName.value = ""
        }

        binding.contactImgClearEmail.setOnClickListener {
            viewModel.contactEmail.value = ""
        }

        binding.saveContact.setOnClickListener {
            hideKeyboard()
            // On failure checkInput has already shown an alert, and no request is sent.
            if (checkInput()) {
                viewModel.progressStatus.value = true
                // The listener is registered before each request so that the result callback
                // reaches this fragment. mailArgs is non-null on this path because pageType is
                // EDIT_TYPE only when mailArgs was present.
                if (viewModel.pageType.value == EDIT_TYPE) {
                    viewModel.baseCloudApi.setOnGetEditMailListener(this)
                    viewModel.baseCloudApi.editMailInfo(
                        viewModel.mailArgs?.mailId.toString(),
                        viewModel.contactName.value,
                        viewModel.contactEmail.value,
                        false
                    )
                    // This is sent right after the request is issued, not after its result
                    // arrives.
                    addMemberActionRequest.sendEditMailContact()
                } else if (viewModel.pageType.value == ADD_TYPE) {
                    viewModel.baseCloudApi.setOnGetAddMailListener(this)
                    viewModel.baseCloudApi.addMailInfo(
                        viewModel.contactName.value,
                        viewModel.contactEmail.value

                    )
                    addMemberActionRequest.sendAddMailContact()
                }
            }
        }
    }

    /**
     * 檢查輸入內容
     */
    private fun checkInput(): Boolean {
        // Checks run in order: empty name, empty email, then email format. The first failure
        // alerts and returns false. For example, name "Ann" with email "ann@" fails only the
        // pattern and shows alert_error_email.
        if (viewModel.contactName.value == null || viewModel.contactName.value == "") {
            alert(getString(R.string.alert_null_name))
            return false
        }

        if (viewModel.contactEmail.value == null || viewModel.contactEmail.value == "") {
            alert(getString(R.string.alert_null_email))
            return false
        }

        val ptEmail = Patterns.EMAIL_ADDRESS
        if (!ptEmail.matcher(viewModel.contactEmail.value.toString()).matches()) {
            alert(getString(R.string.alert_error_email))
            return false
        }

        return true
    }

    override fun getEditMailMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("contact getEditMailMessage e=" + error + " i=" + baseMsg?.info)
        // Success needs an empty error string and code 10000. A null error with code 10000 falls
        // to the failure branch, which shows no alert because isNullOrEmpty is true. If activity
        // is null, neither block runs.
        if (error == "" && baseMsg != null && baseMsg.code == 10000) {
            activity?.runOnUiThread {
                viewModel.navigate2Contact()
                viewModel.progressStatus.value = false
            }
        } else {
            activity?.runOnUiThread {
                viewModel.progressStatus.value = false
                if (!error.isNullOrEmpty()) alert(error)
            }
        }
    }

    override fun getAddMailMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("contact getAddMailMessage e=" + error + " i=" + baseMsg?.info)
        // This uses the same success rule as the edit callback: an empty error string, a non-null
        // message and code 10000.
        if (error == "" && baseMsg != null && baseMsg.code == 10000) {
            activity?.runOnUiThread {
                viewModel.navigate2Contact()
                viewModel.progressStatus.value = false
            }
        } else {
            activity?.runOnUiThread {
                viewModel.progressStatus.value = false
                if (!error.isNullOrEmpty()) alert(error)
            }
        }
    }
}
