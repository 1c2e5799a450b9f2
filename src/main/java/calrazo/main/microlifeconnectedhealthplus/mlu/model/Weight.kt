/*
 * Room entity for one body-composition reading in the Weight table, also Parcelable so it can be
 * passed in Intents and Bundles. The secondary constructor and writeToParcel must handle the
 * fifteen fields in the same order and types, and CREATOR rebuilds instances from a Parcel.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no autoGenerate, so the caller's value is stored; some column names differ from property
 * names, e.g. accountId maps to data_id and date to timestamp.
 */
@Entity(tableName = "Weight")
data class Weight(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long, @ColumnInfo(name = "data_id") var accountId: String,
    @ColumnInfo(name = "WEIGHT") var weight : Float, @ColumnInfo(name = "BMI") var bmi : Float,
    @ColumnInfo(name = "BODY_FAT") var bodyFat : Float, @ColumnInfo(name = "timestamp") var date :String,
    @ColumnInfo(name = "WATER") var water :Float, @ColumnInfo(name = "SKELETON") var skeleton:Float,
    @ColumnInfo(name = "MUSCLE") var muscle :Float, @ColumnInfo(name = "BMR") var bmr:Float,
    @ColumnInfo(name = "ORGAN_FAT") var organFat : Float, @ColumnInfo(name = "PHOTO_PATH") var photoPath : String?,
    @ColumnInfo(name = "NOTE") var note : String?, @ColumnInfo(name = "RECORDING_PATH") var recordingPath: String?,
    @ColumnInfo(name = "RECORD_TIME") var recordTime :String?
) : Parcelable {
    /**
     * The !! on accountId and date throws if either was written as null; the four trailing strings
     * may be null.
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

    /**
     * Reordering these writes without matching the constructor shifts every later value, e.g.
     * swapping weight and bmi restores each into the other.
     */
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Creator through this companion's CREATOR name.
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
