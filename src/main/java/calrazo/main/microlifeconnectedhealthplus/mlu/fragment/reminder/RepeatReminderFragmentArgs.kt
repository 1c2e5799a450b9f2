/*
 * Holds the one required AlarmClock argument of the repeat-reminder screen and turns it into, or
 * rebuilds it from, a Bundle or a SavedStateHandle under the key "repeat_week_args". The write
 * methods choose between Parcelable and Serializable by checking the AlarmClock class at runtime.
 * The read methods demand that the key is present and its value is non-null, throwing
 * IllegalArgumentException otherwise. The pairs match: what toBundle writes, fromBundle reads, and
 * what toSavedStateHandle writes, fromSavedStateHandle reads.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock

data class RepeatReminderFragmentArgs(
    val repeatWeekArgs: AlarmClock
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the AlarmClock class, not on the instance, so every call takes the same
        // branch; if AlarmClock implemented both interfaces, Parcelable would win because it is
        // checked first.
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putParcelable("repeat_week_args", this.repeatWeekArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result.putSerializable("repeat_week_args", this.repeatWeekArgs as Serializable)
        } else {
            // This throws before anything is returned, so a caller never receives a Bundle that
            // lacks the argument.
            throw UnsupportedOperationException(
                AlarmClock::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            // Same key and same Parcelable-first order as toBundle, so either form can be read
            // back by its matching companion method.
            result["repeat_week_args"] = this.repeatWeekArgs as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
            result["repeat_week_args"] = this.repeatWeekArgs as Serializable
        } else {
            throw UnsupportedOperationException(
                AlarmClock::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RepeatReminderFragmentArgs {
            // Points the Bundle at this class's loader so that an app class such as AlarmClock can
            // be found when the stored value is unparcelled by the get below.
            bundle.classLoader = RepeatReminderFragmentArgs::class.java.classLoader
            val __repeatWeekArgs: AlarmClock?
            if (bundle.containsKey("repeat_week_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                    Serializable::class.java.isAssignableFrom(AlarmClock::class.java)
                ) {
                    // The nullable cast lets an explicitly stored null reach the check below as a
                    // clear IllegalArgumentException; a stored value of some other type fails here
                    // with ClassCastException instead.
                    __repeatWeekArgs = bundle.get("repeat_week_args") as AlarmClock?
                    if (__repeatWeekArgs == null) {
                        throw IllegalArgumentException(
                            "Argument \"repeat_week_args\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        AlarmClock::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key and a key holding null are reported as separate errors, with this
                // one for the missing key.
                throw IllegalArgumentException("Required argument \"repeat_week_args\" is missing and does not have an android:defaultValue")
            }
            return RepeatReminderFragmentArgs(__repeatWeekArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RepeatReminderFragmentArgs {
            val __repeatWeekArgs: AlarmClock?
            if (savedStateHandle.contains("repeat_week_args")) {
                if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java) ||
                    Serializable::class.java.isAssignableFrom(AlarmClock::class.java)
                ) {
                    __repeatWeekArgs = savedStateHandle.get<AlarmClock>("repeat_week_args")
                    // Even though the key exists, its value may be null, and the constructor takes
                    // a non-null AlarmClock, so null is rejected here.
                    if (__repeatWeekArgs == null) {
                        throw IllegalArgumentException(
                            "Argument \"repeat_week_args\" is marked as non-null but was passed a null value"
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        AlarmClock::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"repeat_week_args\" is missing and does not have an android:defaultValue")
            }
            // After the null checks the compiler treats the variable as non-null, which satisfies
            // the non-null constructor parameter.
            return RepeatReminderFragmentArgs(__repeatWeekArgs)
        }
    }
}
