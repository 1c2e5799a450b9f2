/*
 * Performs two HTTP calls through one helper. token() POSTs a client-credentials form and caches
 * the returned access token, in memory only, until expires_in has passed. getFAQ then sends a GET
 * carrying that token as a Bearer header and decodes the JSON body into FAQData for the listener.
 * Every call rebuilds the address from the stored preference or the ServerType. Any failure along
 * the way ends the call with only a log entry.
 */
package com.example.faqcloudapi

import android.content.Context
import android.util.Log
import com.example.faqcloudapi.data.FAQData
import com.example.faqcloudapi.data.Token
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Client of the FAQ server: gets a client token, then pages of FAQ entries.
 * The preference "base_url" of the file "FAQCloudApi" replaces the server's address.
 */
class FAQCloudApi(context: Context, private val clientId: String, private val clientSecret: String) {

    /**
     * Each address ends in "/" because the paths are appended with no separator.
     */
    enum class ServerType(val url: String) {
        CalraZoProductServer("https://faq.service.example/"),
        MicroProductUSAServer("https://usfaq.service.example/")
    }

    interface OnFAQCloudListener {
        fun onResponseGetFAQ(faqData: FAQData)
    }

    /**
     * The preference is read on every request, so a new base_url takes effect on the next call.
     */
    private val pref = context.getSharedPreferences("FAQCloudApi", Context.MODE_PRIVATE)
    /**
     * Unknown keys in replies are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private var listener: OnFAQCloudListener? = null
    private var serverType = ServerType.CalraZoProductServer
    private var token: Token? = null
    /**
     * Wall-clock milliseconds; 0 means no token yet, which forces a fetch.
     */
    private var tokenExpiry = 0L

    /**
     * The server type is used only while no base_url preference is stored.
     */
    fun setFAQCloudListener(listener: OnFAQCloudListener, serverType: ServerType) {
        this.listener = listener
        this.serverType = serverType
    }

    private fun baseUrl(): String = pref.getString("base_url", null) ?: serverType.url

    /**
     * Asks for the entries of one language changed between start and end (yyyy-MM-dd, empty for
     * open), limit entries from page offset. The listener gets the reply on the caller's
     * dispatcher; a failed request is logged and not reported.
     */
    suspend fun getFAQ(lang: String, start: String, end: String, limit: Int, offset: Int) {
        // The blocking HttpURLConnection work runs on the IO dispatcher. Every exception,
        // including a token or decode failure, becomes null.
        val faqData = withContext(Dispatchers.IO) {
            try {
                // Only the values are URL-encoded. For example, lang "en", empty dates, limit 20
                // and offset 0 give "lang=en&start=&end=&limit=20&offset=0".
                val query = listOf("lang" to lang, "start" to start, "end" to end,
                    "limit" to limit.toString(), "offset" to offset.toString())
                    .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
                val body = request(URL(baseUrl() + "api/faq?" + query), "GET", null, "Bearer " + token().access_token)
                json.decodeFromString(FAQData.serializer(), body)
            } catch (e: Exception) {
                Log.e(TAG, "getFAQ failed: $e")
                null
            }
        }
        if (faqData != null) listener?.onResponseGetFAQ(faqData)
    }

    private fun token(): Token {
        val current = token
        // A cached token is reused until its expiry. For example, expires_in 3600 gives
        // tokenExpiry = now + 3,600,000 ms.
        if (current != null && System.currentTimeMillis() < tokenExpiry) return current
        val form = "grant_type=client_credentials&client_id=" + URLEncoder.encode(clientId, "UTF-8") +
                "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8")
        val newToken = json.decodeFromString(Token.serializer(), request(URL(baseUrl() + "oauth/token"), "POST", form, null))
        token = newToken
        tokenExpiry = System.currentTimeMillis() + newToken.expires_in * 1000L
        return newToken
    }

    /**
     * A non-null form makes this a urlencoded body request; the reply body is decoded as UTF-8.
     */
    private fun request(url: URL, method: String, form: String?, authorization: String?): String {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            if (authorization != null) connection.setRequestProperty("Authorization", authorization)
            if (form != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(form.toByteArray()) }
            }
            // Any status other than 200, including other 2xx codes, throws before the body is
            // read.
            if (connection.responseCode != 200) throw IOException("HTTP ${connection.responseCode} from $url")
            return connection.inputStream.use { it.readBytes().decodeToString() }
        } finally {
            // The connection is released in every case, after the body has been read or the
            // exception thrown.
            connection.disconnect()
        }
    }

    companion object {
        private const val TAG = "FAQCloudApi"
    }
}
