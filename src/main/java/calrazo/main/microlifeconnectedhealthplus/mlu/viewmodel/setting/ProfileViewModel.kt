/*
 * Holds the profile settings screen's state as LiveData fields and turns it into a Profile record
 * that is saved locally and, on one path, sent to the cloud API. getProfile loads the stored
 * record into profile. The UI then fills the text, unit and activity fields. updateProfile or
 * updateLocalProfile reads all of those fields with non-null assertions, so every one must be set
 * before either is called. All work runs in coroutines on the main dispatcher tied to
 * viewModelJob, which onCleared cancels.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrito.model.cloud.api.BaseCloud2GApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class ProfileViewModel(private val reproduceRepository: ReproduceRepository) : ViewModel() {
    private val TAG = javaClass.simpleName
    private val viewModelJob = Job()
    /**
     * The scope is bound to viewModelJob, so cancelling that job in onCleared stops every
     * coroutine this class launched.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * This must be assigned before updateProfile runs. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseCloudApi: BaseCloud2GApi

    //Db
    val profile = MutableLiveData<Profile>()

    //status
    var updateProfile = Profile(1, "-1", "name", "", "", "1970-06", "0", 170, 65.0f, 60.0f, 1, 20.0f,
            1, 25.0f, 1, 0, 135.0f, 1, 85.0f, 1, 0, 1, "", 1, 0, 0, 0, 244, 30, 1, 94, 1)

    //setting
    val dateFormatType = MutableLiveData<Int>()


    val nameText = MutableLiveData<String>()
    val birthdayText = MutableLiveData<String>()

    val gender = MutableLiveData<String>()
    val heightText = MutableLiveData<Int>()
    val weightText = MutableLiveData<Float>()
    /**
     * profile is still empty when this line runs, so the fallback applies and the unit type always
     * starts at 0. sysUnitType below starts the same way.
     */
    val unitType = MutableLiveData<Int>().also { it.value = profile.value?.unitType ?: 0 }

    val targetSyeText = MutableLiveData<String>()
    val targetDiaText = MutableLiveData<String>()
    val sysUnitType = MutableLiveData<Int>().also { it.value = profile.value?.sysUnit ?: 0 }


    val targetWeightText = MutableLiveData<String>()
    val targetBmiText = MutableLiveData<String>()
    val targetBodyFatText = MutableLiveData<String>()


    val sysActivity = MutableLiveData<Int>()
    val diaActivity = MutableLiveData<Int>()
    val weightActivity = MutableLiveData<Int>()
    val fatActivity = MutableLiveData<Int>()
    val bmiActivity = MutableLiveData<Int>()

    val oxygenActivity = MutableLiveData<Int>()
    val oxygenText = MutableLiveData<String>()

    val measuringTimeActivity = MutableLiveData<Int>()
    val measuringTimeText = MutableLiveData<String>()

    //Photo
    val isUpdatePhoto = MutableLiveData<Boolean>().also { it.value = false }

    var actualImageFile: File? = null

    /**
     * This starts with a parsed Uri rather than null, so the imageUri null checks in both update
     * methods pass unless null is assigned later.
     */
    val imageUri = MutableLiveData<Uri>().also { it.value = Uri.parse("") }

    val navigate2Setting = MutableLiveData<Boolean>()

    /**
     * Both queries run once, when the view model is built, and are not refreshed by the update
     * methods.
     */
    val allProfileList = reproduceRepository.getAllProfile()
    val cloudProfileList = reproduceRepository.getProfileInvert("-1")


    /**
     * The loaded record becomes the base for the profile argument that callers later pass to the
     * update methods.
     */
    fun getProfile(accountId: String) {
        coroutineScope.launch {
            profile.value = reproduceRepository.getProfile(accountId)
        }
    }

    fun setImage(uri: Uri) {
        coroutineScope.launch {
            imageUri.value = uri
            Logger.v("$TAG: setImage(${uri})")
        }
    }


    /**
     * If any text target is not numeric, toFloat throws and neither the local nor the cloud write
     * happens.
     */
    fun updateProfile(accountId: String, profile: Profile) {
        coroutineScope.launch {
            Logger.v("$TAG: updateProfile($accountId, $profile), ")

            var mUserImageFileName: String = ""

            if (imageUri.value != null) {
                // A photo path is kept only when the stored photo name has a known image
                // extension. Otherwise the record is saved with no photo.
                if (profile.photo.contains(".jpg") || profile.photo.contains(".jpeg") ||
                        profile.photo.contains(".png") || profile.photo.contains(".bmp")) {

                    // A remote https image keeps its URI string. A local pick uses the file path
                    // of actualImageFile.
                    mUserImageFileName = if (imageUri.value.toString().startsWith("https")) {
                        imageUri.value.toString()
                    } else {
                        val imageFile = actualImageFile
                        if (imageFile != null)
                            Uri.fromFile(imageFile).path ?: "" else ""
                    }
                }
            }

            // Email, birthday, threshold, conditions, registerType and the arm, cuff, resistance,
            // measuring-time and oxygen settings come from the passed profile. Every other field
            // comes from the screen's LiveData.
            updateProfile = Profile(
                    profile.id, accountId, nameText.value!!, profile.email, mUserImageFileName, profile.birthday, gender.value!!,
                    heightText.value!!, weightText.value!!, targetWeightText.value!!.toFloat(), weightActivity.value!!,
                    targetBodyFatText.value!!.toFloat(), fatActivity.value!!, targetBmiText.value!!.toFloat(), bmiActivity.value!!,
                    unitType.value!!, targetSyeText.value!!.toFloat(), sysActivity.value!!,
                    targetDiaText.value!!.toFloat(), diaActivity.value!!, sysUnitType.value!!,
                    profile.threshold, profile.conditions, profile.registerType, dateFormatType.value!!,
                    profile.bpMeasurementArm, profile.cuffSize, profile.resistance, profile.measuringTime,
                    profile.measuringTimeActivity, profile.oxygen, profile.oxygenActivity
            )


            Logger.d("$TAG: Local D.B, updateProfile(), $updateProfile")
            // The record is written locally before the cloud call, then written again after it
            // returns.
            reproduceRepository.updateProfile(updateProfile)


            baseCloudApi.setModifyMemberInfo(
                    updateProfile.name,
                    if (isUpdatePhoto.value == false) "" else mUserImageFileName,
                    updateProfile.birthday,
                    updateProfile.gender,
                    updateProfile.height.toFloat(),
                    updateProfile.weight,
                    updateProfile.unitType,
                    updateProfile.targetSys.toInt(),
                    updateProfile.sysUnit,
                    updateProfile.targetDia.toInt(),
                    updateProfile.targetWeight,
                    updateProfile.targetFat,
                    updateProfile.conditions,
                    updateProfile.targetSysActivity,
                    updateProfile.targetDiaActivity,
                    updateProfile.targetWeightActivity,
                    updateProfile.targetFatActivity,
                    updateProfile.threshold,
                    updateProfile.targetBmi,
                    updateProfile.targetBmiActivity,
                    updateProfile.cuffSize,
                    updateProfile.bpMeasurementArm,
                    updateProfile.dateFormat,
                    updateProfile.measuringTime,
                    updateProfile.measuringTimeActivity,
                    updateProfile.oxygen,
                    updateProfile.oxygenActivity,
                    updateProfile.resistance
            )

            Logger.d("$TAG: baseCloudApi, updateProfile(), $updateProfile")
            reproduceRepository.updateProfile(updateProfile)

        }
    }

    fun updateLocalProfile(accountId: String, profile: Profile) {
        coroutineScope.launch {
            Logger.v("$TAG: updateLocalProfile(${accountId}, $profile), ")

            var mUserImageFileName = ""

            if (imageUri.value != null) {
                val imageFile = actualImageFile
                // Unlike updateProfile, this path has no extension check: any non-null
                // actualImageFile supplies the path.
                mUserImageFileName = if (imageFile != null)
                    Uri.fromFile(imageFile).path ?: "" else ""
            }


            Logger.d("$TAG: initTime bir=${changeDateWithPost(birthdayText.value!!)}")
            // Normalise decimal commas before parsing the targets
            if (targetBodyFatText.value!!.contains(",")) {
                // The BMI text is normalised only inside this branch, so a comma in it is replaced
                // only when the body fat text also has one. For example, "22,5" becomes "22.5"
                // before toFloat.
                targetBodyFatText.value = targetBodyFatText.value!!.replace(",", ".")
                targetBmiText.value = targetBmiText.value!!.replace(",", ".")
            }

            // Unlike updateProfile, the birthday is rebuilt from birthdayText via
            // changeDateWithPost, not taken from the passed profile.
            updateProfile = Profile(
                    profile.id, accountId, nameText.value!!, profile.email, mUserImageFileName,
                    changeDateWithPost(birthdayText.value!!), gender.value!!,
                    heightText.value!!, weightText.value!!, targetWeightText.value!!.toFloat(),
                    weightActivity.value!!, targetBodyFatText.value!!.toFloat(), fatActivity.value!!,
                    targetBmiText.value!!.toFloat(), bmiActivity.value!!
                    , unitType.value!!, targetSyeText.value!!.toFloat(), sysActivity.value!!,
                    targetDiaText.value!!.toFloat(), diaActivity.value!!, sysUnitType.value!!,
                    profile.threshold, profile.conditions, profile.registerType, dateFormatType.value!!,
                    profile.bpMeasurementArm, profile.cuffSize, profile.resistance, profile.measuringTime,
                    profile.measuringTimeActivity, profile.oxygen, profile.oxygenActivity
            )

            // This chooses an insert or an update, so the same call works both for a new account
            // and for an existing one.
            if (reproduceRepository.isProfileInDb(accountId)) {
                reproduceRepository.updateProfile(updateProfile)
            } else {
                reproduceRepository.addProfile(updateProfile)
            }

            Logger.d("$TAG: updateLocalProfile(), $updateProfile")
            // This is set only after the repository call has returned, so navigation follows the
            // save.
            navigate2Setting.value = true
        }
    }

    /**
     * The date is turned into year-month form by the separator it uses. An input without "/" or
     * "." yields an empty string.
     */
    private fun changeDateWithPost(date: String): String {
        Logger.v(TAG + ": changeDateWithPost(" + date + "), ")
        if (date.contains("/")) {
            // With "/", the first two parts are joined in order: "1985/06/15" gives "1985-06".
            val result = date.split("/".toRegex()).toTypedArray()
            return if (result.size >= 2) {
                result[0] + "-" + result[1]
            } else {
                ""
            }
        } else if (date.contains(".")) {
            // With ".", the first two parts are swapped: "06.1985" gives "1985-06", but
            // "15.06.1985" gives "06-15".
            val result: List<String> = date.split(".")
            return if (result.size >= 2) {
                result[1] + "-" + result[0]
            } else {
                ""
            }
        } else {
            return ""
        }

    }

    /**
     * Measurement, event and SpO2 data are cleared for the given account only. clearAlarm takes no
     * account id.
     */
    fun deleteUserData(accountId: String) {
        coroutineScope.launch {
            Logger.e("$TAG: deleteUserData(${accountId}), ")
            reproduceRepository.clearBPM(accountId)
            reproduceRepository.clearWeight(accountId)
            reproduceRepository.clearBT(accountId)
            reproduceRepository.clearBTEvents(accountId)
            reproduceRepository.clearSPO(accountId)
            reproduceRepository.clearAlarm()
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }


}
