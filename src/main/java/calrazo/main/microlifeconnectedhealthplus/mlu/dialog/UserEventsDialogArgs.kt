/*
 * Holds the single editEvent argument of the user events dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key "editEvent". The writers and the readers must agree
 * on that key. Each one chooses the storage kind at run time by checking whether BTUserEvent
 * implements Parcelable first, then Serializable. Reading requires the key to be present, although
 * its value may be null. A missing key or a type that is neither Parcelable nor Serializable
 * raises an exception instead of returning a default.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent

/**
 * As a data class, two instances are equal exactly when their editEvent values are equal, and
 * copy() can replace the event.
 */
public data class UserEventsDialogArgs(
  public val editEvent: BTUserEvent?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a BTUserEvent that implements both is stored
    // with putParcelable, and fromBundle reads it back with the untyped get either way.
    if (Parcelable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
      result.putParcelable("editEvent", this.editEvent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
      result.putSerializable("editEvent", this.editEvent as Serializable?)
    } else {
      // This branch is reached only when BTUserEvent implements neither interface, so the failure
      // depends on the type and not on the value; a null editEvent still takes one of the first
      // two branches.
      throw UnsupportedOperationException(BTUserEvent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
      result.set("editEvent", this.editEvent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
      result.set("editEvent", this.editEvent as Serializable?)
    } else {
      throw UnsupportedOperationException(BTUserEvent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserEventsDialogArgs {
      // Setting the class loader lets the Bundle rebuild BTUserEvent from the app's own classes
      // when it unmarshals stored Parcelable data.
      bundle.setClassLoader(UserEventsDialogArgs::class.java.classLoader)
      val __editEvent : BTUserEvent?
      if (bundle.containsKey("editEvent")) {
        if (Parcelable::class.java.isAssignableFrom(BTUserEvent::class.java) ||
            Serializable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
          __editEvent = bundle.get("editEvent") as BTUserEvent?
        } else {
          throw UnsupportedOperationException(BTUserEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"editEvent\" is missing and does not have an android:defaultValue")
      }
      return UserEventsDialogArgs(__editEvent)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserEventsDialogArgs {
      val __editEvent : BTUserEvent?
      if (savedStateHandle.contains("editEvent")) {
        // The same interface check as fromBundle is repeated, so a handle filled by
        // toSavedStateHandle is read back under the same rules.
        if (Parcelable::class.java.isAssignableFrom(BTUserEvent::class.java) ||
            Serializable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
          // The typed get returns whatever object was stored, null included, cast to BTUserEvent?
          // without any class loader step.
          __editEvent = savedStateHandle.get<BTUserEvent?>("editEvent")
        } else {
          throw UnsupportedOperationException(BTUserEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"editEvent\" is missing and does not have an android:defaultValue")
      }
      return UserEventsDialogArgs(__editEvent)
    }
  }
}
