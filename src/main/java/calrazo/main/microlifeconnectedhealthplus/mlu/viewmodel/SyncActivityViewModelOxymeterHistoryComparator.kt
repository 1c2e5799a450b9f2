/*
 * Compares OxymeterHistory.DataBean records by data_type only, ascending, so records sharing a
 * data_type compare equal; compareValues ranks null first.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.model.OxymeterHistory

internal class SyncActivityViewModelOxymeterHistoryComparator : Comparator<OxymeterHistory.DataBean> {
  override fun compare(
    o1: OxymeterHistory.DataBean,
    o2: OxymeterHistory.DataBean
  ): Int = compareValues(o1.data_type, o2.data_type)
}
