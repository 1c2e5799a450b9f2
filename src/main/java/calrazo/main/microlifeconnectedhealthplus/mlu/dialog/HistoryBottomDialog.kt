/*
 * Shows a bottom-sheet style dialog that lists saved measurement history for one item type ("bpm",
 * "oxygen", "bt" or "weight"), with one RecyclerView whose adapter is swapped to match the type.
 * onCreateView reads the account id, access token and event id from shared preferences, wires the
 * swipe helper, and registers LiveData observers. The itemType observer then chooses the title,
 * builds the matching adapter and asks the view model for records through checkDateInterval.
 * Tapping a row stores it as the selected record and flags navigation to the note screen. Swiping
 * a row deletes it, either locally when the account id is "-1" or through a cloud request whose
 * reply arrives later in getDeleteRecordDataMessage, using the row index kept in the companion's
 * deletePosition.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalrito.model.cloud.listener.OnGetDeleteRecordDataListener
import com.dalrito.model.cloud.model.BaseMessage
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryDialogBPMAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryDialogBTAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryDialogSPOAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryDialogWeightAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.DialogHistoryBottomBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel

/**
 * Implements OnGetDeleteRecordDataListener so that baseCloudApi can report the result of a cloud
 * delete back to this dialog once setListener has registered it.
 */
class HistoryBottomDialog : AppCompatDialogFragment(), OnGetDeleteRecordDataListener {

    private val TAG = javaClass.simpleName

    /**
     * Assigned in onCreateView; every later method reads views through it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: DialogHistoryBottomBinding
    /**
     * Each adapter is assigned only when its matching setX method runs, so only adapters for item
     * types already shown in this dialog are initialized; the delete paths wrap their adapter use
     * in runCatching.
     */
    lateinit var btAdapter: HistoryDialogBTAdapter
    lateinit var bpmAdapter: HistoryDialogBPMAdapter
    lateinit var spoAdapter: HistoryDialogSPOAdapter
    lateinit var weightAdapter: HistoryDialogWeightAdapter
    /**
     * Created and initialized in onCreateView; after a cloud delete request is sent, it reports
     * the matching delete action.
     */
    lateinit var addMemberActionRequest: AddMemberActionRequest

    /**
     * The factory receives historyDialogType from the navigation arguments; requireArguments()
     * throws if the dialog was opened without arguments, and the delegate is first touched in
     * onCreateView.
     */
    val viewModel: HistoryDialogViewModel by viewModels {
        getVmFactory(HistoryBottomDialogArgs.fromBundle(requireArguments()).historyDialogType)
    }

    /**
     * The lowercase keys are compared with viewModel.itemType; their uppercase forms, such as
     * "BPM", are the argument for note navigation.
     */
    companion object {
        private const val TYPE_BPM = "bpm"
        private const val TYPE_SPO = "oxygen"
        private const val TYPE_BT = "bt"
        private const val TYPE_WEIGHT = "weight"

        /**
         * Shared between the swipe handler, which writes the swiped row index, and the cloud
         * reply, which removes that row. Because it lives in the companion, it is shared by all
         * instances and keeps its value after the dialog closes.
         */
        var deletePosition = -1
        /**
         * Holds the value read in onCreateView, "-1" when no account id is stored; that value
         * selects local deletes instead of cloud requests.
         */
        lateinit var accountId: String
        lateinit var accessToken: String
    }

    /**
     * Hides the navigation bar on the dialog window through the host activity, so the host must be
     * a BaseActivity or the cast throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        Logger.d("$TAG: onCreateDialog(), ")
        dialog.window?.let {
            (requireActivity() as BaseActivity).dialogHideNavigationBar(
                it,
                it.decorView,
                true
            )
        }
        return dialog
    }

    /**
     * setStyle has to run here because DialogFragment applies the style when it builds the dialog
     * in onCreateDialog, which comes after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.UserEventsEditDialog)
        Logger.d("$TAG: onCreate(), ")
        dialog?.let { dialog ->
            dialog.window?.let {
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
        }
    }

    /**
     * requireDialog() throws if the fragment is used without a dialog; the animation style is set
     * on the window once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("$TAG: onViewCreated(), ")
        requireDialog().window?.setWindowAnimations(R.style.UserEventsEditDialogAnimation)
    }

    /**
     * The order here matters: baseCloudApi is handed to the view model before setListener
     * registers this dialog on it, accountId is read before getProfile and the observers use it,
     * and eventId is set before setBt observes it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d("$TAG: onViewCreated(), ")
        binding = DialogHistoryBottomBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        // getString can return null for a key stored as null, so the elvis operator keeps the
        // result a non-null String; an absent key gives "".
        accessToken = AppUtil().getSharePref(requireContext(), "CalrazoHealth")
            .getString("access_token", "") ?: ""
        // An absent account id becomes "-1", which the delete handlers treat as local-only mode.
        accountId = AppUtil().getSharePref(requireContext(), "CalrazoHealth")
            .getString("account_id", "-1") ?: "-1"
        viewModel.getProfile(accountId)

        // Setting eventId here means the eventId observer registered later in setBt receives this
        // stored value as soon as it subscribes; an absent key gives 0L.
        viewModel.eventId.value = AppUtil().getSharePref(requireContext(), "CalrazoHealth")
            .getLong("history_event_id", 0L)

        setListener()
        setObserver()

        // The object is constructed and then initialized with the context through its same-named
        // method before any delete can use it.
        addMemberActionRequest = AddMemberActionRequest()
        addMemberActionRequest.AddMemberActionRequest(requireContext())

        checkLocale()
        return binding.root
    }

    /**
     * The interval and number settings are read from shared preferences once, when the observers
     * are set up; changes saved later are not seen by these closures until the view is created
     * again. An absent interval defaults to "day" and an absent number to "".
     */
    private fun setObserver() {
        Logger.d("$TAG: setObserver(), ")
        var bpmDateInterval =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("bpm_time_interval", "day")) ?: "day"
        var bpmNum =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("bpm_number", ""))
        var spoDateInterval =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("oxygen_type", "day")) ?: "day"
        var spoNum =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("oxygen_number", ""))
        var weightDateInterval =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("weight_time_interval", "day")) ?: "day"
        var weightNum =
            (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                .getString("weight_number", ""))

        // Whenever the bpm data emits a non-null value while "bpm" is the active type, the history
        // query is re-run with the captured interval and number; for other types it only logs.
        viewModel.bpmDb.observe(viewLifecycleOwner, { it ->
            it?.let {
                if (viewModel.itemType.value == TYPE_BPM) {
                    viewModel.checkDateInterval(accountId, bpmDateInterval, bpmNum!!)
                }
                Logger.d("$TAG: viewModel.bpmDb.observe(), $bpmDateInterval, $bpmNum")
            }
        })

        // For "bt", a new emission calls setBt, which builds a fresh adapter and registers its
        // eventId and btHistory observers again.
        viewModel.btDb.observe(viewLifecycleOwner, { it ->
            it?.let {
                if (viewModel.itemType.value == TYPE_BT) {
                    setBt()
                }
                Logger.d("$TAG: viewModel.btDb.observe(), ")
            }
        })

        // Oxygen gets its checkDateInterval call only from this observer; the itemType branch for
        // "oxygen" does not call it.
        viewModel.spoDb.observe(viewLifecycleOwner, { it ->
            it?.let {
                if (viewModel.itemType.value == TYPE_SPO) {
                    viewModel.checkDateInterval(accountId, spoDateInterval, spoNum!!)
                }
                Logger.d("$TAG: viewModel.spoDb.observe(), $spoDateInterval, $spoNum")
            }
        })

        // Same pattern as the bpm observer, using the weight interval and number captured above.
        viewModel.weightDb.observe(viewLifecycleOwner, { it ->
            it?.let {
                if (viewModel.itemType.value == TYPE_WEIGHT) {
                    viewModel.checkDateInterval(accountId, weightDateInterval, weightNum!!)
                }
                Logger.d("$TAG: viewModel.weightDb.observe(), $weightDateInterval, $weightNum")
            }
        })

        // Selecting a type sets the button title and installs that type's adapter. Only "bpm" and
        // "weight" query here, before the adapter is built; "bt" queries through the eventId
        // observer inside setBt, and "oxygen" through the spoDb observer. An unknown type matches
        // no branch and changes nothing.
        viewModel.itemType.observe(viewLifecycleOwner, Observer {
            it?.let {
                Logger.d("$TAG: history dialog: itemType = $it")
                when (it) {
                    TYPE_BPM -> {
                        binding.btnHistory.setText(getString(R.string.blood_pressure_values))
                        viewModel.checkDateInterval(accountId, bpmDateInterval, bpmNum!!)
                        setBPM()
                    }
                    TYPE_SPO -> {
                        binding.btnHistory.setText(getString(R.string.oxygen_values))
                        setSPO()
                    }
                    TYPE_BT -> {
                        binding.btnHistory.setText(getString(R.string.temperature_values))
                        setBt()
                    }
                    TYPE_WEIGHT -> {
                        binding.btnHistory.setText(getString(R.string.body_composition_values))
                        viewModel.checkDateInterval(accountId, weightDateInterval, weightNum!!)
                        setWeight()
                    }
                }
            }
        })

        // A true value means a row was tapped. The selected record's id is written through
        // AppUtil.NoteID (0 when nothing is selected) and the note screen opens with the uppercase
        // type, for example "weight" becoming "WEIGHT".
        viewModel.navigate2Note.observe(viewLifecycleOwner, { it ->
            it?.let {
                if (it) {
                    viewModel.itemType.value?.let {
                        when (it) {
                            TYPE_BPM -> {
                                AppUtil.NoteID.write(requireContext(), viewModel.selectedBpm.value?.id ?: 0)
                                findNavController().navigate(
                                    NavigationDirections.navigateToNote(TYPE_BPM.uppercase())
                                )
                            }
                            TYPE_SPO -> {
                                AppUtil.NoteID.write(requireContext(), viewModel.selectedSpo.value?.id ?: 0)
                                findNavController().navigate(
                                    NavigationDirections.navigateToNote(TYPE_SPO.uppercase())
                                )
                            }
                            TYPE_BT -> {
                                AppUtil.NoteID.write(requireContext(), viewModel.selectedBt.value?.id ?: 0)
                                findNavController().navigate(
                                    NavigationDirections.navigateToNote(TYPE_BT.uppercase())
                                )
                            }
                            TYPE_WEIGHT -> {
                                AppUtil.NoteID.write(requireContext(), viewModel.selectedWeight.value?.id ?: 0)
                                findNavController().navigate(
                                    NavigationDirections.navigateToNote(TYPE_WEIGHT.uppercase())
                                )
                            }
                        }
                    }
                    // Runs after every true value, even when itemType is null or matches no
                    // branch.
                    viewModel.onNoteNavigated()
                }
            }
        })
    }

    /**
     * Every swiped row offers one delete button created by deleteButton. This dialog is registered
     * as the cloud delete listener, so baseCloudApi must already be set, and the history button
     * simply closes the dialog.
     */
    private fun setListener() {
        Logger.d("$TAG: setListener(), ")
        val swipeHelper = object : EventsSwipeHelper(
            requireActivity(),
            binding.historyDialogRecyclerView
        ) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<UnderlayButton>,
                position: Int
            ) {
                Logger.d("$TAG: instantiateUnderlayButton(), ")
                // The position passed here is captured by the button's click handler and later
                // decides which list entry is deleted.
                underlayButtons.add(deleteButton(position))
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHelper)
        itemTouchHelper.attachToRecyclerView(binding.historyDialogRecyclerView)

        viewModel.baseCloudApi.setOnGetDeleteRecordDataListener(this)

        binding.btnHistory.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each call creates a new adapter and adds another bpmHistory observer. A row tap stores the
     * record as selectedBpm and calls navigateToNote, which leads to the navigate2Note observer.
     */
    private fun setBPM() {
        Logger.d("$TAG: setBPM(), ")
        bpmAdapter = HistoryDialogBPMAdapter(
            requireActivity(),
            viewModel,
            HistoryDialogBPMAdapter
                .OnClickListener { bpm ->
                    Logger.d("$TAG: OnClickListener(), it: $bpm")
                    viewModel.selectedBpm.value = bpm
                    viewModel.navigateToNote()
                }
        )
        binding.historyDialogRecyclerView.adapter = bpmAdapter
        viewModel.bpmHistory.observe(viewLifecycleOwner, Observer { hist ->
            hist?.let { list ->
                Logger.d("$TAG: .bpmHistory.observe(), size: ${list.size}")
                // The delete paths shrink the same list object with removeAt, so after each
                // submission the adapter is fully rebound with notifyDataSetChanged.
                bpmAdapter.submitList(list)
                bpmAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Works like setBPM for weight records, plus resetting the per-row open flags held in the
     * adapter's DiffCallback.
     */
    private fun setWeight() {
        weightAdapter = HistoryDialogWeightAdapter(
            requireActivity(),
            viewModel,
            HistoryDialogWeightAdapter
                .OnClickListener { data ->
                    viewModel.selectedWeight.value = data
                    viewModel.navigateToNote()
                }
        )
        binding.historyDialogRecyclerView.adapter = weightAdapter
        viewModel.weightHistory.observe(viewLifecycleOwner, Observer { hist ->
            hist?.let { list ->
                Logger.d("$TAG: history dialog: weightHistory = $list")
                weightAdapter.submitList(list)
                // Rebuilds one flag per row, all false; for a list of 4 records isOpen becomes
                // [false, false, false, false], so its size keeps matching the current list.
                HistoryDialogWeightAdapter.DiffCallback.apply {
                    isOpen = MutableList(list.size) { false }
                }
                weightAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Unlike the other types, the temperature query runs from an eventId observer. It re-reads the
     * bt interval (default "1HR") and number (default "") from shared preferences on every eventId
     * emission, and the value stored in onCreateView triggers it at once.
     */
    private fun setBt() {
        btAdapter = HistoryDialogBTAdapter(
            requireActivity(),
            viewModel,
            HistoryDialogBTAdapter
                .OnClickListener { data ->
                    viewModel.selectedBt.value = data
                    viewModel.navigateToNote()
                }
        )
        binding.historyDialogRecyclerView.adapter = btAdapter
        viewModel.eventId.observe(viewLifecycleOwner, {
            it?.let {
                val dateInterval =
                    (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                        .getString("bt_time_interval", "1HR")) ?: "1HR"
                val num =
                    (AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                        .getString("bt_number", "")) ?: ""
                viewModel.checkDateInterval(accountId, dateInterval, num)
            }
        })

        // Every emitted non-null list replaces the adapter contents and forces a full rebind.
        viewModel.btHistory.observe(viewLifecycleOwner, Observer { hist ->
            hist?.let { list ->
                Logger.d("$TAG: history dialog: btHistory = $list")
                btAdapter.submitList(list)
                btAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Works like setBPM for oxygen records; the query itself is triggered by the spoDb observer,
     * not here.
     */
    private fun setSPO() {
        spoAdapter = HistoryDialogSPOAdapter(
            requireActivity(),
            viewModel,
            HistoryDialogSPOAdapter
                .OnClickListener { data ->
                    viewModel.selectedSpo.value = data
                    viewModel.navigateToNote()
                }
        )
        binding.historyDialogRecyclerView.adapter = spoAdapter
        viewModel.spoHistory.observe(viewLifecycleOwner, Observer { hist ->
            hist?.let { list ->
                Logger.d("$TAG: history dialog: spoHistory = $list")
                spoAdapter.submitList(list)
                spoAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Builds the red "delete" button with a 14f text size. The click handler uses the position
     * captured when the button was built and shows the progress bar before deleting. With
     * accountId "-1" the record is deleted locally and removed from the list at once; otherwise
     * only the cloud request is sent, and the list changes when getDeleteRecordDataMessage
     * receives a success reply.
     */
    fun deleteButton(position: Int): EventsSwipeHelper.UnderlayButton {
        Logger.d("$TAG: deleteButton($position), ")
        return EventsSwipeHelper.UnderlayButton(
            requireActivity(),
            getString(R.string.delete),
            14.0f,
            0,
            android.R.color.holo_red_light,
            EventsSwipeHelper.UnderlayButtonClickListener { pos: Int ->
                var recordId = 0L
                viewModel.itemType.value?.let {

                    // Cloud record types: 1 = BPM, 2 = BT, 3 = SPO2, 4 = weight
                    when (it) {
                        TYPE_BPM -> {
                            // recordId stays 0 when the history list is null or the entry at this
                            // position is null.
                            viewModel.bpmHistory.value?.let {
                                recordId = it[position]?.id ?: 0
                            }
                            // Kept in the companion so the cloud reply can find the row; for
                            // example, swiping row 2 sets deletePosition to 2 and a later success
                            // removes bpmHistory[2].
                            deletePosition = position
                            Logger.w("$TAG: BPM delete id: $recordId, posistion, $deletePosition")
                            binding.historyDialogProgressBar.show()
                            // Any stored account id other than "-1" sends a cloud request and
                            // leaves the progress bar for the reply handler to hide.
                            if (accountId != "-1") {
                                viewModel.baseCloudApi.deleteRecordDataInfo(recordId, 1)
                                addMemberActionRequest.sendDeleteBloodPressure()
                            } else {
                                // In local mode the record is deleted in the view model, removed
                                // from the backing list and the row is animated out. Any
                                // exception, such as a null list or an adapter never built, hides
                                // the progress bar and shows a toast instead.
                                runCatching {
                                    viewModel.deleteBPM(
                                        viewModel.bpmHistory.value!![position],
                                        accountId
                                    )
                                    viewModel.bpmHistory.value!!.removeAt(position)
                                    bpmAdapter.notifyItemRemoved(position)
                                    binding.historyDialogProgressBar.hide()
                                }.onFailure {
                                    binding.historyDialogProgressBar.hide()
                                    requireActivity().showToast("delete Error")
                                }
                            }
                        }

                        // Same flow as the bpm branch, using the bt list, adapter and delete call,
                        // and reporting a temperature delete after the cloud request.
                        TYPE_BT -> {
                            viewModel.btHistory.value?.let {
                                recordId = it[position]?.id ?: 0
                            }
                            deletePosition = position
                            Logger.w("$TAG: BT delete id: $recordId, posistion, $deletePosition")
                            binding.historyDialogProgressBar.show()
                            if (accountId != "-1") {
                                viewModel.baseCloudApi.deleteRecordDataInfo(recordId, 2)
                                addMemberActionRequest.sendDeleteTemperature()
                            } else {
                                runCatching {
                                    viewModel.deleteBt(
                                        viewModel.btHistory.value!![position],
                                        accountId
                                    )
                                    viewModel.btHistory.value!!.removeAt(position)
                                    btAdapter.notifyItemRemoved(position)
                                    binding.historyDialogProgressBar.hide()
                                }.onFailure {
                                    binding.historyDialogProgressBar.hide()
                                    requireActivity().showToast("delete Error")
                                }
                            }
                        }

                        // Same flow as the bpm branch for weight records, reporting a weight
                        // delete after the cloud request.
                        TYPE_WEIGHT -> {
                            viewModel.weightHistory.value?.let {
                                recordId = it[position]?.id ?: 0
                            }
                            deletePosition = position

                            binding.historyDialogProgressBar.show()
                            Logger.e("$TAG: 22 accountId=$accountId, Weight delete id: $recordId, posistion, $deletePosition")
                            if (accountId != "-1") {
                                viewModel.baseCloudApi.deleteRecordDataInfo(recordId, 4)
                                addMemberActionRequest.sendDeleteWeight()
                            } else {
                                runCatching {
                                    viewModel.deleteWeight(
                                        viewModel.weightHistory.value!![position],
                                        accountId
                                    )
                                    viewModel.weightHistory.value!!.removeAt(position)
                                    weightAdapter.notifyItemRemoved(position)
                                    binding.historyDialogProgressBar.hide()
                                }.onFailure {
                                    binding.historyDialogProgressBar.hide()
                                    requireActivity().showToast("delete Error")
                                }
                            }
                        }

                        // Same flow as the bpm branch for oxygen records; in cloud mode only the
                        // delete request is sent here.
                        TYPE_SPO -> {
                            viewModel.spoHistory.value?.let {
                                recordId = it[position]?.id ?: 0
                            }
                            deletePosition = position
                            Logger.w("$TAG: SPO delete id: $recordId, posistion, $deletePosition")
                            binding.historyDialogProgressBar.show()
                            if (accountId != "-1") {
                                viewModel.baseCloudApi.deleteRecordDataInfo(recordId, 3)
                            } else {
                                runCatching {
                                    viewModel.deleteSPO(
                                        viewModel.spoHistory.value!![position],
                                        accountId
                                    )
                                    viewModel.spoHistory.value!!.removeAt(position)
                                    spoAdapter.notifyItemRemoved(position)
                                    binding.historyDialogProgressBar.hide()
                                }.onFailure {
                                    binding.historyDialogProgressBar.hide()
                                    requireActivity().showToast("delete Error")
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Stores the result of CountryType.isTW() in the view model's isTW.
     */
    private fun checkLocale() {
        viewModel.isTW.value = CountryType.isTW()
    }

    /**
     * Handles the cloud reply for a delete. The progress bar is hidden first for every reply, then
     * the reply is rejected unless error is exactly "" and baseMsg is non-null with code 10000. A
     * null error counts as a failure here because null != "". On success, the row at
     * deletePosition is removed from the list of the type active when the reply arrives.
     */
    override fun getDeleteRecordDataMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("$TAG: history cloude delete, ${baseMsg?.code}, ${baseMsg?.info} error=$error")

        // A reply that arrives after this dialog has been detached is ignored.
        val hostActivity = activity ?: return
        // Hiding the bar is posted to the UI thread because this callback can run off the main
        // thread, and it comes before the checks so failed replies also clear the bar.
        hostActivity.runOnUiThread {
            binding.historyDialogProgressBar.hide()
        }
        if (error != "" || baseMsg == null) {
            Logger.e(
                "$TAG: getDeleteRecordDataMessage(), cloud mode delete item Error !! " +
                        "error: $error  "
            )
            return
        }
        // Any code other than 10000 ends handling here, so the row stays in the list.
        if (baseMsg.code != 10000) {
            Logger.e("$TAG: getDeleteRecordDataMessage(), delete item has baseMsg error code:${baseMsg.code}")
            return
        }

        // The list and adapter updates are posted to the UI thread because the adapters and
        // LiveData values are changed there.
        hostActivity.runOnUiThread {
            // The fragment can be detached between posting and running; this check stops
            // requireActivity and the view model from being used on a detached fragment.
            if (!isAdded) return@runOnUiThread
            viewModel.itemType.value?.let {
                when (it) {
                    TYPE_BPM -> {
                        // Mirrors the local delete in deleteButton but indexes with
                        // deletePosition; a failure, for example an index past the end of the
                        // list, only logs and shows a toast.
                        runCatching {
                            viewModel.deleteBPM(
                                viewModel.bpmHistory.value!![deletePosition],
                                accountId
                            )
                            viewModel.bpmHistory.value!!.removeAt(deletePosition)
                            bpmAdapter.notifyItemRemoved(deletePosition)

                        }.onFailure {
                            Logger.e("$TAG: BPM history error = ${it.message}")
                            requireActivity().showToast("delete Error")
                        }
                        binding.historyDialogProgressBar.hide()
                    }

                    // Same as the bpm branch for the bt list and adapter.
                    TYPE_BT -> {
                        runCatching {
                            viewModel.deleteBt(
                                viewModel.btHistory.value!![deletePosition],
                                accountId
                            )
                            viewModel.btHistory.value!!.removeAt(deletePosition)
                            btAdapter.notifyItemRemoved(deletePosition)

                        }.onFailure {
                            Logger.e("BT history error = ${it.message}")
                            requireActivity().showToast("delete Error")
                        }
                        binding.historyDialogProgressBar.hide()
                    }

                    // Same as the bpm branch for the weight list and adapter.
                    TYPE_WEIGHT -> {
                        runCatching {
                            viewModel.deleteWeight(
                                viewModel.weightHistory.value!![deletePosition],
                                accountId
                            )
                            viewModel.weightHistory.value!!.removeAt(deletePosition)
                            weightAdapter.notifyItemRemoved(deletePosition)

                        }.onFailure {
                            Logger.e("WEIGHT history error = ${it.message}")
                            requireActivity().showToast("delete Error")
                        }
                        binding.historyDialogProgressBar.hide()
                    }

                    // Same as the bpm branch for the oxygen list and adapter.
                    TYPE_SPO -> {
                        runCatching {
                            viewModel.deleteSPO(
                                viewModel.spoHistory.value!![deletePosition],
                                accountId
                            )
                            viewModel.spoHistory.value!!.removeAt(deletePosition)
                            spoAdapter.notifyItemRemoved(deletePosition)

                        }.onFailure {
                            Logger.e("SPO history error = ${it.message}")
                            requireActivity().showToast("delete Error")
                        }
                        binding.historyDialogProgressBar.hide()
                    }
                }
            }
            // Also hides the bar when itemType is null or matches no branch.
            binding.historyDialogProgressBar.hide()
        }
    }
}
