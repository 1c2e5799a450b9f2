/*
 * Groups app-wide helpers: SharedPreferences access, tablet detection, an MD5 hex digest, random
 * user ids, an email share chooser and saving a view as a PNG screenshot. The nested objects each
 * keep one value in a preference file named after its own key and read back a fixed default when
 * nothing is stored. The constants name the main preference file, the account key and the
 * measurement type tags.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.core.content.res.ResourcesCompat

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

import calrazo.main.microlifeconnectedhealthplus.mlu.R

class AppUtil {
    fun getSharePref(
        context: Context,
        sharedPrefName: String,
    ): SharedPreferences {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        return sharedPref
    }


    fun getSharePrefEditor(
        context: Context,
        sharedPrefName: String,
    ): SharedPreferences.Editor {
        val sharedPrefEditor: SharedPreferences.Editor =
            context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit()

        return sharedPrefEditor
    }

    //檢查是不是平板型態
    fun isTableDevice(context: Context): Boolean {
        // Masks out the size bits of screenLayout; LARGE and XLARGE both pass the >= check, so
        // both count as tablets.
        var screenSize =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun md5(content: String): String {
        // The string is encoded with the platform default charset before hashing, so the digest
        // depends on that charset for non-ASCII input.
        val bytes = MessageDigest.getInstance("MD5").digest(content.toByteArray(Charset.defaultCharset()))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff turns a signed byte into 0..255, and values below 16 get a leading
            // zero so every byte gives two hex digits; byte -1 gives "ff", byte 10 gives "0a", and
            // the result is always 32 characters.
            val i = b.toInt() and 0xff
            if (i < 0x10) {
                sb.append('0')
            }
            sb.append(i.toUInt().toString(16))
        }
        val md5 = sb.toString()
        return md5
    }

    companion object {
        const val SHARED_PREF_NAME = "CalrazoHealth"
        const val SHARED_ACCOUNT = "ACCOUNT"
        const val TYPE_BPM = "BPM"
        const val TYPE_WEIGHT = "WEIGHT"
        const val TYPE_SPO = "OXYGEN"
        const val TYPE_BT = "BT"
        const val MainFinish = "main_finish"
    }

    fun produceUserId(): String {
        val temp = IntArray(11)
        val id = StringBuilder()


        // Math.random() lies in [0,1), so indices 0–8 get codes 48..57 (digits 0–9) and indices
        // 9–10 get codes 65..90 (A–Z); an example result is "482013597KQ".
        for (i in temp.indices) {
            if (i < 9) {
                temp[i] = (Math.random() * 10 + 48).toInt()
            } else {
                temp[i] = (Math.random() * 26 + 65).toInt()
            }
            id.append(temp[i].toChar())
        }

        return id.toString()
    }

    /**
     * Opens a chooser rather than a fixed app; the body is the report_filepath string followed by
     * content.
     */
    fun sendMail(context: Context, mail: String, content: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.measurement_readings))
        intent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.report_filepath) + content
        )
        context.startActivity(Intent.createChooser(intent, "Send mail"))
    }

    /**
     * Formats 0.1 in the default locale, giving "0.1" or "0,1", so the middle character is the
     * locale's decimal separator.
     */
    fun localizationsFractionDigitsString(): String =
        String.format(Locale.getDefault(),"%.1f", 0.1)

    /**
     * The view must have a nonzero width and height, because createBitmap rejects zero sizes and
     * it runs outside the try. RGB_565 has no alpha channel, so the background or the white_chart
     * colour is painted first to fill areas the view leaves transparent.
     */
    fun getScreenView(context: Context, screenshotView: View): String {
        val returnedBitmap =
            Bitmap.createBitmap(
                screenshotView.width,
                screenshotView.height,
                Bitmap.Config.RGB_565
            )
        val c = Canvas(returnedBitmap)
        val bgDrawable = screenshotView.background
        if (bgDrawable != null) {
            bgDrawable.draw(c)
        } else {
            c.drawColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.white_chart,
                    null
                )
            )
        }
        screenshotView.draw(c)
        try {
            val dir: File = FileConvertUtil(context).getOutputMediaFile()
            // Returns the saved PNG path (IMG_ plus the current time) on success; any failure in
            // creating the directory or writing the file is logged and yields an empty string.
            val filePath = dir.path + "/IMG_" + TimeUtils.getCurrentTimeRawFormat() + ".png"
            val fout = FileOutputStream(filePath)
            returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
            fout.flush()
            fout.close()
            return filePath
        }catch (e:Throwable){
            Logger.e("getScreenView error ${e.message}")
        }
        return ""
    }


    /**
     * Stores a string in its own preference file; read returns "0" when nothing has been written.
     */
    object ViewPagerItem {
        private const val VIEWPAGER_ITEM = "viewPagerItem"
        fun read(context: Context): String? {
            return context.getSharedPreferences(VIEWPAGER_ITEM, Context.MODE_PRIVATE)
                .getString(VIEWPAGER_ITEM, "0")
        }

        fun write(context: Context, value: String) {
            return context.getSharedPreferences(VIEWPAGER_ITEM, Context.MODE_PRIVATE).edit()
                .putString(VIEWPAGER_ITEM, value).apply()
        }

        fun clear(context: Context) {
            return context.getSharedPreferences(VIEWPAGER_ITEM, Context.MODE_PRIVATE).edit()
                .remove(VIEWPAGER_ITEM).apply()
        }
    }

    /**
     * read returns true until a value has been written, and again after clear.
     */
    object IsAlarmNull {
        private const val ID_ALARM = "alarmID"
        fun read(context: Context): Boolean {
            return context.getSharedPreferences(ID_ALARM, Context.MODE_PRIVATE)
                .getBoolean(ID_ALARM, true)
        }

        fun write(context: Context, value: Boolean) {
            return context.getSharedPreferences(ID_ALARM, Context.MODE_PRIVATE).edit()
                .putBoolean(ID_ALARM, value).apply()
        }

        fun clear(context: Context) {
            return context.getSharedPreferences(ID_ALARM, Context.MODE_PRIVATE).edit()
                .remove(ID_ALARM).apply()
        }
    }

    /**
     * Int flag in its own preference file; 0 is returned when unset.
     */
    object PrivacyMode {
        private const val PRIVACY_MODE = "is_privacy_mode"
        fun read(context: Context): Int {
            return context.getSharedPreferences(PRIVACY_MODE, Context.MODE_PRIVATE)
                .getInt(PRIVACY_MODE, 0)
        }

        fun write(context: Context, value: Int) {
            return context.getSharedPreferences(PRIVACY_MODE, Context.MODE_PRIVATE).edit()
                .putInt(PRIVACY_MODE, value).apply()
        }

        fun clear(context: Context) {
            return context.getSharedPreferences(PRIVACY_MODE, Context.MODE_PRIVATE).edit()
                .remove(PRIVACY_MODE).apply()
        }
    }

    /**
     * Long in its own preference file; read returns 1 until written or after clear.
     */
    object NoteID {
        private const val noteIdKey = "note_id"
        fun read(context: Context): Long {
            return context.getSharedPreferences(noteIdKey, Context.MODE_PRIVATE)
                .getLong(noteIdKey, 1L)
        }

        fun write(context: Context, value: Long) {
            context.getSharedPreferences(noteIdKey, Context.MODE_PRIVATE).edit()
                .putLong(noteIdKey, value).apply()
        }

        fun clear(context: Context) {
            context.getSharedPreferences(noteIdKey, Context.MODE_PRIVATE).edit()
                .remove(noteIdKey).apply()
        }
    }
}
