/*
 * Shows a user's weight history as weight, BMI and body-fat charts plus an average circle, for a
 * chosen day, week, month or year range. The view model's LiveData drives the screen. Profile, raw
 * weight list and segment changes each bump a counter, and once it reaches 3 the view model is
 * asked for weights in the chosen interval. The result feeds the charts, date labels and average
 * text. Companion fields carry the profile, segment and date range to getMainScreen, which
 * captures the chart layout and passes it with that range to the parent HistoryFragment.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightBMIChart
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightChart
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightFatChart
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentHistoryWeightBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel

class HistoryWeightFragment : BaseFragment(),
    WeightChart.WeightChartTouchListener,
    WeightBMIChart.BmiChartTouchListener,
    WeightFatChart.FatChartTouchListener {
    /**
     * Companion state is static, so it is shared by every instance of this fragment and outlives
     * the view; profile is lateinit and must be checked with isProfileInitialized before being
     * read where it may not be set yet.
     */
    companion object {
        lateinit var profile: Profile
        var segmentValue = 0

        /**
         * startDay and endDay are written by the dateWeightList observer and read by getMainScreen
         * as the report range.
         */
        var startDay = ""
        var endDay = ""

        fun isProfileInitialized() = ::profile.isInitialized

        var weightChartList: List<Weight> = emptyList()
    }

    lateinit var binding: FragmentHistoryWeightBinding

    val viewModel by viewModels<HistoryWeightViewModel> {
        vmFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryWeightBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        initParam()

        setSegmentedGroup()

        setWeightTypeButton()

        setObserver()

        checkLocale()

        return binding.root
    }

    /**
     * accountId is given to the view model before getProfile and getWeight run. The defaults set
     * here (weight button, type 0, segment 1 = day) are set before setObserver, and LiveData
     * delivers them to the observers once they are registered.
     */
    private fun initParam() {
        viewModel.accountId = accountId
        viewModel.getProfile(accountId)
        viewModel.getWeight(accountId)

        binding.historyTargetIcon.setImageBitmap(scaleTargetBitmap)
        binding.historyWeightTypeIcon.setImageBitmap(scaleTagTypeBitmap)
        binding.historyWeightChart.setWeightChartTouchListener(this)
        binding.historyBmiChart.setBmiChartTouchListener(this)
        binding.historyWeightFatChart.setFatChartTouchListener(this)

        binding.historyBtnWeight.isSelected = true
        viewModel.btnPressType.value = 0
        viewModel.segmentValue.value = 1
        binding.historyWeightTypeTxt.text = getString(R.string.weight)
        viewModel.weightLastText.value = getString(R.string.pul_no_data)
    }

    override fun setObserver() {
        // Each non-null weight list adds one to notifyDistribute, one of the three signals the
        // fetch waits for.
        viewModel.weightList.observe(viewLifecycleOwner) {
            it ?: return@observe

            //有查询到资料出现图表
            viewModel.notifyDistribute.value = (viewModel.notifyDistribute.value ?: 0) + 1
        }

        viewModel.dateWeightList.observe(viewLifecycleOwner) {
            it ?: return@observe

            // Kept in the companion so other code can read the last interval list without the view
            // model.
            weightChartList = it
            viewModel.checkWeightList(it)

            //1.day 2.week 3.month 4.year
            updateChartDateText(viewModel.segmentValue.value!!)
            // For the day segment with data, the last element's date becomes the start and the
            // first element's the end; otherwise the view model's zp/ep timestamps are used,
            // falling back to "".
            if (it.isNotEmpty() && viewModel.segmentValue.value == 1) {
                startDay = it.last().date
                endDay = it.first().date
            } else {
                startDay = viewModel.zpTimestamp.value ?: ""
                endDay = viewModel.epTimestamp.value ?: ""
            }
        }

        viewModel.segmentValue.observe(viewLifecycleOwner) {
            it ?: return@observe

            // Every segment change, not only the first, bumps the counter, so once it has passed 3
            // each new segment triggers a fresh getWeightByDatetime call.
            viewModel.notifyDistribute.value = (viewModel.notifyDistribute.value ?: 0) + 1
            segmentValue = it
        }

        viewModel.btnPressType.observe(viewLifecycleOwner) {
            it ?: return@observe

            // Recomputes the average text for the newly picked type from the cached circle list,
            // then switches the unit label.
            if (viewModel.circleList.value != null) {
                updateAvgCircle(viewModel.circleList.value!!)
            }
            setCircleUnit(it)
        }

        viewModel.dayText.observe(viewLifecycleOwner) {
            it ?: return@observe

            binding.historyDateTxt.text = it
            // Day uses one timestamp; week, month and year use "start - end", e.g. "zp - ep".
            val weightDate = when (viewModel.segmentValue.value) {
                1 -> viewModel.zpTimestamp.value ?: ""
                2 -> "${viewModel.zpTimestamp.value ?: ""} - ${viewModel.epTimestamp.value ?: ""}"

                3 -> "${viewModel.zpTimestamp.value ?: ""} - ${viewModel.epTimestamp.value ?: ""}"

                4 -> "${viewModel.zpTimestamp.value ?: ""} - ${viewModel.epTimestamp.value ?: ""}"

                else -> ""
            }

            // Sets the chart type and saves the period; a segment value outside 1–4 stores
            // nothing.
            when (viewModel.segmentValue.value) {
                1 -> storeRecord("day", viewModel.zpTimestamp.value ?: "")
                2 -> storeRecord("week", weightDate)
                3 -> storeRecord("month", weightDate)
                4 -> storeRecord("year", weightDate)
            }
        }

        //weight chart bmi chart weightFat chart
        viewModel.notifyList.observe(viewLifecycleOwner) {
            it ?: return@observe

            //有图表显示才显示
            if (it.isNotEmpty() && viewModel.profile.value != null) {
                updateChart(it)
            } else {
                requireActivity().showToast("No data")
            }
        }

        viewModel.circleList.observe(viewLifecycleOwner) {
            it ?: return@observe

            updateAvgCircle(it)
        }

        // Copies the profile into the companion, counts as one readiness signal, and redraws the
        // charts and unit label that may have been drawn before the profile arrived.
        viewModel.profile.observe(viewLifecycleOwner) {
            it ?: return@observe
            Logger.i("history weight profile = $it")
            profile = it

            viewModel.notifyDistribute.value = (viewModel.notifyDistribute.value ?: 0) + 1

            if (viewModel.notifyList.value != null) {
                updateChart(viewModel.notifyList.value!!)
            }

            if (viewModel.btnPressType.value != null) {
                setCircleUnit(viewModel.btnPressType.value!!)
            }
        }

        viewModel.notifyDistribute.observe(viewLifecycleOwner) {
            it ?: return@observe

            //全部数据到位
            if (it >= 3) {
                val interval = viewModel.segmentValue.value ?: 1
                viewModel.getWeightByDatetime(interval)
            }
        }
    }

    /**
     * Clears all three type buttons so the clicked one is the only selected one; setUnusualColor
     * relies on this.
     */
    private fun changeBtnColor() {
        binding.historyBtnWeight.isSelected = false
        binding.historyBtnBody.isSelected = false
        binding.historyBtnBmi.isSelected = false
    }

    private fun setSegmentedGroup() {
        // Maps radio ids to segment values 1–4; any other id leaves the segment unchanged.
        binding.radioGroupWeight.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.history_weight_day -> {
                    viewModel.segmentValue.value = 1
                }

                R.id.history_weight_week -> {
                    viewModel.segmentValue.value = 2
                }

                R.id.history_weight_month -> {
                    viewModel.segmentValue.value = 3
                }

                R.id.history_weight_year -> {
                    viewModel.segmentValue.value = 4
                }
            }
        }
    }

    private fun setWeightTypeButton() {
        binding.historyBtnWeight.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 0
            binding.historyWeightTypeTxt.text = getString(R.string.weight)
        }

        binding.historyBtnBmi.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 1
            binding.historyWeightTypeTxt.text = getString(R.string.bmi)
        }

        binding.historyBtnBody.setOnClickListener {
            changeBtnColor()
            it.isSelected = true
            viewModel.btnPressType.value = 2
            binding.historyWeightTypeTxt.text = getString(R.string.body_fat)
        }
    }

    /**
     * 0 = weight (kg, or lb when the profile's unitType is not 0, and kg while the profile is not
     * yet set), 1 = BMI with no unit, anything else = percent.
     */
    private fun setCircleUnit(status: Int) {
        when (status) {
            0 -> {
                binding.historyWeightUnit.text = getString(R.string.kg)
                if (isProfileInitialized()) {
                    if (profile.unitType == 0)
                        binding.historyWeightUnit.text = getString(R.string.kg)
                    else
                        binding.historyWeightUnit.text = getString(R.string.lb)
                }
            }
            1 -> binding.historyWeightUnit.text = ""

            else -> binding.historyWeightUnit.text = getString(R.string.percent)
        }
    }

    /**
     * For segments other than day, dayText must be non-null and contain " - ", since its two
     * halves become the left and right labels; the day view always spans 00:00 to 23:59 in 12-hour
     * form.
     */
    private fun updateChartDateText(type: Int) {
        if (type == 1) {
            binding.chartDateLeft.text = TimeUtils.usTime12HR("00:00")
            binding.chartDateRight.text = TimeUtils.usTime12HR("23:59")
        } else {
            binding.chartDateLeft.text = viewModel.dayText.value!!.split(" - ")[0]
            binding.chartDateRight.text = viewModel.dayText.value!!.split(" - ")[1]
        }
    }

    /**
     * The same list is passed to all three charts with the profile's date format, along with each
     * chart's target value and target flag.
     */
    private fun updateChart(weights: List<Weight>) {
        binding.historyWeightChart.setUnitType(
            profile.unitType,
            profile.targetWeightActivity,
            0,
            65f,
            profile.targetWeight
        )
        binding.historyWeightChart.setWeightList(weights, profile.dateFormat)

        binding.historyWeightFatChart.setWeightFatChart(
            profile.targetFat, profile.targetFat, 0, profile.targetFatActivity
        )
        binding.historyWeightFatChart.setFatList(weights.toMutableList(), profile.dateFormat)

        binding.historyBmiChart.setUnitType(
            profile.targetBmi,
            23f,
            profile.targetBmiActivity,
            0
        )
        binding.historyBmiChart.setBMIList(weights, profile.dateFormat)
    }

    /**
     * With an empty list the circle shows 0, the no-data text, and is recoloured with zero
     * averages.
     */
    private fun updateAvgCircle(list: List<Weight>) {
        if (list.isNotEmpty()) {
            binding.avgCircle.setNum(list.size)
            getWeightDataAverage(list)
        } else {
            binding.avgCircle.setNum(0)
            viewModel.weightLastText.value = getString(R.string.pul_no_data)
            setUnusualColor(0f, 0f, 0f)
        }
    }

    private fun checkLocale() {
        viewModel.isTW.value = CountryType.isTW()
    }

    /**
     * Applies the period to all three charts and saves it, together with its date text, in the
     * "CalrazoHealth" preferences.
     */
    private fun storeRecord(timePeriod: String, num: String) {
        binding.historyWeightChart.setChartType(timePeriod)
        binding.historyBmiChart.setChartType(timePeriod)
        binding.historyWeightFatChart.setChartType(timePeriod)
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth")
            .putString("weight_time_interval", timePeriod).apply()
        AppUtil().getSharePrefEditor(requireActivity(), "CalrazoHealth")
            .putString("weight_number", num).apply()

    }

    /**
     * The parent cast throws ClassCastException if this fragment is hosted by anything other than
     * HistoryFragment.
     */
    fun getMainScreen() {
        val path = AppUtil().getScreenView(requireContext(), binding.chartLayout)
        Logger.e("history weight getMainScreen path = $path")
        (parentFragment as HistoryFragment).sendPdfApi(path, startDay, endDay, "")

        addMemberActionRequest.sendMailShareWeight()
    }

    /**
     * Averages all three measures at once but shows only the one for the selected type. For
     * weights 70 and 72 the average is 71, shown as 71.0 in kg or converted with kg2lb when
     * unitType is not 0. With no profile in the view model the weight text is left unchanged.
     */
    private fun getWeightDataAverage(weightList: List<Weight>) {
        var totalWeight = 0f
        var totalBmi = 0f
        var totalFat = 0f

        var averageWeight = 0f
        var averageBmi = 0f
        var averageFat = 0f

        if (weightList.isNotEmpty()) {
            for (w in weightList) {
                totalWeight += w.weight
                totalBmi += w.bmi
                totalFat += w.bodyFat
            }

            averageWeight = totalWeight / weightList.size
            averageBmi = totalBmi / weightList.size
            averageFat = totalFat / weightList.size
        }

        when (viewModel.btnPressType.value) {
            0 -> {
                if (viewModel.profile.value != null) {
                    if (viewModel.profile.value!!.unitType == 0)
                        viewModel.weightLastText.value = averageWeight.formatFloat(1)
                    else
                        viewModel.weightLastText.value = UnitUtil().kg2lb(averageWeight).formatFloat(1)
                }
            }

            1 -> viewModel.weightLastText.value = averageBmi.formatFloat(1)

            2 -> viewModel.weightLastText.value = averageFat.formatFloat(1)

        }

        // All three averages are passed, and setUnusualColor uses only the one for the selected
        // button.
        setUnusualColor(averageWeight, averageBmi, averageFat)
    }

    /**
     * set average circle color if unusual
     */
    private fun setUnusualColor(weight: Float, bmi: Float, fat: Float) {
        // A value is unusual when its target flag is 1 and the average is at or above the target.
        // For example, with a target weight of 70 and an average of 71 the circle is marked
        // unusual. When the profile is not set the colour is left as it is.
        if (isProfileInitialized()) {
            val isUnusualWeight =
                profile.targetWeightActivity== 1 && weight >= profile.targetWeight
            val isUnusualBmi = profile.targetBmiActivity == 1 && bmi >= profile.targetBmi
            val isUnusualFat = profile.targetFatActivity == 1 && fat >= profile.targetFat

            if (binding.historyBtnWeight.isSelected)
                binding.avgCircle.setUnusual(isUnusualWeight)

            if (binding.historyBtnBmi.isSelected)
                binding.avgCircle.setUnusual(isUnusualBmi)

            if (binding.historyBtnBody.isSelected)
                binding.avgCircle.setUnusual(isUnusualFat)
        }
    }

    /**
     * The three chart touch callbacks pass the touch state to the parent's setNoSlide.
     */
    override fun onWeightTouch(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }

    override fun onBmiTouch(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }

    override fun onFatTouch(isTouch: Boolean) {
        (parentFragment as HistoryFragment).setNoSlide(isTouch)
    }
}
