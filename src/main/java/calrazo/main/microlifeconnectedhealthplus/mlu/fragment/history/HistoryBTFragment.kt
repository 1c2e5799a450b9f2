/*
 * Shows a body-temperature history for one account as a chart, an event list and an average badge,
 * for a 1-hour, 4-hour or 24-hour window chosen with radio buttons. onCreateView binds the layout,
 * asks the view model for the profile and the readings, then attaches observers. A change to the
 * readings, segment, event or profile triggers getBTByDatetime; its dateBTList result feeds
 * setBTData and updateUI, while notifyList and circleList redraw the chart and average. The
 * companion fields are shared by every instance, so the window bounds and profile captured here
 * are still readable from getMainScreen.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HistoryBTUserListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.BTChart
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBtBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel

/**
 * Implements the chart's touch listener so chart presses arrive in onBTClick.
 */
class HistoryBTFragment : BaseFragment(), BTChart.BTChartTouchListener {
    /**
     * The companion values are class-wide, not per instance; profile must be set by the profile
     * observer before an en-us dayText update, which dereferences it with !!.
     */
    companion object {
        var startDay = ""
        var endDay = ""
        var btChartList: List<BT> = listOf()
        var profile: Profile? = null
    }

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHistoryBtBinding
    val viewModel by viewModels<HistoryBTViewModel> { getVmFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBtBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The data requests run before the observers are attached; LiveData hands its latest value
        // to a new observer, so results that arrive first are still delivered.
        initParam()
        setSegmentedGroup()
        setObserver()
        return binding.root
    }

    private fun initParam() {
        viewModel.getProfile(accountId)
        viewModel.getBtAndEvent(accountId)
        binding.historyBtTypeIcon.setImageBitmap(getScaleTagTypeBitmap())
        binding.historyEventRecyclerView.adapter =
            HistoryBTUserListAdapter(requireContext(), viewModel, HistoryBTUserListAdapter.OnClickListener {
                // Item clicks are not handled here
            })
        binding.historyBtChart.setBtChartTouchListener(this)
    }

    /**
     * Several observers read segmentValue.value with !!, so the view model must give it a value
     * before any of these emit.
     */
    override fun setObserver() {
        viewModel.btList.observe(viewLifecycleOwner) {
            it?.let {
                Logger.v("btList = $it")
                viewModel.getBTByDatetime(viewModel.segmentValue.value!!)
            }
        }
        viewModel.btEventList.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.getEventId(0)
            }
        }
        viewModel.segmentValue.observe(viewLifecycleOwner) {
            it?.let {
                Logger.d("history bt segmentValue = $it")
                viewModel.getBTByDatetime(it)
            }
        }
        viewModel.dayText.observe(viewLifecycleOwner) {
            it?.let {
                // The window bounds are copied into the companion so getMainScreen can send them
                // with the PDF request.
                startDay = viewModel.zpTimestamp.value ?: ""
                endDay = viewModel.epTimestamp.value ?: ""
                Logger.d("viewModel.dayText.observe(), startDay: $startDay, endDay: $endDay")
                // Segment 1 stores only the start time as bt_number; segments 2 and 3 store "start
                // - end"; any other value stores nothing.
                when (viewModel.segmentValue.value) {
                    1 -> { storeRecord("1HR", startDay)}
                    2 -> { storeRecord("4HR", "$startDay - $endDay")}
                    3 -> { storeRecord("day", "$startDay - $endDay")}
                    else -> {}
                }
                val countryCode = CountryType.getLanguageCode()
                Logger.d("HistoyBTFragment, countryCode: $countryCode, it: $it")
                // Only a language code containing en-us gets the 12-hour AM/PM form, using the
                // profile's date format.
                if (countryCode.contains("en-us")) {
                    binding.historyDateTxt.text = TimeUtils.btDateTime2AMPM(it, profile!!.dateFormat)
                } else {
                    binding.historyDateTxt.text = it
                }

            }
        }
        viewModel.eventItem.observe(viewLifecycleOwner) {
            it?.let {
                Logger.v("history bt eventItem = $it")
                viewModel.getEventId(it)
                viewModel.getBTByDatetime(viewModel.segmentValue.value!!)
                // The chosen event id is persisted under history_event_id after getEventId has
                // updated it.
                AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putLong("history_event_id", viewModel.eventId).apply()
            }
        }
        viewModel.dateBTList.observe(viewLifecycleOwner) {
            it?.let {
                Logger.v("history bt dateBtList = $it, (${it.size})")
                btChartList = it
                setBTData(viewModel.segmentValue.value!!, it)
                updateUI(viewModel.segmentValue.value!!, it)
            }
        }
        viewModel.notifyList.observe(viewLifecycleOwner) {
            it?.let {
                // Both branches redraw; an empty list clears the chart rather than leaving old
                // points.
                if (it.isNotEmpty()) {
                    Logger.i("history bt notifyList size = ${it.size}")
                    updateChart(it)
                } else {
                    updateChart(listOf())
                }
            }
        }
        viewModel.circleList.observe(viewLifecycleOwner) {
            it?.let {
                updateAvgCircle(it)
            }
        }

        viewModel.profile.observe(viewLifecycleOwner) {
            it?.let {
                profile = it
                viewModel.getBTByDatetime(viewModel.segmentValue.value!!)
                // unitType 0 means Celsius; any other value is shown as Fahrenheit.
                if (it.unitType == 0) {
                    binding.historyBtUnit.text = getString(R.string.celsius_temperature)
                }else{
                    binding.historyBtUnit.text = getString(R.string.fahrenheit_temperature)
                }
            }
        }

    }
    /**
     * Radio buttons map to segment values 1, 2 and 3; the segmentValue observer then reloads the
     * readings.
     */
    private fun setSegmentedGroup() {
        binding.radioGroupBt.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.history_bt_one_hour -> {
                    viewModel.segmentValue.value = 1
                }
                R.id.history_bt_four_hour -> {
                    viewModel.segmentValue.value = 2
                }
                R.id.history_bt_24_hour -> {
                    viewModel.segmentValue.value = 3
                }
            }
        }
    }

    /**
     * Keeps readings with a non-empty date, cuts each date to its first 16 characters and draws
     * them with unit 0; a date shorter than 16 characters makes subSequence throw.
     */
    private fun setBTData(segmentType: Int, btList: List<BT>) {
        val timeData = mutableListOf<String>()
        val updatedBTList = mutableListOf<BT>()
        var j = 0

        Logger.d("setBTData: $btList")
        for (i in btList) {
            if (i.date != "") {
                // timeData is cleared each pass, so after the loop it holds the split pieces of
                // the last non-empty date only.
                timeData.apply {
                    timeData.clear()
                    addAll(i.date.split(" "))
                }

                val date = i.date.subSequence(0, 16)
                updatedBTList.add(i)
                // updatedBTList[j] is the same object as i, so this shortens the date on the
                // caller's BT instance, including those held in btChartList.
                updatedBTList[j].date = date.toString()
                j++
            }
        }

        // With a date and a time part, the labels show that hour's bounds: "14:23:05" becomes
        // "14:00" and "14:59", since replaceAfter replaces everything after the first colon.
        if (timeData.size != 2) {
            binding.chartDateLeft.text = "..."
            binding.chartDateRight.text = "..."
        } else {
            binding.chartDateLeft.text = timeData[1].replaceAfter(":", "00")
            binding.chartDateRight.text = timeData[1].replaceAfter(":", "59")
        }
        binding.historyBtChart.setBTList(segmentType, updatedBTList,0)
    }

    /**
     * When readings exist, this replaces the labels from setBTData with 12-hour text from the
     * window timestamps and passes the list to checkBTList.
     */
    private fun updateUI(type: Int, btList: List<BT>) {
        Logger.d("updateUI: $type")
        when (type) {
            1 -> {
                if (!viewModel.btList.value.isNullOrEmpty()) {
                    // Segment 1 derives both ends from the start time: "09:15" gives "09:00" and
                    // "09:59"; a null timestamp falls back to "00:00".
                    val hourTimestamp = viewModel.zpTimestamp.value?.split(" ")?.get(1) ?: "00:00"
                    val zpStr = hourTimestamp.replaceAfter(":", "00")
                    val epStr = hourTimestamp.replaceAfter(":", "59")

                    binding.chartDateLeft.text = TimeUtils.usTime12HR(zpStr)
                    binding.chartDateRight.text = TimeUtils.usTime12HR(epStr)

                    viewModel.checkBTList(btList)
                }
            }
            2 -> {
                Logger.d("viewModel.btList.value: ${viewModel.btList.value}")
                if (!viewModel.btList.value.isNullOrEmpty()) {
                    // Segments 2 and 3 use the time part of each timestamp directly, falling back
                    // to "00:00" and "00:59" when null.
                    val zpStr = viewModel.zpTimestamp.value?.split(" ")?.get(1) ?: "00:00"
                    val epStr = viewModel.epTimestamp.value?.split(" ")?.get(1) ?: "00:59"
                    Logger.d(" 4HR: zp:$zpStr, ep: $epStr")
                    binding.chartDateLeft.text = TimeUtils.usTime12HR(zpStr)
                    binding.chartDateRight.text = TimeUtils.usTime12HR(epStr)

                    viewModel.checkBTList(btList)
                }
            }
            3 -> {
                if (!viewModel.btList.value.isNullOrEmpty()) {
                    val zpStr = viewModel.zpTimestamp.value?.split(" ")?.get(1) ?: "00:00"
                    val epStr = viewModel.epTimestamp.value?.split(" ")?.get(1) ?: "00:59"

                    Logger.d("24HR: zp:$zpStr, ep: $epStr")
                    binding.chartDateLeft.text = TimeUtils.usTime12HR(zpStr)
                    binding.chartDateRight.text = TimeUtils.usTime12HR(epStr)

                    viewModel.checkBTList(btList)
                }
            }
        }
    }

    /**
     * Nothing is drawn until the profile is known, because its unitType picks the chart's unit.
     */
    private fun updateChart(bts: List<BT>) {
        Logger.d("updateChart(), (${bts.size})")
        profile?.let {
            binding.historyBtChart.setBTList(viewModel.segmentValue.value!!, bts, it.unitType)
        }
    }

    /**
     * Readings are summed, then divided by the count: 36.4 and 36.8 sum to 73.2 and average 36.6;
     * Fahrenheit display converts that mean with tempCToF.
     */
    private fun updateAvgCircle(list: List<BT>) {
        if (list.isEmpty()) {
            binding.avgCircle.setUnusual(false)
            binding.historyBtAvgText.text = getString(R.string.pul_no_data)
            // With no readings the badge is reset, and 36.5 falls below the red threshold, so the
            // text turns black.
            setUnusualColor(36.5f)
        } else {
            var avg = 0.0f
            list.forEach {
                avg += it.bodyTemp
            }
            // If the profile is still null, the average text is left as it was, but the color is
            // still updated.
            profile?.let {
                if (it.unitType == 0) {
                    binding.historyBtAvgText.text = (avg / list.size).formatFloat(1)
                }
                else
                {
                    binding.historyBtAvgText.text = (UnitUtil().tempCToF(avg / list.size)).formatFloat(1)
                }
            }
            // The color check always uses the Celsius mean, whatever unit is displayed.
            setUnusualColor(avg / list.size)
        }
    }
    /**
     * Each value gets its own editor and apply call on the CalrazoHealth preferences.
     */
    private fun storeRecord(timePeriod: String, num: String) {
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString("bt_time_interval", timePeriod).apply()
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString("bt_number", num).apply()
    }

    /**
     * The threshold is in Celsius: 37.45 turns red and 37.4 stays black.
     */
    private fun setUnusualColor(bt: Float) {
        if (bt >= 37.45f) {
            binding.historyBtAvgText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.red_chart,
                    null
                )
            )
            binding.avgCircle.setUnusual(true)
        } else {
            binding.historyBtAvgText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    null
                )
            )
            binding.avgCircle.setUnusual(false)
        }
    }

    /**
     * Captures chartLayout as an image and sends its path, the stored window bounds and the event
     * id to the parent; the parent must be a HistoryFragment, or the cast throws
     * ClassCastException.
     */
    fun getMainScreen() {
        val path = AppUtil().getScreenView(requireContext(), binding.chartLayout)
        Logger.e("history bt getMainScreen path = $path")
        (parentFragment as HistoryFragment).sendPdfApi(
            path,
            startDay,
            endDay,
            viewModel.eventId.toString()
        )

        addMemberActionRequest.sendMailShareTemperature()
    }

    /**
     * While the chart is pressed the parent's sliding is switched off, and it is switched back on
     * when the press ends.
     */
    override fun onBTClick(isTouch: Boolean) {
        if (isTouch) {
            (parentFragment as HistoryFragment).setNoSlide(true)
        } else {
            (parentFragment as HistoryFragment).setNoSlide(false)
        }
    }
}
