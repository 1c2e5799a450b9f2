package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.util.UUID

/**
 * Copies content that a picker or the camera hands over as a Uri into a file of the app.
 */
object FileUtil {

    /**
     * Returns a copy of the Uri's content in the app's files folder (a record keeps its path),
     * under a unique name ending in the name the content provider gives it (or the Uri's last path segment). Throws when
     * the content cannot be read.
     */
    fun from(context: Context, uri: Uri): File {
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "picture"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0).substringAfterLast('/')
        }
        val file = File(context.filesDir, "${UUID.randomUUID()}_$name")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
