/*
 * Fills the blood-pressure card of the overview screen with the newest reading, its colour against
 * the profile's targets, and the AFib status. onCreateView binds the view model, shows the parent
 * OverviewFragment's progress bar, draws the no-data state and asks for the profile. After that,
 * LiveData observers drive the view: the profile is stored in the companion, dbData re-runs
 * initBpmData, and bpmListLast hides the progress bar and evaluates AFib. checkNoData draws a
 * non-empty list only after the companion profile has been assigned. The companion fields are
 * shared by every instance of this fragment.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewBPMAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewBpmBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.vmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel

class ItemOverviewBPMFragment : BaseFragment() {

    private val TAG = javaClass.simpleName

    val viewModel: ItemOverviewBPMViewModel by viewModels { vmFactory }

    lateinit var binding: ItemOverviewBpmBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemOverviewBpmBinding.inflate(inflater, container, false)

        // Setting the view lifecycle owner lets LiveData expressions in the bound layout update
        // while the view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel


        Logger.d("$TAG: onCreateView(), ")

        (parentFragment as OverviewFragment).showProgressbar(true)

        initParam()
        setObserver()
        setListener()

        return binding.root
    }

    private fun initParam() {
        Logger.d("$TAG: initParam(), ")

        // Passing null takes the no-data branch, which never reads the companion profile, so this
        // call is valid before any profile has arrived.
        checkNoData(null)
        binding.afibStatus.text = getString(R.string.inactive)
        Logger.d("$TAG: initParam(), getProfile($accountId)")
        viewModel.getProfile(accountId)
    }


    override fun setObserver() {
        Logger.d("$TAG: setObserver(), ")

        // setUnusualColor and setAfib both write isUnusual, so this observer keeps the circle view
        // in step with either source.
        viewModel.isUnusual.observe(viewLifecycleOwner, { it ->
            it?.let {
                Logger.d("$TAG: .isUnusual.observe(), it: $it ")
                binding.overviewBpmCircleView.setUnusual(it)
            }
        })

        viewModel.dbData.observe(viewLifecycleOwner, { bpm ->
            bpm?.let {
                Logger.i("$TAG: bpm: dbData size= ${bpm.size}, ${bpm.isNotEmpty()}")
                // Every database emission asks the view model to rebuild the account's BPM data.
                // AFib is also evaluated on this list, but setAfib picks a reading only when
                // bpmListLast already holds readings.
                viewModel.initBpmData(accountId)
                if (bpm.isNotEmpty()) {
                    setAfib(bpm)
                }
            }
            Logger.i("$TAG: dbData.observe() end.")
        })

        viewModel.bpmListLast.observe(viewLifecycleOwner, { bpmLast ->
            bpmLast?.let {
                Logger.v("$TAG: bpm: bpmListLast30 size =" + bpmLast.size)
                // The progress bar is hidden for any non-null list, including an empty one.
                viewModel.isBPM.value = true
                if (bpmLast.isNotEmpty()) {
                    setAfib(bpmLast)
                }
                (parentFragment as OverviewFragment).showProgressbar(false)

            }
        })

        viewModel.profile.observe(viewLifecycleOwner, { profile ->
            Logger.v("$TAG: profile.observe(), ")
            profile?.let {
                Logger.i("$TAG: bpm: profile= $profile")

                // Kept in the companion so checkNoData and setUnusualColor can read it; other
                // instances of this fragment see it too.
                Companion.profile = profile
                viewModel.isProfile.value = true
                // Any unit other than 0 switches the label to kPa. A zero unit leaves the label
                // text as the layout sets it.
                if (profile.sysUnit != 0)
                    binding.sysDaUnit.text = getString(R.string.kpa)
            }
        })

        viewModel.checkNoData.observe(viewLifecycleOwner, { index ->
            Logger.v("$TAG: checkNoData.observe(), ")
            index?.let { mIndex ->
                Logger.d("$TAG: checkNoData.observe() = $mIndex")

                viewModel.bpmListLast.value?.let {
                    // Values below 2 are ignored. For example, 1 draws nothing, while 2 or more
                    // draws the newest reading and evaluates AFib.
                    if (mIndex >= 2) {
                        checkNoData(it)
                        if (viewModel.bpmListLast.value!!.isNotEmpty()) {
                            setAfib(it)
                        }
                    }

                }
            }
        })

        viewModel.navigate2Note.observe(viewLifecycleOwner, { bpm ->
            Logger.v("$TAG: navigate2Note.observe(), ")
            bpm?.let {
                Logger.d("$TAG: navigate2Note.observe() = $bpm")
                // The note id is saved before navigating with the "BPM" argument. onNoteNavigated
                // runs only for a non-null event.
                AppUtil.NoteID.write(requireContext(), bpm.id)
                findNavController().navigate(NavigationDirections.navigateToNote("BPM"))
                viewModel.onNoteNavigated()
            }

        })

    }

    override fun setListener() {
        Logger.d("$TAG: setListener(), ")

        // The adapter receives the view model itself; note clicks are passed on to
        // viewModel.navigateToNote.
        binding.bpmRecyclerview.adapter =
            OverviewBPMAdapter(requireActivity(), viewModel, OverviewBPMAdapter.OnClickListener { note ->
                viewModel.navigateToNote(note)
            })
        binding.overviewBpmCircleView.setOnClickListener {
            findNavController().navigate(NavigationDirections.navigateToBpmBottomSheet())
        }
        // Both AFib views start hidden. setAfib shows the warning icon only when the stored count
        // is positive.
        binding.overviewBpmAfibLinear.visibility = View.GONE
        binding.iconAfibWarning.visibility = View.GONE

    }

    /** checkNoData
     * shows the latest reading, or the no-data state when the list is null or empty
     * */
    private fun checkNoData(bpm: List<BPM>?) {
        Logger.i("$TAG:checkNoData(bpm size = ${bpm?.size})")
        if (!bpm.isNullOrEmpty()) {

            // Sorting newest first makes first() the latest reading. For example, of readings at
            // 09:00 and 18:00, the 18:00 one is shown.
            val bpmSort = bpm.sortedByDescending { it.date }

            binding.noDataText.visibility = View.GONE

            binding.pulData.text = bpmSort.first().pul.toString()

            if (profile.sysUnit == 0) {     // mmHg
                binding.sysData.text = bpmSort.first().sys.toString()
                binding.diaData.text = bpmSort.first().dia.toString()
            } else {
                // Only the displayed text is converted; setUnusualColor below still gets the raw
                // mmHg values.
                binding.sysData.text = UnitUtil().mmHgToKpa(bpmSort.first().sys).toString()
                binding.diaData.text = UnitUtil().mmHgToKpa(bpmSort.first().dia).toString()
            }

            setUnusualColor(bpmSort.first().sys, bpmSort.first().dia)
        } else {
            binding.noDataText.visibility = View.VISIBLE
            binding.pulData.text = getString(R.string.pul_no_data)
            binding.sysData.text = getString(R.string.pul_no_data)
            binding.diaData.text = getString(R.string.pul_no_data)
            // Clearing the flag and passing 0,0 resets the red colours for any positive target.
            viewModel.isUnusual.value = false
            binding.heartCircle.background =
                ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_bpm, null)
            setUnusualColor(0, 0)
        }
    }

    // unusual
    private fun setUnusualColor(sys: Int, dia: Int) {

        // Each limit is inclusive and applies only when its activity flag is 1. With targetSys
        // 135, a reading of 135 turns red but 134 does not. The null check looks at the view
        // model's profile, while the values are read from the companion copy.
        if (viewModel.profile.value != null) {
            viewModel.sysUnusual.value =
                (profile.targetSysActivity == 1 && sys >= profile.targetSys)
            viewModel.diaUnusual.value =
                (profile.targetDiaActivity == 1 && dia >= profile.targetDia)
        } else {
            viewModel.sysUnusual.value = false
            viewModel.diaUnusual.value = false
        }
        if (viewModel.sysUnusual.value == true)
            binding.sysData.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))
        else
            binding.sysData.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_484848, null))
        if (viewModel.diaUnusual.value == true)
            binding.diaData.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))
        else
            binding.diaData.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_484848, null))

        // If either value is over its target, the circle and heart icon turn red. Only when both
        // are within target does the normal icon return.
        if (viewModel.sysUnusual.value != true && viewModel.diaUnusual.value != true) {
            binding.overviewBpmCircleView.setUnusual(false)
            binding.heartCircle.background =
                ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_bpm, null)
            viewModel.isUnusual.value = false
        } else {
            binding.overviewBpmCircleView.setUnusual(true)
            binding.heartCircle.background =
                ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_bpm_r, null)
            viewModel.isUnusual.value = true
        }
    }

    // AFib
    fun setAfib(bpmList: List<BPM>) {
        Logger.v("$TAG: setAfib(), bpmList size = ${bpmList.size}")

        var bpm: BPM? = null
        // The newest reading is taken from bpmList, but only while bpmListLast is non-empty.
        // Otherwise bpm stays null and the status text is left as it is.
        if (viewModel.bpmListLast.value != null && viewModel.bpmListLast.value!!.isNotEmpty()) {
            bpm = bpmList.sortedByDescending { it.date }.first()
        }

        // The count comes from the "CalrazoHealth" preferences (default 0) and lives in the
        // companion, so every instance of this fragment sees the same value.
        afibCount = AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
            .getInt("afib_count", 0)

        // When the preference is missing, the companion's current value is kept.
        afibLastDate = AppUtil().getSharePref(requireActivity(), "CalrazoHealth")
            .getString("afib_lastDate", afibLastDate) ?: afibLastDate

        Logger.v("$TAG: setAfib(), $afibCount")


        // The warning icon's background must be an AnimationDrawable for the cast. Once it is
        // shown, nothing in this method hides it again.
        if (afibCount > 0) {
            binding.iconAfibWarning.visibility = View.VISIBLE
            binding.afibStatus.visibility = View.GONE
            (binding.iconAfibWarning.background as AnimationDrawable).start()
        }
        Logger.i(
            "$TAG: setAfib(), date= ${bpm?.date}, m= ${bpm?.mam}, " +
                "afib= ${bpm?.afib}"
        )

        bpm?.let {
            // A mam of 0 means inactive, whatever the afib value. Note the pad tests differ by
            // branch: pad 2 gets the pad icon here but not in the last branch, which needs pad
            // exactly 1.
            if (bpm.mam == 0) {
                binding.afibStatus.text = getString(R.string.inactive)
                binding.afibStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_484848, null))
                if (bpm.pad >= 1)
                    binding.heartCircle.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_pad_1, null)
            } else if (bpm.afib == 1) {
                binding.afibStatus.text = getString(R.string.detected)
                binding.afibStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.red_chart, null))
                // Detected AFib forces the unusual flag on, even when both pressure values are
                // within target.
                viewModel.isUnusual.value = true
            } else {
                binding.afibStatus.text = getString(R.string.no_detected)
                binding.afibStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_484848, null))
                if (bpm.pad == 1)
                    binding.heartCircle.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.overview_icon_a_pad_1, null)
            }
        }

    }

    /**
     * These static fields outlive any single fragment view and are shared across instances.
     * profile must be assigned before checkNoData draws a non-empty list.
     */
    companion object {
        lateinit var profile: Profile
        var afibCount = 0
        var afibLastDate = "2020-01-01"
    }
}
