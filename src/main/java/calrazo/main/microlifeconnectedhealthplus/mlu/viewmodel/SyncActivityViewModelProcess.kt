package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import com.dalrito.model.cloud.api.BaseCloud2GApi
import com.dalrito.model.cloud.model.BTEventList
import com.dalrito.model.cloud.model.BTHistory
import com.dalrito.model.cloud.model.WeightHistory

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

/**
 * Applies one page of cloud weight records locally (SyncActivityViewModel.syncWeightHistoryMessage).
 */
internal suspend fun processWeightHistory(
    weightHistory: List<WeightHistory.DataBean>, totalNum: Int, viewModel: SyncActivityViewModel, accountId: String
) = viewModel.syncWeightHistoryMessage(weightHistory, totalNum, accountId)

/**
 * Applies the cloud's thermometer patients locally: removed ones go with their readings, the others
 * are added or updated by their event code. Then the patient part of the sync is done.
 */
internal suspend fun processBTEventList(
    btEventList: List<BTEventList.DataBean>, viewModel: SyncActivityViewModel, accountId: String
) {
    val repository = viewModel.reproduceRepository
    btEventList.sortedWith(SyncActivityViewModelBTEventListComparator()).forEach {
        val event = BTUserEvent(it.event_code, accountId, it.event, it.type, it.event_time)
        if (it.data_type == viewModel.delete) {
            repository.removeBtByEvent(it.event_code)
            repository.removeEvent(it.event_code)
        } else if (repository.isBTEventInDb(it.event_code)) {
            repository.updateEvent(event)
        } else {
            repository.addEvent(event)
        }
    }
    viewModel.isBtEventOk = true
    viewModel.notifyGoMain.value = true
}

/**
 * Applies one page of cloud temperature readings locally, then asks for the next page or ends the
 * temperature part of the sync.
 */
internal suspend fun processBTHistory(
    btHistory: List<BTHistory.DataBean>, totalNum: Int, viewModel: SyncActivityViewModel, accountId: String
) {
    val repository = viewModel.reproduceRepository
    btHistory.sortedWith(SyncActivityViewModelBTHistoryComparator()).forEach {
        val bt = BT(it.bt_id, it.event_code, accountId, it.body_temp, it.room_temp, it.date,
            it.photo, it.note, it.recording, it.recording_time)
        if (it.data_type == viewModel.delete) {
            repository.removeBtById(it.bt_id)
        } else if (repository.isBTInDbById(it.bt_id, it.event_code, accountId)) {
            repository.updateBT(bt)
        } else {
            repository.addBT(bt)
        }
    }
    if (btHistory.isNotEmpty() && totalNum > 500) {
        viewModel.btIndex++
        viewModel.baseCloudApi.getBTHistoryInfo(
            BaseCloud2GApi.CalraZoCloudDataTimeType.CloudDataTimeModifyDate, viewModel.getBTHistoryInfoTime,
            viewModel.today, 0, viewModel.btIndex)
        Logger.w("${viewModel.TAG}: BT list size $totalNum > 500. ")
    } else {
        viewModel.isBtOk = true
        viewModel.notifyGoMain.value = true
    }
}
