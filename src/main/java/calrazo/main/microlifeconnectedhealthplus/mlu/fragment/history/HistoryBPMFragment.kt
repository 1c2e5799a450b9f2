/*
 * Shows a blood-pressure history screen. It feeds a view model's LiveData into two charts, an
 * average summary and date labels, and passes chart touches on to the parent fragment.
 * onCreateView first asks for the profile and all readings, then registers the observers. The
 * profile, full-list and segment observers each add one to a shared counter, and once it reaches
 * 3, every further increment asks for the readings of the selected period. The dated list fills
 * the companion fields that getMainScreen later hands to the parent's PDF call. A true setChart
 * redraws both charts from notifyList, using the cached profile. Segment values 1 to 4 mean day,
 * week, month and year throughout.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import kotlin.math.roundToInt
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMChart
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMPulChart
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryBpmBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel

/**
 * Implements both chart touch interfaces, so the parent can stop its sliding while either chart is
 * being touched.
 */
class HistoryBPMFragment : BaseFragment(), BPMChart.BpmChartTouchListener, BPMPulChart.PulChartTouchListener {

    private val TAG = javaClass.simpleName

    val viewModel: HistoryBPMViewModel by viewModels { getVmFactory(this) }

    lateinit var binding: FragmentHistoryBpmBinding

    /**
     * These fields belong to the class, not to one instance, so every HistoryBPMFragment reads and
     * writes the same values. profile is lateinit, so any read before the profile observer has run
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var profile: Profile
        /**
         * Copy of the view model's segment value, kept by the segment observer.
         */
        var segmentValue = 0
        /**
         * startDay and endDay hold the range of the current period, set by the dated-list observer
         * and sent by getMainScreen.
         */
        var startDay = ""
        var endDay = ""
        var bpmChartList: List<BPM> = emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHistoryBpmBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        Logger.d("$TAG: onCreateView(), ")
        // Loading starts before the observers are registered. A LiveData passes its latest value
        // to an observer when it becomes active, so results that arrive early still reach the
        // observers below.
        initParam()
        setSegmentedGroup()
        setListener()
        setObserver()
        return binding.root
    }

    private fun initParam() {
        Logger.d("$TAG: initParam(), ")
        viewModel.accountId = accountId
        viewModel.getProfile(accountId)
        viewModel.getBPM(accountId)
        binding.historyTargetIcon.setImageBitmap(getScaleTargetBitmap())
        binding.historyBpmTypeIcon.setImageBitmap(getScaleTagTypeBitmap())
        binding.historyBtnSysDia.isSelected = true
        binding.historyBpmChart.setBpmChartTouchListener(this)
        binding.historyBpmPulChart.setPulChartTouchListener(this)
        // The AFib text, its average chart and its icon start hidden. updateAvgCircle still fills
        // their count and text.
        binding.historyAfibTxt.visibility = View.GONE
        binding.historyAfibAverageChart.visibility = View.GONE
        binding.afibAverageImg.visibility = View.GONE
    }

    override fun setObserver() {
        viewModel.bpmList.observe(viewLifecycleOwner, Observer { bpmList ->
            bpmList?.let {
                // A null counter counts as 0, so the first increment gives 1.
                viewModel.notifyDistribute.value =
                    viewModel.notifyDistribute.value?.plus(1) ?: 1
            }
        })
        viewModel.dateBPMList.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                // no setting notifyDistribute
                bpmChartList = list
                // The !! needs segmentValue to be set before any dated list arrives.
                updateChartDateText(viewModel.segmentValue.value!!)
                viewModel.checkBPMList(list)
                val value = viewModel.segmentValue.value
                // For the day segment with readings, the last element's date becomes the start and
                // the first element's date the end. In every other case the view model's zp/ep
                // timestamps are used, or "" when they are null.
                if (list.isNotEmpty() && value != null && value == 1) {
                    startDay = list.last().date
                    endDay = list.first().date
                } else {
                    startDay = viewModel.zpTimestamp.value ?: ""
                    endDay = viewModel.epTimestamp.value ?: ""
                }
                Logger.d("dateBPMList.observe(), list size: " + bpmChartList.size)
            }

        })
        viewModel.segmentValue.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                viewModel.notifyDistribute.value = viewModel.notifyDistribute.value?.plus(1) ?: 1
                segmentValue = value
            }
        })
        viewModel.dayText.observe(viewLifecycleOwner, Observer { dayText ->
            dayText?.let {
                Logger.w("$TAG, setObserver(), it: $it")
                binding.historyDateTxt.text = it
                val str = (viewModel.zpTimestamp.value ?: "") + " - " + (viewModel.epTimestamp.value ?: "")
                // Day stores only the start timestamp, while week, month and year store "start -
                // end". Any other segment value stores nothing.
                when (viewModel.segmentValue.value) {
                    1 -> {
                        storeRecord("day", viewModel.zpTimestamp.value ?: "")
                    }
                    2 -> {
                        storeRecord("week", str)
                    }
                    3 -> {
                        storeRecord("month", str)
                    }
                    4 -> {
                        storeRecord("year", str)
                    }
                }
            }
        })
        viewModel.notifyList.observe(viewLifecycleOwner, Observer { notifyBPMList ->
            notifyBPMList?.let {
                // An empty list leaves isBPM as it was, so this observer never sets it back to
                // false.
                if (it.isNotEmpty()) {
                    viewModel.isBPM.value = true
                }
            }
        })
        viewModel.circleList.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                updateAvgCircle(it)
            }
        })
        viewModel.profile.observe(viewLifecycleOwner, Observer { p ->
            p?.let {
                profile = it
                viewModel.isProfile.value = true
                viewModel.notifyDistribute.value = viewModel.notifyDistribute.value?.plus(1) ?: 1
            }
        })
        // Gate on the counter. For example, profile loaded gives 1, full list gives 2 and segment
        // set gives 3, which makes the first fetch. A later segment change gives 4 and fetches
        // again. A null segment falls back to 1.
        viewModel.notifyDistribute.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it.compareTo(3) >= 0) {
                    viewModel.getBPMbyDatetime(accountId, viewModel.segmentValue.value ?: 1)
                }
            }
        })
        viewModel.setChart.observe(viewLifecycleOwner, Observer { isSet ->
            if (isSet == true) {
                // upData reads the companion profile, so the profile observer must already have
                // run, and notifyList must not be null.
                upData(viewModel.notifyList.value!!)
            }
        })
    }

    override fun setListener() {
        binding.historyBtnSysDia.setOnClickListener {
            // isBtnPress false means the sys/dia view and true means the pulse view.
            // changeBtnColor clears both buttons, then the tapped one is selected again.
            viewModel.isBtnPress.value = false
            changeBtnColor()
            binding.historyBpmTypeTxt.text = getString(R.string.sys_dia)
            it.isSelected = true
        }
        binding.historyBtnPul.setOnClickListener {
            viewModel.isBtnPress.value = true
            changeBtnColor()
            binding.historyBpmTypeTxt.text = getString(R.string.pul)
            it.isSelected = true
        }
        binding.historyNextTime.setOnClickListener {
            viewModel.getNextDayHistory()
        }

        binding.historyBackTime.setOnClickListener {
            viewModel.getPreviousDayHistory()
        }
    }

    private fun changeBtnColor() {
        binding.historyBtnSysDia.isSelected = false
        binding.historyBtnPul.isSelected = false
    }

    private fun setSegmentedGroup() {
        // Maps each radio id to a segment value from 1 to 4, and ignores any other id. Each
        // assignment runs the segment observer, which adds to the counter and so fetches again.
        val listener = RadioGroup.OnCheckedChangeListener { group, checkId ->
            when (checkId) {
                R.id.history_bpm_day -> viewModel.segmentValue.value = 1
                R.id.history_bpm_week -> viewModel.segmentValue.value = 2
                R.id.history_bpm_month -> viewModel.segmentValue.value = 3
                R.id.history_bpm_year -> viewModel.segmentValue.value = 4
                else -> {
                }
            }
        }
        binding.radioGroupBpm.setOnCheckedChangeListener(listener)
    }

    /**
     * The day segment shows fixed 00:00 and 23:59 labels in 12-hour form. The other segments split
     * dayText on " - ", so "A - B" puts A on the left and B on the right. This needs dayText to be
     * set and to contain that separator.
     */
    private fun updateChartDateText(type: Int) {
        val zeroPoint = "00:00"
        val endPoint = "23:59"
        Logger.d("zeroPoint: $zeroPoint, endPoint: $endPoint")
        when (type) {
            1 -> {
                binding.chartDateLeft.text = TimeUtils.usTime12HR(zeroPoint)
                binding.chartDateRight.text = TimeUtils.usTime12HR(endPoint)
            }
            2 -> {
                binding.chartDateLeft.text = viewModel.dayText.value!!.split(" - ")[0]
                binding.chartDateRight.text = viewModel.dayText.value!!.split(" - ")[1]
            }
            3 -> {
                binding.chartDateLeft.text = viewModel.dayText.value!!.split(" - ")[0]
                binding.chartDateRight.text = viewModel.dayText.value!!.split(" - ")[1]
            }
            4 -> {
                binding.chartDateLeft.text = viewModel.dayText.value!!.split(" - ")[0]
                binding.chartDateRight.text = viewModel.dayText.value!!.split(" - ")[1]
            }
        }
    }

    private fun upData(bpmList: List<BPM>) {
        binding.historyBpmChart.run {
            // Gives the chart both target-enabled flags, the targets as whole numbers and the unit
            // setting before the list, so the goal lines and the points use the same settings.
            setGoal(0, profile.targetDiaActivity, profile.targetSysActivity, profile.targetDia.toInt(), profile.targetSys.toInt(), profile.sysUnit)
            setBPMList(bpmList, viewModel.segmentValue.value!!, profile.dateFormat)
        }
        binding.historyBpmPulChart.run {
            setPulY(bpmList, viewModel.segmentValue.value!!, profile.dateFormat)
        }
    }

    /**
     * Averages are rounded to whole mmHg. For example, sys readings of 120 and 131 sum to 251, and
     * 251 / 2 = 125.5, which rounds to 126. afibNums is the sum of every reading's afib value, not
     * a count of readings.
     */
    private fun updateAvgCircle(list: List<BPM>) {
        var sysAverage = 0
        var diaAverage = 0
        var afibNums = 0
        if (list.isNotEmpty()) {
            if (list.isNotEmpty()) {
                for (device in list) {
                    sysAverage += device.sys
                    diaAverage += device.dia
                    afibNums += device.afib
                }
                sysAverage = (sysAverage.toFloat() / list.size).roundToInt()
                diaAverage = (diaAverage.toFloat() / list.size).roundToInt()
            }

            // The text is written only when the profile LiveData has a value. sysUnit 0 shows
            // mmHg. Any other value converts the rounded mmHg averages to kPa with UnitUtil.
            viewModel.profile.value?.let {
                if (profile.sysUnit == 0) {
                    viewModel.sysText.value = sysAverage.toString()
                    viewModel.diaText.value = diaAverage.toString()
                    binding.historyAllSysUnitTxt.text = getString(R.string.mmhg)
                } else {
                    val sysKpaAvg = UnitUtil().mmHgToKpa(sysAverage)
                    val diaKpaAvg = UnitUtil().mmHgToKpa(diaAverage)
                    viewModel.sysText.value = sysKpaAvg.toString()
                    viewModel.diaText.value = diaKpaAvg.toString()
                    binding.historyAllSysUnitTxt.text = getString(R.string.kpa)
                }
            }
            // The target check always uses the mmHg averages, whatever unit is shown.
            setUnusualColor(sysAverage, diaAverage)
            binding.historyAfibTxt.text = afibNums.toString()
            binding.historyAllAverageChart.setNum(list.size)
            binding.historyAfibAverageChart.setNum(list.size)
        } else {
            // With no readings, both average charts show 0, both values show the no-data string,
            // and the colors are checked with (0, 0). With positive targets, both texts then turn
            // black.
            binding.historyAllAverageChart.setNum(0)
            binding.historyAfibAverageChart.setNum(0)
            viewModel.sysText.value = getString(R.string.pul_no_data)
            viewModel.diaText.value = getString(R.string.pul_no_data)
            binding.historyAfibTxt.text = requireContext().getString(R.string.pul_no_data)
            setUnusualColor(0, 0)
            viewModel.profile.value?.let {
                if (profile.sysUnit == 0) {
                    binding.historyAllSysUnitTxt.text = getString(R.string.mmhg)
                } else {
                    binding.historyAllSysUnitTxt.text = getString(R.string.kpa)
                }
            }
        }
    }

    /**
     * Writes both keys to the "CalrazoHealth" preferences. For the day segment, day holds only
     * the start timestamp, while other segments hold a "start - end" range.
     */
    private fun storeRecord(timePeriod:String, day: String) {
        // Each key goes through its own editor and its own apply call.
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString("bpm_time_interval", timePeriod).apply()
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth").putString("bpm_number", day).apply()
    }

    /**
     * Captures chartLayout as an image and passes its path with startDay, endDay and an empty
     * string to the parent's sendPdfApi. The cast throws ClassCastException if the parent is not a
     * HistoryFragment.
     */
    fun getMainScreen() {
        val path = AppUtil().getScreenView(requireContext(), binding.chartLayout)
        Logger.e("history bpm getMainScreen path = $path")
        (parentFragment as HistoryFragment).sendPdfApi(path, startDay, endDay,"")
        addMemberActionRequest.sendMailShareBloodPressure()
    }

    private fun setUnusualColor(sys: Int, dia: Int) {
        viewModel.profile.value?.let {
            // A value counts as over target only when that target is enabled (flag 1) and the
            // value is at or above it. For example, targetSys 135 with an average of 140 turns the
            // text red.
            val isTargetSys: Boolean = profile.targetSysActivity == 1 && sys >= profile.targetSys
            val isTargetDia: Boolean = profile.targetDiaActivity == 1 && dia >= profile.targetDia
            if (isTargetSys) {
                //超標就改顏色
                binding.historySysTxt.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))
            } else {
                binding.historySysTxt.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }

            if (isTargetDia) {
                //超標就改顏色
                binding.historyDiaTxt.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))
            } else {
                binding.historyDiaTxt.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }

            // The average chart is marked unusual when either value is over its target.
            binding.historyAllAverageChart.setUnusual(isTargetSys || isTargetDia)
        }
    }

    /**
     * Passes the touch state straight to setNoSlide: true while the blood-pressure chart is
     * touched and false on release.
     */
    override fun onBpmTouch(isTouch: Boolean) {
        if (isTouch)
            (parentFragment as HistoryFragment).setNoSlide(true)
        else
            (parentFragment as HistoryFragment).setNoSlide(false)
    }

    /**
     * Same as onBpmTouch, but for the pulse chart.
     */
    override fun onPulClick(isTouch: Boolean) {
        if (isTouch)
            (parentFragment as HistoryFragment).setNoSlide(true)
        else
            (parentFragment as HistoryFragment).setNoSlide(false)
    }
}
