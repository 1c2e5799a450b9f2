/*
 * Lets the user edit one stored event's name and date in a dialog, then saves it to the local
 * store and, when signed in, to the cloud. The view model is built from the nav argument editEvent
 * and holds the editable userEvent; LiveData observers copy profile, name and status changes into
 * that event and into the views. Saving runs checkBTEvent, updateBTEvent and then editBTEventInfo,
 * and the cloud reply comes back through getEditBtEventMessage. That reply either flips
 * dismissStatus, which closes the dialog, or sets repeatError or shows an error toast.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalrito.model.cloud.listener.OnGetEditBtEventListener
import com.dalrito.model.cloud.model.BaseMessage
import java.util.Calendar
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogUserEventsEditBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel

/**
 * Acts as its own date-picker callback and its own cloud edit listener, so results from both come
 * back into this fragment.
 */
class UserEventsDialog : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener,
        OnGetEditBtEventListener {
    lateinit var binding: DialogUserEventsEditBinding
    private val TAG = javaClass.simpleName

    /**
     * The factory runs lazily on first use of viewModel, so requireArguments() throws if the
     * dialog was opened without arguments.
     */
    private val viewModel by viewModels<UserEventsDialogViewModel> {
        val args = UserEventsDialogArgs.fromBundle(requireArguments())
        getVmFactory(args.editEvent)
    }

    /**
     * The window is passed to the activity's dialogHideNavigationBar only when it exists, and the
     * host must be a BaseActivity or the cast throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        //將虛擬控制鍵改為按鈕模式
        if (dialog.window != null) {
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                dialog.window!!,
                dialog.window!!.decorView,
                true
            )
        }

        Logger.d(
            "$TAG: onCreateDialog(), " +
                    "dialog: $dialog"
        )
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //設定dialog樣式
        setStyle(STYLE_NORMAL, R.style.UserEventsEditDialog)
        // This runs before the dialog is created, so dialog is usually null here and the safe call
        // does nothing.
        dialog?.window?.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)

        Logger.d(
            "$TAG: onCreate(), " +
                    ""
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //設定進入/退出dialog動畫
        val window = requireDialog().window
        window?.setWindowAnimations(R.style.UserEventsEditDialogAnimation)
        Logger.d(
            "$TAG: onViewCreated(), " +
                    ""
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserEventsEditBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The view model must get the activity's cloud client before any save, because the save
        // handler calls it directly.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi

        //update profile view
        accessToken =
            AppUtil().getSharePref(
                requireActivity(),
                "CalrazoHealth"
            )
                .getString("access_token", "") ?: ""
        accountId =
            AppUtil().getSharePref(
                requireActivity(),
                "CalrazoHealth"
            )
                .getString("account_id", "-1") ?: "-1"
        // Loads the profile for this account; the profile observer then gets the date format used
        // for display.
        viewModel.getProfile(accountId)

        setListener()
        setObserver()

        Logger.d(
            "$TAG: onCreateView(), " +
                    "end"
        )
        return binding.root
    }

    private fun setObserver() {
        //update date format
        viewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
            profile?.let {
                Logger.i("event dialog: profile = $it")
                // The date format must be set before any date is shown, because onDateSet formats
                // with viewModel.dateFormat.
                viewModel.dateFormat = it.dateFormat
                if (viewModel.userEvent.value != null) {
                    binding.editDateDisplay.text =
                        TimeUtils.changeDateWithShow(
                            viewModel.userEvent.value!!.eventTime,
                            it.dateFormat
                        )
                    // Seeds saveDate with the event's existing date, so it holds a value before
                    // the user picks a new one.
                    viewModel.saveDate.value = viewModel.userEvent.value!!.eventTime
                }
            }
        })

        viewModel.userEvents.observe(viewLifecycleOwner, Observer {
            it?.let {
                Logger.d(
                    "$TAG: userEvents.observe(), " +
                            "userEvents = $it"
                )
            }
        })

        viewModel.dismissStatus.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.progressbarUserEventDialog.hide()
                // Hides the spinner, then closes the dialog half a second later so the user sees
                // the result before it goes away.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    dismiss()
                }, 500)
            }
        })

        viewModel.patientName.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Writes the same typed name into both event and type, so the two fields never
                // differ after an edit.
                viewModel.userEvent.value?.event = it
                viewModel.userEvent.value?.type = it
            }
        })

        viewModel.repeatError.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) requireActivity().showToast("Repeat patient name")
            }
        })
    }

    private fun setListener() {
        binding.editDateDisplay.setOnClickListener {
            (requireActivity() as BaseActivity).hideKeyboard(binding.editPatientNameInput)
            selectDate()
        }

        binding.clearName.setOnClickListener {
            (requireActivity() as BaseActivity).hideKeyboard(binding.editPatientNameInput)
            clearName()
        }

        // The listener is set again on each save, so the shared cloud client reports back to this
        // instance.
        binding.saveEvent.setOnClickListener {
            Logger.d(
                "$TAG: saveEvent.setOnClickListener(), " +
                        "..."
            )

            (requireActivity() as BaseActivity).hideKeyboard()
            binding.progressbarUserEventDialog.show()

            viewModel.baseCloudApi.setOnGetEditBtEventListener(this)

            // A non-empty eventTime clears any earlier wrong-date flag before checkBTEvent
            // validates the event.
            if (viewModel.userEvent.value?.eventTime != "")
                viewModel.isWrongDate = false

            if (viewModel.checkBTEvent()) {
                // The local update always comes first; the cloud edit is sent only when an access
                // token exists, and the dialog closes only through the cloud reply.
                if (viewModel.userEvent.value != null) {
                    //更新room內event資料
                    viewModel.updateBTEvent(
                        viewModel.userEvent.value!!,
                        accountId
                    )

                    //update到雲端
                    if (accessToken != "") {
                        viewModel.baseCloudApi.editBTEventInfo(
                            viewModel.userEvent.value!!.id,
                            viewModel.userEvent.value!!.event,
                            viewModel.userEvent.value!!.type,
                            viewModel.userEvent.value!!.eventTime,
                            false
                        )
                    }
                }
            } else {
                binding.progressbarUserEventDialog.hide()
                requireActivity().showToast("Information error")
            }

            Logger.e(
                "$TAG: onCreateView(), " +
                        "userEvent: " + viewModel.userEvent.value +
                        ", end."
            )
        }
    }

    /**
     * DatePicker months start at zero, so one is added and single digits are zero-padded. For
     * example, month 2 and day 5 become "-03-05" after the year.
     */
    override fun onDateSet(
            view: DatePicker?,
            year: Int,
            month: Int,
            dayOfMonth: Int
    ) {
        val mMonth: String =
            if (month < 9) "0" + (month + 1)
            else (month + 1).toString()
        val mDay: String =
            if (dayOfMonth < 10) "0$dayOfMonth"
            else dayOfMonth.toString()
        viewModel.saveDate.value = "$year-$mMonth-$mDay"
        Logger.d(
            "$TAG: onDateSet(), " +
                    "saveDate: " + viewModel.saveDate.value
        )
        // The date is kept only when TimeUtils.compareDate(nowDate, saveDate) is not -1. Otherwise
        // the out_time_msg toast is shown and isWrongDate is set to true, while eventTime keeps
        // its old value.
        if (!viewModel.saveDate.value!!.contains("null")) {
            //超過今日日期
            if (TimeUtils.compareDate(
                    viewModel.nowDate,
                    viewModel.saveDate.value!!
                ) != -1
            ) {
                binding.editDateDisplay.text =
                    TimeUtils.changeDateWithShow(
                        viewModel.saveDate.value!!,
                        viewModel.dateFormat
                    )
                // userEvent.value is dereferenced with !!, so this throws if the event is absent.
                viewModel.userEvent.value!!.eventTime = viewModel.saveDate.value!!
                viewModel.isWrongDate = false
                Logger.d(
                    "$TAG: onDateSet(), " +
                            "userEvent: " + viewModel.userEvent.value
                )
            } else {
                activity?.showToast(getString(R.string.out_time_msg))
                viewModel.isWrongDate = true
            }
        }
    }

    /**
     * The picker always opens on today's date, not on the event's current date.
     */
    private fun selectDate() {
        val calendar = Calendar.getInstance()
        activity?.let {
            DatePickerDialog(
                it,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun clearName() {
        // Clearing goes through patientName, so its observer also blanks the event and type
        // fields.
        viewModel.patientName.value = ""
    }

    /**
     * Success requires both an empty error string and a message; a null error also leads to
     * showEditError.
     */
    override fun getEditBtEventMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.d(
            "event dialog getEditBtEventMessage: error = $error, msg = ${baseMsg?.code}"
        )

        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                // The cloud callback may arrive off the main thread, and LiveData.value must be
                // set on the main thread. Code 10000 dismisses the dialog, and 3003 sets
                // repeatError so its observer shows the repeat-name toast. Other codes and
                // non-empty errors hide the spinner and show an error toast.
                activity?.runOnUiThread {
                    viewModel.dialogDismiss()
                }
            } else if (baseMsg.code == 3003) {
                activity?.runOnUiThread {
                    viewModel.repeatError.value = true
                }
            } else {
                showEditError()
            }
        } else {
            showEditError()
        }
    }

    /**
     * Runs on the UI thread because the cloud callback may come from another thread and views must
     * be touched on the main thread.
     */
    private fun showEditError() {
        activity?.runOnUiThread {
            binding.progressbarUserEventDialog.hide()
            activity?.showToast("Information error")
        }
    }

    /**
     * These fields are lateinit and set only in onCreateView, so reading them before any view has
     * been created throws.
     */
    companion object {
        lateinit var accessToken: String
        lateinit var accountId: String
    }
}
