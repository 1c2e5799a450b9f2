/*
 * Carries one history dialog type argument between a Bundle or SavedStateHandle and a typed
 * object, always under the key "history_dialog_type". The to-methods write the current value, and
 * the companion's from-methods read it back, falling back to "bpm" only when the key is absent.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The value is nullable, so a stored null comes back as null rather than turning into "bpm".
 */
data class HistoryBottomDialogArgs(val historyDialogType: String? = "bpm") : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("history_dialog_type", historyDialogType)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("history_dialog_type", historyDialogType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryBottomDialogArgs {
            bundle.setClassLoader(HistoryBottomDialogArgs::class.java.classLoader)
            val __history_dialog_type : String?
            if (bundle.containsKey("history_dialog_type")) {
                __history_dialog_type = bundle.getString("history_dialog_type")
            } else {
                __history_dialog_type = "bpm"
            }
            return HistoryBottomDialogArgs(__history_dialog_type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HistoryBottomDialogArgs {
            val __history_dialog_type : String?
            if (savedStateHandle.contains("history_dialog_type")) {
                __history_dialog_type = savedStateHandle["history_dialog_type"]
            } else {
                __history_dialog_type = "bpm"
            }
            return HistoryBottomDialogArgs(__history_dialog_type)
        }
    }
}
