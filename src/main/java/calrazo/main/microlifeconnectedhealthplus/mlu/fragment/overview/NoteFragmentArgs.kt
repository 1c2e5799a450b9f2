/*
 * Carries the note screen's one required string argument under the key "note_type", writing it
 * into a Bundle or SavedStateHandle and reading it back. The two writers and two readers must use
 * the same key string, or a value written by one is not found by the other. Reading is strict:
 * both readers accept only a present, non-null value and throw IllegalArgumentException otherwise.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NoteFragmentArgs(
    val noteType: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("note_type", this.noteType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["note_type"] = this.noteType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoteFragmentArgs {
            bundle.setClassLoader(NoteFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value both fail, but the contains check
            // runs before the null check, so each case gets its own message.
            if (bundle.containsKey("note_type")) {
                val noteType = bundle.getString("note_type")
                if (noteType != null) {
                    return NoteFragmentArgs(noteType)
                } else {
                    throw IllegalArgumentException("Argument \"note_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"note_type\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoteFragmentArgs {
            return if (savedStateHandle.contains("note_type")) {
                val noteType = savedStateHandle.get<String>("note_type")
                if (noteType != null) {
                    NoteFragmentArgs(noteType)
                } else {
                    throw IllegalArgumentException("Argument \"note_type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"note_type\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
