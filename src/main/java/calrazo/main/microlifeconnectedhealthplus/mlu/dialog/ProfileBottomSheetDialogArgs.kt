/*
 * Holds one required string, profileType, and copies it to and from a Bundle or a SavedStateHandle
 * under the key "profile_type". Both readers throw IllegalArgumentException when the key is absent
 * or holds null, so any instance built here has a non-null profileType.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileBottomSheetDialogArgs(
    val profileType: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("profile_type", this.profileType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("profile_type", this.profileType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileBottomSheetDialogArgs {
            // The bundle's class loader is set before any read, so stored values that need app
            // classes to unmarshal can be resolved.
            bundle.setClassLoader(ProfileBottomSheetDialogArgs::class.java.classLoader)
            val __profileType : String?
            if (bundle.containsKey("profile_type")) {
                __profileType = bundle.getString("profile_type")
                if (__profileType == null) {
                    throw IllegalArgumentException("Argument \"profile_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile_type\" is missing and does not have an android:defaultValue")
            }
            return ProfileBottomSheetDialogArgs(__profileType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileBottomSheetDialogArgs {
            val __profileType : String?
            if (savedStateHandle.contains("profile_type")) {
                // Because contains already succeeded, a null here can only mean that null was
                // stored under the key, and that case is rejected just below.
                __profileType = savedStateHandle["profile_type"]
                if (__profileType == null) {
                    throw IllegalArgumentException("Argument \"profile_type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile_type\" is missing and does not have an android:defaultValue")
            }
            return ProfileBottomSheetDialogArgs(__profileType)
        }
    }
}
