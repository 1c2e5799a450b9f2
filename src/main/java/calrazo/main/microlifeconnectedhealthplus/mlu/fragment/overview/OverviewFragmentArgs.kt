/*
 * Wraps the overview screen's optional item argument under the key "overviewItem" and converts it
 * to and from a Bundle or SavedStateHandle. Unlike the note arguments, reading never throws: an
 * absent key yields "0".
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OverviewFragmentArgs(
    val overviewItem: String? = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("overviewItem", this.overviewItem)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["overviewItem"] = this.overviewItem
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
            bundle.setClassLoader(OverviewFragmentArgs::class.java.classLoader)
            val tmpOverviewItem : String?
            if (bundle.containsKey("overviewItem")) {
                tmpOverviewItem = bundle.getString("overviewItem")
            } else {
                tmpOverviewItem = "0"
            }
            return OverviewFragmentArgs(tmpOverviewItem)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OverviewFragmentArgs {
            val tmpOverviewItem : String?
            if (savedStateHandle.contains("overviewItem")) {
                tmpOverviewItem = savedStateHandle.get<String?>("overviewItem")
            } else {
                tmpOverviewItem = "0"
            }
            return OverviewFragmentArgs(tmpOverviewItem)
        }
    }
}
