/*
 * Shows the current account's events as a list, newest first, with swipe actions to delete or edit
 * an entry and a button that opens the add-event screen. onCreateView binds the view model, hands
 * it the activity's cloud API, then calls setListener and setObserver. The dbEventData observer
 * filters and sorts into listEventData, which the adapter, the swipe buttons and the delete and
 * edit handlers all index by position. A confirmed delete shows the progress bar and asks the view
 * model to remove the event; the cloud reply then comes back through getEditBtEventMessage, which
 * hides the bar and may leave the screen.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.dalrito.model.cloud.listener.OnGetEditBtEventListener
import com.dalrito.model.cloud.model.BaseMessage

import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.UserEventsListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.helper.EventsSwipeHelper
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.UserEventsFragmentBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel

class UserEventsFragment : BaseFragment(), OnGetEditBtEventListener {

    val viewModel: UserEventsViewModel by viewModels { vmFactory }
    lateinit var binding : UserEventsFragmentBinding
    internal val TAG : String = this.javaClass.simpleName

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = UserEventsFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@UserEventsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // Must run before setListener, which registers this fragment as the edit listener on
        // viewModel.baseCloudApi.
        viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi

        setListener()
        setObserver()

        return binding.root
    }

    override fun setObserver() {

        viewModel.dbEventData.observe(viewLifecycleOwner, Observer {
            if(null != it ) {
                // Keeps only events of the signed-in account, newest first: events with eventTime
                // 5 and 9 for this account plus one for another account give a list of two,
                // ordered 9 then 5. A null emission leaves the previous list unchanged.
                viewModel.listEventData.value = it.filter { btUserEvent -> btUserEvent.accountId == accountId }.sortedByDescending { x -> x.eventTime }
            }
            Logger.d("$TAG, dbEventData = $it, listEventData: ${viewModel.listEventData.value?.size}")
        })

        viewModel.btData.observe(viewLifecycleOwner, Observer {
            if(null != it ) {
                Logger.d("btData = $it")
            }
        })
    }

    override fun setListener() {

        val itemTouchHelper = ItemTouchHelper(object: EventsSwipeHelper(requireActivity(), binding.userEventsRecyclerview) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>, position: Int) {
                if (viewModel.dbEventData.value.toString().contains("accountId=-1")) { }

                Logger.d("${TAG}: ${viewModel.dbEventData.value}, position: $position, listEventData: ${viewModel.listEventData.value?.size}")

                // With exactly one listed event only Edit is offered; with two or more, Delete is
                // added before Edit. This reads listEventData with !!, so it expects the observer
                // to have filled the list before a swipe.
                if(viewModel.listEventData.value?.size!! > 1) {
                    underlayButtons.add(deleteButton(position))
                }
                underlayButtons.add(editButton(position))
            }
        })
        // Attaching here lets swipes on the list reveal the buttons built in
        // instantiateUnderlayButton.
        itemTouchHelper.attachToRecyclerView(binding.userEventsRecyclerview)
        viewModel.baseCloudApi.setOnGetEditBtEventListener(this)

        binding.userEventsRecyclerview.adapter = UserEventsListAdapter(viewModel, UserEventsListAdapter.OnClickListener {
        })

        // If the list has no adapter yet, itemCount falls back to 6, so the button does nothing.
        binding.overviewAddEventBtn.setOnClickListener {
            // Adding is only allowed while fewer than five events are listed
            if((binding.userEventsRecyclerview.adapter?.itemCount ?: 6) < 5) {
                findNavController().navigate(NavigationDirections.navigateToUserEvent())
            }
        }
    }

    /**
     * The position is captured when the button is built, so the confirmation acts on whichever
     * event sits at that index in listEventData when the user answers yes.
     */
    private fun deleteButton(position: Int): EventsSwipeHelper.UnderlayButton {
        return EventsSwipeHelper.UnderlayButton(
                requireActivity(),
                getString(R.string.delete),
                16.0f,
                0,
                android.R.color.holo_red_light,
                EventsSwipeHelper.UnderlayButtonClickListener {
                    // delete
                    AlertDialog.Builder(binding.root.context)
                            .setTitle(R.string.alert_warning)
                            .setMessage(R.string.bt_data_delete_message)
                            .setPositiveButton(R.string.yes) { dialog, which ->
                                Logger.e(TAG + ": deleteButton($position), Delete BT user !!")
                                (activity as MainActivity).showProgressbar(true)

                                // Same sorted, filtered list the adapter shows, so the index
                                // matches the swiped row. removeBT runs only when both
                                // listEventData and btData are non-empty, while removeEvent runs
                                // for every found event.
                                val tempData = viewModel.listEventData.value?.get(position)
                                tempData?.let { event ->
                                    if ((viewModel.listEventData.value!!.isNotEmpty()) && (viewModel.btData.value!!.isNotEmpty())) {
                                        viewModel.removeBT(event.id)
                                    }
                                    viewModel.removeEvent(event, accessToken, accountId)
                                }
                                // For account "-1" the progress bar is hidden at once; for other
                                // accounts it is left to getEditBtEventMessage to hide.
                                if (accountId == "-1") {
                                    (activity as MainActivity).showProgressbar(false)
                                }
                                dialog.dismiss()
                            }
                            .setNegativeButton(getString(R.string.no)) { dialog, which ->
                                dialog.dismiss()
                            }.create().show()
                }
        )
    }

    /**
     * Opens the events dialog with the event at the captured position, or null if listEventData is
     * unset.
     */
    private fun editButton(position: Int): EventsSwipeHelper.UnderlayButton {
        return EventsSwipeHelper.UnderlayButton(
                requireActivity(),
                getString(R.string.edit),
                16.0f,
                0,
                android.R.color.holo_green_light,
                EventsSwipeHelper.UnderlayButtonClickListener {
                    // edit
                    findNavController().navigate(NavigationDirections.navigateToEventsDialog(viewModel.listEventData.value?.get(position)))
                }
        )
    }

    /**
     * Cloud callback for the edit and delete requests. Both branches post to the UI thread because
     * they touch the progress bar and navigation.
     */
    override fun getEditBtEventMessage(baseMsg: BaseMessage?, error: String?) {
        Logger.e("events getEditBtEventMessage i=${baseMsg?.info} e=$error")

        // Only a reply with code 10000 and no error text counts as success; any other reply only
        // hides the progress bar.
        if ((error == "") && (baseMsg != null) && (baseMsg.code == 10000)) {
            activity?.runOnUiThread {
                // After a successful delete that leaves no events, the app returns to the overview
                // screen with argument "1". The view check skips navigation once this fragment's
                // view is gone.
                if(view != null && viewModel.dbEventData.value!!.isEmpty()) {
                    findNavController().navigate(NavigationDirections.navigateToOverviewFragment("1"))
                }
                Logger.v("${TAG}: getEditBtEventMessage(), BT users: ${viewModel.dbEventData.value?.size}")
                (activity as? MainActivity)?.showProgressbar(false)
            }
        } else {
            activity?.runOnUiThread {
                (activity as? MainActivity)?.showProgressbar(false)
            }
        }
    }
}
