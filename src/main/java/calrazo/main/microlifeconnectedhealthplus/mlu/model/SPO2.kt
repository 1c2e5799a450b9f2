package calrazo.main.microlifeconnectedhealthplus.mlu.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One oximeter session: spo, plus and pi hold the readings as list text such as "[97, 98]",
 * next to their averages; measuringTime is the session length in seconds.
 */
@Entity(tableName = "SPO2")
data class SPO2(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "data_id") var accountId: String,
    @ColumnInfo(name = "SPO") var spo: String,
    @ColumnInfo(name = "PLUS") var plus: String,
    @ColumnInfo(name = "PI") var pi: String,
    @ColumnInfo(name = "AVG_SPO") var avgSpo: Float,
    @ColumnInfo(name = "AVG_PLUS") var avgPlus: Float,
    @ColumnInfo(name = "AVG_PI") var avgPi: Float,
    @ColumnInfo(name = "MEASURING_TIME") var measuringTime: Long,
    @ColumnInfo(name = "timestamp") var date: String,
    @ColumnInfo(name = "PHOTO_PATH") var photoPath: String?,
    @ColumnInfo(name = "NOTE") var note: String?,
    @ColumnInfo(name = "RECORDING_PATH") var recordingPath: String?,
    @ColumnInfo(name = "RECORD_TIME") var recordTime: String?
)
