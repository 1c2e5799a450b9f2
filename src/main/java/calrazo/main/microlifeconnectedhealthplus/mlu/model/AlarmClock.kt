package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable

data class AlarmClock(
    var alarmId: Long,
    var hour: Int,
    var minute: Int,
    var repeat: String,
    var weeks: String?,
    var alarmSwitch: Boolean,
    var alarmType : String,
    var measureModel : Int,
    var accountId: String): Parcelable {
    /**
     * Fields are positional: this write order must match the read order in createFromParcel
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(alarmId)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeString(repeat)
        parcel.writeString(weeks)
        // The Boolean is stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (alarmSwitch) 1 else 0)
        parcel.writeString(alarmType)
        parcel.writeInt(measureModel)
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlarmClock> {
        /**
         * Only weeks may be null; a null repeat, alarmType or accountId throws when read.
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
