/*
 * Serializable FAQ list with an update-time string; defaults build the serializer's fallback
 * value.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model

import com.example.faqcloudapi.data.FAQListData
import kotlinx.serialization.Serializable

@Serializable
data class FAQDatastore(
    val updateTime: String = "",
    val faqListData: List<FAQListData>? = null
)
