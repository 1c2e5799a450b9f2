package calrazo.main.microlifeconnectedhealthplus.mlu.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One body temperature reading of the BTUserEvent whose id is eventId.
 */
@Entity(tableName = "BT")
data class BT(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "EVENT_ID") var eventId: Long,
    @ColumnInfo(name = "data_id") var accountId: String,
    @ColumnInfo(name = "BODY_TEMP") var bodyTemp: Float,
    @ColumnInfo(name = "ROOM_TEMP") var roomTemp: Float,
    @ColumnInfo(name = "timestamp") var date: String,
    @ColumnInfo(name = "PHOTO_PATH") var photoPath: String?,
    @ColumnInfo(name = "NOTE") var note: String?,
    @ColumnInfo(name = "RECORDING_PATH") var recordingPath: String?,
    @ColumnInfo(name = "RECORD_TIME") var recordTime: String?
)
