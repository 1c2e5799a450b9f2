/*
 * Shows the newest body-temperature reading for the current account on an overview screen and
 * sends taps to the note, user-event and bottom-sheet screens. onCreateView binds the view model,
 * asks for the profile, installs two adapters and then wires the LiveData observers. The profile
 * observer may create a temperature event user. The eventData observer picks which event is shown,
 * and the btData and eventItem updates feed checkNoData, which filters readings by chosenEventId
 * and colours the value. The fragment also acts as the cloud listener for edit, add and history
 * replies, and a history reply is passed on to a SyncActivityViewModel.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGETAddBTEventListener
import com.dalrito.model.cloud.listener.OnGetBtHistoryListener
import com.dalrito.model.cloud.listener.OnGetEditBtEventListener
import com.dalrito.model.cloud.model.AddBtEvent
import com.dalrito.model.cloud.model.BTHistory
import com.dalrito.model.cloud.model.BaseMessage

import java.util.Date

import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ServiceLocator
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBTAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBTUserListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBtBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.SyncActivityViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel

class ItemOverviewBTFragment : BaseFragment(),
    OnGetEditBtEventListener, OnGETAddBTEventListener ,
    OnGetBtHistoryListener {

    private val TAG: String = javaClass.simpleName

    lateinit var binding : ItemOverviewBtBinding

    /**
     * Public because the binding and both adapters receive this same view model instance.
     */
    val viewModel by viewModels<ItemOverviewBTViewModel> { getVmFactory(this@ItemOverviewBTFragment) }
    private val viewModelEventBT by viewModels<UserEventViewModel> { getVmFactory(this@ItemOverviewBTFragment) }

    companion object {
        /**
         * Set only by the profile observer, and shared by every instance of the fragment.
         * checkNoData reads it only after isProfile is true, so the lateinit is not touched before
         * it is assigned.
         */
        lateinit var profile : Profile

        /**
         * The id of the event whose readings are displayed. It starts at 1 until eventData or
         * checkNoData picks a real event, and setListener passes it as a string to the bottom
         * sheet.
         */
        var chosenEventId : Long = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemOverviewBtBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        Logger.d(TAG+", onCreateView(), ")

        // Must run before any profile update, because createBTEventUser registers its listeners on
        // viewModel.baseCloudApi. The cast throws if the host activity is not a BaseActivity.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).getBaseCloudApi()

        Logger.d("$TAG: onCreateView(), getProfile($accountId)")
        // The result arrives through the profile observer, which may then create a temperature
        // event user.
        viewModel.getProfile(accountId)

        binding.userEventRecyclerview.adapter = OverviewBTUserListAdapter(viewModel, requireContext(), OverviewBTUserListAdapter.OnClickListener {
        })
        // Stores the tapped reading's id as the note id before navigating. The navigate2Note
        // observer writes the same id again.
        binding.btRecyclerview.adapter = OverviewBTAdapter(requireActivity(), viewModel, OverviewBTAdapter.OnClickListener {
            AppUtil.NoteID.write(requireContext(), it.id)
            viewModel.navigateToNote(it)
        })

        // Called after the adapters are set, because the eventData observer casts
        // userEventRecyclerview's adapter.
        setListener()
        setObserver()
        return binding.root
    }

    override fun setObserver() {
        Logger.d(TAG+", setObserver(), ")
        viewModel.profile.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                Logger.d("$TAG: bt, profile=$it\n eventData: ${viewModel.eventData.value}")
                profile = it
                viewModel.isProfile.value = true

                // Only unitType 1 switches the unit label to Fahrenheit; any other value shows
                // Celsius.
                if (profile.unitType == 1) {
                    binding.btUnit.text = getString(R.string.fahrenheit_temperature)
                } else {
                    binding.btUnit.text = getString(R.string.celsius_temperature)
                }
                // This flag is cleared in getAddBtEvent once an add succeeds, so after that it no
                // longer forces a new event user.
                val firstCreateUser = AppUtil().getSharePref(binding.root.context, "CalrazoHealth")
                    .getBoolean("firstCreateUser", false)
                // An event user is created in three cases. The first is a name without "name"
                // while both lists are non-null and empty. The second is the first-create flag.
                // The third is exactly one event that belongs to another account. If the first two
                // are false and eventData is null, the !! throws, and the exception is only
                // printed.
                try {
                    if ((!profile.name.contains("name") && viewModel.eventData.value?.size == 0 && viewModel.btData.value?.size == 0)
                        || firstCreateUser
                        || (viewModel.eventData.value?.size!! == 1 && profile.accountId != viewModel.eventData.value!![0].accountId)
                    ) {
                        createBTEventUser(profile)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })

        viewModel.checkNoData.observe(viewLifecycleOwner, Observer {
            Logger.d(TAG+": checkNoData.observe(), it: $it, bt data size: ${viewModel.btData.value?.size}")
            // Runs only after the counter passes 2 and both the readings and the selected index
            // are present.
            if (it > 2 && viewModel.btData.value != null && viewModel.eventItem.value != null) {
                checkNoData(viewModel.btData.value!!, viewModel.eventItem.value ?: 0)
            }
        })

        viewModel.isUnusual.observe(viewLifecycleOwner, Observer {
            binding.overviewBtCircleView.setUnusual(it)
        })

        // eventItem is an index into the account's events, newest first. Each change re-selects
        // the event and redraws the reading.
        viewModel.eventItem.observe(viewLifecycleOwner, Observer {
            Logger.d(TAG+": viewModel.eventItem.observe(), bt event item = $it")
            viewModel.btData.value?.let { btData -> checkNoData(btData, it) }
        })

        viewModelEventBT.userEvents.observe(viewLifecycleOwner, Observer {
            it?.let {
                Logger.d("$TAG: 111 setObserver(), userEvents = $it")
            }

        })

        // isEvent is true only while this block runs and is reset to false at its end.
        viewModel.eventData.observe(viewLifecycleOwner, Observer { events ->
            Logger.d(TAG + ": setObserver(), eventData, events = $events")
            events.sortedBy { event -> event.eventTime }
            viewModel.isEvent.value = true
            if (events.any()) {
                // The data layout appears only if at least one event belongs to the current
                // account. Otherwise, including an empty list, the no-data layout is shown.
                if (events.any { it.accountId == accountId }) {
                    binding.btNoDataLayout.visibility = View.INVISIBLE
                    binding.btLayout.visibility = View.VISIBLE

                    // In both branches chosenEventId becomes the id of the account's newest event.
                    // For events at times 10:00 and 11:00, the 11:00 event wins. The list adapter
                    // gets the same events in that newest-first order.
                    if (accountId == "-1") {
                        if (events.any { it.accountId == "-1" }) {
                            chosenEventId =
                                events.filter { it.accountId == "-1" }
                                    .sortedByDescending { it.eventTime }[0].id
                        }
                    } else {
                        if (events.any { it.accountId == accountId }) {
                            chosenEventId =
                                events.filter { it.accountId == accountId }
                                    .sortedByDescending { it.eventTime }[0].id
                        }
                    }
                    (binding.userEventRecyclerview.adapter as OverviewBTUserListAdapter)
                        .submitData(
                            events.filter { it.accountId == accountId }
                                .sortedByDescending { it.eventTime })
                } else {
                    binding.btNoDataLayout.visibility = View.VISIBLE
                    binding.btLayout.visibility = View.INVISIBLE
                }
            } else {
                binding.btNoDataLayout.visibility = View.VISIBLE
                binding.btLayout.visibility = View.INVISIBLE
            }
            Logger.d("$TAG: eventData.observe() any, events = $events")
            viewModel.isEvent.value = false
        })

        viewModel.btData.observe(viewLifecycleOwner, Observer {
            Logger.i("bt btData= " + it.size)
            viewModel.isBt.value = true
            viewModel.isBt.value = false
        })

        // Each navigation observer acts only on a non-null value and then calls the matching
        // onXNavigated method of the view model.
        viewModel.navigateToEdit.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                findNavController().navigate(NavigationDirections.navigateToUserEvents())
                viewModel.onEditNavigated()
            }
        })

        viewModel.navigateToAddUser.observe(viewLifecycleOwner, Observer {
            Logger.d("$TAG, setObserver(), navigateToAddUser.")
            if (it != null) {
                findNavController().navigate(NavigationDirections.navigateToUserEvent())
                viewModel.onAddUserNavigated()
            }
        })

        viewModel.navigate2Note.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                AppUtil.NoteID.write(requireContext(), it.id)
                findNavController().navigate(NavigationDirections.navigateToNote("BT"))
                viewModel.onNoteNavigated()
            }
        })
    }

    override fun setListener() {
        Logger.d(TAG+", setListener(), ")
        binding.overviewBtCircleView.setOnClickListener {
            // The bottom sheet gets whatever chosenEventId holds at tap time, including the
            // default 1.
            findNavController().navigate(NavigationDirections.navigateToBtBottomSheet("$chosenEventId"))
        }
    }

    /**
     * Fills the shared userEvent from the profile. The safe calls mean nothing is set if userEvent
     * has no value. Listeners are registered before the insert and the history request so their
     * replies reach this fragment. The history request is sent every time, whether or not an
     * insert happened.
     */
    private fun createBTEventUser(profile: Profile) {
        Logger.d(TAG + ": createBTEventUser(), $profile, ")
        viewModel.baseCloudApi.setOnGetEditBtEventListener(this)
        viewModelEventBT.userEvent.value?.accountId = profile.accountId
        viewModelEventBT.userEvent.value?.event = profile.name
        viewModelEventBT.userEvent.value?.eventTime = TimeUtils.getCurrentTimeWithSecondFormat(false)
        // 600000 ms is ten minutes, so saveDate holds the text of a Date ten minutes before now.
        viewModelEventBT.saveDate.value = Date(System.currentTimeMillis()-600000).toString()

        viewModelEventBT.baseCloudApi = baseCloudApi
        viewModelEventBT.accountId = accountId
        viewModelEventBT.baseCloudApi.setOnGetAddBTEventListener(this)
        // Inserts only when checkBTEvent returns true. Account "-1" also sends the add-temperature
        // request.
        if (viewModelEventBT.checkBTEvent()) {
            if (accountId == "-1") {
                viewModelEventBT.insertBTEvent(true)
                addMemberActionRequest.sendAddTemperature()
            } else {
                viewModelEventBT.insertBTEvent(false)
            }
            viewModel.onAddUserNavigated()
        }

        viewModel.baseCloudApi.setOnGetBtHistoryListener(this)
        viewModel.baseCloudApi.getBTHistoryInfo(BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,"","", 0, 0)
    }

    /**
     * index selects among the account's events sorted newest first, and an index past the end
     * falls back to the oldest one. For 3 events, index 1 picks the middle event and index 5 picks
     * the last. The readings for that event are then sorted newest first, and the first one is
     * displayed.
     */
    private fun checkNoData(bt: List<BT>, index: Int) {
        Logger.d("$TAG: checkNoData(bt.size: ${bt.size}, index= $index)")
        if (bt.isNotEmpty() && bt.any { it -> it.accountId == accountId }) {
            if (viewModel.eventData.value != null) {
                val eventIds = viewModel.eventData.value!!.filter { it.accountId == accountId }.sortedByDescending { it.eventTime }
                if (eventIds.isNotEmpty()) {
                    chosenEventId = if (index < eventIds.size) {
                        eventIds[index].id
                    } else {
                        eventIds.last().id
                    }
                }
            }

            Logger.d("$TAG: checkNoData(), chosenEventId = $chosenEventId, ${bt.any { it.eventId == chosenEventId }}")
            if (bt.any { it.eventId == chosenEventId }) {
                viewModel.sortedBt.value = bt.filter { it.eventId == chosenEventId }.sortedByDescending { it.date }
                val btData = viewModel.sortedBt.value!!.first().bodyTemp
                if (viewModel.isProfile.value == true) {
                    // unitType 0 shows the stored value with one decimal. Any other unitType shows
                    // it after tempCToF, so 37.0 becomes about 98.6.
                    if (profile.unitType == 0) {
                        binding.btData.text = String.format("%.1f", btData)
                    } else {
                        binding.btData.text =
                            String.format("%.1f", UnitUtil().tempCToF(btData))
                    }
                }

                // The colour check always uses the unconverted value, whatever unit is displayed.
                setUnusualColor(btData)
                binding.noDataText.visibility = View.GONE

            } else {
                viewModel.sortedBt.value = listOf()
                binding.btData.text = getString(R.string.pul_no_data)
                binding.noDataText.visibility = View.VISIBLE
                // Passing 0f resets the circle and text to the normal state when the chosen event
                // has no reading.
                setUnusualColor(0f)

            }
        } else {
            // This branch covers no readings at all, or none for this account. Only the isUnusual
            // observer updates the circle here, and the text colour is left as it was.
            binding.noDataText.visibility = View.VISIBLE
            viewModel.sortedBt.value = listOf()
            viewModel.isUnusual.value = false
        }
    }

    /**
     * For example, 37.4 keeps the primary colour and 37.5 turns red. The circle is set directly
     * and again through the isUnusual observer.
     */
    private fun setUnusualColor(btData: Float) {
        // Readings at or above this temperature (°C) are shown as unusual
        if (btData >= 37.45f) {
            binding.overviewBtCircleView.setUnusual(true)
            binding.btData.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.red_chart,
                    null
                )
            )
            viewModel.isUnusual.value = true
        } else {
            binding.overviewBtCircleView.setUnusual(false)
            binding.btData.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorPrimary,
                    null
                )
            )
            viewModel.isUnusual.value = false
        }
    }

    /**
     * Acts only when error is an empty string and a message is present.
     */
    override fun getEditBtEventMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.d("$TAG: getEditBtEventMessage(${baseMsg?.info}, $error")
        if (error == "" && baseMsg != null) {
            if (baseMsg.code == 10000) {
                this.activity?.runOnUiThread {
                }
            } else if (baseMsg.code == 3003) {
                this.activity?.runOnUiThread {
                }
            }
        }
    }

    override fun getAddBtEvent(addBtEvent: AddBtEvent?, errror: String?) {
        Logger.i("$TAG, getAddBtEvent(${addBtEvent?.info}, $errror)")
        // On code 10000 the work is posted to the UI thread. It hides the progress bar, fires
        // navigate2Events and clears firstCreateUser, so the profile observer no longer creates a
        // user because of that flag.
        if (errror == "" && addBtEvent != null) {
            if (addBtEvent.code == 10000) {
                val mainActivity = activity as? MainActivity
                mainActivity?.runOnUiThread {
                    mainActivity.showProgressbar(false)
                    viewModelEventBT.navigate2Events.value = true
                    AppUtil().getSharePrefEditor(binding.root.context, "CalrazoHealth")
                        .putBoolean("firstCreateUser", false)
                        .apply()
                }
            }
        }
    }

    override fun getBTHistoryMessage(btHistory: BTHistory?, error: String?) {
        Logger.e("Sync getBTHistoryMessage error=$error, info=${btHistory?.info}")
        if (error == "" && btHistory != null) {
            if (btHistory.code == 10000) {
                // The sync time is stored only when the page is empty or total_num is at most 500.
                // For example, total_num 800 with data leaves the stored time unchanged.
                if (btHistory.data.isEmpty() || btHistory.total_num <= 500) {
                    AppUtil().getSharePrefEditor(binding.root.context.applicationContext, "CalrazoHealth")
                        .putString("getBTHistoryInfoTime", TimeUtils.getCurrentTimeWithSecondFormat(false))
                        .apply()
                }
                // The records are handed to a new SyncActivityViewModel only if a repository
                // exists. Otherwise they are dropped.
                val reproduceRepository = ServiceLocator.getReproduceRepository()
                var viewModelSync: SyncActivityViewModel? = null
                if (reproduceRepository != null) {
                    viewModelSync = SyncActivityViewModel(reproduceRepository)
                    viewModelSync.getBTHistoryMessage(
                        btHistory.data,
                        btHistory.total_num,
                        accountId
                    )
                }
            }
        }
    }
}
