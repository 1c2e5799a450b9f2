package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Profile(
    var id: Long,
    @Json(name = "account_id")
    var accountId: String,
    var name: String,
    var email: String,
    var photo: String,
    var birthday: String,
    var gender: String,
    var height: Int,
    var weight: Float,
    @Json(name = "target_weight")
    var targetWeight: Float,
    @Json(name = "target_weight_activity")
    var targetWeightActivity: Int,
    @Json(name = "target_fat")
    var targetFat: Float,
    @Json(name = "target_fat_activity")
    var targetFatActivity: Int,
    @Json(name = "target_bmi")
    var targetBmi: Float,
    @Json(name = "target_bmi_activity")
    var targetBmiActivity: Int,
    @Json(name = "unit_type")
    var unitType: Int,
    @Json(name = "target_sys")
    var targetSys: Float,
    @Json(name = "target_sys_activity")
    var targetSysActivity: Int,
    @Json(name = "target_dia")
    var targetDia: Float,
    @Json(name = "target_dia_activity")
    var targetDiaActivity: Int,
    @Json(name = "sys_unit")
    var sysUnit: Int,
    var threshold: Int,
    var conditions: String?,
    @Json(name = "register_type")
    var registerType: Int,
    @Json(name = "date_format")
    var dateFormat: Int,
    @Json(name = "bp_measurement_arm")
    var bpMeasurementArm: Int,
    @Json(name = "cuff_size")
    var cuffSize: Int,
    var resistance: Int,
    var measuringTime: Int,
    @Json(name = "measuringTime_activity")
    var measuringTimeActivity: Int,
    var oxygen: Int,
    @Json(name = "oxygen_activity")
    var oxygenActivity: Int
) : Parcelable {

    // Zero because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Write order is the wire format: keep it in step with createFromParcel, one field per
    // constructor parameter.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(accountId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(photo)
        parcel.writeString(birthday)
        parcel.writeString(gender)
        parcel.writeInt(height)
        parcel.writeFloat(weight)
        parcel.writeFloat(targetWeight)
        parcel.writeInt(targetWeightActivity)
        parcel.writeFloat(targetFat)
        parcel.writeInt(targetFatActivity)
        parcel.writeFloat(targetBmi)
        parcel.writeInt(targetBmiActivity)
        parcel.writeInt(unitType)
        parcel.writeFloat(targetSys)
        parcel.writeInt(targetSysActivity)
        parcel.writeFloat(targetDia)
        parcel.writeInt(targetDiaActivity)
        parcel.writeInt(sysUnit)
        parcel.writeInt(threshold)
        // conditions is the only nullable string, so it is read without the non-null assertion;
        // the other strings are asserted non-null on read.
        parcel.writeString(conditions)
        parcel.writeInt(registerType)
        parcel.writeInt(dateFormat)
        parcel.writeInt(bpMeasurementArm)
        parcel.writeInt(cuffSize)
        parcel.writeInt(resistance)
        parcel.writeInt(measuringTime)
        parcel.writeInt(measuringTimeActivity)
        parcel.writeInt(oxygen)
        parcel.writeInt(oxygenActivity)
    }

    companion object CREATOR : Parcelable.Creator<Profile> {

        /**
         * Reads back in exactly the write order as positional constructor arguments; inserting,
         * removing or reordering a field on one side only shifts every later value into the wrong
         * slot.
         */
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Entries start null and are filled by the caller, hence Array<Profile?>.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
