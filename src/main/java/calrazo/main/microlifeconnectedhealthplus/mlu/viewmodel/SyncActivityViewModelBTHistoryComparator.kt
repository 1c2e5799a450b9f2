/*
 * Sorts BTHistory.DataBean records by data_type in ascending order; compareValues puts a null
 * data_type first.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.model.BTHistory

internal class SyncActivityViewModelBTHistoryComparator : Comparator<BTHistory.DataBean> {
  override fun compare(
    o1: BTHistory.DataBean,
    o2: BTHistory.DataBean
  ): Int = compareValues(o1.data_type, o2.data_type)
}
