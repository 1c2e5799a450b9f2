/*
 * Orders BPMHistory.DataBean records ascending by data_type; compareValues sorts a null data_type
 * before any non-null one.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.model.BPMHistory

internal class SyncActivityViewModelBPMHistoryComparator : Comparator<BPMHistory.DataBean> {
  override fun compare(
    o1: BPMHistory.DataBean,
    o2: BPMHistory.DataBean
  ): Int = compareValues(o1.data_type, o2.data_type)
}
