/*
 * Converts FAQDatastore to and from UTF-8 JSON for Jetpack DataStore, falling back to an empty
 * default on undecodable data.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object FAQSettingsSerializer : Serializer<FAQDatastore> {
    override val defaultValue: FAQDatastore
        get() {
            return FAQDatastore()
        }

    override suspend fun readFrom(input: InputStream): FAQDatastore {
        try {
            // Reads the whole stream into memory before decoding; only SerializationException is
            // caught, so I/O errors still propagate.
            return Json.decodeFromString(
                FAQDatastore.serializer(), input.readBytes().decodeToString()
            )
        } catch (e: SerializationException) {
            e.printStackTrace()
        }

        // Malformed JSON yields a blank updateTime and a null list rather than an error.
        return defaultValue
    }

    @Throws(IOException::class)
    override suspend fun writeTo(faq: FAQDatastore, output: OutputStream) {
        output.write(
            Json.encodeToString(
                FAQDatastore.serializer(), faq
            ).encodeToByteArray()
        )
    }
}
