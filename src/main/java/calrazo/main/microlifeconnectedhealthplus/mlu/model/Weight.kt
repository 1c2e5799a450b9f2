package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable

data class Weight(
    var id: Long, var accountId: String, var weight : Float, var bmi : Float, var bodyFat : Float, var date :String,
    var water :Float, var skeleton:Float, var muscle :Float, var bmr:Float, var organFat : Float,
    var photoPath : String?, var note : String?, var recordingPath: String?, var recordTime :String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value. The !! on accountId and date throws if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(accountId)
        parcel.writeFloat(weight)
        parcel.writeFloat(bmi)
        parcel.writeFloat(bodyFat)
        parcel.writeString(date)
        parcel.writeFloat(water)
        parcel.writeFloat(skeleton)
        parcel.writeFloat(muscle)
        parcel.writeFloat(bmr)
        parcel.writeFloat(organFat)
        parcel.writeString(photoPath)
        parcel.writeString(note)
        parcel.writeString(recordingPath)
        parcel.writeString(recordTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR and uses it to rebuild Weight instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Weight> {
        override fun createFromParcel(parcel: Parcel): Weight {
            return Weight(parcel)
        }

        override fun newArray(size: Int): Array<Weight?> {
            return arrayOfNulls(size)
        }
    }


}
