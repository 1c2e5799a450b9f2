/*
 * Defines the app's Room database over seven entity tables and hands out one shared instance,
 * built on the first call to getInstance while a lock is held. Callers reach the tables through
 * reproduceDatabaseDao, whose implementation Room generates. When the file on disk is at version
 * 16, Room runs MIGRATION_16_17 on first open. That migration rebuilds each table by copying it,
 * dropping the old one and renaming the copy, then renames the key, account and date columns and
 * two tables. Room then checks the result against the entity schema.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

/**
 * The Room database.
 *
 * It's making use of a singleton pattern to gain access to the database.
 *
 * Databases of version 16 are migrated to version 17.
 */

@Database(
    entities = [
        BPM::class,
        Weight::class,
        BTUserEvent::class,
        BT::class,
        SPO2::class,
        AlarmClock::class,
        Profile::class],
    version = 17, exportSchema = false
)
/**
 * Room generates the concrete subclass at build time, so this class stays abstract. Every entity
 * in the list and the version number must agree with the migration below, or opening an existing
 * file fails.
 */
abstract class ReproduceDatabase : RoomDatabase() {

    /**
     * Room supplies the getter. Each call on one database instance works against the same file, so
     * all callers share one set of tables.
     */
    abstract val reproduceDatabaseDao: ReproduceDao

    /**
     * Create the singleton for the database
     */
    companion object {
        /**
         * Used only as the prefix in this file's warning-level log lines.
         */
        private const val TAG = "ReproduceDatabase"
        /**
         * Makes a write to INSTANCE by one thread visible to others. getInstance still takes the
         * lock on every call, so even reads go through the synchronized block.
         */
        @Volatile
        private var INSTANCE: ReproduceDatabase? = null

        /**
         * Get instance of the singleton
         *
         */
        fun getInstance(context: Context): ReproduceDatabase {

            // To make thread safe, we get the singleton synchronized
            synchronized(this) {
                // Copy the current value of INSTANCE to a local variable so Kotlin can smart cast.
                // Smart cast is only available to local variables.
                var instance = INSTANCE

                // If instance is `null` make a new ReproduceDatabase and save it
                if (instance == null) {
                    // applicationContext keeps an Activity from being held by the static INSTANCE.
                    // Renaming "calraZo.db" would open a separate, empty file.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ReproduceDatabase::class.java,
                        "calraZo.db"
                    )
                        .addMigrations(MIGRATION_16_17)
                        .build()
                    // Saved before returning so that later calls, on any thread, skip the builder
                    // and get this same object. Two separate instances would each hold their own
                    // connection pool on one file.
                    INSTANCE = instance
                    // Logged once per process, since this branch runs only when INSTANCE was still
                    // null.
                    Logger.w("$TAG, getInstance(), instance: $instance")
                }
                // build() does not open the file. The version check, and any migration, run when
                // the database is first used, not here.
                return instance
            }
        }

        /**
         * Migrate from:
         * version 16 to version 17 - Each table is recreated as a temporary table, its rows are copied,
         * the old table is dropped and the temporary one is renamed with the SQLite ALTER TABLE command.
         */
        private  val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            // SQLiteOpenHelper runs the upgrade inside a transaction, so a throw from any
            // statement below rolls back every step and the file stays at version 16. After this
            // returns, Room compares each table with its entity. A column name, type, NOT NULL
            // flag or primary key that does not match makes opening fail.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Inside an upgrade, version reports the version on disk, here 16.
                Logger.w(TAG + ", migrate(" + database.version + ")")
                // BPM
                database.execSQL("CREATE TABLE BPM_TEMP (_id INTEGER NOT NULL, USER_NUMBER TEXT NOT NULL, ACCOUNT_ID TEXT NOT NULL, SYS INTEGER NOT NULL, DIA INTEGER NOT NULL, PUL INTEGER NOT NULL, DATE TEXT NOT NULL, AM__PM TEXT, AFIB INTEGER NOT NULL, PAD INTEGER NOT NULL, MAN INTEGER NOT NULL, CUFFOKR INTEGER NOT NULL, PHOTO_PATH TEXT, NOTE TEXT, RECORDING_PATH TEXT, RECORD_TIME TEXT, PRIMARY KEY(`_id`))")
                // INSERT … SELECT matches columns by position, not by name, so both lists must
                // stay in the same order. _id is copied explicitly, so every row keeps its key.
                database.execSQL("INSERT INTO BPM_TEMP (_id, USER_NUMBER, ACCOUNT_ID, SYS, DIA, PUL, DATE , AM__PM, AFIB, PAD, MAN, CUFFOKR, PHOTO_PATH, NOTE, RECORDING_PATH ,RECORD_TIME) " + "SELECT _id, USER_NUMBER, ACCOUNT_ID, SYS, DIA, PUL, DATE, AM__PM, AFIB, PAD, MAN, CUFFOKR, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME FROM BPM ")
                // The old table is dropped only after its rows are in BPM_TEMP. Dropping first
                // would lose the data.
                database.execSQL("DROP TABLE BPM")
                // The copy takes over the original name so the column renames further down can
                // find it as BPM.
                database.execSQL("ALTER TABLE BPM_TEMP RENAME TO BPM")
                // WEIGHT
                database.execSQL("CREATE TABLE WEIGHT_TEMP (_id INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, WEIGHT REAL NOT NULL, BMI REAL NOT NULL, DATE TEXT NOT NULL, BODY_FAT REAL NOT NULL, WATER REAL NOT NULL, SKELETON REAL NOT NULL, MUSCLE REAL NOT NULL, BMR REAL NOT NULL, ORGAN_FAT REAL NOT NULL, PHOTO_PATH TEXT, NOTE TEXT, RECORDING_PATH TEXT, RECORD_TIME TEXT, PRIMARY KEY(`_id`))")
                // Same copy-drop-rename sequence as BPM. Every WEIGHT column except the photo,
                // note and recording ones is NOT NULL, so a NULL in any of them stops the insert.
                database.execSQL("INSERT INTO WEIGHT_TEMP (_id, ACCOUNT_ID, WEIGHT, BMI, DATE, BODY_FAT, WATER , SKELETON, MUSCLE, BMR, ORGAN_FAT, PHOTO_PATH, NOTE, RECORDING_PATH ,RECORD_TIME) " + "SELECT _id, ACCOUNT_ID, WEIGHT, BMI, DATE, BODY_FAT, WATER, SKELETON, MUSCLE, BMR, ORGAN_FAT, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME FROM WEIGHT ")
                database.execSQL("DROP TABLE WEIGHT")
                database.execSQL("ALTER TABLE WEIGHT_TEMP RENAME TO WEIGHT")
                // BTEVENT
                database.execSQL("CREATE TABLE BTEVENT_TEMP (_id INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, EVENT TEXT NOT NULL, TYPE TEXT NOT NULL, EVENT_TIME TEXT NOT NULL, PRIMARY KEY(`_id`))")
                // The timestamp column here is EVENT_TIME, not DATE. The rename loop below handles
                // that difference.
                database.execSQL("INSERT INTO BTEVENT_TEMP (_id, ACCOUNT_ID, EVENT, TYPE, EVENT_TIME) " + "SELECT _id, ACCOUNT_ID, EVENT, TYPE, EVENT_TIME FROM BTEVENT ")
                database.execSQL("DROP TABLE BTEVENT")
                database.execSQL("ALTER TABLE BTEVENT_TEMP RENAME TO BTEVENT")
                // BT
                database.execSQL("CREATE TABLE BT_TEMP (_id INTEGER NOT NULL, EVENT_ID INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, BODY_TEMP REAL NOT NULL, ROOM_TEMP REAL NOT NULL, DATE TEXT NOT NULL, PHOTO_PATH TEXT, NOTE TEXT, RECORDING_PATH TEXT, RECORD_TIME TEXT, PRIMARY KEY(`_id`))")
                // EVENT_ID is carried over unchanged, so existing BT rows keep whatever event id
                // they already had.
                database.execSQL("INSERT INTO BT_TEMP (_id, EVENT_ID, ACCOUNT_ID, BODY_TEMP, ROOM_TEMP, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME) " + "SELECT _id, EVENT_ID, ACCOUNT_ID, BODY_TEMP, ROOM_TEMP, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME FROM BT ")
                database.execSQL("DROP TABLE BT")
                database.execSQL("ALTER TABLE BT_TEMP RENAME TO BT")

                // SpO2
                database.execSQL("CREATE TABLE SPO2_TEMP (_id INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, SPO TEXT, PLUS TEXT, PI TEXT, AVG_SPO REAL NOT NULL, AVG_PLUS REAL NOT NULL, AVG_PI REAL NOT NULL, MEASURING_TIME INTEGER NOT NULL, DATE TEXT NOT NULL, PHOTO_PATH TEXT, NOTE TEXT, RECORDING_PATH TEXT, RECORD_TIME TEXT, PRIMARY KEY(`_id`))")
                // In this first pass SPO, PLUS and PI accept NULL, so every SPO2 row copies over
                // whatever those fields hold.
                database.execSQL("INSERT INTO SPO2_TEMP (_id, ACCOUNT_ID, SPO, PLUS, PI, AVG_SPO, AVG_PLUS, AVG_PI, MEASURING_TIME, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME) " + "SELECT _id, ACCOUNT_ID, SPO, PLUS, PI, AVG_SPO, AVG_PLUS, AVG_PI, MEASURING_TIME, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME FROM SPO2 ")
                database.execSQL("DROP TABLE SPO2")
                database.execSQL("ALTER TABLE SPO2_TEMP RENAME TO SPO2")
                // The second pass makes SPO, PLUS and PI NOT NULL. It reuses the SPO2_TEMP name,
                // which is free again after the rename just above.
                database.execSQL("CREATE TABLE SPO2_TEMP (_id INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, SPO TEXT NOT NULL, PLUS TEXT NOT NULL, PI TEXT NOT NULL, AVG_SPO REAL NOT NULL, AVG_PLUS REAL NOT NULL, AVG_PI REAL NOT NULL, MEASURING_TIME INTEGER NOT NULL, DATE TEXT NOT NULL, PHOTO_PATH TEXT, NOTE TEXT, RECORDING_PATH TEXT, RECORD_TIME TEXT, PRIMARY KEY(`_id`))")
                // Copies from the first-pass table. A row whose SPO, PLUS or PI is NULL breaks the
                // NOT NULL rule, which throws and rolls back the whole migration.
                database.execSQL("INSERT INTO SPO2_TEMP (_id, ACCOUNT_ID, SPO, PLUS, PI, AVG_SPO, AVG_PLUS, AVG_PI, MEASURING_TIME, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME) " + "SELECT _id, ACCOUNT_ID, SPO, PLUS, PI, AVG_SPO, AVG_PLUS, AVG_PI, MEASURING_TIME, DATE, PHOTO_PATH, NOTE, RECORDING_PATH, RECORD_TIME FROM SPO2 ")
                database.execSQL("DROP TABLE SPO2")
                database.execSQL("ALTER TABLE SPO2_TEMP RENAME TO SPO2")
                // Alarm Clock
                database.execSQL("CREATE TABLE ALARM_CLOCK_TEMP (_id INTEGER NOT NULL, HOUR INTEGER NOT NULL, MINUTE INTEGER NOT NULL, REPEAT TEXT NOT NULL, WEEKS TEXT, ON_OFF INTEGER NOT NULL, ALARM_TYPE TEXT NOT NULL, MEASURE_MODEL INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, PRIMARY KEY(`_id`))")
                // WEEKS is the only nullable column here. ALARM_CLOCK has no DATE column, so the
                // loop below renames only its _id and ACCOUNT_ID.
                database.execSQL("INSERT INTO ALARM_CLOCK_TEMP (_id, HOUR, MINUTE, REPEAT, WEEKS, ON_OFF, ALARM_TYPE, MEASURE_MODEL, ACCOUNT_ID) " + "SELECT _id, HOUR, MINUTE, REPEAT, WEEKS, ON_OFF, ALARM_TYPE, MEASURE_MODEL, ACCOUNT_ID FROM ALARM_CLOCK ")
                database.execSQL("DROP TABLE ALARM_CLOCK")
                database.execSQL("ALTER TABLE ALARM_CLOCK_TEMP RENAME TO ALARM_CLOCK")
                // Profile
                database.execSQL("CREATE TABLE PROFILE_TEMP (_id INTEGER NOT NULL, ACCOUNT_ID TEXT NOT NULL, NAME TEXT NOT NULL, EMAIL TEXT NOT NULL, PHOTO TEXT NOT NULL, BIRTHDAY TEXT NOT NULL, GENDER TEXT NOT NULL, HEIGHT INTEGER NOT NULL, WEIGHT REAL NOT NULL, UNIT_TYPE INTEGER NOT NULL, TARGET_SYS REAL NOT NULL, TARGET_SYS_ACTIVITY INTEGER NOT NULL, TARGET_DIA REAL NOT NULL, TARGET_DIA_ACTIVITY INTEGER NOT NULL, SYS_UNIT INTEGER NOT NULL, TARGET_WEIGHT REAL NOT NULL, TARGET_WEIGHT_ACTIVITY INTEGER NOT NULL, TARGET_FAT REAL NOT NULL, TARGET_FAT_ACTIVITY INTEGER NOT NULL, TARGET_BMI REAL NOT NULL, TARGET_BMI_ACTIVITY INTEGER NOT NULL, THRESHOLD INTEGER NOT NULL, CONDITIONS TEXT, REGISTER_TYPE INTEGER NOT NULL, DATE_FORMAT INTEGER NOT NULL, BP_MEASUREMENT_ARM INTEGER NOT NULL, CUFF_SIZE INTEGER NOT NULL, MEASURING_TIME INTEGER NOT NULL, MEASURING_TIME_ACTIVITY INTEGER NOT NULL, OXYGEN INTEGER NOT NULL, OXYGEN_ACTIVITY INTEGER NOT NULL, RESISTANCE INTEGER NOT NULL, PRIMARY KEY(`_id`))")
                // The same 32 columns appear in the same order on both sides. Adding a PROFILE
                // column means adding it to all three lists at the same position.
                database.execSQL("INSERT INTO PROFILE_TEMP (_id, ACCOUNT_ID, NAME, EMAIL, PHOTO, BIRTHDAY, GENDER, HEIGHT, WEIGHT, UNIT_TYPE, TARGET_SYS, TARGET_SYS_ACTIVITY, TARGET_DIA, TARGET_DIA_ACTIVITY, SYS_UNIT, TARGET_WEIGHT, TARGET_WEIGHT_ACTIVITY, TARGET_FAT, TARGET_FAT_ACTIVITY, TARGET_BMI, TARGET_BMI_ACTIVITY, THRESHOLD, CONDITIONS, REGISTER_TYPE, DATE_FORMAT, BP_MEASUREMENT_ARM, CUFF_SIZE, MEASURING_TIME, MEASURING_TIME_ACTIVITY, OXYGEN, OXYGEN_ACTIVITY, RESISTANCE) " + "SELECT _id, ACCOUNT_ID, NAME, EMAIL, PHOTO, BIRTHDAY, GENDER, HEIGHT, WEIGHT, UNIT_TYPE, TARGET_SYS, TARGET_SYS_ACTIVITY, TARGET_DIA, TARGET_DIA_ACTIVITY, SYS_UNIT, TARGET_WEIGHT, TARGET_WEIGHT_ACTIVITY, TARGET_FAT, TARGET_FAT_ACTIVITY, TARGET_BMI, TARGET_BMI_ACTIVITY, THRESHOLD, CONDITIONS, REGISTER_TYPE, DATE_FORMAT, BP_MEASUREMENT_ARM, CUFF_SIZE, MEASURING_TIME, MEASURING_TIME_ACTIVITY, OXYGEN, OXYGEN_ACTIVITY, RESISTANCE FROM PROFILE ")
                database.execSQL("DROP TABLE PROFILE")
                database.execSQL("ALTER TABLE PROFILE_TEMP RENAME TO PROFILE")
                // ReproduceDao and the entities name the key, account and date columns id, data_id
                // and timestamp, and the event and alarm tables BTUserEvent and AlarmClock.
                for (table in listOf("BPM", "WEIGHT", "BTEVENT", "BT", "SPO2", "ALARM_CLOCK", "PROFILE")) {
                    // Runs after every rebuild, so each table already has its version-17 layout.
                    // The table names are still the old ones at this point.
                    database.execSQL("ALTER TABLE $table RENAME COLUMN _id TO id")
                    // Every table in the list has ACCOUNT_ID, so this rename runs for all seven.
                    database.execSQL("ALTER TABLE $table RENAME COLUMN ACCOUNT_ID TO data_id")
                    if (table != "ALARM_CLOCK" && table != "PROFILE")
                        // For example, BT goes _id→id, ACCOUNT_ID→data_id, DATE→timestamp. BTEVENT
                        // renames EVENT_TIME instead. ALARM_CLOCK and PROFILE keep their remaining
                        // columns as they are.
                        database.execSQL("ALTER TABLE $table RENAME COLUMN ${if (table == "BTEVENT") "EVENT_TIME" else "DATE"} TO timestamp")
                }
                // Done after the loop, because the loop still refers to the table as BTEVENT.
                database.execSQL("ALTER TABLE BTEVENT RENAME TO BTUserEvent")
                // This is the last step, so Room's schema check sees the AlarmClock name together
                // with the id and data_id columns.
                database.execSQL("ALTER TABLE ALARM_CLOCK RENAME TO AlarmClock")
            }
        }
    }
}
