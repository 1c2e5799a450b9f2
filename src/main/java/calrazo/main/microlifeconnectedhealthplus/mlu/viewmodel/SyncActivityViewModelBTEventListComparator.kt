/*
 * Orders BTEventList.DataBean records ascending by data_type using compareValues, which places a
 * null data_type ahead of any other.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.model.BTEventList

internal class SyncActivityViewModelBTEventListComparator : Comparator<BTEventList.DataBean> {
  override fun compare(
    o1: BTEventList.DataBean,
    o2: BTEventList.DataBean
  ): Int = compareValues(o1.data_type, o2.data_type)
}
