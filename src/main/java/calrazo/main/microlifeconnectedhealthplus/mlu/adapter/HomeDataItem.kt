/*
 * Wraps one BPM, Weight or BT model in a sealed subtype, so a single list can hold all three and
 * tell them apart by type or by id.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight

/**
 * Items of the home list; each type carries a fixed id.
 */
sealed class HomeDataItem {
    /**
     * The id is constant per subtype, not per instance, so two items of the same subtype share the
     * same id.
     */
    abstract val id: Long

    data class BPMDataItem(val bpm: BPM) : HomeDataItem() {
        override val id = 0L
    }

    data class WeightDataItem(val weight: Weight) : HomeDataItem() {
        override val id = 1L
    }

    data class BTDataItem(val bt: BT) : HomeDataItem() {
        override val id = 2L
    }
}
