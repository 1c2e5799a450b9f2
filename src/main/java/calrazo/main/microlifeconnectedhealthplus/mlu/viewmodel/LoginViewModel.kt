/*
 * Backs the login screen with local health records. It exposes repository lists of blood pressure,
 * weight, BT, SPO2 and profile rows. It copies a cloud login into the local profile table, clears
 * one account's measurement tables, and can write a default profile. deleteData and
 * updateCleanProfile launch on coroutineScope, which runs on the main dispatcher under
 * viewModelJob. getMemberDataResponse instead blocks its caller. deleteData reports completion
 * through isDeleteOk.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.model.Login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class LoginViewModel(
    private val reproduceRepository: ReproduceRepository
) : ViewModel() {

    private val TAG = javaClass.simpleName

    /**
     * Callers can read and set these flags and counters; within this class only isProfileOk is
     * written, by getMemberDataResponse.
     */
    var isFirstIn: Boolean = false
    var isProfileOk: Boolean = false
    var isBPMOk: Boolean = false
    var isWeightOk: Boolean = false
    var isBtEventOk: Boolean = false
    var isOxygenOk: Boolean = false
    var ccBpm: Int = 0
    var ccWeight: Int = 0
    var ccBtEvent: Int = 0
    var ccSpo2: Int = 0


    val viewModelJob = Job()
    /**
     * Coroutines launched here start on the main thread because of Dispatchers.Main.
     */
    val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * Each list is requested from the repository once, when the view model is built.
     */
    var bpmList = reproduceRepository.getAllBPM()
    val weightList = reproduceRepository.getWeight()
    val btList = reproduceRepository.getBT()
    val spoList = reproduceRepository.getAllSPO()
    val dotCount = MutableLiveData<Int>()
    val postToken = MutableLiveData<String>()


    /**
     * returnPrivacyMode reads this LiveData's current value, so its result depends on what that
     * value holds at the moment of the call.
     */
    val profileDb = reproduceRepository.getAllProfile()
    var cloudName: String = ""
    /**
     * Clears the five tables one after another and only then sets isDeleteOk to true; if any clear
     * throws, the flag is never set.
     */
    fun deleteData(accountId: String) {
        coroutineScope.launch {
            reproduceRepository.clearBPM(accountId)
            reproduceRepository.clearWeight(accountId)
            reproduceRepository.clearBT(accountId)
            reproduceRepository.clearBTEvents(accountId)
            reproduceRepository.clearSPO(accountId)
            isDeleteOk.value = true
        }
    }

    /**
     * Starts false, and in this class only deleteData changes it, to true.
     */
    val isDeleteOk = MutableLiveData<Boolean>().apply { value = false }

    /**
     * runBlocking holds the calling thread until the profile write finishes, and the result is
     * always true.
     */
    fun getMemberDataResponse(login: Login): Boolean = runBlocking{

        Logger.e( "$TAG: getMemberDataResponse(${login?.info}" )
        val newProfile = Profile(
            0,
            login.account_id.toString(),
            login.data.name,
            login.data.email,
            login.data.photo,
            login.data.birthday,
            login.data.gender,
            login.data.height,
            login.data.weight,
            login.data.goal_weight,
            login.data.weight_activity,
            login.data.body_fat,
            login.data.body_fat_activity,
            login.data.bmi,
            login.data.bmi_activity,
            login.data.unit_type,
            login.data.sys,
            login.data.sys_activity,
            login.data.dia,
            login.data.dia_activity,
            login.data.sys_unit,
            login.data.threshold,
            login.data.conditions,

            login.data.register_type,
            login.data.date_format,
            login.data.bp_measurement_arm,
            login.data.cuff_size,
            login.data.resistance,

            login.data.measuringTime,
            login.data.measuringTime_activity,

            login.data.oxygen,
            login.data.oxygen_activity
        )

        // The account id string decides between updating the stored profile and inserting a new
        // one.
        val isExist = reproduceRepository.isProfileInDb(login.account_id.toString())
        if (isExist) {
            Logger.d("getMemberDataResponse: update")
            reproduceRepository.updateProfile(newProfile)
        } else {
            Logger.d("getMemberDataResponse: insert")
            reproduceRepository.addProfile(newProfile)
        }

        // cloudName and isProfileOk change only after the update or insert returns without
        // throwing.
        cloudName=login.data.name
        isProfileOk = true
        true
    }

    /**
     * Returns 1 if any loaded profile has this account id, and 0 otherwise, including when the
     * list is null or empty; for example, stored ids "12" and "34" with accountId "34" give 1.
     */
    fun returnPrivacyMode(accountId: String): Int {
        var isPrivacyMode = 0
        val profileList = profileDb.value
        if (profileList.isNullOrEmpty()) {
            isPrivacyMode = 0
        } else {
            for (p in profileList) {
                if (p.accountId == accountId) {
                    isPrivacyMode = 1
                    break
                }
            }
        }
        return isPrivacyMode
    }

    // Writes a default profile for the account, replacing any stored one.
    fun updateCleanProfile(accountId: String) {
        coroutineScope.launch {
            val cleanProfile = Profile(1,accountId,"name","","","1970-06","0",170,65f,60f,1,20f,1,25f,1,0,135f,1,85f,1,0,1,"",1
            ,0,0,0,244,30,1,94,1
            )


            // Uses the same update-or-insert choice as getMemberDataResponse, but inside a
            // launched coroutine, so the caller returns before the write is done.
            val isExist = reproduceRepository.isProfileInDb(accountId)
            if (isExist) {
                reproduceRepository.updateProfile(cleanProfile)
            } else {
                reproduceRepository.addProfile(cleanProfile)
            }
        }
    }

}
