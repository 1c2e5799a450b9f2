/*
 * Carries the one reminder-type argument, a nullable AlarmClock stored under the key "type_args",
 * between a navigation destination and either a Bundle or a SavedStateHandle. The two to-methods
 * write the value, and the companion's two from-methods read it back under the same key, so every
 * path must keep that key in step. Each path first checks at run time whether AlarmClock is
 * Parcelable or Serializable, and throws UnsupportedOperationException if it is neither. A null
 * AlarmClock is accepted, but reading throws IllegalArgumentException when the key is absent.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock

data class ReminderTypeFragmentArgs(val typeArgs: AlarmClock?) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored as a
        // Parcelable. A null typeArgs is still written, which means the key exists and fromBundle
        // will later accept it.
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putParcelable("type_args", this.typeArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putSerializable("type_args", this.typeArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(AlarmClock::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors the checks in toBundle, so the Bundle and the SavedStateHandle hold the value
        // under the same key and in the same form.
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.set("type_args", this.typeArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.set("type_args", this.typeArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(AlarmClock::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReminderTypeFragmentArgs {
            // The class loader is set before reading so that a parcelled AlarmClock can be rebuilt
            // with this app's classes.
            bundle.setClassLoader(ReminderTypeFragmentArgs::class.java.classLoader)
            val __typeArgs : AlarmClock?
            if (bundle.containsKey("type_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                    // The stored value is cast straight to AlarmClock?, so a value of another type
                    // under this key throws ClassCastException here.
                    __typeArgs = bundle.get("type_args") as AlarmClock?
                } else {
                    throw UnsupportedOperationException(AlarmClock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type_args\" is missing and does not have an android:defaultValue")
            }
            return ReminderTypeFragmentArgs(__typeArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ReminderTypeFragmentArgs {
            val __typeArgs : AlarmClock?
            if (savedStateHandle.contains("type_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                    __typeArgs = savedStateHandle.get<AlarmClock?>("type_args")
                } else {
                    throw UnsupportedOperationException(AlarmClock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type_args\" is missing and does not have an android:defaultValue")
            }
            return ReminderTypeFragmentArgs(__typeArgs)
        }
    }
}
