/*
 * Carries the single nullable Mail argument for the contact edit-or-add screen and moves it to and
 * from a Bundle or a SavedStateHandle under the key "contact_status". The two to-methods write the
 * value and the two from-methods read it back, so all four must keep using the same key. Each
 * method chooses its path by checking at run time whether the Mail class implements Parcelable or
 * Serializable, and it throws UnsupportedOperationException if Mail implements neither.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * A null contactStatus is a legal value: it is written as a present key holding null, which the
 * from-methods accept.
 */
data class ContactEditOrAddFragmentArgs(
    val contactStatus: Mail?
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a Mail implementing both is always stored with
     * putParcelable. Casting a null contactStatus gives null rather than failing.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Mail::class.java)) {
            result.putParcelable("contact_status", this.contactStatus as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Mail::class.java)) {
            result.putSerializable("contact_status", this.contactStatus as Serializable?)
        } else {
            throw UnsupportedOperationException(Mail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a fresh SavedStateHandle with set, using the same key and
     * the same Parcelable-before-Serializable order.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Mail::class.java)) {
            result.set("contact_status", this.contactStatus as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Mail::class.java)) {
            result.set("contact_status", this.contactStatus as Serializable?)
        } else {
            throw UnsupportedOperationException(Mail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactEditOrAddFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Mail class when get
            // reads it back below.
            bundle.classLoader = ContactEditOrAddFragmentArgs::class.java.classLoader
            val __contactStatus : Mail?
            if (bundle.containsKey("contact_status")) {
                if (Parcelable::class.java.isAssignableFrom(Mail::class.java) ||
                        Serializable::class.java.isAssignableFrom(Mail::class.java)) {
                    __contactStatus = bundle.get("contact_status") as Mail?
                } else {
                    throw UnsupportedOperationException(Mail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key has no fallback value, so whoever builds the Bundle must always
                // put the key, even with null.
                throw IllegalArgumentException("Required argument \"contact_status\" is missing and does not have an android:defaultValue")
            }
            return ContactEditOrAddFragmentArgs(__contactStatus)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContactEditOrAddFragmentArgs {
            val __contactStatus : Mail?
            if (savedStateHandle.contains("contact_status")) {
                if (Parcelable::class.java.isAssignableFrom(Mail::class.java) ||
                        Serializable::class.java.isAssignableFrom(Mail::class.java)) {
                    // The typed get returns null when the stored value is null; the contains check
                    // above has already ruled out a missing key.
                    __contactStatus = savedStateHandle.get<Mail?>("contact_status")
                } else {
                    throw UnsupportedOperationException(Mail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Same rule as fromBundle: the key must be present even when its value is null.
                throw IllegalArgumentException("Required argument \"contact_status\" is missing and does not have an android:defaultValue")
            }
            return ContactEditOrAddFragmentArgs(__contactStatus)
        }
    }
}
