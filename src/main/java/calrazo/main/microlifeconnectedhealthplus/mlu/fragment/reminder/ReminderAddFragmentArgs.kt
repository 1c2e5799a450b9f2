/*
 * Converts the single reminder argument, a nullable AlarmClock stored under "add_reminder_args",
 * between a typed object and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write
 * the value, and fromBundle and fromSavedStateHandle read it back, so all four must agree on the
 * key. Every path checks at runtime whether AlarmClock implements Parcelable or Serializable. If
 * it implements neither, the path throws UnsupportedOperationException.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock

/**
 * addReminderArgs may be null. A null value is still written under the key, so reading it back
 * succeeds and gives null.
 */
data class ReminderAddFragmentArgs(
    val addReminderArgs : AlarmClock?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putParcelable("add_reminder_args", this.addReminderArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putSerializable("add_reminder_args", this.addReminderArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(AlarmClock::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.set("add_reminder_args", this.addReminderArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.set("add_reminder_args", this.addReminderArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(AlarmClock::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReminderAddFragmentArgs {
            // The bundle's class loader is set before reading so that the stored AlarmClock can be
            // unmarshalled with this class's loader.
            bundle.classLoader = ReminderAddFragmentArgs::class.java.classLoader
            val __addReminderArgs : AlarmClock?
            if (bundle.containsKey("add_reminder_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                    // The cast succeeds for null. If the key holds a different type, the cast
                    // throws ClassCastException.
                    __addReminderArgs = bundle.get("add_reminder_args") as AlarmClock?
                } else {
                    throw UnsupportedOperationException(AlarmClock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"add_reminder_args\" is missing and does not have an android:defaultValue")
            }
            return ReminderAddFragmentArgs(__addReminderArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReminderAddFragmentArgs {
            val __addReminderArgs : AlarmClock?
            if (savedStateHandle.contains("add_reminder_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                    __addReminderArgs = savedStateHandle.get<Any?>("add_reminder_args") as AlarmClock?
                } else {
                    throw UnsupportedOperationException(AlarmClock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"add_reminder_args\" is missing and does not have an android:defaultValue")
            }
            return ReminderAddFragmentArgs(__addReminderArgs)
        }
    }
}
