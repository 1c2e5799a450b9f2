/*
 * Shows the blood-oxygen overview card: a circle with the newest reading's SpO2 and pulse values,
 * plus a list of past readings. onCreateView inflates the binding, then initParam requests data
 * for accountId, setListener builds the adapter and the circle's click handler, and setObserver
 * wires the view model's LiveData to the views. The adapter is created in setListener before
 * setObserver registers the list observer that uses it. The shared companion profile is written by
 * the profile observer and read by setUnusualColor, so it must be assigned before any circle value
 * is drawn.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewSpO2Adapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewSpo2Binding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel

class ItemOverviewSpO2Fragment : BaseFragment() {

    /**
     * Assigned in setListener; the spoList observer feeds it each new list.
     */
    lateinit var spO2Adapter: OverviewSpO2Adapter

    lateinit var binding: ItemOverviewSpo2Binding
    val viewModel: ItemOverviewSpO2ViewModel by viewModels {
        getVmFactory(this)
    }

    /**
     * Shared by every instance of this fragment, so a value set here outlives any single view.
     */
    companion object {
        /**
         * Holds the oxygen threshold settings that setUnusualColor reads; reading it before
         * assignment throws.
         */
        lateinit var profile: Profile
        /**
         * Picks what tapping the circle does: true opens the live oxygen view, false shows the
         * dialog.
         */
        var oxygenConnected = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemOverviewSpo2Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        Logger.d("ItemOverviewSpO2Fragment, onCreateView()")

        initParam()
        setListener()
        setObserver()

        return binding.root
    }

    private fun initParam() {
        // The no-data state is shown at once and stays until a non-empty list arrives through
        // spoList.
        viewModel.getData(accountId)
        checkNoData(null)

    }

    override fun setObserver() {

        // Any non-null database value only triggers a reload for the same account; the value
        // itself is not read.
        viewModel.dbSpo.observe(viewLifecycleOwner, {
            it?.let {
                viewModel.getData(accountId)
            }
        })

        viewModel.spoList.observe(viewLifecycleOwner, {
            it?.let {
                // The last entry (the newest; the list is oldest first) drives the circle. An empty list leaves the circle value
                // unchanged, and checkNoData then resets the texts.
                if (it.isNotEmpty()) viewModel.spoCircle.value = it.last()
                spO2Adapter.submitList(it)
                spO2Adapter.notifyDataSetChanged()
                checkNoData(spo2 = it)
            }
        })

        viewModel.spoCircle.observe(viewLifecycleOwner, {
            it?.let {
                // The value is formatted to one decimal, parsed back and rounded, so a reading
                // that formats to 96.5 shows as 97.
                binding.spo2Data.text = formatFloat(it.avgSpo, 1).toFloat().roundToInt().toString()
                binding.pulData.text = formatFloat(it.avgPlus, 1).toFloat().roundToInt().toString()
                setUnusualColor(it.avgSpo, it.avgPlus, it.avgPi)

                Logger.d(" viewModel.spoCircle.observe(), it.avPi = ${it.avgPi}")

            }
        })

        viewModel.profile.observe(viewLifecycleOwner, {
            it?.let {
                profile = it
            }
        })

        // The note id is stored before navigating, and onNoteNavigated is called only after
        // navigation is issued.
        viewModel.navigate2Note.observe(viewLifecycleOwner, {
            it?.let {
                AppUtil.NoteID.write(requireContext(), it.id)
                findNavController().navigate(NavigationDirections.navigateToNote("OXYGEN"))
                viewModel.onNoteNavigated()
            }
        })
    }

    override fun setListener() {
        spO2Adapter = OverviewSpO2Adapter(requireContext(), viewModel, OverviewSpO2Adapter.OnClickListener { notes ->
            viewModel.navigateToNote(notes)
        })
        binding.spo2Recyclerview.adapter = spO2Adapter

        // The live path casts the host to MainActivity, so this fragment must be hosted there when
        // oxygenConnected is true.
        binding.overviewSpo2CircleView.setOnClickListener {
            if (oxygenConnected) (requireActivity() as MainActivity).apply { openOxygenView() }
            else findNavController().navigate(NavigationDirections.navigateToOverviewSpo2Dialog())
        }
    }

    /**
     * A null or empty list resets the icon and all three texts to the placeholder; a non-empty
     * list only hides the no-data text, which INVISIBLE keeps in the layout. Text colours are left
     * as they were.
     */
    private fun checkNoData(spo2: List<SPO2>?) {
        if (spo2 == null || spo2.isEmpty()) {
            binding.spo2CircleImage.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_spo2_measurement, null))
            binding.noDataText.visibility= View.VISIBLE
            binding.spo2Data.text = getString(R.string.pul_no_data)
            binding.pulData.text = getString(R.string.pul_no_data)
            binding.piStatus.text = getString(R.string.pul_no_data)
        } else binding.noDataText.visibility = View.INVISIBLE
    }

    /**
     * A reading is flagged only when profile.oxygenActivity is 1, spo is above zero and its
     * rounded value is below profile.oxygen + 1. For example, with oxygen 94 the limit is 95: a
     * reading that formats to 94.4 rounds to 94 and turns red, while 94.6 rounds to 95 and stays
     * grey. A spo of zero always takes the normal branch.
     */
    private fun setUnusualColor(spo: Float, plus: Float, pi: Float) {
        val showMeasuringSPO = profile.oxygenActivity == 1
        val userMeasuringSPO = profile.oxygen + 1

        Logger.d(
            "setUnusualColor(), userMeasuringSPO: $userMeasuringSPO, showMeasuringSPO: $showMeasuringSPO, " +
                    "spo: ${formatFloat(spo, 2)}"
        )

        if (showMeasuringSPO && spo > 0f && formatFloat(spo, 1).toFloat()
                .roundToInt() < userMeasuringSPO
        ) {
            binding.spo2Data.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.red_chart,
                    null
                )
            )
            binding.overviewSpo2CircleView.setUnusual(true)
            binding.spo2CircleImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.reminder_btn_a_spo2_red,
                    null
                )
            )
            binding.spo2CircleImage.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.overview_love_red_circle,
                null
            )

        } else {
            // The normal branch restores the grey text, icon and circle background, undoing any
            // earlier red state.
            binding.spo2Data.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.gray_484848,
                    null
                )
            )
            binding.overviewSpo2CircleView.setUnusual(false)
            binding.spo2CircleImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.overview_icon_a_spo2_measurement,
                    null
                )
            )
            binding.spo2CircleImage.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.overview_heart_circle,
                null
            )
        }
    }

}
