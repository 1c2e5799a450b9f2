/*
 * Shows the home overview screen by binding a HomeViewModel to a recycler list and reacting to its
 * LiveData. When the stored blood-pressure, weight and body-temperature sources emit non-null
 * values, it asks the view model to load the latest reading of each. Once submitStatus turns true,
 * it hands those latest readings to assignData.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.OverviewHomeAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ItemOverviewHomeBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.fragment.BaseFragment
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel

class HomeFragment : BaseFragment() {
    lateinit var binding: ItemOverviewHomeBinding

    val viewModel by viewModels<HomeViewModel> { getVmFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemOverviewHomeBinding.inflate(inflater, container, false)
        // Setting viewLifecycleOwner lets binding expressions observe LiveData and stop observing
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val adapter = OverviewHomeAdapter(viewModel, OverviewHomeAdapter.OnClickListener {

        })
        binding.homeRecyclerView.adapter = adapter

        viewModel.bpmDb.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Only the blood-pressure lookup is scoped by accountId.
                viewModel.getLastBPM(accountId)
            }
        })

        viewModel.weightDb.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.getLastWeight()
            }
        })

        viewModel.btDb.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.getLastBT()
            }
        })

        // By the time submitStatus turns true, all three latest values must already be set, or the
        // !! operators throw; from the bpmLast list only the last element is passed.
        viewModel.submitStatus.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.assignData(
                    viewModel.bpmLast.value!!.last(),
                    viewModel.weightLast.value!!,
                    viewModel.btLast.value!!
                )
            }
        })

        // dataItem is only logged here.
        viewModel.dataItem.observe(viewLifecycleOwner, Observer {
            Logger.d("dataItem = $it")
        })

        return binding.root
    }

}
