/*
 * Profile is one user's profile, kept in three forms at once: a Room row in the "Profile" table, a
 * Moshi JSON object, and a Parcelable that can travel between Android components. Each constructor
 * parameter carries a Room column name, and some also carry a JSON key. Parcel support works by
 * position: writeToParcel writes every field in constructor order, and createFromParcel reads them
 * back in that same order straight into the constructor. The two lists must stay in step, so any
 * added, removed or reordered field has to change both methods together.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "Profile")
data class Profile(
    @PrimaryKey @ColumnInfo(name = "id")
    var id: Long,
    @Json(name = "account_id")
    @ColumnInfo(name = "data_id")
    var accountId: String,
    @ColumnInfo(name = "NAME")
    var name: String,
    @ColumnInfo(name = "EMAIL")
    var email: String,
    @ColumnInfo(name = "PHOTO")
    var photo: String,
    @ColumnInfo(name = "BIRTHDAY")
    var birthday: String,
    @ColumnInfo(name = "GENDER")
    var gender: String,
    @ColumnInfo(name = "HEIGHT")
    var height: Int,
    @ColumnInfo(name = "WEIGHT")
    var weight: Float,
    @Json(name = "target_weight")
    @ColumnInfo(name = "TARGET_WEIGHT")
    var targetWeight: Float,
    @Json(name = "target_weight_activity")
    @ColumnInfo(name = "TARGET_WEIGHT_ACTIVITY")
    var targetWeightActivity: Int,
    @Json(name = "target_fat")
    @ColumnInfo(name = "TARGET_FAT")
    var targetFat: Float,
    @Json(name = "target_fat_activity")
    @ColumnInfo(name = "TARGET_FAT_ACTIVITY")
    var targetFatActivity: Int,
    @Json(name = "target_bmi")
    @ColumnInfo(name = "TARGET_BMI")
    var targetBmi: Float,
    @Json(name = "target_bmi_activity")
    @ColumnInfo(name = "TARGET_BMI_ACTIVITY")
    var targetBmiActivity: Int,
    @Json(name = "unit_type")
    @ColumnInfo(name = "UNIT_TYPE")
    var unitType: Int,
    @Json(name = "target_sys")
    @ColumnInfo(name = "TARGET_SYS")
    var targetSys: Float,
    @Json(name = "target_sys_activity")
    @ColumnInfo(name = "TARGET_SYS_ACTIVITY")
    var targetSysActivity: Int,
    @Json(name = "target_dia")
    @ColumnInfo(name = "TARGET_DIA")
    var targetDia: Float,
    @Json(name = "target_dia_activity")
    @ColumnInfo(name = "TARGET_DIA_ACTIVITY")
    var targetDiaActivity: Int,
    @Json(name = "sys_unit")
    @ColumnInfo(name = "SYS_UNIT")
    var sysUnit: Int,
    @ColumnInfo(name = "THRESHOLD")
    var threshold: Int,
    @ColumnInfo(name = "CONDITIONS")
    var conditions: String?,
    @Json(name = "register_type")
    @ColumnInfo(name = "REGISTER_TYPE")
    var registerType: Int,
    @Json(name = "date_format")
    @ColumnInfo(name = "DATE_FORMAT")
    var dateFormat: Int,
    @Json(name = "bp_measurement_arm")
    @ColumnInfo(name = "BP_MEASUREMENT_ARM")
    var bpMeasurementArm: Int,
    @Json(name = "cuff_size")
    @ColumnInfo(name = "CUFF_SIZE")
    var cuffSize: Int,
    @ColumnInfo(name = "RESISTANCE")
    var resistance: Int,
    @ColumnInfo(name = "MEASURING_TIME")
    var measuringTime: Int,
    @Json(name = "measuringTime_activity")
    @ColumnInfo(name = "MEASURING_TIME_ACTIVITY")
    var measuringTimeActivity: Int,
    @ColumnInfo(name = "OXYGEN")
    var oxygen: Int,
    @Json(name = "oxygen_activity")
    @ColumnInfo(name = "OXYGEN_ACTIVITY")
    var oxygenActivity: Int
) : Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The order of these writes is the wire format. Each write pairs with the read at the same
    // position in createFromParcel, and a Long, Int or Float must be read back with the matching
    // type. flags is not used.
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
        // conditions is the only nullable field. writeString accepts null here, and readString
        // gives it back as null, which is why its read is the one string read without !!.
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

    // Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
    // Android's Parcelable contract looks up when it rebuilds a Profile.
    companion object CREATOR : Parcelable.Creator<Profile> {

        override fun createFromParcel(parcel: Parcel): Profile {
            // The arguments follow constructor order, for example Long id, then six strings, then
            // height as Int and weight as Float. The non-null strings use !!, so a null in any of
            // those slots throws a NullPointerException instead of building a Profile. That can't
            // come from writeToParcel, since those properties are non-null.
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
         * Gives the framework an array of the requested size. Every slot starts out null and is
         * filled in later by the caller.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
