/*
 * Parcelable mail entry; Moshi reads JSON key mail_id into mailId, other properties by their own
 * names.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mail(
    @Json(name = "mail_id")
    var mailId: Int,
    var name: String,
    var email: String
) : Parcelable
