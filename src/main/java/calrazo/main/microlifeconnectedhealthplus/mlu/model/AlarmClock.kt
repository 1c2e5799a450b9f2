/*
 * Stores one reminder alarm as a Room row in table AlarmClock and lets it be passed between
 * Android components as a Parcelable. Column names are fixed by the annotations, so property names
 * can change without changing the table. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order with the same types, or every field read after a mismatch is
 * shifted.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * alarmId is a plain primary key with no autoGenerate, so the caller has to supply a unique id.
 * accountId is stored in the column named data_id.
 */
@Entity(tableName = "AlarmClock")
data class AlarmClock(
    @PrimaryKey @ColumnInfo(name = "id")
    var alarmId: Long,
    @ColumnInfo(name = "HOUR")
    var hour: Int,
    @ColumnInfo(name = "MINUTE")
    var minute: Int,
    @ColumnInfo(name = "REPEAT")
    var repeat: String,
    @ColumnInfo(name = "WEEKS")
    var weeks: String?,
    @ColumnInfo(name = "ON_OFF")
    var alarmSwitch: Boolean,
    @ColumnInfo(name = "ALARM_TYPE")
    var alarmType : String,
    @ColumnInfo(name = "MEASURE_MODEL")
    var measureModel : Int,
    @ColumnInfo(name = "data_id")
    var accountId: String): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(alarmId)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeString(repeat)
        parcel.writeString(weeks)
        // A Boolean is written as an Int, 1 for on and 0 for off, and createFromParcel reads any
        // non-zero value back as true.
        parcel.writeInt(if (alarmSwitch) 1 else 0)
        parcel.writeString(alarmType)
        parcel.writeInt(measureModel)
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlarmClock> {
        /**
         * repeat, alarmType and accountId are read with !!, so a null in any of them throws
         * NullPointerException. weeks is the only field that may come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            AlarmClock(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AlarmClock?> {
            return arrayOfNulls(size)
        }
    }
}
