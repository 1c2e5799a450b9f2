/*
 * Applies one page of cloud weight history to the local repository, then either requests another
 * page or marks weight sync done. Records whose data_type equals delete are removed; the rest are
 * added or updated.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.model.WeightHistory

import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

internal suspend fun SyncActivityViewModel.syncWeightHistoryMessage(
  weightHistory: List<WeightHistory.DataBean>,
  totalNum: Int,
  accountId: String
) {
  Logger.v("Sync getWeightHistoryMessage size = ${weightHistory.size} total=$totalNum")
  // Ascending data_type order decides which records of this page are applied first.
  weightHistory.sortedBy {
    (it.data_type)
  }.forEach {
    val weight = Weight(
      id = it.weight_id,
      accountId = accountId,
      weight = it.weight,
      bmi = it.bmi,
      bodyFat = it.body_fat,
      date = it.date,
      water = it.water,
      skeleton = it.skeleton,
      muscle = it.muscle,
      bmr = it.bmr,
      organFat = it.organ_fat,
      photoPath = it.photo,
      note = it.note,
      recordingPath = it.recording,
      recordTime = it.recording_time
    )

    if (it.data_type == delete) {
      reproduceRepository.removeWeight(
        it.weight_id, accountId, it.date
      )
    } else {
      // Looking up weight_id first means a stored record is updated rather than added a second
      // time.
      if (!reproduceRepository.isWeightInDb(it.weight_id)) {
        reproduceRepository.addWeight(weight)
      } else {
        reproduceRepository.updateWeight(weight)
      }
    }
  }

  // More than 500 records on the cloud: request the next page
  if (weightHistory.isNotEmpty() && totalNum > 500) {
    // weightIndex is advanced before the call, so the request carries the next page number.
    weightIndex++
    baseCloudApi.getWeightHistoryInfo(
      BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate,
      getWeightHistoryInfoTime, today,
      0, weightIndex
    )
    Logger.w("$TAG: Weight list size " + totalNum + " > 500. ")
  } else {
    // Reached on an empty page or when totalNum is 500 or less.
    isWeightOk = true
    notifyGoMain.value = true
  }
}
