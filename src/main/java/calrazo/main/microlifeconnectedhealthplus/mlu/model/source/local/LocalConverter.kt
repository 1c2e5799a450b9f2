/*
 * A Room type converter that stores a List<BTUserEvent> column as a Moshi JSON string and parses
 * it back. A null list or a null string maps straight to null in both directions.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent

class LocalConverter {
    @TypeConverter
    fun convertEventToJson(list: List<BTUserEvent>?) : String?{
        list?.let {
            val moshi = Moshi.Builder().build()
            return moshi.adapter<List<BTUserEvent>>(
                List::class.java
            ).toJson(it)
        }?:return null
    }

    @TypeConverter
    fun convertJsonToEvent(json: String?): List<BTUserEvent>?{
        json?.let {
            // Naming the element type lets Moshi build BTUserEvent objects instead of generic
            // maps. Malformed JSON makes fromJson throw.
            val listMyData = Types.newParameterizedType(List::class.java, BTUserEvent::class.java)
            val adapter: JsonAdapter<List<BTUserEvent>> = Moshi.Builder().build().adapter(listMyData)
            return adapter.fromJson(it)
        }?:return null
    }
}
