/*
 * Reads the system locale list to report whether the default country is TW, a short language code
 * and the first locale's country. The language code is cut differently for script-tagged, English
 * and other tags. Both locale-list methods need API 24.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.content.res.Resources
import android.os.Build

import androidx.annotation.RequiresApi

import java.util.Locale

object CountryType {
    private val TAG = this.javaClass.simpleName

    fun isTW(): Boolean {
        return Locale.getDefault().country.toString() == "TW"
    }

    val languageCode: String
        @JvmName("languageCode") get() = getLanguageCode()

    @RequiresApi(Build.VERSION_CODES.N)
    fun getLanguageCode(): String {
        // Only the first tag is used. "zh-Hant-TW" loses characters 2–6 and becomes "zh-tw", and
        // "zh-Hans" becomes "zh". "en-US" is kept whole as "en-us", while "ja-JP" becomes "ja".
        val languageCode: List<String> = Resources.getSystem().configuration.locales.toLanguageTags().split(",")
        val language = if (languageCode[0].contains("-Han")) {
            languageCode[0].removeRange(2, 7).toString().lowercase()
        } else if (languageCode[0].contains("en-")) {
            languageCode[0].lowercase()
        } else {
            languageCode[0].substring(0, 2).lowercase()
        }

        return language
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getCountryCode(): String {
        val codeList = Resources.getSystem().configuration.locales
        Logger.w("$TAG, getCountryCode(), locales: $codeList")
        // Country of the first system locale; this can be an empty string when that locale has no
        // region.
        return codeList[0].country
    }
}
