package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A person or occasion that body temperature readings belong to. It travels as the editEvent
 * navigation argument, hence Parcelable.
 */
@Parcelize
@Entity(tableName = "BTUserEvent")
data class BTUserEvent(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "data_id") var accountId: String,
    @ColumnInfo(name = "EVENT") var event: String,
    @ColumnInfo(name = "TYPE") var type: String,
    @ColumnInfo(name = "timestamp") var eventTime: String
) : Parcelable
