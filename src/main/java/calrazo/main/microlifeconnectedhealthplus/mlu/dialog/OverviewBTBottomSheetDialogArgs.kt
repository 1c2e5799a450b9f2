/*
 * Moves the required bt_id string to and from a Bundle or SavedStateHandle. Writing always stores
 * the current non-null value, and both readers throw IllegalArgumentException instead of inventing
 * a default when the entry is missing or null.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * btId is non-null and has no default, so every way of building this class has to supply a real
 * string.
 */
data class OverviewBTBottomSheetDialogArgs(val btId: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bt_id", this.btId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("bt_id", this.btId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverviewBTBottomSheetDialogArgs {
            bundle.setClassLoader(OverviewBTBottomSheetDialogArgs::class.java.classLoader)
            val __btId : String?
            if (bundle.containsKey("bt_id")) {
                __btId = bundle.getString("bt_id")
                if (__btId == null) {
                    throw IllegalArgumentException("Argument \"bt_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bt_id\" is missing and does not have an android:defaultValue")
            }
            return OverviewBTBottomSheetDialogArgs(__btId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OverviewBTBottomSheetDialogArgs {
            val __btId : String?
            if (savedStateHandle.contains("bt_id")) {
                __btId = savedStateHandle["bt_id"]
                if (__btId == null) {
                    throw IllegalArgumentException("Argument \"bt_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bt_id\" is missing and does not have an android:defaultValue")
            }
            return OverviewBTBottomSheetDialogArgs(__btId)
        }
    }
}
