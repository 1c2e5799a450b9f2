/*
 * Shows the saved device list on the settings screen and keeps it in step with the cloud account
 * when an access token is present. The rows live in the view model's deviceList, which is first
 * filled from the JSON stored under "device_lists" and then merged with cloud replies. Those
 * replies arrive through the two listener callbacks and are applied on the UI thread. Swiping a
 * row reveals delete and edit buttons built for that row's position. Without a token a delete
 * changes the list and the stored JSON at once; with a token the address is queued in
 * pendingDeleteMacs and the row goes only when the cloud's reply is handled, oldest queued address
 * first.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.listener.OnGetDeleteDeviceListener
import com.dalrito.model.cloud.listener.OnGetDeviceListListener
import com.dalrito.model.cloud.model.BaseMessage
import com.dalrito.model.cloud.model.DeviceList
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.SettingDeviceAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentSettingBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel

/**
 * The fragment serves as both cloud listeners, so device-list and delete replies come back through
 * the two overrides below; it registers for delete replies only in setListener, and only when a
 * token is present.
 */
class SettingFragment : BaseFragment() , OnGetDeviceListListener, OnGetDeleteDeviceListener{

    companion object {
        /**
         * These are device type prefixes: updateDeviceList tags cloud devices with them, and local
         * deviceType values are matched against them with startsWith, so a stored type of "bpm"
         * followed by any suffix still counts as blood pressure.
         */
        const val bpm = "bpm"
        const val weight = "weight"
        const val bt = "bt"
        const val oxygen = "oxygen"

        /**
         * This is the data_type value that marks a cloud entry as removed; any other value is
         * treated as a present device.
         */
        const val delete = "delete"
        /**
         * Addresses of devices whose delete request is waiting for a reply, oldest first. Shared
         * by every instance of this fragment.
         */
        private val pendingDeleteMacs = mutableListOf<String>()

        /**
         * One shared Gson instance serialises and parses the stored device list; onHiddenChanged
         * builds its own instead.
         */
        private var gson = Gson()
    }
    val viewModel by viewModels<SettingViewModel> { vmFactory }

    private lateinit var binding: FragmentSettingBinding

    private lateinit var adapter: SettingDeviceAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        // The adapter's click listener is empty, so tapping a row does nothing; actions come only
        // from the swipe buttons.
        adapter = SettingDeviceAdapter(viewModel, requireContext(), SettingDeviceAdapter.OnClickListener {

        })

        // The stored list is loaded before setListener starts the cloud request, so the reply
        // merges into or replaces the saved devices instead of being wiped by the clear inside
        // setDeviceList.
        setDeviceList()

        setListener()

        // The contact rows are hidden in the isCN and isTW cases or when there is no access token;
        // their click handler checks the token again.
        if (isCN() || isTW() || !checkAccessToken()) {
            binding.contactTopView.visibility = View.GONE
            binding.settingContact.visibility = View.GONE
            binding.contactBottomView.visibility = View.GONE
        }

        return binding.root
    }

    private fun setDeviceList() {
        // The default "[]" makes a missing key parse to an empty collection, which leaves the list
        // empty.
        val jsonData = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getString("device_lists", "[]")
        val collectionType = object : TypeToken<Collection<Device>>() {}.type
        val deviceList = gson.fromJson(jsonData, collectionType) as Collection<Device>

        // The adapter is attached before the list is filled and is then handed the view model's
        // own list; notifyDataSetChanged redraws every row whatever submitList does with it.
        binding.settingDevicesRecyclerView.adapter = adapter

        // Clearing first keeps rows from doubling when the view is created again while the view
        // model survives.
        viewModel.deviceList.clear()
        for (device in deviceList) {
            viewModel.deviceList.add(device)
        }
        Logger.d("Set: deviceList = ${viewModel.deviceList}, ${viewModel.deviceList.size}")
        adapter.submitList(viewModel.deviceList)
        adapter.notifyDataSetChanged()
    }

    override fun setListener() {
        // Each swiped row gets two buttons, delete then edit, each built for the position passed
        // in for that row.
        object : EventsSwipeHelper(requireActivity(), binding.settingDevicesRecyclerView) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<EventsSwipeHelper.UnderlayButton>, position: Int) {
                underlayButtons.add(deleteButton(position))
                underlayButtons.add(editButton(position))
            }
        }.also {
            ItemTouchHelper(it).attachToRecyclerView(binding.settingDevicesRecyclerView)
        }

        if (checkAccessToken()) {
            getBaseCloudApi().setOnGetDeviceListListener(this)
            // The request uses empty start and end dates and zero for the last two arguments; its
            // reply arrives in getDeviceListMessage.
            getBaseCloudApi().getDeviceListInfo(BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate, "", "", 0, 0)

            getBaseCloudApi().setOnGetDeleteDeviceListener(this)
        }
        // The switch shows the stored isDeleteBPMData choice, which is false when it was never
        // set.
        binding.deleteSwitch.isChecked = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getBoolean("isDeleteBPMData", false)

        binding.settingMyProfile.setOnClickListener {
            findNavController().navigate(NavigationDirections.navigateToProfile())
        }

        binding.deleteSwitch.setOnClickListener {
            // The switch has already toggled when its click listener runs, so isChecked is the new
            // state, and that is what gets stored.
            AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putBoolean("isDeleteBPMData", binding.deleteSwitch.isChecked).apply()
            addMemberActionRequest.sendClearDataAfterUpload()
        }

        binding.settingContact.setOnClickListener {
            if (checkAccessToken()) {
                findNavController().navigate(NavigationDirections.navigateToContactManagement())
            } else {
                alert(getString(R.string.alert_no_member))
            }
        }
    }

    /**
     * With a token the row stays until the delete reply arrives. Without one it is removed at once
     * and the whole remaining list is written back to "device_lists"; for example, removing
     * position 1 of [A, B, C] stores [A, C].
     */
    internal fun deleteButton(position: Int): EventsSwipeHelper.UnderlayButton {
        return EventsSwipeHelper.UnderlayButton(
            context = requireActivity(),
            text = getString(R.string.delete),
            textSize = 16f,
            colorFrom = 0,
            colorTo = android.R.color.holo_red_light,
            clickListener = EventsSwipeHelper.UnderlayButtonClickListener {
                if (checkAccessToken()) {
                    // The address is queued under the list's lock before the request goes out, so
                    // getDeleteDeviceMessage can pop it; replies are matched to requests only by
                    // this order, first sent first matched.
                    synchronized(pendingDeleteMacs) { pendingDeleteMacs.add(viewModel.deviceList[position].deviceMacAddress) }
                    (requireActivity() as MainActivity).showProgressbar(true)
                    getBaseCloudApi().deleteDeviceInfo(viewModel.deviceList[position].deviceMacAddress)
                } else {
                    // notifyItemRemoved shifts the rows after this position up without redrawing
                    // the whole list.
                    viewModel.deviceList.removeAt(position)
                    adapter.notifyItemRemoved(position)

                    AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth")
                        .putString("device_lists", gson.toJson(viewModel.deviceList))
                        .apply()
                }
            }
        )
    }

    internal fun editButton(position: Int): EventsSwipeHelper.UnderlayButton {
        return EventsSwipeHelper.UnderlayButton(
            context = requireActivity(),
            text = getString(R.string.edit),
            textSize = 16f,
            colorFrom = 0,
            colorTo = R.color.blue_000ff,
            clickListener = EventsSwipeHelper.UnderlayButtonClickListener {
                // Opens the device screen with the Device held at the button's captured position.
                findNavController().navigate(NavigationDirections.navigateToDeviceFragment(viewModel.deviceList[position]))
            }
        )
    }

    /**
     * Each time the fragment is shown with a token, it requests only the cloud changes between the
     * stored "getDeviceListInfoTime" (empty if never stored) and now; the progress bar stays up
     * until getDeviceListMessage hides it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && checkAccessToken()) {
            (requireActivity() as MainActivity).showProgressbar(true)
            getBaseCloudApi().setOnGetDeviceListListener(this)
            val startDate =
                AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
                    .getString("getDeviceListInfoTime", "")
            val endDate = TimeUtils.getCurrentTimeWithSecondFormat(false)
            getBaseCloudApi().getDeviceListInfo(
                BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
                startDate,
                endDate,
                0,
                0
            )
        }

        // Without a token the stored JSON is the only source, so it is reloaded on every hidden
        // change, whether the fragment is being shown or hidden.
        if (!checkAccessToken()) {
            val jsonData = AppUtil().getSharePref(requireActivity(), "CalrazoHealth").getString("device_lists", "[]")
            val deviceList: List<Device> = Gson().fromJson(jsonData, object : TypeToken<List<Device>>() {}.type)

            viewModel.deviceList.clear()
            for (device in deviceList) {
                viewModel.deviceList.add(device)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun getDeviceListMessage(mDeviceList: DeviceList?, error: String?) {
        Logger.i("setting getDeviceListMessage:error=$error,i=${mDeviceList?.info}")
        // Success needs error to be exactly the empty string, a non-null body and code 10000, so a
        // null error counts as failure. In both branches the progress bar is hidden on the UI
        // thread.
        if (error == "" && mDeviceList != null && mDeviceList.code == 10000) {
            Logger.i("set getDeviceListMessage total_num=${mDeviceList.total_num}")
            // runCatching absorbs the IllegalStateException that requireActivity throws once the
            // fragment is detached, so a late reply is logged and dropped instead of crashing.
            kotlin.runCatching {
                requireActivity().runOnUiThread {
                    updateDeviceList(mDeviceList)
                    (activity as? MainActivity)?.showProgressbar(false)
                }
            }.onFailure {
                Logger.e("setting getDeviceListMessage error = ${it.message}")
            }
        } else {
            // On failure the list is left untouched and the error is only logged, not shown.
            kotlin.runCatching {
                requireActivity().runOnUiThread { (activity as? MainActivity)?.showProgressbar(false) }
            }
        }
    }

    /**
     * A positive total_num means the cloud holds devices, so the local list is discarded and
     * rebuilt from the reply. A total of zero instead uploads each local device with type code 1
     * to 4 chosen by its prefix; types that match no prefix are not uploaded. The merged result
     * stays in memory, because this method does not write "device_lists".
     */
    private fun updateDeviceList(mDeviceList: DeviceList) {
        if (mDeviceList.total_num > 0) {
            viewModel.deviceList.clear()
        } else {
            for (device in viewModel.deviceList) {
                if (device.deviceType.startsWith(bpm)) {
                    getBaseCloudApi().addDeviceInfo(1, device.deviceMode, device.deviceMacAddress, "")
                } else if (device.deviceType.startsWith(weight)) {
                    getBaseCloudApi().addDeviceInfo(2, device.deviceMode, device.deviceMacAddress, "")
                } else if (device.deviceType.startsWith(bt)) {
                    getBaseCloudApi().addDeviceInfo(3, device.deviceMode, device.deviceMacAddress, "")
                } else if (device.deviceType.startsWith(oxygen)) {
                    getBaseCloudApi().addDeviceInfo(4, device.deviceMode, device.deviceMacAddress, "")
                }
            }
        }

        // Blood Pressure
        for (bean in mDeviceList.bpm) {
            // Addresses are uppercased before they are stored, as the lookups below compare
            // against the uppercased cloud address.
            val device = Device(bpm, bean.device_model, bean.mac_address.uppercase(), "", "", "", "")
            if (bean.data_type != delete) {
                // Presence is checked by address alone, across all types, so the first entry for
                // an address wins. For example, after a clear, a bpm entry and a later weight
                // entry with the same address add only the bpm row.
                val localDevice = viewModel.deviceList.firstOrNull { it.deviceMacAddress == bean.mac_address.uppercase() }
                if (localDevice == null) {
                    viewModel.deviceList.add(device)
                }
            } else {
                // Removal relies on equality with the freshly built Device, whose type, model and
                // empty fields come from this entry, unlike the address-only lookup used when
                // adding.
                viewModel.deviceList.remove(device)
            }
        }

        // Weight
        for (bean in mDeviceList.weight) {
            // The same merge rules as the blood pressure loop apply here with weight as the type,
            // and the two loops below follow them too.
            val device = Device(weight, bean.device_model, bean.mac_address.uppercase(), "", "", "", "")
            if (bean.data_type != delete) {
                val localDevice = viewModel.deviceList.firstOrNull { it.deviceMacAddress == bean.mac_address.uppercase() }
                if (localDevice == null) {
                    viewModel.deviceList.add(device)
                }
            } else {
                viewModel.deviceList.remove(device)
            }
        }

        // Body Temperature
        for (bean in mDeviceList.bt) {
            val device = Device(bt, bean.device_model, bean.mac_address.uppercase(), "", "", "", "")
            if (bean.data_type != delete) {
                val localDevice = viewModel.deviceList.firstOrNull { it.deviceMacAddress == bean.mac_address.uppercase() }
                if (localDevice == null) {
                    viewModel.deviceList.add(device)
                }
            } else {
                viewModel.deviceList.remove(device)
            }
        }

        // Oxymeter
        for (bean in mDeviceList.oxymeter) {
            val device = Device(oxygen, bean.device_model, bean.mac_address.uppercase(), "", "", "", "")
            if (bean.data_type != delete) {
                val localDevice = viewModel.deviceList.firstOrNull { it.deviceMacAddress == bean.mac_address.uppercase() }
                if (localDevice == null) {
                    viewModel.deviceList.add(device)
                }
            } else {
                viewModel.deviceList.remove(device)
            }
        }

        // One full refresh follows all four groups, since rows may have been cleared, added and
        // removed.
        adapter.notifyDataSetChanged()
    }

    override fun getDeleteDeviceMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.i("setting getDeleteDeviceMessage:error=$error, code = ${baseMsg?.code}, info = ${baseMsg?.info}")
        // Each reply consumes the oldest queued address, even when it reports failure or the
        // fragment is detached, so the queue stays aligned with outstanding requests.
        val deleteMac = synchronized(pendingDeleteMacs) { pendingDeleteMacs.removeFirstOrNull() }
        kotlin.runCatching {
            requireActivity().runOnUiThread {
                // The row is looked up by the address sent with the request, so rows that moved in
                // between do not matter.
                val index = viewModel.deviceList.indexOfFirst { it.deviceMacAddress == deleteMac }
                // The row is removed only when the reply succeeds and the queued address is still
                // in the list; otherwise only the progress bar is hidden.
                if (error == "" && baseMsg?.code == 10000 && index >= 0) {
                    Logger.v("setting getDeleteDeviceMessage: deviceType = ${viewModel.deviceList[index].deviceType}")
                    // For a weight device, sendDelAllUser is sent through the activity's
                    // baseProtocol, if there is one, before the row is removed.
                    if (viewModel.deviceList[index].deviceType.startsWith(weight)) {
                        (activity as? MainActivity)?.baseProtocol?.sendDelAllUser()
                    }

                    viewModel.deviceList.removeAt(index)
                    adapter.notifyDataSetChanged()
                    // activity is used here rather than requireActivity, so a detached fragment
                    // skips saving the list instead of throwing.
                    activity?.let {
                        AppUtil().getSharePrefEditor(it, "CalrazoHealth")
                            .putString("device_lists", gson.toJson(viewModel.deviceList))
                            .apply()
                    }
                }
                (activity as? MainActivity)?.showProgressbar(false)
            }
        }.onFailure {
            Logger.e("setting getDeleteDeviceMessage error = ${it.message}")
        }
    }
}
