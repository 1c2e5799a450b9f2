/*
 * Writes text content such as CSV into the device's Downloads area and returns a shareable Uri; it
 * also supplies an image folder and a timestamped image name. saveTextFile picks its path by API
 * level. Below Android Q it checks the write permission, then goes through save, createFile and
 * createDir to write a real file that it exposes via FileProvider. From Q on it inserts a
 * MediaStore Downloads row and streams the bytes into it. A failure on either path gives null
 * rather than an exception.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

open class FileConvertUtil constructor(context: Context) {
    /**
     * This is the app-specific pictures folder, which is null when shared storage is unavailable;
     * getOutputMediaFile then falls back to a public path.
     */
    val imagePath: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    open fun getOutputMediaFileName(): String = "IMG_" + TimeUtils.getCurrentTimeRawFormat() + ".png"

    /**
     * Returns the folder itself, not a file inside it. A false mkdirs covers both a folder that
     * already exists and a failed create, and either way the path is returned after the
     * createNewFile attempt, whose errors are only logged.
     */
    fun getOutputMediaFile(): File {
        val dir: File = imagePath ?: File(Environment.getExternalStorageDirectory().path + "/calrazo/image")

        val isCreated = dir.mkdirs()
        if (!isCreated) {
            kotlin.runCatching {
                dir.createNewFile()
            }.onFailure {
                Logger.e("getOutputMediaFile error = ${it.message}")
            }
        }
        return dir
    }

    fun saveTextFile(context: Context, fileName: String, content: String): Uri? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q, the public Downloads folder needs WRITE_EXTERNAL_STORAGE, so a missing
            // grant means null.
            if (!isGranted(context)) return null

            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
            if (!save(file, content)) return null

            var shareUri: Uri? = null
            if (file.exists()) {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                shareUri = FileProvider.getUriForFile(
                    context,
                    "calrazo.main.microlifeconnectedhealthplus.mlu.fileprovider",
                    file
                )
            }
            Logger.v("makeCsv $shareUri")
            shareUri
        } else {
            val baseUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Downloads.INTERNAL_CONTENT_URI
            }

            val values = ContentValues()
            values.put(MediaStore.Downloads.MIME_TYPE, "text/csv")
            values.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName)

            // insert returns null when the row cannot be made, and the let then makes the whole
            // result null.
            val uri = context.contentResolver.insert(baseUri, values)
            var outputStream: OutputStream? = null
            uri?.let {
                try {
                    outputStream = context.contentResolver.openOutputStream(it)
                    outputStream?.let { out ->
                        out.write(content.toByteArray())
                        out.flush()
                    }

                    it
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Removes the half-written row so that a failed export leaves no empty entry
                    // in Downloads.
                    context.contentResolver.delete(it, null, null)
                    null
                } finally {
                    runCatching { outputStream?.close() }
                }
            }
        }
    }

    private fun save(file: File, content: String): Boolean {
        // Passing true deletes any existing file of the same name before creating it again.
        if (!createFile(file, true)) return false

        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(file)
            outputStream.write(content.toByteArray())
            outputStream.flush()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            runCatching { outputStream?.close() }
        }
    }

    /**
     * With the flag false, an existing path counts as success only if it is a regular file.
     */
    private fun createFile(file: File?, isDeleteOldFile: Boolean): Boolean {
        if (file == null) return false
        if (file.exists()) {
            if (isDeleteOldFile) {
                if (!file.delete()) return false
            } else return file.isFile
        }
        if (!createDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    private fun createDir(dir: File?): Boolean {
        if (dir == null) return false

        return if (dir.exists()) dir.isDirectory
        else dir.mkdirs()
    }

    private fun isGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
