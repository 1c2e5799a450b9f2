/*
 * Shows the account's newest weight, body-fat and BMI reading in an overview card and lists the
 * readings in a recycler view. onCreateView binds the view model and asks it for the profile and
 * weights, then sets up listeners and observers. The observers store the profile in a companion
 * field and reset the adapter's open flags. Once checkNoData reports 2 or more, they fill the card
 * from the newest reading. The card values turn red when they reach an enabled target, and that
 * result goes back into isUnusual, which drives the circle view. Tapping a row opens the note
 * screen, and tapping the circle opens a weight bottom sheet.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewWeightAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewWeightBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.formatFloat
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.UnitUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel

class ItemOverviewWeightFragment : BaseFragment() {
    companion object {
        /**
         * This lives in the companion, so every instance of the fragment shares it. Only the
         * profile observer assigns it. checkNoData and setUnusualColor read it, and reading it
         * before that first assignment throws UninitializedPropertyAccessException.
         */
        lateinit var profile: Profile
    }

    val viewModel by viewModels<ItemOverviewWeightViewModel> { getVmFactory() }
    lateinit var binding: ItemOverviewWeightBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ItemOverviewWeightBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
            viewModel = this@ItemOverviewWeightFragment.viewModel
        }
        // The requests start before setObserver runs. Results still reach the observers, because
        // LiveData hands an observer its current value once it becomes active.
        viewModel.getProfile(accountId)
        viewModel.getWeight(accountId)
        // The adapter is created here, before the observers are set up, so notifyDataSetChanged in
        // the checkNoData observer has an adapter to refresh.
        setListener()
        setObserver()
        checkLocale()
        return binding.root
    }

    override fun setObserver() {
        // A null value is handled the same as false.
        viewModel.isUnusual.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                binding.overviewWeightCircleView.setUnusual(it)
            } else {
                binding.overviewWeightCircleView.setUnusual(false)
            }
        })

        viewModel.dbWeight.observe(viewLifecycleOwner, Observer { dbData ->
            if (dbData != null) {
                // isWeight becomes true for any non-null result, even an empty list.
                viewModel.isWeight.value = true
                Logger.d("weight dbData= $dbData")
                // Every row starts collapsed
                OverviewWeightAdapter.DiffCallback.isOpen = MutableList(dbData.size) { false }
            }
        })

        viewModel.profile.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                profile = it
                viewModel.isProfile.value = true
                // Any unitType other than 0 shows the lb label; 0 keeps the layout's own label.
                if (profile.unitType != 0) {
                    binding.weightUnit.text = getString(R.string.lb)
                }
            }
        })

        viewModel.checkNoData.observe(viewLifecycleOwner) {
            if (it != null) {
                // The summary is only filled when the count is at least 2 and the weights have
                // loaded, so a count of 1 or a null list does nothing.
                if (it >= 2 && viewModel.dbWeight.value != null) {
                    // The list is sorted newest first, so first() in checkNoData is the latest
                    // reading. For dates 3, 9 and 5 it picks the reading dated 9.
                    checkNoData(viewModel.dbWeight.value!!.sortedByDescending { it.date })
                    binding.weightRecyclerview.adapter?.notifyDataSetChanged()
                }
            }
        }

        viewModel.navigate2Note.observe(viewLifecycleOwner, { navigate ->
            navigate?.let {
                // The note's id is saved through AppUtil before navigating, and the "WEIGHT"
                // argument is passed to the note destination.
                AppUtil.NoteID.write(requireContext(), navigate.id)
                findNavController().navigate(NavigationDirections.navigateToNote("WEIGHT"))
                viewModel.onNoteNavigated()
            }
        })
    }

    override fun setListener() {
        binding.weightRecyclerview.adapter = OverviewWeightAdapter(
            requireActivity(), viewModel, OverviewWeightAdapter.OnClickListener {
                viewModel.navigateToNote(it)
            }
        )

        binding.overviewWeightCircleView.setOnClickListener {
            this.findNavController().navigate(NavigationDirections.navigateToWeightBottomSheet())
        }
    }

    private fun checkNoData(weight: List<Weight>) {
        // An empty list shows the no-data text in all three fields and clears isUnusual, which
        // sets the circle view back to normal.
        if (weight.isEmpty()) {
            binding.noDataText.visibility = View.VISIBLE
            binding.weightData.text = getString(R.string.pul_no_data)
            binding.bodyFatDataWeight.text = getString(R.string.pul_no_data)
            binding.bmiDataWeight.text = getString(R.string.pul_no_data)
            viewModel.isUnusual.value = false
        } else {
            binding.noDataText.visibility = View.GONE
            // unitType 0 shows the stored weight as it is. Any other value converts it with kg2lb
            // first. Body fat and BMI are never converted.
            if (profile.unitType == 0) {
                binding.weightData.text = weight.first().weight.formatFloat(1)
            } else {
                binding.weightData.text = UnitUtil().kg2lb(weight.first().weight).formatFloat(1)
            }
            binding.bodyFatDataWeight.text = weight.first().bodyFat.formatFloat(1)
            binding.bmiDataWeight.text = weight.first().bmi.formatFloat(1)
            // The raw stored weight is passed in, not the lb figure shown, so the target
            // comparison uses the stored unit.
            setUnusualColor(weight.first().weight, weight.first().bmi, weight.first().bodyFat)
        }
    }

    private fun checkLocale() {
        viewModel.isTW.value = CountryType.isTW()
    }

    private fun setUnusualColor(weight: Float, bmi: Float, fat: Float) {
        var isTargetWeightUnusual = false
        var isTargetBmiUnusual = false
        var isTargetFatUnusual = false
        // A target counts only when its activity flag is 1, and the test includes equality. For
        // example, with targetWeight 70 and a weight of 70.0, the flag is set.
        when (profile.targetWeightActivity) {
            1 -> isTargetWeightUnusual = weight >= profile.targetWeight
            else -> {}
        }
        when (profile.targetBmiActivity) {
            1 -> isTargetBmiUnusual = bmi >= profile.targetBmi
            else -> {}
        }
        when (profile.targetFatActivity) {
            1 -> isTargetFatUnusual = fat >= profile.targetFat
            else -> {}
        }

        // Each field is set to one of two colours in both branches, so an earlier red is cleared
        // when a later reading is under target.
        if (isTargetWeightUnusual) {
            binding.weightData.setTextColor(
                ResourcesCompat.getColor(resources, R.color.red_chart, null)
            )
        } else {
            binding.weightData.setTextColor(
                ResourcesCompat.getColor(resources, R.color.gray_484848, null)
            )
        }

        if (isTargetBmiUnusual) {
            binding.bmiDataWeight.setTextColor(
                ResourcesCompat.getColor(resources, R.color.red_chart, null)
            )
        } else {
            binding.bmiDataWeight.setTextColor(
                ResourcesCompat.getColor(resources, R.color.gray_484848, null)
            )
        }

        if (isTargetFatUnusual) {
            binding.bodyFatDataWeight.setTextColor(
                ResourcesCompat.getColor(resources, R.color.red_chart, null)
            )
        } else {
            binding.bodyFatDataWeight.setTextColor(
                ResourcesCompat.getColor(resources, R.color.gray_484848, null)
            )
        }

        // Any single flag that is set marks the reading unusual. The isUnusual observer then
        // passes that to the circle view.
        viewModel.isUnusual.value = isTargetWeightUnusual || isTargetBmiUnusual || isTargetFatUnusual
    }
}
