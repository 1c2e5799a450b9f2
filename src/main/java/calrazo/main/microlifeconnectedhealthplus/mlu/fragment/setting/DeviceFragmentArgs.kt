/*
 * Holds the single required Device argument for the device details screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "device_args". When writing, the code checks
 * at run time which of Parcelable or Serializable Device implements and stores it that way.
 * Reading accepts either form. The key string must match on both sides. Reading throws
 * IllegalArgumentException when the key is absent or holds null, because the argument has no
 * default value.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device

data class DeviceFragmentArgs(
  val deviceArgs: Device
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins when Device implements both interfaces; if it implements neither, the call
    // throws UnsupportedOperationException rather than returning an incomplete Bundle.
    if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
      result.putParcelable("device_args", this.deviceArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
      result.putSerializable("device_args", this.deviceArgs as Serializable)
    } else {
      throw UnsupportedOperationException(Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and the same type checks as toBundle, for callers that keep state in a
   * SavedStateHandle instead of a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
      result.set("device_args", this.deviceArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
      result.set("device_args", this.deviceArgs as Serializable)
    } else {
      throw UnsupportedOperationException(Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceFragmentArgs {
      // The class loader is set before reading so that a Parcelable Device stored in the Bundle
      // can be unmarshalled with the app's own classes.
      bundle.classLoader = DeviceFragmentArgs::class.java.classLoader
      val __deviceArgs : Device?
      if (bundle.containsKey("device_args")) {
        if (Parcelable::class.java.isAssignableFrom(Device::class.java) ||
            Serializable::class.java.isAssignableFrom(Device::class.java)) {
          __deviceArgs = bundle.get("device_args") as Device?
        } else {
          throw UnsupportedOperationException(Device::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An entry that is present but null is rejected, so deviceArgs is always non-null once
        // construction succeeds.
        if (__deviceArgs == null) {
          throw IllegalArgumentException("Argument \"device_args\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_args\" is missing and does not have an android:defaultValue")
      }
      return DeviceFragmentArgs(__deviceArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceFragmentArgs {
      // Unlike fromBundle, no class loader is set here, because SavedStateHandle holds the stored
      // object directly.
      val __deviceArgs : Device?
      if (savedStateHandle.contains("device_args")) {
        if (Parcelable::class.java.isAssignableFrom(Device::class.java) ||
            Serializable::class.java.isAssignableFrom(Device::class.java)) {
          __deviceArgs = savedStateHandle.get<Device?>("device_args")
        } else {
          throw UnsupportedOperationException(Device::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__deviceArgs == null) {
          throw IllegalArgumentException("Argument \"device_args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_args\" is missing and does not have an android:defaultValue")
      }
      return DeviceFragmentArgs(__deviceArgs)
    }
  }
}
