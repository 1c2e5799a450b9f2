/*
 * Turns a fetched Login into a Profile and stores it through ReproduceRepository.
 * getMemberDataResponse copies the fields of login.data, plus the given accountId, into a new
 * Profile. It then launches the repository write on a coroutine in this view model's own scope, so
 * the call returns before the write finishes and nothing is handed back.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.model.Login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class LogoViewModel(private val reproduceRepository:ReproduceRepository): ViewModel() {
    //for coroutine
    private val TAG = javaClass.simpleName
    /**
     * Parent of every coroutine started from coroutineScope; cancelling it cancels all of them.
     */
    private val viewModelJob = Job()
    /**
     * Coroutines start on the main thread; which thread updateProfile does its work on is up to
     * the repository.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * No result, completion or error is reported back, so a caller cannot wait for the stored
     * profile.
     */
    fun getMemberDataResponse(login: Login, accountId: String){
        Logger.w("$TAG, getMemberDataResponse(${login.info}, $accountId), reproduceRepository: $reproduceRepository")
        coroutineScope.launch {
            // id is always 0 and accountId comes from the argument, not from login; the other
            // fields map one-to-one, some renamed, e.g. goal_weight becomes targetWeight and sys
            // becomes targetSys.
            reproduceRepository.updateProfile(
                Profile(
                    id = 0,
                    accountId = accountId,
                    name = login.data.name,
                    email = login.data.email,
                    photo = login.data.photo,
                    birthday = login.data.birthday,
                    gender = login.data.gender,
                    height = login.data.height,
                    weight = login.data.weight,
                    targetWeight = login.data.goal_weight,
                    targetWeightActivity = login.data.weight_activity,
                    targetFat = login.data.body_fat,
                    targetFatActivity = login.data.body_fat_activity,
                    targetBmi = login.data.bmi,
                    targetBmiActivity = login.data.bmi_activity,
                    unitType = login.data.unit_type,
                    targetSys = login.data.sys,
                    targetSysActivity = login.data.sys_activity,
                    targetDia = login.data.dia,
                    targetDiaActivity = login.data.dia_activity,
                    sysUnit = login.data.sys_unit,
                    threshold = login.data.threshold,
                    conditions = login.data.conditions,
                    registerType = login.data.register_type,
                    dateFormat = login.data.date_format,
                    bpMeasurementArm = login.data.bp_measurement_arm,
                    cuffSize = login.data.cuff_size,
                    resistance = login.data.resistance,
                    oxygen = login.data.oxygen,
                    measuringTime = login.data.measuringTime,
                    measuringTimeActivity = login.data.measuringTime_activity,
                    oxygenActivity = login.data.oxygen_activity
                )
            )
        }
    }
}
