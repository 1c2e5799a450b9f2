package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository

class OverviewViewModel(
    reproduceRepository: ReproduceRepository,
    item: String?
) : ViewModel() {
    val item = MutableLiveData<String>()

    val eventData: LiveData<List<BTUserEvent>>

    init {
        // Fetched once here; eventData stays this same LiveData for the life of the view model.
        this.eventData = reproduceRepository.getBTEvents()
        // A null item becomes "0", so item always holds a non-null string once the view model is
        // built.
        this.item.value = item ?: "0"
    }

    val viewGroupVisibility = MutableLiveData<Boolean>()

}
