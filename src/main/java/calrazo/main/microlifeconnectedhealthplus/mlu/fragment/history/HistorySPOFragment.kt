/*
 * Shows a user's pulse-oximetry history as SpO2, pulse and PI charts for a day, week, month or
 * year range, plus one average value in a circle for the selected tab. onCreateView inflates the
 * binding, then initParam starts the database load and sets default selections, and setObserver
 * wires the view model's LiveData to the UI. A segment change bumps the notifyDistribute counter,
 * and once that counter reaches 2 each bump queries readings for the chosen range; the results
 * feed the charts, the date labels and the average circle. Companion fields hold the profile, the
 * SpO2 threshold and the exported date range, and these are shared by every instance.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PiChart
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PulChart
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.SPO2Chart
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistorySpoBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel

/**
 * Implements the three chart touch interfaces so that any chart being touched can stop the parent
 * pager from swiping.
 */
class HistorySPOFragment : BaseFragment(), SPO2Chart.SPO2ChartTouchListener,
    PulChart.ChartTouchListener, PiChart.ChartTouchListener {

    val viewModel by viewModels<HistorySPOViewModel> { getVmFactory() }
    lateinit var binding: FragmentHistorySpoBinding

    /**
     * These fields are static, so they outlive the view and are shared across instances;
     * updateChart, setUnusualColor and getMainScreen read them.
     */
    companion object {
        lateinit var profile: Profile
        var segmentValue = 0
        /**
         * Starts at 94 until a profile arrives. The profile observer then sets it to oxygen, and
         * updateChart raises it to oxygen + 1. With oxygen 94, an average of 94 is not flagged
         * before updateChart runs but is flagged after it (94 < 95).
         */
        var userMeasuringSPO = 94         // user's customized spo
        /**
         * Set from profile.oxygenActivity == 1 in updateChart; when false, setUnusualColor never
         * flags SpO2.
         */
        var showMeasuringSPO = true
        var startDay: String = ""
        var endDay: String = ""

        var spoChartList: List<SPO2> = listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initParam, which configures views through it. Observers
        // are attached last.
        binding = FragmentHistorySpoBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        initParam()
        setListener()
        setObserver()

        return binding.root
    }

    private fun initParam() {
        // accountId is set before getDbData so the view model has it ready for later queries.
        viewModel.accountId = getAccountId()
        viewModel.getDbData(getAccountId())
        setSegmentedGroup()
        setSpoTypeButton()

        binding.historySpo2TargetIcon.setImageBitmap(scaleTargetBitmap)
        binding.historySpo2TypeIcon.setImageBitmap(scaleTagTypeBitmap)
        binding.historySpo2Chart.apply {
            setSPO2ChartTouchListener(this@HistorySPOFragment)
        }
        binding.historySpoPulChart.apply {
            setPulChartTouchListener(this@HistorySPOFragment)
        }
        binding.historyPiChart.setPiChartTouchListener(this@HistorySPOFragment)
        //預設spo按鈕被按下
        binding.historyBtnSpo.isSelected = true
        // Makes SpO2 the default tab and day the default segment. These values are set before the
        // observers attach, so they are delivered when observation starts.
        viewModel.btnPressType.value = 1
        viewModel.segmentValue.value = 1
    }

    override fun setObserver() {
        viewModel.profile.observe(viewLifecycleOwner) {
            // Caches the profile in the companion; updateChart dereferences this lateinit field.
            it?.let { json ->
                profile = json
                userMeasuringSPO = profile.oxygen
            }
        }
        // Any change to the stored readings reloads from the database; the list value itself is
        // unused.
        viewModel.spoDb.observe(viewLifecycleOwner) {
            it?.let { list ->
                viewModel.getDbData(getAccountId())
            }
        }
        viewModel.dateSpo2List.observe(viewLifecycleOwner) { it ->
            it?.let {
                spoChartList = it
                viewModel.checkSpo2List(it)
                // The non-null assertion depends on segmentValue already being set, as initParam
                // does.
                updateChartDateText(viewModel.segmentValue.value!!)
                // In day mode with data, the last item becomes startDay and the first becomes
                // endDay, which gives a chronological range for a newest-first list. Otherwise the
                // view model's range timestamps are used, or "" when they are null.
                if (it.isNotEmpty() && viewModel.segmentValue.value == 1) {
                    startDay = it.last().date
                    endDay = it.first().date
                } else {
                    startDay = viewModel.zpTimestamp.value ?: ""
                    endDay = viewModel.epTimestamp.value ?: ""
                }
            }
        }
        viewModel.notifyDistribute.observe(viewLifecycleOwner) {
            it?.let { cd ->
                if (cd >= 2)
                    viewModel.getSPO2byDatetime(getAccountId(), viewModel.segmentValue.value ?: 1)
            }
        }
        viewModel.segmentValue.observe(viewLifecycleOwner) {
            it?.let { value ->
                viewModel.notifyDistribute.value =
                        viewModel.notifyDistribute.value?.plus(1) ?: 1
                segmentValue = value
            }
        }
        viewModel.btnPressType.observe(viewLifecycleOwner) {     // SPO、Pul、PI tab
            // Switching tabs only re-renders the circle from the cached circleList; no new query
            // is made.
            it?.let {
                viewModel.circleList.value?.let { list ->
                    updateAvgCircle(list)
                }
            }
        }
        viewModel.dayText.observe(viewLifecycleOwner) { it ->
            it?.let {
                binding.historySpoDateTxt.text = it
                val d = viewModel.zpTimestamp.value ?: ""
                val weekMonthData = "$d - ${viewModel.epTimestamp.value ?: ""}"
                when (viewModel.segmentValue.value) {
                    // Day mode stores only the start timestamp; the other segments store the
                    // "start - end" range.
                    1 -> storeRecord("day", viewModel.zpTimestamp.value ?: "")
                    2 -> storeRecord("week", weekMonthData)
                    3 -> storeRecord("month", weekMonthData)
                    4 -> storeRecord("year", weekMonthData)
                }
            }
        }
        viewModel.notifyList.observe(viewLifecycleOwner) {
            it?.let { list ->
                Logger.v("spo2 notifyList ${list.isNotEmpty() && viewModel.profile.value != null}")
                // Charts are drawn only once the profile is loaded, because updateChart reads the
                // lateinit profile. An empty list shows a "No data" toast.
                if (list.isNotEmpty() && viewModel.profile.value != null) {
                    updateChart(list)
                } else {
                    requireActivity().showToast("No data")
                }
            }
        }
        viewModel.circleList.observe(viewLifecycleOwner) {
            it?.let { list ->
                updateAvgCircle(list)
            }
        }
    }

    private fun changeBtnColor() {
        binding.historyBtnSpo.isSelected = false
        binding.historyBtnPul.isSelected = false
        binding.historyBtnPi.isSelected = false
    }

    private fun setSegmentedGroup() {
        // Maps the radio buttons to segment codes: 1 day, 2 week, 3 month, 4 year.
        binding.radioGroupSpo.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.history_spo_day -> viewModel.segmentValue.value = 1
                R.id.history_spo_week -> viewModel.segmentValue.value = 2
                R.id.history_spo_month -> viewModel.segmentValue.value = 3
                R.id.history_spo_year -> viewModel.segmentValue.value = 4
            }
        }
    }

    private fun setSpoTypeButton() {
        // Tab codes are 1 for SpO2, 2 for pulse and 3 for PI; only the SpO2 tab shows the target
        // icon and text.
        binding.historyBtnSpo.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 1
            binding.historySpo2TypeTxt.text = getString(R.string.spo2)
            binding.historySpo2TargetIcon.visibility = View.VISIBLE
            binding.historySpo2TargetTxt.visibility = View.VISIBLE
        }
        binding.historyBtnPul.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 2
            binding.historySpo2TypeTxt.text = getString(R.string.pul)
            binding.historySpo2TargetIcon.visibility = View.INVISIBLE
            binding.historySpo2TargetTxt.visibility = View.INVISIBLE
        }
        binding.historyBtnPi.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 3
            binding.historySpo2TypeTxt.text = getString(R.string.pi)
            binding.historySpo2TargetIcon.visibility = View.INVISIBLE
            binding.historySpo2TargetTxt.visibility = View.INVISIBLE
        }
    }

    private fun updateChartDateText(type: Int) {
        // Day mode shows fixed midnight-to-23:59 labels. The other modes need dayText to contain "
        // - " so that both halves exist.
        if (type == 1) {    //日期
            binding.chartDateLeft.text = TimeUtils.usTime12HR("00:00")
            binding.chartDateRight.text = TimeUtils.usTime12HR("23:59")
        } else if (type == 2 || type == 3 || type == 4) {
            viewModel.dayText.value!!.split(" - ").apply {
                binding.chartDateLeft.text = this[0]
                binding.chartDateRight.text = this[1]
            }
        }
    }

    private fun updateChart(spo: List<SPO2>) {
        // 用戶個人量測的 SPO 值
        userMeasuringSPO = profile.oxygen + 1
        showMeasuringSPO = profile.oxygenActivity == 1
        // 小圖表
        binding.historySpo2Chart.setSPOList(spo, viewModel.segmentValue.value!!, profile.dateFormat)
        // pul 資料
        binding.historySpoPulChart.setPulY(spo, viewModel.segmentValue.value!!, profile.dateFormat)
        binding.historyPiChart.setPi(spo, viewModel.segmentValue.value!!, profile.dateFormat)

        binding.historySpo2Chart.setUnitType(showMeasuringSPO, profile.oxygen.toFloat())
        Logger.d(" updateChart(), userMeasuringSPO: $userMeasuringSPO")
    }

    /**
     * Computes plain means of avgSpo, avgPlus and avgPi over the list; for example, items with
     * avgSpo 95, 96 and 98 give 289 / 3 ≈ 96.33, which is shown as 96. An empty list leaves every
     * mean at 0, so nothing is flagged and the circle shows 0 (0.0 for PI).
     */
    private fun updateAvgCircle(list: List<SPO2>) {
        var avgSPO2 = 0f
        var avgPul = 0f
        var avgPi = 0f
        if (list.isNotEmpty()) {
            list.forEach { spo2Item ->
                avgSPO2 += spo2Item.avgSpo
                avgPul += spo2Item.avgPlus
                avgPi += spo2Item.avgPi

            }
            avgSPO2 /= list.size
            avgPul /= list.size
            avgPi /= list.size
            avgPi = avgPi.formatFloat(1).toFloat()
            Logger.d(" updateAvgCircle(), avgPi: $avgPi")
        }
        // 依據使用者輸入的targetSPO , 來更改UI顏色
        setUnusualColor(avgSPO2.formatFloat(1).toFloat().roundToInt(),
            avgPul.formatFloat(1).toFloat().roundToInt(), avgPi)

        // 依據現在頁籤選擇填入對應的值至outer circle
        when (viewModel.btnPressType.value) {
            // SpO2 and pulse are shown as whole numbers, while PI keeps the value already cut to
            // one decimal. The unit label is hidden only for pulse.
            1 -> {
                binding.spo2CircleData.text = avgSPO2.formatFloat(1).toFloat().roundToInt().toString()
                binding.spo2CircleUnit.visibility = View.VISIBLE
            }
            2 -> {
                binding.spo2CircleData.text = avgPul.formatFloat(1).toFloat().roundToInt().toString()
                binding.spo2CircleUnit.visibility = View.INVISIBLE
            }
            3 -> {
                binding.spo2CircleData.text = avgPi.toString()
                binding.spo2CircleUnit.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Both keys go to the "CalrazoHealth" preferences, and each apply() is a separate write.
     */
    private fun storeRecord(timePeriod: String, date: String) {
        // The first key receives the period name and the second the date or range text.
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth")
            .putString("oxygen_type", timePeriod).apply()
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth")
            .putString("oxygen_number", date).apply()
    }

    fun getMainScreen() {
        // Renders spo2ChartLayout to an image and passes its path, together with the companion's
        // startDay and endDay, to the parent for PDF sending. The cast requires the parent
        // fragment to be a HistoryFragment.
        val path = AppUtil().getScreenView(requireContext(), binding.spo2ChartLayout)
        Logger.e("history spo getMainScreen path = $path")

        (parentFragment as HistoryFragment).sendPdfApi(
            path,
            startDay,
            endDay,
            ""
        )
        addMemberActionRequest.sendMailShareBloodPressure()
    }

    private fun setUnusualColor(avgSPO2: Int, avgPul: Int, avgPi: Float) {
        // Flags SpO2 only when the flag is on and the rounded mean is at least 1 and below the
        // threshold. For example, with a threshold of 95, a mean of 93 is flagged, while 0 (no
        // data) and 95 are not.
        val spo2Unusual = showMeasuringSPO && 1 <= avgSPO2 && avgSPO2 < userMeasuringSPO

        Logger.d("HistorySPOFragment setUnusualColor(), spo2Unusual: $spo2Unusual")
        // The red color and the average chart's unusual state apply only while the SpO2 tab is
        // selected; pulse and PI always use gray.
        if (spo2Unusual && binding.historyBtnSpo.isSelected) {           // oxy異常(小於user設定的OXY)且spo按鈕被選
            binding.spo2CircleData.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))      // 紅色
        } else {
            binding.spo2CircleData.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_484848, null))   // 深灰
        }
        binding.spoAllAverageChart.setUnusual(spo2Unusual && binding.historyBtnSpo.isSelected)
    }

    // 依觸控狀態開關左右滑動功能
    override fun onSPO2Touch(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }

    /**
     * Like the SpO2 chart, the PI and pulse charts pass their touch state to the parent so that
     * horizontal swiping stops while a chart is touched.
     */
    override fun onPiClick(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }

    override fun onPulClick(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }
}
