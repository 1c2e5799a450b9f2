/*
 * Maps each tracked user action to a fixed triple of action id, category code and event name, and
 * every public send method passes its triple to the private addLogEvent. Ids fall in ranges by
 * feature: 1–17 for account actions, 101–113 for mail contacts and sharing, 131–194 for
 * per-measurement add, delete and history, 201–203 for reminders, 231–235 for TurnOn toggles, then
 * 261, 291 and 501–502. The send methods hold no state and can be called in any order.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.member_action

import android.content.Context
import android.os.Bundle

class AddMemberActionRequest {

    /**
     * 类别
     * 0_系统使用
     * 1_血压仪测量
     * 2_脂肪秤测量
     * 3_红外测温仪测量
     */
    private fun addLogEvent(actionId: String, category: String, name: String) {
        // Only a new Bundle named params is created here. The three arguments are not read in the
        // body shown.
        val params = Bundle()
    }


    // Login
    fun sendLogin() {
        addLogEvent("1", "0", "Login")
    }

    // ChangePassword
    fun sendChangePassword() {
        addLogEvent("3", "0", "ChangePassword")
    }

    // EditProfile
    fun sendEditProfile() {
        addLogEvent("16", "0", "EditProfile")
    }

    // EditBirthProfile
    fun sendEditBirthProfile() {
        addLogEvent("17", "0", "EditBirthProfile")
    }

    // AddMailContact
    fun sendAddMailContact() {
        addLogEvent("101", "0", "AddMailContact")
    }

    // EditMailContact
    fun sendEditMailContact() {
        addLogEvent("102", "0", "EditMailContact")
    }

    // DeleteMailContact
    fun sendDeleteMailContact() {
        addLogEvent("103", "0", "DeleteMailContact")
    }

    // ShowMailContacts
    fun sendShowMailContacts() {
        addLogEvent("104", "0", "ShowMailContacts")
    }

    // MailShareBloodPressure
    fun sendMailShareBloodPressure() {
        // The event name is passed exactly as written and does not always match the method name:
        // this method sends ShareBloodPresure. Searching logged names by method name can therefore
        // miss events.
        addLogEvent("111", "0", "ShareBloodPresure")
    }

    // MailShareWeight
    fun sendMailShareWeight() {
        addLogEvent("112", "0", "ShareWeight")
    }

    // MailShareTemperature
    fun sendMailShareTemperature() {
        addLogEvent("113", "0", "ShareTemperature")
    }

    // AddBloodPressure
    fun sendAddBloodPressure() {
        // Category 1 is used for the blood pressure add, delete and history events, for the
        // systolic and diastolic TurnOn events, and for ClearDataAfterUpload.
        addLogEvent("131", "1", "AddBloodPresure")
    }

    // DeleteBloodPressure
    fun sendDeleteBloodPressure() {
        addLogEvent("132", "1", "DeleteBloodPresure")
    }

    // BloodPressureHistory
    fun sendBloodPressureHistory() {
        addLogEvent("134", "1", "BloodPresureHistory")
    }

    // AddWeight
    fun sendAddWeight() {
        addLogEvent("161", "2", "AddWeight")
    }

    // DeleteWeight
    fun sendDeleteWeight() {
        addLogEvent("162", "2", "DeleteWeight")
    }

    // WeightHistory
    fun sendWeightHistory() {
        addLogEvent("164", "2", "WeightHistory")
    }

    // AddTemperature
    fun sendAddTemperature() {
        addLogEvent("191", "3", "AddTemperature")
    }

    // DeleteTemperature
    fun sendDeleteTemperature() {
        addLogEvent("192", "3", "DeleteTempraturee")
    }

    // TemperatureHistory
    fun sendTemperatureHistory() {
        addLogEvent("194", "3", "TemperatureHistory")
    }

    // AddBloodPressureRemind
    fun sendAddBloodPressureRemind() {
        // All three reminder events use category 0, even though each one belongs to a measurement
        // type that has its own category elsewhere.
        addLogEvent("201", "0", "AddBloodPresureRemind")
    }

    // AddWeightRemind
    fun sendAddWeightRemind() {
        addLogEvent("202", "0", "AddWeightRemind")
    }

    // AddTemperatureRemind
    fun sendAddTemperatureRemind() {
        addLogEvent("203", "0", "AddTemperatureRemind")
    }

    // TurnOnSystolicPressure
    fun sendTurnOnSystolicPressure() {
        addLogEvent("231", "1", "TurnOnSystolicPressure")
    }

    // TurnOnDiastolicPressure
    fun sendTurnOnDiastolicPressure() {
        addLogEvent("232", "1", "TurnOnDiastolicPressure")
    }

    // TurnOnWeight
    fun sendTurnOnWeight() {
        addLogEvent("233", "2", "TurnOnWeight")
    }

    // TurnOn BMI
    fun sendTurnOnBMI() {
        addLogEvent("234", "2", "TurnOnBMI")
    }

    // TurnOn BodyFat
    fun sendTurnOnBodyFat() {
        addLogEvent("235", "2", "TurnOnBodyFat")
    }


    // ClearDataAfterUpload
    fun sendClearDataAfterUpload() {
        // Unlike the other events numbered above 200 that are not TurnOn toggles, this one uses
        // category 1 rather than 0.
        addLogEvent("261", "1", "ClearDataAfterUpload")
    }

    // EditRiskFactors
    fun sendEditRiskFactors() {
        addLogEvent("291", "0", "EditRiskFactors")
    }

    // About
    fun sendAbout() {
        addLogEvent("501", "0", "About")
    }

    // HealthInfo
    fun sendHealthInfo() {
        addLogEvent("502", "0", "HealthInfo")
    }

    /**
     * Because it is declared with fun, this is an ordinary method that shares the class's name,
     * not a constructor. The class is still built with no arguments, and a Context reaches this
     * code only if the method is called explicitly.
     */
    fun AddMemberActionRequest(context: Context) {
    }
}
