package calrazo.main.microlifeconnectedhealthplus.mlu.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One blood pressure reading. Columns are named as ReproduceDao's queries and the 16->17
 * migration name them; date is "yyyy-MM-dd HH:mm:ss" text and timePeriod is AM, PM or ALL.
 */
@Entity(tableName = "BPM")
data class BPM(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "USER_NUMBER") var userNumber: String,
    @ColumnInfo(name = "data_id") var accountId: String,
    @ColumnInfo(name = "SYS") var sys: Int,
    @ColumnInfo(name = "DIA") var dia: Int,
    @ColumnInfo(name = "PUL") var pul: Int,
    @ColumnInfo(name = "timestamp") var date: String,
    @ColumnInfo(name = "AM__PM") var timePeriod: String?,
    @ColumnInfo(name = "AFIB") var afib: Int,
    @ColumnInfo(name = "PAD") var pad: Int,
    @ColumnInfo(name = "MAN") var mam: Int,
    @ColumnInfo(name = "CUFFOKR") var cuffokr: Int,
    @ColumnInfo(name = "PHOTO_PATH") var photoPath: String?,
    @ColumnInfo(name = "NOTE") var note: String?,
    @ColumnInfo(name = "RECORDING_PATH") var recordingPath: String?,
    @ColumnInfo(name = "RECORD_TIME") var recordTime: String?
)
